/*
 * Renders a page that lists, row by row, the attribute errors recorded for each requirement of a
 * CSV import, together with buttons that lead to the conflict page, the preview page and the home
 * page. For a logged-in session it first finds or creates the shared beans in application, session
 * and page scope, binds them to this request and initializes them, then checks the install type,
 * takes an RPXInstance from a pool and opens or reuses its project. It then maps CSV columns to
 * attributes, writes the HTML with getTableHeaders and getTableRows, and releases the instance.
 * Without a login it sends the browser to the login page by script or by forward, and for ordinary
 * pages it first stores the requested URL in the session.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCSVImport;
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
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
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
 * A single instance serves all requests, so per-request state is kept in local variables and
 * scoped attributes rather than in instance fields; the static fields hold only constants.
 */
public final class _CSVImport_5F_AttrError_5F_Page extends HttpJspBase
        implements JspClassInformation {

    /**
     * Eight included-page entries, filled once in the static block and handed to the JSP runtime
     * through getDependants.
     */
    private static String[] _jspx_dependants = new String[8];
    /**
     * Version text reported through getVersionInformation; it is set in the static block.
     */
    private static String _jspx_classVersion;
    private static boolean _jspx_isDebugClassFile;

    static {
        // Runs once when the class loads, before any request. It assigns every final char array
        // exactly once, so _jspService can write fixed markup with out.write without converting a
        // String on each request.
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
        _jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
        // new String makes a distinct String object with the same text; getVersionInformation
        // returns that object.
        _jspx_classVersion = new String("6.0.2.0");
        _jspx_isDebugClassFile = false;
        // A bare CRLF line break. The service method writes it many times, once for each blank
        // line between directives and scriptlets.
        _jsp_string1 = "\r\n".toCharArray();
        // Strings 2, 3 and 4 are written back to back to form a small page. Its onLoad script
        // focuses the opener window, points the opener's top frame at the login page and closes
        // this window; when there is no opener it points this window's top frame at the login page
        // instead.
        _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->"
                .toCharArray();
        _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
                .toCharArray();
        _jsp_string5 = " ".toCharArray();
        // Strings 6, 7 and 8 form a page whose script sends the top window to the login page. The
        // service method prints "?" and the encoded query string between strings 7 and 8, so the
        // query ends up inside the quoted URL.
        _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
                .toCharArray();
        _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp"
                .toCharArray();
        _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
                .toCharArray();
        _jsp_string9 = "\r\n\r\n".toCharArray();
        _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
        _jsp_string11 = " \r\n".toCharArray();
        // Opens the document type and the HEAD element of the main output. It is followed by the
        // meta charset tag and the style sheet link.
        _jsp_string12 = " \r\n\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n    "
                .toCharArray();
        _jsp_string13 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
        _jsp_string14 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
        _jsp_string15 = "\r\n    ".toCharArray();
        _jsp_string16 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
                .toCharArray();
        // Holds the page title, the CSS for the scrolling error table (a 150px container that
        // scrolls vertically) and the start of the form. It ends inside the form's target
        // attribute, whose value the service method prints next.
        _jsp_string17 = "\r\n\t    <title>RequisiteWeb Import CSV</title>\r\n\t\t<style type=\"text/css\">\r\n\t\t/***\r\n\t\t\tThe following is just an example of how to use the table.\r\n\t\t\tYou can override any class names to be used if you wish.\r\n\t\t***/\r\n\r\n\t\ttable.tableStyle {\r\n\t\t\twidth:100%;\r\n\t\t\tcursor:default;\r\n\t\t\tborder-width: 0px;\r\n\t\t}\r\n\r\n\t\ttable.tableStyle thead th {\r\n\t\t\tborder-right:1px solid #ccc;\r\n\t\t\tbackground:#94BEFF;\r\n\r\n\t\t}\r\n\r\n\t\t\r\n\t\ttable.tableStyle tbody td {\r\n\t\t\tbackground: #FFF;\r\n\t\t\tborder-right: 1px solid #ccc;\r\n\t\t\tborder-bottom: 1px solid #ccc;\r\n\r\n\t\t}\r\n\r\n\t\tdiv.tableContainer {\t\r\n\t\t\twidth:100%;\r\n\t\t\theight:150px;\r\n\t\t\toverflow-x:visible;\r\n\t\t\toverflow-y: auto;\r\n\t\t\tborder:1px solid #ccc;\r\n\t\t}\r\n\r\n\t</style>\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" target=\""
                .toCharArray();
        // Closes the target attribute and opens the layout table. It ends inside the heading cell,
        // which the service method fills with a resource string.
        _jsp_string18 = "\">\r\n\t<table width=\"95%\" border=\"0\">\r\n\t\t<tr>\r\n\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
                .toCharArray();
        // Ends inside a width attribute, which is filled with pc_sColWidth1 for the empty spacer
        // cell.
        _jsp_string19 = "</font></td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\"".toCharArray();
        // Ends inside the width of the content cell, which is filled with pc_sColWidth2.
        _jsp_string20 = "\" align=\"left\" valign=\"top\" colspan=\"1\" height=\"190\">&nbsp;</td>\r\n\t\t\t<td width=\""
                .toCharArray();
        // Opens the scrolling container and the table with id CSVImportAttrErrorTable, up to the
        // header row that receives getTableHeaders output.
        _jsp_string21 = "\" height=\"190\">\r\n\t\t\t\t<div class=\"tableContainer\">\r\n\t\t\t\t\t<table class=\"tableStyle\" id=\"CSVImportAttrErrorTable\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t\t\t\t<thead>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t"
                .toCharArray();
        // Closes the header row and opens the tbody that receives getTableRows output.
        _jsp_string22 = "\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t</thead>\r\n\t\t\t\t\t\t<tbody>\r\n\t\t\t\t\t\t\t"
                .toCharArray();
        // Closes the error table and starts the button row. It ends inside the spacer cell's width
        // attribute.
        _jsp_string23 = "\r\n\t\t\t\t\t\t</tbody>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\""
                .toCharArray();
        _jsp_string24 = "\" align=\"left\" valign=\"top\" height=\"43\">&nbsp;</td>\r\n\t\t\t<td width=\"".toCharArray();
        // Opens the cell that holds the three navigation buttons.
        _jsp_string25 = "\" align=\"left\" valign=\"top\" height=\"43\">\r\n\t\t\t\t".toCharArray();
        // Line break and indent written between two buttons.
        _jsp_string26 = "\r\n\t\t\t\t".toCharArray();
        // Closes the button cell, the layout table and the form. The footer include follows.
        _jsp_string27 = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n</form>\r\n".toCharArray();
        // Closes BODY and HTML after the footer.
        _jsp_string28 = "\r\n</body>\r\n</html>\r\n".toCharArray();
    }

    public _CSVImport_5F_AttrError_5F_Page() {
    }

    /**
     * Returns the static array itself, so every caller sees the same eight entries.
     */
    public String[] getDependants() {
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

    //Returns whether the file is a popup Page file.
    private static boolean isPopup(HttpServletRequest hsrRequest)  {
        // getRequestURI excludes the query string, so only the path is searched. Matching is
        // case-sensitive and accepts a substring anywhere in the path; for example,
        // "/app/Req_Popup.jsp" matches on "Popup".
        String sContext = hsrRequest.getRequestURI();
        boolean fReturn= sContext.indexOf("Browser") != -1 ||
               sContext.indexOf("Popup") != -1 ||
               sContext.indexOf("ReqCreateFromAM_Ctl") != -1 ||
               sContext.indexOf("ReqTabbedProp_Ctl") != -1 ||
               sContext.indexOf("CQIntHandler_Ctl") != -1;
        return fReturn;
    }

    //Returns whether the file is a menu.
    private static boolean isMenu(HttpServletRequest hsrRequest)  {
        // Matches any path that contains "_Menu.jsp", for example "/app/Top_Menu.jsp".
        return hsrRequest.getRequestURI().indexOf("_Menu.jsp") != -1;
    }


    //Returns whether the file is a control file.
    private static boolean isCtl(HttpServletRequest hsrRequest)  {
        // True for any path containing "_Ctl.jsp". The not-logged-in branch checks this only after
        // the script-redirect cases have been ruled out.
        return hsrRequest.getRequestURI().indexOf("_Ctl.jsp") != -1 ;
    }

    //Returns whether Package Explorer (which is not a UI display).
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest hsrRequest)  {
        // A plain substring test on the path, like the other classifiers.
        return hsrRequest.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1 ;
    }

    //Returns whether the page in not valid, where we should not append parameters values to jsp
    private static boolean isNotValid(HttpServletRequest hsrRequest) {
        // The query string is checked for null before it is searched. For example, "?mode=Export"
        // makes the page count as not valid, and so does any path containing "MainFrame.jsp".
        return hsrRequest.getRequestURI().indexOf("MainFrame.jsp") !=-1 || ( hsrRequest.getQueryString() != null && hsrRequest.getQueryString().indexOf("Export") != -1);
    }

    // gets the value of parameter sKey
    private static String getParameter(PageContext pageContext, String sKey)  {
        // Requires that a ServGetParams bean is already stored as s_svGetParams in session scope,
        // which the logged-in branch does before it calls this method. If the bean is absent, the
        // lookup yields null and the call throws a NullPointerException.
        return ((ServGetParams)  pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, sKey);
    }

    // gets the values of parameter sKey
    private static String[] getParameterValues(PageContext pageContext, String sKey)  {
        // Has the same precondition as getParameter: the session-scope s_svGetParams bean must
        // already exist.
        return ((ServGetParams)  pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, sKey);
    }

    // encodes text for use as HTML element content
    private static String htmlEncode(String s) {
        if (s == null)
            return null;
        // "&" must be replaced first; otherwise the "&" of entities made by the later replacements
        // would be encoded again. Example: "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". A null
        // input returns null.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

	// PC Constants
	private static final String pc_sColWidth1 = "5%"; // Column width for table column 1
    /**
     * pc_sColWidth1 sizes the empty spacer column and this constant sizes the content column;
     * together they fill 100% of each row of the layout table.
     */
    private static final String pc_sColWidth2 = "95%"; // Column width for table column 2


    /**
 * Function called to construct the column headings for the errors table.
 * @param pageContext
 *        The pageContext used by the JSP page.
 * @param beanResource 
 * 		  The BeanResource used by the JSP page.
 */

    public String getTableHeaders(PageContext pageContext, BeanResource beanResource)  {

    	// Builds two th cells, the requirement tag column and the error column. Each carries field
    	// and dataType attributes, and its text is taken from a resource string, which is inserted
    	// without HTML encoding.
    	StringBuffer buffRetVal = new StringBuffer();

    	// Req Tag field (String field)
    	buffRetVal.append("<th field=\"ReqTag\""
    			+ " dataType=\"String\">" + beanResource.resStr(110505) + "</th>");
    	// Attribute Error Field (String field)
    	buffRetVal.append("<th field=\"AttrError\""
    			+ " dataType=\"String\">" + beanResource.resStr(110210) + "</th>");

    	return buffRetVal.toString();
    }

    /**
 * Function called to construct the column data for each row in the errors table.
 * @param pageContext
 *        The pageContext used by the JSP page.
 * @param beanResource
 * 		  The BeanResource used by the JSP page.
 * @param beanCSVImport
 *        The BeanCSVImport object used by the JSP page.
 * @param beanTrace
 *        The BeanTrace object used by the JSP page.
 * @param rpxProject
 * 		  The Project object used by the JSP page.
 * @param servReqType
 *        The ServReqType object used by the JSP page.
 * @return String
 *         The HTML string representing the rows of the table.
 */
    public String getTableRows(PageContext pageContext, BeanResource beanResource, BeanCSVImport beanCSVImport,
    		BeanTrace beanTrace, Project rpxProject, ServReqType servReqType, HashMap hmCSVColToReqAttrLabelMap, String[] saCSVReqHeaders){
        // Walks the resolved requirement rows and, for each requirement tag, looks up its list of
        // error parameter arrays; each array becomes one table row. For example, take a header row
        // plus rows tagged "A" and "B", with "A" mapped to two arrays and "B" absent: the result
        // is two rows, both tagged "A". With no data rows the method returns an empty string.
        int iLoop, iLoop_Errors;

    	StringBuffer buffRetVal = new StringBuffer();
    	
    	String sCurReqTagWithoutRev = "";
    	String sCurCSVAttrErrMsg = "";
    	
        // Column 0 of each resolved row holds the requirement tag that also serves as the key of
        // the error map.
        final int I_REQ_TAG_CSV_COL = 0;
    	
        // Get the resolved req data arraylist
        ArrayList alResolvedReqData = beanCSVImport.getResolvedReqData();
        
    	// for each req tag in the CSVImportList
        // start at 1 since 0 is the csv header data
        HashMap hmResolvedMatchingDiffWithFSs = beanCSVImport.getReqTagToErrorListParamsMap();
        // Starts at index 1 because index 0 holds the CSV header row. A list of size 0 or 1
        // therefore produces no rows.
        for (iLoop = 1; iLoop < alResolvedReqData.size(); iLoop++){

            // Each element of the resolved data must be a String[]; otherwise the cast throws. The
            // tag is used as the map key exactly as it is stored.
            sCurReqTagWithoutRev = ((String[]) alResolvedReqData.get(iLoop))[I_REQ_TAG_CSV_COL]; // index 0 is for CSV Req Tag
            // An unchecked cast. The result is null when the map has no entry for this tag.
            ArrayList<String[]> lCurCSVAttrErrTuples = (ArrayList<String[]>) hmResolvedMatchingDiffWithFSs.get(sCurReqTagWithoutRev);
            
            // Tags with no entry or an empty list add nothing, so only requirements with errors
            // appear in the table.
            if(lCurCSVAttrErrTuples != null && !lCurCSVAttrErrTuples.isEmpty()){
            	// There are errors related to the current requirement, so construct the
            	// necessary table data.
            	for(iLoop_Errors = 0; iLoop_Errors < lCurCSVAttrErrTuples.size(); iLoop_Errors++){
            		// One parameter array per error. The array may be null; that case is handled
            		// below.
            		String[] saParamVals = lCurCSVAttrErrTuples.get(iLoop_Errors);
            		
        			// write row
            		buffRetVal.append("<tr>");

            		// Add table column data (req tag)
                    buffRetVal.append("<td>" + htmlEncode(beanCSVImport.formatReqTagBasedOnConflictResolution(sCurReqTagWithoutRev)) + "</td>");
                    
                    // Stays null when the parameter array is null. MessageFormat then writes each
                    // placeholder back as literal text, such as "{0}".
                    String[] saEncodedParamVals = null;
                    if (saParamVals != null) {
                        // Each value is encoded before substitution, so a value such as "<b>"
                        // reaches the cell as "&lt;b&gt;" rather than as markup.
                        saEncodedParamVals = new String[saParamVals.length];
                        // Encodes each parameter separately. The resource pattern itself is not
                        // encoded, so any markup it contains still reaches the cell.
                        for (int iParam = 0; iParam < saParamVals.length; iParam++)
                            saEncodedParamVals[iParam] = htmlEncode(saParamVals[iParam]);
                    }

                    // Takes the message pattern from the resource bean on every pass, because
                    // sCurCSVAttrErrMsg is overwritten by the formatted text just below.
                    sCurCSVAttrErrMsg = beanResource.resStr(110208);
                    // The cast to Object[] passes the array as the argument list, not as one
                    // argument. Placeholder {n} takes element n: with a pattern "{0} bad {1}" and
                    // values "Size" and "&lt;x&gt;", the result is "Size bad &lt;x&gt;". A
                    // placeholder with no matching element stays literal, and a null element
                    // prints as "null".
                    sCurCSVAttrErrMsg = MessageFormat.format(sCurCSVAttrErrMsg, (Object[]) saEncodedParamVals);

                    // Add table column data (CSV attribute error)
                    buffRetVal.append("<td>" + sCurCSVAttrErrMsg + "</td>");
                    
        			// end row
        			buffRetVal.append("</tr>");
            	}
            }
        }

    	beanTrace.outputTraces();
		// Returns all rows as one string; the caller prints it inside the tbody.
		return buffRetVal.toString();
    }

    public void  _jspService(HttpServletRequest  request, HttpServletResponse  response)
            throws IOException, ServletException {

        // Each local starts as null so that the catch and finally blocks can tell how far setup
        // got before a failure.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        /* -- BEGIN TRY -- */
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The arguments give no error page URL, require a session, use an 8192-character
            // buffer and auto-flush when it fills. Because a session is required, session is never
            // null below.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the original writer so that the catch block can clear its buffer.
            _jspx_out = out;

      out.write(_jsp_string1);

  // Use UTF-8 and set the cache control header.
  response.setContentType("text/html;charset=UTF-8");
  // Request parameters read later in this request are decoded as UTF-8. The setting has effect
  // only if no parameter has been read yet.
  request.setCharacterEncoding("UTF-8");
  // A user agent containing "MSIE" gets NO-CACHE; any other value, or a missing header, gets
  // NO-STORE.
  String sUserAgent = request.getHeader("USER-AGENT");
  //for IE
  if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1)
      response.setHeader("CACHE-CONTROL", "NO-CACHE");
  else
      response.setHeader("CACHE-CONTROL", "NO-STORE");

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
 	    // The login flag is read from the session. If it is missing or false, control skips to the
 	    // redirect branch that follows this block.
 	    Boolean bLogin  = (Boolean) session.getAttribute("s_bLogin");
      	if (bLogin != null && bLogin.booleanValue())
	  {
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
   Object oClient= null;
  BeanApplication g_bnApplication = null;
  // Each bean below is found or created the same way: look it up in its scope and, if absent,
  // create and store it. The lock is the scope's owner (application, session or pageContext), so
  // concurrent requests end up sharing a single instance.
  synchronized  (application)  {
	            g_bnApplication= (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
	            if (g_bnApplication == null)  {
	                g_bnApplication= new BeanApplication();
	            	pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
	            	}
	            }
      out.write(_jsp_string1);
   oClient = null;
  BeanResource g_bnResource = null;
  synchronized  (application)  {
	    g_bnResource= (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	    if (g_bnResource == null)  {
	        g_bnResource= new BeanResource();
	    	pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
	   		}
	    }
      out.write(_jsp_string1);
   oClient = null;
  BeanTrace p_bnTrace = null;
  synchronized  (pageContext)  {
	// A page-scope attribute lives only as long as this page context, so p_bnTrace starts fresh
	// for the request.
	p_bnTrace= (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null)  {
            p_bnTrace= new BeanTrace();
        	pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        	}
        }
      out.write(_jsp_string1);
  oClient = null;
  BeanHTMLUtils s_bnHTMLUtils = null;
  // Session-scope beans are locked on the session, so two requests from the same user cannot each
  // create their own copy.
  synchronized  (session)  {
	            s_bnHTMLUtils= (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	            if (s_bnHTMLUtils == null)  {
	                s_bnHTMLUtils= new BeanHTMLUtils();
	                pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
	            	}
	            }
      out.write(_jsp_string1);
  oClient = null;
  ServRedir p_svRedir = null;
  synchronized  (pageContext)  {
	p_svRedir= (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (p_svRedir == null)  {
            p_svRedir= new ServRedir();
        	pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        	}
        }
      out.write(_jsp_string1);
   oClient = null;
  ServRefresh s_svRefresh = null;
  synchronized  (session)  {
	s_svRefresh= (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null)  {
            s_svRefresh= new ServRefresh();
        	pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        	}
        }
      out.write(_jsp_string1);
  oClient = null;
  ServSession s_svSession = null;
  synchronized  (session)  {
	            s_svSession= (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	            if (s_svSession == null)  {
	                s_svSession= new ServSession();
	            	pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
	            	}
	            }
      out.write(_jsp_string1);
  oClient = null;
  ServGetParams s_svGetParams = null;
  synchronized  (session)  {
	s_svGetParams= (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (s_svGetParams == null)  {
            s_svGetParams= new ServGetParams();
        	pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        	}
        }
      out.write(_jsp_string1);
  oClient = null;
  ServTabbedReqProps s_svTabbedReqProps = null;
  synchronized  (pageContext)  {
	s_svTabbedReqProps= (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null)  {
            s_svTabbedReqProps= new ServTabbedReqProps();
        	pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        	}
        }
      out.write(_jsp_string1);
   oClient = null;
  ServLocation p_svLocation = null;
  synchronized  (pageContext)  {
	p_svLocation= (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null)  {
            p_svLocation= new ServLocation();
        	pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        	}
        }
      out.write(_jsp_string1);
  oClient = null;
  BeanMainFrame s_bnMainFrame = null;
  synchronized  (session)  {
	s_bnMainFrame= (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null)  {
            s_bnMainFrame= new BeanMainFrame();
        	pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
            			}
        	}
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
   oClient = null;
  BeanHelp g_bnHelp = null;
  synchronized  (application)  {
	            g_bnHelp= (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	            if (g_bnHelp == null)  {
	                g_bnHelp= new BeanHelp();
	            	pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
	            	}
	            }
      out.write(_jsp_string1);
// Help is initialized lazily from the resource bean. g_bnResource is initialized only further
// down, so on a first request help may stay uninitialized; the same check runs again on every
// request.
if (!g_bnHelp.getInitialized())
	g_bnHelp.initialize(g_bnResource);

if(!g_bnHelp.getInitialized())
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

g_bnHelp.setServletContext(application);
g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() );
      out.write(_jsp_string9);
      out.write(_jsp_string1);
// Session and application beans outlive a single request, so they are rebound to the current
// servlet context and session each time.
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);


// The log level is kept in the session once found. If the parameter is absent, setAttribute with
// null removes the attribute, so the lookup runs again on the next request.
String sLog = (String) session.getAttribute("log");
if (sLog == null)
{
   sLog = getParameter(pageContext, "log");
   session.setAttribute("log", sLog);
}
if (sLog != null) {
    try {
        // Any positive integer turns traces on, and "0" or a negative value turns them off. For
        // example, log=2 gives true. Text that is not a number leaves the setting unchanged.
        p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
    } catch (Exception e) {
        /* Ignore a non-numeric log level. */
    }
}

// Copies the trace flag into every bean. This has to follow the parsing above, or the beans would
// keep the previous setting.
g_bnApplication.setShowTraces( p_bnTrace.getShowTraces() );
g_bnResource.setShowTraces( p_bnTrace.getShowTraces() );
p_svLocation.setShowTraces( p_bnTrace.getShowTraces() );
p_svRedir.setShowTraces( p_bnTrace.getShowTraces() );
s_bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces() );
s_svRefresh.setShowTraces( p_bnTrace.getShowTraces() );
s_svSession.setShowTraces( p_bnTrace.getShowTraces() );
s_svGetParams.setShowTraces( p_bnTrace.getShowTraces() );
s_svTabbedReqProps.setShowTraces( p_bnTrace.getShowTraces() );
s_bnMainFrame.setShowTraces( p_bnTrace.getShowTraces() );


// This initialize-or-rebind pattern repeats for the beans that follow: initialize on first use,
// otherwise point the existing bean at this request's page context.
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

// Writes the text returned by each bean's outputTraces into the response, ahead of the page
// markup.
out.print(p_bnTrace.outputTraces());
out.print(p_svRedir.outputTraces());

// The application bean is set up once per application. Its configuration file is located under the
// web root; for example, a real path of "/srv/app" gives "/srv/app/WEB-INF/classes/config.txt".
if (!g_bnApplication.getInitialized())
{
    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

    // config file path
    String sConfigFile = pageContext.getServletContext().getRealPath("/");
    // Adds a separator only when the path lacks one, so the result never contains a doubled
    // separator.
    if (!sConfigFile.endsWith(File.separator))
        sConfigFile = sConfigFile + File.separator;
    sConfigFile = sConfigFile + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);

    File foConfig = new File(sConfigFile);
    // If the file is missing or unreadable, an error is shown with the login page as its target
    // and rendering stops. The finally block still releases the page context.
    if (!foConfig.exists()
        || !foConfig.canRead())
    {
        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
        p_svRedir.showError("The RequisiteWeb configuration file could not be read: "+sConfigFile, "Login_Page.jsp");
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());
        return;
    }

    // A failure here is only traced. The request continues, and getInitialized decides whether the
    // next request tries again.
    try {
        g_bnApplication.setServletContext(application);
        g_bnApplication.initialize(sConfigFile);
        // set the caption of browser window
        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
    }
    catch(Exception e) {
        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+e);
    }
}

out.print(p_bnTrace.outputTraces());
out.print(g_bnApplication.outputTraces());

// Has to run after the application bean is set up, because the resource locale comes from that
// bean's language and country.
if (!g_bnResource.getInitialized())
{
    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
    try {
        g_bnResource.setServletContext(application);
    	g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
    }
    catch(Exception e) {
        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+e);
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
    p_svLocation.initialize(pageContext);
else
    p_svLocation.setPageContext(pageContext);

if (!s_svGetParams.getInitialized())
    s_svGetParams.initialize(pageContext);
else
    s_svGetParams.setPageContext(pageContext);

if (!s_svTabbedReqProps.getInitialized())
    s_svTabbedReqProps.initialize(pageContext);
else
    s_svTabbedReqProps.setPageContext(pageContext);

// On first use the main frame bean is initialized; on later requests it processes the content
// frame from the request and the help bean instead.
if (!s_bnMainFrame.getInitialized())
   s_bnMainFrame.initialize();
else
   s_bnMainFrame.processContentFrame(request, g_bnHelp);

out.print(p_bnTrace.outputTraces());
out.print(p_svLocation.outputTraces());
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
 oClient = null;
  RPXPoolManager s_bnRPXPoolMgr = null;
  synchronized  (application)  {
            // The pool manager is shared across the application and locked on it, like the other
            // global beans.
            s_bnRPXPoolMgr= (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
            if (s_bnRPXPoolMgr == null)  {
                s_bnRPXPoolMgr= new RPXPoolManager();
            	pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
            	}
            }
      out.write(_jsp_string1);
   oClient = null;
  ServProject s_svProj = null;
  synchronized  (session)  {
            		s_svProj= (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
            		if (s_svProj == null)  {
            		 	s_svProj = new ServProject();
            			pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
            			}
            		}
      out.write(_jsp_string1);
    oClient = null;
  ServUser s_svUser = null;
  synchronized  (session)  {
	            s_svUser= (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	            if (s_svUser == null)  {
	            	s_svUser= new ServUser();
	            	pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	            	}
	            }
      out.write(_jsp_string1);
   oClient = null;
  ServPkgExplorer s_svPkgExplorer = null;
  synchronized  (session)  {
	            s_svPkgExplorer= (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	            if (s_svPkgExplorer == null)  {
	                s_svPkgExplorer= new ServPkgExplorer();
	            	pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
	            	}
	            }
      out.write(_jsp_string9);
g_bnApplication.getRPXUserID().trim();             // config.txt-based login name
g_bnApplication.getRPXDomain().trim();             // config.txt-based domain of login name
g_bnApplication.getRPXServerName().trim();         // host name of ReqPro Application Server
g_bnApplication.getRPXPassword().trim();           // config.txt-based password

String sInstallType;
	
/*	update the traces in the servlets to the current trace level	*/
s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());


try
{
	// Leading and trailing spaces are removed, so " 2 " is accepted as "2".
	sInstallType = g_bnApplication.getRPXInstallType().trim();
	p_bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);

	// Only "1" and "2" pass. Any other value, or any exception while reading the value, goes to
	// the catch block, which shows an error built from two resource strings and ends the response.
	if (!sInstallType.equals("1") && !sInstallType.equals("2"))
		throw new IllegalStateException();
}
    catch(Exception e)
	{
        p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303),"");
        out.print( p_svRedir.outputTraces() );
        out.print( p_bnTrace.outputTraces() );
        return;
	}

out.print( p_bnTrace.outputTraces() );
 

// Initialize servlets even though we
// might not need them on certain pages

ServReqWebServlet [] gServlets = { s_svProj, s_svUser, s_svPkgExplorer };
// Initializes or rebinds the three servlets in order: index 0 is s_svProj, index 1 is s_svUser and
// index 2 is s_svPkgExplorer. The index appears in each trace message.
for (int i = 0; i < gServlets.length; ++i)
	{
         ServReqWebServlet s = gServlets[i];	 
		if( !s.getInitialized() )
		{
			p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
			s.initialize(pageContext);
		}
		else
		{
			s.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
		}

		out.print( p_bnTrace.outputTraces() );
		out.print( s.outputTraces() );

	        // Checked again after initialize, because initialize can leave the servlet
	        // uninitialized. The method then returns, and the page holds only the traces printed
	        // so far.
	        if( !s.getInitialized() )
	            {
        	    p_bnTrace.trace(
        	        "SvcRPXObjects: halting; initialization failed for servlet "+i);
	            return;
        	    }
		}

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
   oClient = null;
  BeanCSVImport p_bnCSVImport = null;
  synchronized  (session)  {
	            // Although it has a p_ name, this bean is kept in session scope, so the parsed CSV
	            // and resolution data it holds carry over between requests.
	            p_bnCSVImport= (BeanCSVImport) pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
	            if (p_bnCSVImport == null)  {
	                p_bnCSVImport= new BeanCSVImport();
	            	pageContext.setAttribute("p_bnCSVImport", p_bnCSVImport, PageContext.SESSION_SCOPE);
	            	}
	            }
      out.write(_jsp_string1);
   oClient = null;
  ServReqType s_svReqType = null;
  synchronized  (session)  {
	            s_svReqType= (ServReqType) pageContext.getAttribute("s_svReqType", PageContext.SESSION_SCOPE);
	            if (s_svReqType == null)  {
	                s_svReqType= new ServReqType();
	            	pageContext.setAttribute("s_svReqType", s_svReqType, PageContext.SESSION_SCOPE);
	            	}
	            }
      out.write(_jsp_string1);
     oClient = null;
  BeanUtil p_bnUtil = null;
  synchronized  (pageContext)  {
	p_bnUtil= (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (p_bnUtil == null)  {
            p_bnUtil= new BeanUtil();
        	pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
        	}
        }
      out.write(_jsp_string1);
      out.write(_jsp_string1);
 // Declared outside the try block so that the catch block can release the instance if it was
 // acquired.
 RPXInstance oRPXInstance = null;
	RPXPool oRPXPool = null;
				
   try {
	// The pool is chosen by the session's project file path.
	oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
	// Takes an instance under this page's name. The same name is passed when the instance is
	// released on both exit paths.
	oRPXInstance = oRPXPool.getRPX("CSVImport_AttrError_Page.jsp");

	Project proj = oRPXInstance.getProject();

	// If the instance already has an open project, its info is reread and the login user is
	// checked against the session credentials. Otherwise the project is opened with those
	// credentials. Either way, the session records the project GUID.
	if (proj != null)
	{
        s_svProj.readProjInfo(oRPXInstance);
        s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());

        s_svSession.setProjGUID(proj.getGUID());
    }
    else
    {
        proj = oRPXInstance.openProject(s_svSession.getRQSFilePath(),
        							  s_svUser.userHostID(pageContext),
                                      s_svSession.getUserID(),
                                      s_svSession.getUserPWD(),
                                      s_svProj.getEnumRelProjOptionAsSpecified());
        s_svProj.readProjInfo(oRPXInstance);
        s_svSession.setProjGUID(proj.getGUID());
    }
		
	//save the RPXPool, RPXInstance to page attribute so
	//that other objects can obtain from here
	synchronized(pageContext) {
		// Publishing the pool and instance in page scope lets other objects on this page use the
		// same instance.
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
	}

               
   if (!s_svReqType.getInitialized())
    {
        p_bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
        s_svReqType.initialize(pageContext);
    }
    else
    {
        s_svReqType.setPageContext(pageContext);
        p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
    }


    p_bnTrace.trace("ImportCSV: Map CSV columns to Req Attributes");
    // Must run before the header row and the column-to-label map are read below, because those
    // lines read state this call prepares.
    p_bnCSVImport.mapCSVColumnsToReqAttributes(pageContext, proj, g_bnResource, p_bnTrace);
    p_bnTrace.trace("ImportCSV: Finished mapping CSV columns to Req attributes");

    // Row 0 of the parsed CSV holds the column headers. Each row must be a String[] for the cast
    // to succeed.
    String[] lCSVReqHeaders = (String[]) p_bnCSVImport.getParsedCSV().get(0);
    HashMap hmCSVColToReqAttrLabelMap = p_bnCSVImport.getCSVColToAttrLabelMap();

      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string13);
      out.write(_jsp_string14);
      out.write(_jsp_string15);
      out.write(_jsp_string5);
      out.write(_jsp_string16);
      out.write(_jsp_string17);
      // Sets the form's target to the frame named ContentFrame.
      out.print("ContentFrame");
      out.write(_jsp_string18);
      out.print(g_bnResource.resStr(110211));
      out.write(_jsp_string19);
      out.print(pc_sColWidth1);
      out.write(_jsp_string20);
      out.print(pc_sColWidth2);
      out.write(_jsp_string21);
      // The header cells go between the thead markup strings, and the rows go into the tbody that
      // follows.
      out.print(getTableHeaders(pageContext, g_bnResource));
      out.write(_jsp_string22);
      out.print(getTableRows(pageContext, g_bnResource, p_bnCSVImport, p_bnTrace, proj, s_svReqType, hmCSVColToReqAttrLabelMap, lCSVReqHeaders));
      out.write(_jsp_string23);
      out.print(pc_sColWidth1);
      out.write(_jsp_string24);
      out.print(pc_sColWidth2);
      out.write(_jsp_string25);
      // The three buttons set window.location to the conflict page, the preview page and the main
      // frame's home page URL. Their labels come from resource strings.
      out.print(s_bnHTMLUtils.getHTMLInputButton("button", g_bnResource.resStr(110011), g_bnResource.resStr(110011), "OnClick=\"window.location='CSVImport_Conflict_Page.jsp'\""));
      out.write(_jsp_string26);
      out.print(s_bnHTMLUtils.getHTMLInputButton("button", g_bnResource.resStr(110012), g_bnResource.resStr(110012), "OnClick=\"window.location='CSVImport_Preview_Page.jsp'\""));
      out.write(_jsp_string26);
      out.print(s_bnHTMLUtils.getHTMLInputButton("button", g_bnResource.resStr(96806), g_bnResource.resStr(96806), "OnClick=\"window.location='" + s_bnMainFrame.getHomePageURL() + "'\""));
      out.write(_jsp_string27);
      // Includes Footer.html, flushing the output first because the last argument is true.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(_jsp_string28);

	// Releases the instance on the success path, using the same name as when it was acquired.
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_AttrError_Page.jsp");
	return;

   } catch (Exception ex) {
     // The instance is released only if it was acquired. The exception is then rethrown and
     // reaches the outer catch, which passes it to handlePageException.
     if (oRPXInstance != null)
         p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_AttrError_Page.jsp");
     throw ex;
   }
}

    // Pages that can't redisplay themselves go straight to the login page.
    if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
      // Used for package-explorer, popup, menu and not-valid pages: the page carries no markup of
      // its own and lets its script send the browser to the login page.
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      return;

    } else if (isCtl(request)) {   

      // Control pages are forwarded to the login page on the server side. forward discards the
      // buffered output, including the space written here.
      out.write(_jsp_string5);
      pageContext.forward("Login_Page.jsp");

      return;

    }
    
    // For all other pages, the URL with its query is saved so the login flow can return to it.
    // Only the first "showMainFrame=true" is removed: "/a.jsp?showMainFrame=true&id=4" is stored
    // as "/a.jsp?&id=4".
    String sURL = request.getRequestURI();
    if (request.getQueryString() != null) {
        sURL += "?" + request.getQueryString();
    }

    session.setAttribute("s_sRequestPage", sURL.replaceFirst("showMainFrame=true", ""));
      out.write(_jsp_string6);
      out.write(_jsp_string7);
    // percent-encode characters that could end the script string
    String sQuery = request.getQueryString();
    if (sQuery != null) {
        // Percent-encodes the characters that could end the quoted script string or the script
        // element; for example, "a'b" becomes "a%27b".
        sQuery = sQuery.replace("\\", "%5C").replace("'", "%27").replace("\"", "%22")
                .replace("<", "%3C").replace(">", "%3E");
    }
      out.print("?" + sQuery);
      out.write(_jsp_string8);
      return;

        }
        /* -- END TRY -- */
        catch (Throwable t) {
            // For ordinary failures, any buffered output is discarded and the page context handles
            // the exception. A SkipPageException ends the page quietly; the WebSphere subtype may
            // print its stack trace if tracing is on.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else {
	       if ( t instanceof WsSkipPageException)  
			 ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
        }
        }
        finally {
            // Always runs, so the page context is released on every exit path. The factory is null
            // only if obtaining it failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * The final markup arrays, each assigned once in the static block and written by out.write.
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
    private static final char[] _jsp_string12; 
    private static final char[] _jsp_string13; 
    private static final char[] _jsp_string14; 
    private static final char[] _jsp_string15; 
    private static final char[] _jsp_string16; 
    private static final char[] _jsp_string17; 
    private static final char[] _jsp_string18; 
    private static final char[] _jsp_string19; 
    private static final char[] _jsp_string20; 
    private static final char[] _jsp_string21; 
    private static final char[] _jsp_string22; 
    private static final char[] _jsp_string23; 
    private static final char[] _jsp_string24; 
    private static final char[] _jsp_string25; 
    private static final char[] _jsp_string26; 
    private static final char[] _jsp_string27; 
    private static final char[] _jsp_string28; 


    private static ProtectedFunctionMapper _jspx_fnmap = null;


}
