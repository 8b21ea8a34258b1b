/*
 * Renders a preview table of the CSV import data held in the session's BeanCSVImport, so the user
 * can review it before the import continues, but only when the session's login flag is set.
 * _jspService first fetches or creates the shared beans and helper servlets in application,
 * session and page scope. It initializes each one, gives each the same trace setting, then borrows
 * a pooled RPX instance for the session's project file and opens the project if the instance has
 * none. getTableHeaders and getTableRows turn the resolved data list (entry 0 is the header row,
 * later entries are data rows) into table markup, escaping attribute names and values with
 * escapeHtml. When the session is not logged in, the page instead emits script that sends the
 * browser to the login page, or forwards there for control pages.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCSVImport;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/*
 * File       : CSVImport_Preview_Page.jsp
 * Description: Displays the csv preview data to the user before importing the data.
 */



public final class _CSVImport_5F_Preview_5F_Page extends HttpJspBase
implements JspClassInformation {


	/**
	 * Whether the current JSP page is a popup
	 * Return "true" if the current page is opened in popup, or "false" otherwise.
	 *
	 * @param req HttpServletRequest  The request object
	 * @return boolean Whether the current JSP page is a popup
	 */
	private static boolean isPopup(HttpServletRequest req)
	{
		// Matches substrings anywhere in the URI and is case-sensitive, so a URI such as
		// "/app/ReqBrowser.jsp" counts as a popup because it contains "Browser", while
		// "/app/reqbrowser.jsp" does not.
		String sReqURI = req.getRequestURI();
		return (sReqURI.indexOf("Browser") != -1)  ||
		(sReqURI.indexOf("Popup") != -1)    ||
		(sReqURI.indexOf("ReqCreateFromAM_Ctl") != -1)  ||
		(sReqURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
		(sReqURI.indexOf("CQIntHandler_Ctl") != -1);	// opened as popup
	}


	/**
	 * True when the request URI contains "_Menu.jsp". In the logged-out branch this selects the
	 * opener or top-window redirect script instead of saving the requested page and redirecting
	 * the whole window.
	 */
	private static boolean isMenu(HttpServletRequest req)
	{
		return req.getRequestURI().indexOf("_Menu.jsp") != -1;
	}


	/**
	 * True for URIs containing "_Ctl.jsp". In the logged-out branch it is tested only after
	 * isPopup has failed, so "ReqTabbedProp_Ctl" and "CQIntHandler_Ctl" URIs take the popup script
	 * and are never forwarded.
	 */
	private static boolean isCtl(HttpServletRequest req)
	{
		return req.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}


	/**
	 * True when the URI contains "PackageExplorer_Page.jsp". Such requests skip saving the
	 * requested page and receive the opener or top-window redirect script.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest req)
	{
		return req.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}


	/**
	 * True for a URI containing "MainFrame.jsp" or a query string containing "Export". The null
	 * test is needed because the servlet API returns null when a request has no query string, e.g.
	 * a bare "/app/Page.jsp".
	 */
	private static boolean isNotValid(HttpServletRequest req)
	{
		return req.getRequestURI().indexOf("MainFrame.jsp") !=-1 ||
		(req.getQueryString() != null && req.getQueryString().indexOf("Export") != -1);
	}
	/**
	 * Read a request parameter through the session's ServGetParams
	 */
	static private String getParameter(PageContext page,String parmName){
		// Requires the ServGetParams bean to be in session scope under "s_svGetParams".
		// _jspService stores it there before it first calls this method; without it the call would
		// fail on a null reference.
		return ((ServGetParams)page.getAttribute("s_svGetParams",
		PageContext.SESSION_SCOPE)).getParameter(page,parmName);
	}

	/**
	 * Uses the same session-scope lookup as getParameter, but returns every value supplied for the
	 * name as an array instead of a single string.
	 */
	private static String[] getParameterValues(PageContext page,String parmName){
		return ((ServGetParams)page.getAttribute("s_svGetParams",
		PageContext.SESSION_SCOPE)).getParameterValues(page,parmName);
	}

	
	/*
	   This method creates the form table headers based on the selected CSVImport data.
	*/
	public String getTableHeaders(PageContext pageContext,BeanResource resource,ArrayList resolvedReqData,String reqKey)
	{
		StringBuffer tableHeaders= new StringBuffer();
		
		// Entry 0 of the resolved data is the header row. Its index 0 matches the tag column,
		// which gets the fixed localized heading below, and indexes 1 onward are attribute names.
		// An empty list makes get(0) throw IndexOutOfBoundsException.
		String [] parmArray = (String []) resolvedReqData.get(0);
		ServReqType svReqType=(ServReqType)(pageContext.getAttribute("s_svReqType",PageContext.SESSION_SCOPE));
		// The requirement type is resolved from the key stored by the CSV import bean, through the
		// request-type helper that _jspService initializes before it calls this method. This lets
		// each column's data type be looked up by attribute name.
		ReqType reqType=svReqType.resolveReqTypeKeyString(pageContext,reqKey);
		
		// The first column heading comes from the resource table and is written without
		// escapeHtml, unlike the attribute headings built in the loop.
		tableHeaders.append("<th field=\"Requirement\" dataType=\"String\">"+resource.resStr(110505)+"</th>");
		
		for(int i=1;i<parmArray.length;i++)
		{
			String attrName =  parmArray[i];
			
			String dataType = "String";
			try
			{
				// The numeric type of the named attribute is mapped through getHeaderType. The
				// "String" default is replaced only when every call in the chain succeeds.
				dataType=getHeaderType(reqType.getAttr(attrName,4).getDataType());
			}
			catch(Exception e)
			{
				//the attribute could not be read, so the column is shown as a string
			}
			
			// Escaped once and reused in both the field attribute and the heading text. For
			// example, an attribute named A"B becomes A&quot;B in both places, so the quote cannot
			// end the attribute value early.
			String sAttrNameHtml = escapeHtml(attrName);
			tableHeaders.append("<th field=\""+sAttrNameHtml+"\" dataType=\""+dataType+"\">"+sAttrNameHtml+"</th>");
		}
		
		return tableHeaders.toString();
		
	}
	
	/*
	  This returns the data type for a column header from an attribute data type code.
	*/
	public String getHeaderType(int dataType)
	{
		// Codes that are not listed, such as 6 or 11, fall through the switch and keep the
		// "String" default. Only 2, 4 and 5 produce anything else: 2 gives "Integer", 4 gives
		// "Date" and 5 gives "Time".
		String type="String";
		switch(dataType)
		{	
			case 0:type="String";break;
			case 1:type="String";break;
			case 2:type="Integer";break;
			case 3:type="String";break;
			case 4:type="Date";break;
			case 5:type="Time";break;
			case 10:type="String";break;
		}
		return type;
	}
	
	/*
	  This builds the string of actual data for the html table.
	*/
	public String getTableRows(BeanCSVImport beanCSVImport,ArrayList resolvedReqData)
	{
		// Rows start at index 1 because entry 0 is the header row used by getTableHeaders. A list
		// holding only the header row therefore returns an empty string and the table body stays
		// empty.
		StringBuffer tableRows= new StringBuffer();
		StringBuffer tdDisplay = new StringBuffer();
		String tag = "";
		
		for(int i=1;i<resolvedReqData.size();i++)
		{
			String [] parmArray = (String []) resolvedReqData.get(i);
			tableRows.append("<tr>");
			// Each row emits one cell per array entry. Cells line up under the headings only when
			// the row arrays have the same length as the header row.
			for (int j =0;j<parmArray.length;j++)
			{
				if(j==0)
				{
					// Column 0 holds the requirement tag. BeanCSVImport formats it according to
					// the chosen conflict resolution, and its result is written as returned,
					// without passing through escapeHtml.
					tag = beanCSVImport.formatReqTagBasedOnConflictResolution(parmArray[j]);
					tableRows.append("<td>"+tag+"</td>");
				}
				else
				{
					tdDisplay =new StringBuffer();
					String attrValue="";
					attrValue = parmArray[j];
					// A blank or whitespace-only value such as "  " becomes &nbsp;, so the cell
					// still draws its borders. Entries must be non-null because trim is called
					// before any other check.
					if(attrValue.trim().length()==0)
					{
						//so that all the data is properly formatted as columns in the table
						tdDisplay.append("&nbsp;");
						attrValue=tdDisplay.toString();
					}
					else
					{
						// Non-blank values are escaped; for example, a<b&c is written as
						// a&lt;b&amp;c, so CSV content shows as text and does not add markup to
						// the table.
						attrValue = escapeHtml(attrValue);
					}
					tableRows.append("<td>"+attrValue+"</td>");
				}
			}
			tableRows.append("</tr>");
		}
		return tableRows.toString();
	}
	

	/*
	  Encodes plain text for use in HTML content and quoted attribute values.
	*/
	private static String escapeHtml(String text)
	{
		// Null becomes an empty string rather than the text "null". The buffer is sized to the
		// input length, which is exact when nothing needs replacing.
		if (text == null) return "";
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// Only five characters are replaced: those that start markup or entities, plus both
			// quote kinds, so the output fits in single- or double-quoted attribute values. Every
			// other character, including non-ASCII text, is copied unchanged and relies on the
			// page's UTF-8 encoding.
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

  //Add some constants
  static private final String __sColWidth1 = "5%";

  /**
   * Both widths are printed into both rows of the layout table: a 5% spacer cell, then a 90% cell
   * holding the preview table in the first row and the buttons in the second.
   */
  static private final String __sColWidth2 = "90%";


  /**
   * getDependants, getVersionInformation and isDebugClassFile return the static values set in the
   * static initializer below, as required by the JspClassInformation interface.
   */
  public String[] getDependants() {
    return g_sDependants;
  }
  public String getVersionInformation() {
    return g_sVers;
  }
  public boolean isDebugClassFile() {
    return g_bDebug;
  }
  /**
   * Serves every request: it obtains the page context, checks the session login flag, and then
   * either renders the preview or emits a login redirect. A Throwable other than SkipPageException
   * goes to handlePageException after buffered output is cleared, and the finally block releases
   * the page context on every path, including the early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws java.io.IOException, ServletException {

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
      response.setContentType("text/html");
      // The page context is created with a session and an 8192-character auto-flushing buffer. The
      // buffer lets the error handler discard partial output and lets the logged-out branch
      // forward, as long as nothing has been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

        out.write(__sNl);


      // The content type is set again with a UTF-8 charset, replacing the plain text/html set
      // above. setCharacterEncoding affects only parameters not yet read, so it must come before
      // any getParameter call, such as the "log" lookup below.
      response.setContentType("text/html;charset=UTF-8");
      //Make sure we process all parm values in this encoding
      request.setCharacterEncoding("UTF-8");
      //Make sure IE doesn't cache the page
      String userAgent = request.getHeader("USER-AGENT");
      if(userAgent != null && userAgent.indexOf("MSIE") != -1) {
        response.setHeader("CACHE-CONTROL", "NO-CACHE");
      } else {
        response.setHeader("CACHE-CONTROL", "NO-STORE");
      }
          out.write(__sNl);
          out.write(__sNl);
          out.write(__sNl);

        //Determine whether the current page is loaded by session timeout
        Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
        // The preview is built only when the session holds s_bLogin set to true. A missing
        // attribute is treated like false and falls through to the login redirect after this
        // block.
        if (bLogin != null && bLogin.booleanValue()) {   //login page has logged in

            out.write(__sSnippet7);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sSnippet7);
            out.write(__sNl);

            BeanApplication g_bnApplication = null;
            // Application-scope beans are created inside a lock on the servlet context, so
            // concurrent first requests see a single instance. The same check-then-set pattern is
            // repeated for every bean below, locking the session for session scope and the page
            // context for page scope.
            synchronized(application)
            {
              g_bnApplication = (BeanApplication)(pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE));
              if(g_bnApplication == null)
              {
                g_bnApplication=new BeanApplication();
                pageContext.setAttribute("g_bnApplication",g_bnApplication,PageContext.APPLICATION_SCOPE);
              }
            }

              out.write(__sNl);

            BeanResource g_bnResource;
            synchronized(application)
            {
              g_bnResource = (BeanResource)(pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE));
              if(g_bnResource == null)
              {
                g_bnResource = new BeanResource();
                pageContext.setAttribute("g_bnResource",g_bnResource,PageContext.APPLICATION_SCOPE);
              }
            }

              out.write(__sNl);

            BeanTrace p_bnTrace;
            synchronized(pageContext)
            {
              // Page-scope attributes do not outlive a request, so page beans like this trace bean
              // are created anew on each request. Session and application beans are reused.
              p_bnTrace = (BeanTrace)(pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE));
              if(p_bnTrace == null) {
                p_bnTrace = new BeanTrace();
                pageContext.setAttribute("p_bnTrace",p_bnTrace,PageContext.PAGE_SCOPE);
              }
            }

              out.write(__sNl);

            BeanHTMLUtils s_bnHTMLUtils;
            synchronized(session)
            {
              s_bnHTMLUtils = (BeanHTMLUtils)(pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE));
              if(s_bnHTMLUtils == null) {
                s_bnHTMLUtils = new BeanHTMLUtils();
                pageContext.setAttribute("s_bnHTMLUtils",s_bnHTMLUtils,PageContext.SESSION_SCOPE);
              }
            }

              out.write(__sNl);

            ServRedir p_svRedir;
            synchronized(pageContext)
            {
              p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
              if(p_svRedir == null) {
                p_svRedir = new ServRedir();
                pageContext.setAttribute("p_svRedir",p_svRedir,PageContext.PAGE_SCOPE);
              }
            }

              out.write(__sNl);

            ServRefresh s_svRefresh;
            synchronized(session)
            {
              s_svRefresh = (ServRefresh)(pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE));
              if(s_svRefresh == null) {
                s_svRefresh = new ServRefresh();
                pageContext.setAttribute("s_svRefresh",s_svRefresh,PageContext.SESSION_SCOPE);
              }
            }

              out.write(__sNl);

            ServSession s_svSession;
            synchronized(session)
            {
              s_svSession = (ServSession)(pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE));
              if(s_svSession == null) {
                s_svSession = new ServSession();
                pageContext.setAttribute("s_svSession",s_svSession,PageContext.SESSION_SCOPE);
              }
            }

              out.write(__sNl);

            ServGetParams s_svGetParams;
            synchronized(session)
            {
              s_svGetParams = (ServGetParams)(pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE));
              if(s_svGetParams == null) {
                s_svGetParams = new ServGetParams();
                pageContext.setAttribute("s_svGetParams",s_svGetParams,PageContext.SESSION_SCOPE);
              }
            }

              out.write(__sNl);

            ServTabbedReqProps s_svTabbedReqProps;
            synchronized(pageContext)
            {
              s_svTabbedReqProps = (ServTabbedReqProps)(pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE));
              if(s_svTabbedReqProps == null) {
                s_svTabbedReqProps = new ServTabbedReqProps();
                pageContext.setAttribute("s_svTabbedReqProps",s_svTabbedReqProps,PageContext.PAGE_SCOPE);
              }
            }

              out.write(__sNl);

            ServLocation p_svLocation;
            synchronized(pageContext)
            {
              p_svLocation = (ServLocation)(pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE));
              if(p_svLocation == null) {
                p_svLocation = new ServLocation();
                pageContext.setAttribute("p_svLocation",p_svLocation,PageContext.PAGE_SCOPE);
              }
            }

              out.write(__sNl);

            BeanMainFrame s_bnMainFrame;
            synchronized(session)
            {
              s_bnMainFrame = (BeanMainFrame)(pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE));
              if(s_bnMainFrame == null) {
                s_bnMainFrame = new BeanMainFrame();
                pageContext.setAttribute("s_bnMainFrame",s_bnMainFrame,PageContext.SESSION_SCOPE);
              }
            }

              out.write(__sSnippet7);
              out.write(__sNl);
              out.write(__sSnippet8);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sSnippet9);
              out.write(__sNl);
              out.write(__sSnippet7);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sNl);

            BeanHelp g_bnHelp;
            synchronized(application)
            {
              g_bnHelp = (BeanHelp)(pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE));
              if(g_bnHelp == null)
              {
                g_bnHelp = new BeanHelp();
                pageContext.setAttribute("g_bnHelp",g_bnHelp,PageContext.APPLICATION_SCOPE);
              }
            }

              out.write(__sNl);

            // g_bnResource is only initialized further down in this method, so on the very first
            // request the help bean may stay uninitialized and the second check records why.
            // Because the test runs on every request, a later request initializes it once
            // resources are ready.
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

              out.write(__sSnippet7);
              out.write(__sNl);


            //Initialize the beans that use session objects
            s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);

            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);

            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);

            //Check for pre-existing debug setting
            String sDebugValue = (String)session.getAttribute("log");
            // The "log" value is copied into the session the first time a request supplies it, so
            // later requests without the parameter keep the same trace setting for the rest of the
            // session.
            if (null == sDebugValue) {
              //Check for debug parameter passed for current request
              sDebugValue = getParameter(pageContext,"log");
              if (null != sDebugValue) {
                //Valid values for the "log" parameter are "0" or any integer above 0
                session.setAttribute("log",sDebugValue);
              }
            }
            // A value of "2" turns traces on and "0" turns them off. A non-integer such as "yes"
            // throws NumberFormatException, which is ignored, so the trace bean keeps its previous
            // setting.
            if (null != sDebugValue) {
              try {
                //Exception will be thrown if non-integer value was passed in the parameter
                boolean bDebugValue = (0 < Integer.parseInt(sDebugValue) ? true : false);

                p_bnTrace.setShowTraces(bDebugValue);

              } //end try
              catch (Exception e) {
              }
            }

            // The single trace decision is copied to every bean, so they all trace or stay silent
            // together. The RPX-related servlets get the same flag further down.
            boolean bShowTrace = p_bnTrace.getShowTraces();
            g_bnApplication.setShowTraces(bShowTrace);
            g_bnResource.setShowTraces(bShowTrace);
            p_svLocation.setShowTraces(bShowTrace);
            p_svRedir.setShowTraces(bShowTrace);
            s_bnHTMLUtils.setShowTraces(bShowTrace);
            s_svRefresh.setShowTraces(bShowTrace);
            s_svSession.setShowTraces(bShowTrace);
            s_svGetParams.setShowTraces(bShowTrace);
            s_svTabbedReqProps.setShowTraces(bShowTrace);
            s_bnMainFrame.setShowTraces(bShowTrace);

            //Initialize the page level beans for the first time in this request
            if (!p_svRedir.getInitialized()) {
              // The redirect helper is initialized before anything else that may call showError,
              // because the configuration check below uses it to report a missing file.
              p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
              p_svRedir.initialize(pageContext);
            }
            else {
              p_svRedir.setPageContext(pageContext);
              p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }

            // Collected trace text is printed into the page after each initialization step, so
            // with tracing on it appears in the HTML in the order the steps ran.
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());

            if (!g_bnApplication.getInitialized()) {
              p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
              //Build the path to the config file
              String sConfigFilePath;
              // The configuration path is built from the web application's real root; for example,
              // a root of /srv/app gives /srv/app/WEB-INF/classes/config.txt. The separator test
              // prevents a missing separator when the root lacks a trailing one.
              sConfigFilePath = pageContext.getServletContext().getRealPath("/");
              if (!sConfigFilePath.endsWith(File.separator)) {
                sConfigFilePath = sConfigFilePath + File.separator;
              }
              sConfigFilePath = sConfigFilePath + "WEB-INF" + File.separator + "classes" +
              File.separator + "config.txt";
              p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);
              //Verify that the config file exists
              File fCfgFile = new File(sConfigFilePath);
              // A missing or unreadable file ends the request after an error pointing at
              // Login_Page.jsp. The application bean stays uninitialized, so the next request
              // checks the file again.
              if (!fCfgFile.exists() || !fCfgFile.canRead()) {
                p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);
                p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());
                return;
              }
              // An exception from initialize is only traced. The request continues, and because
              // getInitialized is tested on each request, initialization is attempted again later.
              try {
                g_bnApplication.setServletContext(application);
                g_bnApplication.initialize(sConfigFilePath);

                g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

                p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
              }
              catch (Exception e) {
                g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
              }
            }
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnApplication.outputTraces());

            if (!g_bnResource.getInitialized()) {
              p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

              try {
                g_bnResource.setServletContext(application);
                // The resource bundle's locale comes from the application configuration, so this
                // step must follow the application bean's initialization above.
                g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),
                g_bnApplication.getLocaleCountry()));
              }
              catch (Exception e) {
                g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
              }
            }
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnResource.outputTraces());

            // Session helpers are initialized with the page context once per session. On later
            // requests they only receive the new page context, because the previous one belonged
            // to a finished request.
            if (!s_svRefresh.getInitialized()) {
              p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
              s_svRefresh.initialize(pageContext);
            }
            else {
              s_svRefresh.setPageContext(pageContext);
              p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svRefresh.outputTraces());

            if (!s_svSession.getInitialized()) {
              p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
              s_svSession.initialize(pageContext);
            }
            else {
              s_svSession.setPageContext(pageContext);
              p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svSession.outputTraces());

            // The HTML utilities bean already received the context and session near the top of
            // this method; they are set again just before its one-time initialize call.
            if (!s_bnHTMLUtils.getInitialized()) {
              p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
              s_bnHTMLUtils.setServletContext(application);
              s_bnHTMLUtils.setSession(session);
              s_bnHTMLUtils.initialize();
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_bnHTMLUtils.outputTraces());

            if (!p_svLocation.getInitialized()) {
              p_svLocation.initialize(pageContext);
            }
            else {
              p_svLocation.setPageContext(pageContext);
            }
            if (!s_svGetParams.getInitialized()) {
              s_svGetParams.initialize(pageContext);
            }
            else {
              s_svGetParams.setPageContext(pageContext);
            }
            if (!s_svTabbedReqProps.getInitialized()) {
              s_svTabbedReqProps.initialize(pageContext);
            }
            else {
              s_svTabbedReqProps.setPageContext(pageContext);
            }
            // On the first request of a session the main-frame bean is only initialized. On later
            // requests, each request is passed to processContentFrame together with the help bean.
            if (!s_bnMainFrame.getInitialized()) {
              s_bnMainFrame.initialize();
            }
            else {
              s_bnMainFrame.processContentFrame(request, g_bnHelp);
            }

            out.print(p_bnTrace.outputTraces());
            out.print(p_svLocation.outputTraces());

            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sNl);
            out.write(__sSnippet7);
            out.write(__sNl);

            RPXPoolManager s_bnRPXPoolMgr;
            synchronized (application)
            {
              // The pool manager lives in application scope, so every session draws RPX instances
              // from the same set of pools.
              s_bnRPXPoolMgr = (RPXPoolManager)(pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE));
              if (s_bnRPXPoolMgr == null)
              {
                s_bnRPXPoolMgr = new RPXPoolManager();
                pageContext.setAttribute("s_bnRPXPoolMgr",s_bnRPXPoolMgr,PageContext.APPLICATION_SCOPE);
              }
            }

              out.write(__sNl);

            ServProject s_svProj;
            synchronized (session)
            {
              s_svProj=(ServProject)(pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE));
              if (s_svProj == null)
              {
                s_svProj=new ServProject();
                pageContext.setAttribute("s_svProj",s_svProj,PageContext.SESSION_SCOPE);
              }
            }

              out.write(__sNl);

            ServUser s_svUser;
            synchronized (session)
            {
              s_svUser = (ServUser)(pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE));
              if (s_svUser == null)
              {
                s_svUser=new ServUser();
                pageContext.setAttribute("s_svUser",s_svUser,PageContext.SESSION_SCOPE);
              }
            }

              out.write(__sNl);

            ServPkgExplorer s_svPkgExplorer;
            synchronized (session)
            {
              s_svPkgExplorer = (ServPkgExplorer)(pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE));
              if (s_svPkgExplorer == null)
              {
                s_svPkgExplorer = new ServPkgExplorer();
                pageContext.setAttribute("s_svPkgExplorer",s_svPkgExplorer,PageContext.SESSION_SCOPE);
              }
            }

              out.write(__sSnippet7);

            //Get the configuration info
            g_bnApplication.getRPXUserID().trim();
            g_bnApplication.getRPXDomain().trim();
            g_bnApplication.getRPXServerName().trim();
            g_bnApplication.getRPXPassword().trim();
            int iCount=0;

            //Set debug mode status for the servlet objects
            s_svProj.setShowTraces(bShowTrace);
            s_svUser.setShowTraces(bShowTrace);
            s_svPkgExplorer.setShowTraces(bShowTrace);

            //Get configuration info
            String sRPXInstallType = "1";
            try {
              // Only the install types "1" and "2" are accepted. Any other value, or an exception
              // while reading it, shows an error built from two resource strings and ends the
              // request before an RPX instance is borrowed.
              String sInstallType = g_bnApplication.getRPXInstallType().trim();
              p_bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);
              if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
                throw new IllegalStateException();
              }
            }
            catch (Exception e) {
              p_svRedir.showError(g_bnResource.resStr(85500)+g_bnResource.resStr(85303),"");

              out.print(p_svRedir.outputTraces());
              out.print(p_bnTrace.outputTraces());
              return;
            }

            out.print(p_bnTrace.outputTraces());

            //Initialize the servlet objects for the first time in this request
            ServReqWebServlet[] arServlets = new ServReqWebServlet[] { s_svProj, s_svUser, s_svPkgExplorer };
            // The three servlets are set up in array order. If one is still uninitialized after
            // its initialize call, the request stops there and the later servlets are left as they
            // were.
            for (int lp = 0; lp < arServlets.length; lp++) {
              ServReqWebServlet svServlet = arServlets[lp];
              if (!svServlet.getInitialized()) {
                p_bnTrace.trace("SvcRPXObjects: servlet " + lp + " is not initialized");
                svServlet.initialize(pageContext);
              }
              else {
                svServlet.setPageContext(pageContext);
                p_bnTrace.trace("SvcRPXObjects: servlet " + lp + " is initialized; reset page context");
              }
              out.print(p_bnTrace.outputTraces());
              out.print(svServlet.outputTraces());

              if (!svServlet.getInitialized()) {
                p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + lp);
                return;
              }
            }

              out.write(__sNl);

            BeanCSVImport p_bnCSVImport;

            synchronized(session)
            {
              // The import bean is taken from session scope under "p_bnCSVImport", which is where
              // the requirement type key, resolved data and error map read below come from.
              p_bnCSVImport = (BeanCSVImport)(pageContext.getAttribute("p_bnCSVImport",PageContext.SESSION_SCOPE));
              if(p_bnCSVImport == null)
              {
                p_bnCSVImport = new BeanCSVImport();
                pageContext.setAttribute("p_bnCSVImport",p_bnCSVImport,PageContext.SESSION_SCOPE);
              }
            }

              out.write(__sNl);

            ServReq s_svReq;

            synchronized(pageContext)
            {
              s_svReq= (ServReq) pageContext.getAttribute("s_svReq",PageContext.PAGE_SCOPE);
              if(s_svReq == null)
              {
                s_svReq = new ServReq();
                pageContext.setAttribute("s_svReq",s_svReq,PageContext.PAGE_SCOPE);
              }
            }

              out.write(__sNl);

            ServAttrValue p_svAttrValue;

            synchronized(pageContext)
            {
              p_svAttrValue = (ServAttrValue)(pageContext.getAttribute("p_svAttrValue",PageContext.PAGE_SCOPE));
              if(p_svAttrValue == null)
              {
                p_svAttrValue = new ServAttrValue();
                pageContext.setAttribute("p_svAttrValue", p_svAttrValue,PageContext.PAGE_SCOPE);
              }
            }

              out.write(__sNl);

            ServReqType s_svReqType;

            synchronized(session)
            {
              s_svReqType = (ServReqType)(pageContext.getAttribute("s_svReqType",PageContext.SESSION_SCOPE));
              if(s_svReqType == null)
              {
                s_svReqType = new ServReqType();
                pageContext.setAttribute("s_svReqType",s_svReqType,PageContext.SESSION_SCOPE);
              }
            }

              out.write(__sNl);

            BeanUtil p_bnUtil;

            synchronized(pageContext)
            {
              p_bnUtil = (BeanUtil)(pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE));
              if(p_bnUtil == null)
              {
                p_bnUtil = new BeanUtil();
                pageContext.setAttribute("p_bnUtil",p_bnUtil,PageContext.PAGE_SCOPE);
              }
            }

            out.write(__sSnippet7);


          RPXInstance oRPXInstance = null;
          RPXPool oRPXPool = null;

              //Get a pooled RPX instance for the current project
              oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
              oRPXInstance = oRPXPool.getRPX("CSVImport_Preview_Page.jsp");
          try {
              // An instance that already has a project open is reused: project info is re-read,
              // the login is checked against the session's user ID and password, and the GUID is
              // stored. Otherwise the project is opened from the session's file, host ID and
              // credentials before the same info and GUID steps.
              Project oProj = oRPXInstance.getProject();
              if (null != oProj) {
                s_svProj.readProjInfo(oRPXInstance);
                s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                s_svSession.setProjGUID(oProj.getGUID());
              }
              else {
                // open the project up
                oProj = oRPXInstance.openProject(s_svSession.getRQSFilePath(),
                s_svUser.userHostID(pageContext),
                s_svSession.getUserID(),
                s_svSession.getUserPWD(),
                s_svProj.getEnumRelProjOptionAsSpecified());
                s_svProj.readProjInfo(oRPXInstance);
                s_svSession.setProjGUID(oProj.getGUID());
              }

              //Save the pool and instance in the page context
              synchronized(pageContext) {
                // The pool and instance are stored in page scope before the request, requirement
                // type and attribute helpers below are initialized or given this page context.
                pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
                pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
              }

            //Initialize the servlet objects that depend on an RPX instance
            if (!s_svReq.getInitialized()) {
              p_bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
              s_svReq.initialize(pageContext);
            }
            else {
              s_svReq.setPageContext(pageContext);
              p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
            }

            // The request-type helper must be ready here, because getTableHeaders looks it up in
            // session scope to resolve the requirement type key.
            if (!s_svReqType.getInitialized()) {
              p_bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
              s_svReqType.initialize(pageContext);
            }
            else {
              s_svReqType.setPageContext(pageContext);
              p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
            }

            if (!p_svAttrValue.getInitialized()) {
              p_bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
              p_svAttrValue.initialize(pageContext);
            }
            else {
              p_svAttrValue.setPageContext(pageContext);
              p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
            }


          String sReqTypeKey ="";
          ArrayList alResolvedReqData = null;

          sReqTypeKey = p_bnCSVImport.getReqTypeKey();
          // The header row plus data rows used by getTableHeaders and getTableRows both come from
          // this one list in the session's import bean.
          alResolvedReqData=p_bnCSVImport.getResolvedReqData();

          String sNextPage;


          //Check if the CSVImport_Conflict_Page.jsp or the CSVImport_AttrError_Page.jsp should be next
          if(p_bnCSVImport.getReqTagToErrorListParamsMap().keySet().isEmpty())
          {
            // An empty tag-to-error map sends the Next button to the conflict page. Any entry at
            // all sends it to the attribute error page instead.
            sNextPage = "CSVImport_Conflict_Page.jsp";
          }
          else
          {
            sNextPage = "CSVImport_AttrError_Page.jsp";
          }

              out.write(__sSnippet9);
              out.write(__sSnippet10);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sNl);
              out.write(__sSnippet11);
              out.write(__sNl);
              out.write(__sSnippet12);
              out.write(__sSnippet13);
              out.write(__sSnippet14);
              out.write(__sSnippet3);
              out.write(__sSnippet15);
              out.write(__sSnippet16);
              // The section heading is a localized resource string. The form that follows posts to
              // CSVImport_Preview_Ctl.jsp, targeting the frame named ContentFrame.
              out.print(g_bnResource.resStr(110300));
              out.write(__sSnippet17);
              out.print("ContentFrame");
              out.write(__sSnippet18);
              out.print(__sColWidth1);
              out.write(__sSnippet19);
              out.print(__sColWidth2);
              out.write(__sSnippet20);
              // Headers are printed inside the table's thead and rows inside its tbody, both built
              // from the same resolved list and requirement type key.
              out.print(getTableHeaders(pageContext,g_bnResource,alResolvedReqData,sReqTypeKey)   );
              out.write(__sSnippet21);
              out.print(getTableRows(p_bnCSVImport,alResolvedReqData)              );
              out.write(__sSnippet22);
              out.print(__sColWidth1);
              out.write(__sSnippet23);
              out.print(__sColWidth2);
              out.write(__sSnippet24);

                // The first button moves to the next page chosen above by setting window.location,
                // the second submits the form, and the third loads the main frame's home page URL.
                out.print(s_bnHTMLUtils.getHTMLInputButton("button",
                g_bnResource.resStr(110011),
                g_bnResource.resStr(110011),
                "OnClick=\"window.location='"+sNextPage+"'\""
                ));

              out.write(__sSnippet25);
              out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(110012))     );
              out.write(__sSnippet25);
              out.print(s_bnHTMLUtils.getHTMLInputButton("button",
                g_bnResource.resStr(96806),
                g_bnResource.resStr(96806),
                "OnClick=\"window.location='"+s_bnMainFrame.getHomePageURL()+"'\""));
              out.write(__sSnippet26);

              // Footer.html is included with a flush first, so everything written so far is
              // committed before the footer's content.
              JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

              out.write(__sSnippet27);

            // The instance goes back to the pool only after all output that uses it is written.
            // The early returns above this try all happen before an instance is borrowed.
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Preview_Page.jsp");
            return;

          }
          catch(Exception e)
          {
            // On any failure the borrowed instance is released, the message is traced, and the
            // exception is rethrown to the outer handler, which clears the buffer and passes it to
            // handlePageException.
            if (null != oRPXInstance) { p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Preview_Page.jsp"); }
            p_bnTrace.trace("ImportCSV: Error processing the csv for a preview: "+e.getMessage());
            p_bnTrace.outputTraces();
            throw e;
          }

        } //end check for session alive

          //The session has died, so logout or forward to login (if in popup)
          if (
          !isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)
          ) {
            // A control page reached with an expired session is forwarded to the login page on the
            // server. This needs the response to be uncommitted, which holds while the output is
            // still buffered.
            if (isCtl(request)) {
              //The user has submitted an invocation servlet page, but has timed out logging in
              out.write(__sSnippet3);

              pageContext.forward("Login_Page.jsp");
              return;
            }

            //save the current request URI for the redirect later.
            String sRequestPage = request.getRequestURI();

            // The query string is kept so the original request can be replayed after login; for
            // example, /app/Page.jsp with a=1 is saved as /app/Page.jsp?a=1.
            if(null!=request.getQueryString()){
              sRequestPage += "?" + request.getQueryString();
            }

            // Only the first "showMainFrame=true" is removed; for example,
            // Page.jsp?showMainFrame=true&a=1 is stored as Page.jsp?&a=1.
            session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

              // Emits a page whose onLoad moves the top window to the login page with the current
              // query string appended. Backslash, single quote and < are escaped so the query text
              // stays inside the script's string literal.
              out.write(__sSnippet4);
              out.write(__sSnippet5);
              // the query string ends up inside a JavaScript string literal
              out.print(("?" + request.getQueryString()).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
              out.write(__sSnippet6);
            return;
          }

          //Popup, menu or non-display page: send the opener (or the top window) to the login page
          out.write(__sSnippet0);
          // The script focuses the opening window, loads the login page into its top frame and
          // closes this popup. Without an opener it loads the login page into this window's top
          // frame.
          out.write(__sSnippet1);
          out.write(__sSnippet2);
          return;

    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. Of those, only WsSkipPageException
      // prints its stack trace, and only when tracing is enabled.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clearing the buffer discards the partial preview so the error output does not follow
        // half a table. This works only while the buffer has not been flushed, for example before
        // the footer include.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }

      else if (t instanceof WsSkipPageException) {
        WsSkipPageException skipPageException = (WsSkipPageException) t;
        skipPageException.printStackTraceIfTraceEnabled();
      }
    } finally {
      // The page context is released on every path, including the early returns and the error
      // path.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  private static String[] g_sDependants;
  private static String g_sVers;
  private static boolean g_bDebug;
  private static ProtectedFunctionMapper g_fnMap;

  static {
    // Eight included page paths, each joined with ^ to a timestamp and a readable time, returned
    // by getDependants.
    g_sDependants = new String[8];
    g_sDependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    g_sDependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    g_sDependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    g_sDependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    g_sDependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    g_sDependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    g_sDependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    g_sDependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
    g_sVers = new String("6.0.2.0");
    g_bDebug = false;
  }

  private static final char[] __sNl;
  private static final char[] __sSnippet0;
  private static final char[] __sSnippet1;
  private static final char[] __sSnippet2;
  private static final char[] __sSnippet3;
  private static final char[] __sSnippet4;
  private static final char[] __sSnippet5;
  private static final char[] __sSnippet6;
  private static final char[] __sSnippet7;
  private static final char[] __sSnippet8;
  private static final char[] __sSnippet9;
  private static final char[] __sSnippet10;
  private static final char[] __sSnippet11;
  private static final char[] __sSnippet12;
  private static final char[] __sSnippet13;
  private static final char[] __sSnippet14;
  private static final char[] __sSnippet15;
  private static final char[] __sSnippet16;
  private static final char[] __sSnippet17;
  private static final char[] __sSnippet18;
  private static final char[] __sSnippet19;
  private static final char[] __sSnippet20;
  private static final char[] __sSnippet21;
  private static final char[] __sSnippet22;
  private static final char[] __sSnippet23;
  private static final char[] __sSnippet24;
  private static final char[] __sSnippet25;
  private static final char[] __sSnippet26;
  private static final char[] __sSnippet27;

  static {
  	// The template text written by _jspService is kept as char arrays for JspWriter.write(char[]),
  	// and is split at each point where a computed value is inserted.
  	__sNl     = "\r\n".toCharArray();
  	__sSnippet0 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  	__sSnippet1 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
  	__sSnippet2 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  	__sSnippet3 = " ".toCharArray();
  	__sSnippet4 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  	// Ends inside an open single-quoted string, so the escaped query string printed next becomes
  	// part of the login URL; the following snippet closes the quote and the script.
  	__sSnippet5 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
  	__sSnippet6 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  	__sSnippet7 = "\r\n\r\n".toCharArray();
  	__sSnippet8 = "\r\n\t\t\r\n".toCharArray();
  	__sSnippet9 = " \r\n".toCharArray();
  	__sSnippet10 = "\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  	__sSnippet11 = "\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
  	__sSnippet12 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  	__sSnippet13 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  	__sSnippet14 = "\r\n    ".toCharArray();
  	__sSnippet15 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  	// The styles fix the preview container at 150px high with vertical scrolling, so a long import
  	// scrolls inside the form and the buttons below stay in place.
  	__sSnippet16 = "\r\n\t    <title>RequisiteWeb Import CSV</title>\r\n\t\t<style type=\"text/css\">\r\n\t\t/***\r\n\t\t\tThe following is just an example of how to use the table.\r\n\t\t\tYou can override any class names to be used if you wish.\r\n\t\t***/\r\n\r\n\t\ttable.tableStyle {\t\t\twidth:100%;\r\n\t\t\tcursor:default;\r\n\t\t\tborder-width: 0px;\r\n\t\t}\r\n\r\n\t\ttable.tableStyle thead th {\r\n\t\t\tborder-right:1px solid #ccc;\r\n\t\t\tbackground:#94BEFF;\r\n\t\t}\r\n\t\t\r\n\t\ttable.tableStyle tbody td {\r\n\t\t\tbackground: #FFF;\r\n\t\t\tborder-right: 1px solid #ccc;\r\n\t\t\tborder-bottom: 1px solid #ccc;\r\n\r\n\t\t}\r\n\t\tdiv.tableContainer {\t\r\n\t\t\twidth:100%;\r\n\t\t\theight:150px;\r\n\t\t\toverflow-x:visible;\r\n\t\t\toverflow-y: auto;\r\n\t\t\tborder:1px solid #ccc;\r\n\t\t}\r\n\t</style>\r\n</HEAD>\r\n<BODY>\r\n<font class=\"SectionHeading\">".toCharArray();
  	__sSnippet17 = "</font>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Preview_Ctl.jsp\" target=\"".toCharArray();
  	__sSnippet18 = "\">\r\n\t<table width=\"95%\" border=\"0\">\r\n\t<tr>\r\n\t<td width=\"".toCharArray();
  	__sSnippet19 = "\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n\t<td width=\"".toCharArray();
  	// Together with the next two snippets, this wraps the output of getTableHeaders in the table's
  	// thead row and the output of getTableRows in its tbody.
  	__sSnippet20 = "\">\r\n\t\t<div class=\"tableContainer\">\r\n\t\t\t<table class=\"tableStyle\" id=\"CSVImportPreviewTable\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t<thead>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t".toCharArray();
  	__sSnippet21 = "\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</thead>\r\n\t\t\t\t<tbody>\r\n\t\t\t\t\t".toCharArray();
  	__sSnippet22 = "\r\n\t\t\t\t</tbody>\r\n\t\t\t</table>\r\n\t\t</div>\r\n\t</td>\r\n\t</tr>\r\n\t\r\n\t\t<tr>\r\n\t\t\t<td width=\"".toCharArray();
  	__sSnippet23 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t<td width=\"".toCharArray();
  	__sSnippet24 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t".toCharArray();
  	__sSnippet25 = "\r\n\t\t\t\t".toCharArray();
  	__sSnippet26 = "\r\n\t\t\t</td>\r\n\t\t</tr>\t\r\n\t</table>\t\t\r\n</form>\r\n".toCharArray();
  	__sSnippet27 = "\r\n</body>\r\n</html>\r\n".toCharArray();
  	g_fnMap = null;
  }
}
