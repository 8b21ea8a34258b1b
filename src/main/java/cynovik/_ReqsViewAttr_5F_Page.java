/*
 * Serves a requirements view as an attribute grid. Each request first checks the session login,
 * then gets or creates the shared beans and services in application, session and page scope,
 * borrows an RPX instance from a pool and reuses or opens the session project. It then loads the
 * session view, redirects to the tree or matrix page when the view type belongs there, and turns
 * the view's XML document into an HTML table or a CSV download. getAttrHeader and getHeaderValues
 * build the header from the header object, while writeReqs hands each requirement object to
 * writeRequirement, which calls writeTrace, writeLocation and the view service for the cells. The
 * helpers read their collaborators from scoped attributes, so _jspService must store the pool, the
 * instance and the home page URL before calling them; the borrowed instance is released in its
 * closing finally block.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.CustomType;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.keycache.ViewKeyCache;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ReqWebException;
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
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class _ReqsViewAttr_5F_Page extends HttpJspBase implements JspClassInformation{

  /**
   * Paths of the included fragments this page is assembled from; filled once in a static block and
   * handed out by getDependants.
   */
  private static String[] _jspx_dependants;
  /**
   * Version text set once in a static block and returned by getVersionInformation.
   */
  private static String _jspx_classVersion;
  /**
   * Set to false in a static block and only reported through isDebugClassFile.
   */
  private static boolean _jspx_isDebugClassFile;
  private static ProtectedFunctionMapper _jspx_fnmap;

  /**
   * Returns the shared static array itself, so a caller that changes an element changes what every
   * later call sees.
   */
  public  String[] getDependants() {
      return _jspx_dependants;
  }

  public  String getVersionInformation() {
      return _jspx_classVersion;
  }

  public  boolean isDebugClassFile() {
      return _jspx_isDebugClassFile;
  }




    /*
     * Determines if the page is opened in a popup.
     */
    private static boolean isPopup(HttpServletRequest request)
    {
        boolean isPopup = false;
        String szRequest = request.getRequestURI();

        // Each test is a case-sensitive substring match anywhere in the request URI, so any path
        // containing "Browser" or "Popup" counts, and so do the three listed control pages; only
        // the not-logged-in branch of _jspService uses this, to choose the redirect script that
        // also handles a popup window.
        if (szRequest.indexOf("Browser") != -1 ||
            szRequest.indexOf("Popup") != -1 ||
            szRequest.indexOf("ReqCreateFromAM_Ctl") != -1 ||
            szRequest.indexOf("ReqTabbedProp_Ctl") != -1 ||
            szRequest.indexOf("CQIntHandler_Ctl") != -1)
        {
            isPopup = true;
        }
        return isPopup;
    }
    
    
    
     /*
     * Determines if the page is a menu.
     */
    private static boolean isMenu(HttpServletRequest request)
    {
        boolean isMenu = false;
        String szRequest = request.getRequestURI();

        // Only the URI is tested, not the query string, so "X_Menu.jsp?a=b" matches but
        // "X.jsp?page=_Menu.jsp" does not.
        if (szRequest.indexOf("_Menu.jsp") != -1)
        {
            isMenu = true;
        }
        return isMenu;
    }
    /*
     * needs to know if page is CTL
     * 
     */
    private static boolean isCtl(HttpServletRequest request)
    {
        boolean isCtl = false;
        String szRequest = request.getRequestURI();

        // A URI containing "_Ctl.jsp" marks a control page; for a user who is not logged in,
        // _jspService forwards such a request to the login page on the server instead of emitting
        // a redirect script.
        if (szRequest.indexOf("_Ctl.jsp") != -1)
        {
            isCtl = true;
        }
        return isCtl;
    }
    
    
     /*
     * needs to know if page is PackageExplorer_Page
     * 
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
    {
        boolean isPkgExplorer = false;
        String szRequest = request.getRequestURI();

        // A match makes the not-logged-in branch emit the login script instead of saving the
        // request URL for a return after login.
        if (szRequest.indexOf("PackageExplorer_Page.jsp") != -1)
        {
            isPkgExplorer = true;
        }
        return isPkgExplorer;
    }
    
      /*
     * needs to know if this is a page request that does not need session info to operate
     * 
     */
    private static boolean isNotValid(HttpServletRequest request)
    {
        boolean isNotValid = false;
        String szRequest = request.getRequestURI();

        // Either the main frame page or any query string containing "Export" (case-sensitive, also
        // inside a parameter value) counts; such requests take the same not-logged-in path as
        // popups and menus, so their URL is never saved for a return after login.
        if (szRequest.indexOf("MainFrame.jsp") != -1)
        {
            isNotValid = true;
        }
        else if (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1)
        {
            isNotValid = true;
        }
        return isNotValid;
    }
    
    /*
     * Escapes a value for use inside a JavaScript string literal within an HTML script block.
     */
    private static String escapeJavaScriptString(String sValue)
    {
        StringBuffer sb = new StringBuffer(sValue.length());
        for (int i = 0; i < sValue.length(); i++)
        {
            char c = sValue.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || "?=&%.-_+,;:/~*!()".indexOf(c) != -1)
            {
                sb.append(c);
            }
            else
            {
                String sHex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = sHex.length(); j < 4; j++)
                {
                    sb.append('0');
                }
                sb.append(sHex);
            }
        }
        return sb.toString();
    }

    /*
     * Wraps a request parameter retrieval method.
     */
    private static String getParameter(PageContext pageContext, String name)
    {
        // Reads the session's parameter service, which _jspService creates in session scope before
        // its first call here; if the attribute were missing, the call on it would throw
        // NullPointerException.
        ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameter(pageContext, name);
    }


    /*
     * Wraps a request parameter retrieval method.
     */
    private static String[] getParameterValues(PageContext pageContext, String name)
    {
        ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameterValues(pageContext, name);
    }

    /*
     * Gets the column headers for the current ReqPro view as HTML or CSV.
     * As a side effect, the variable pointed to by aoCounts is set to the column count.
     */
    private String getHeaderValues(PageContext pageContext, ServProject svProj, ServView svView, Node node, int[] aoCounts, boolean bExportCSV, boolean bExportTypeName, boolean bExportTypeText) 
        throws Exception
    {
        // All collaborators come from scoped attributes; the RPX pool and instance reach page
        // scope only after _jspService has opened the project, so this method must not run before
        // that point.
        BeanTrace pageTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        ServRedir pageRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        BeanHTMLUtils sesHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        BeanResource appResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        RPXInstance pRPXInstance = (RPXInstance) pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
        RPXPool oRPXPool = (RPXPool) pageContext.getAttribute("oRPXPool", PageContext.PAGE_SCOPE);
        BeanUtil pageUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);

        StringBuffer sResult = new StringBuffer(512);

        // Get ReqPro objects needed to get the headers.
        Project theProj = null;
        View theView = (View) pageContext.getAttribute("p_oView",PageContext.PAGE_SCOPE);
   
        
        try
        {

	        // The view's query definition finds the project that actually holds the requirements,
	        // which may differ from the session project, and its structure key selects the
	        // requirement type whose attributes label the columns.
	        QueryDef theQDef = svView.getSessionViewQueryDef(theView);

	        theProj = svProj.GetQDefProjContainingReqs(pRPXInstance, theQDef);
	        ProjStructSpecifier theProjStructSpec = new ProjStructSpecifier(theQDef.getProjStructSpec());
	        ReqType theReqType = new ReqType(theProj.getReqType(theProjStructSpec.getStructKey(), 1));
        	// customAttrs maps an attribute key string to its custom type name and
        	// customAttrLabels maps it to the attribute label; both go to the view service at the
        	// end, where writeRequirement looks them up to choose the cell writer for custom
        	// values.
        	Hashtable customAttrs = new Hashtable();
        	Hashtable customAttrLabels = new Hashtable();	
        	// Guards the requirement-tag columns so that in CSV they are written once even if more
        	// than one child is named "requirements".
        	boolean bReqHeaderWritten = false;
        	NodeList nodeList = node.getChildNodes();
	        int nLength = nodeList.getLength();
	        String nvpName = "";
	        String nvpValue = "";
	        // Each element child is one column: its name attribute holds an attribute key or a
	        // fixed column name, its value attribute the caption. aoCounts[0] rises by one per
	        // element child, so in CSV the count can be lower than the number of fields when the
	        // text and name captions are added.
	        for (int i = 0; i < nLength; i++)
	        {
	            Node nodeItem = nodeList.item(i);
	            int nType = nodeItem.getNodeType();
	            if (nType == Node.ELEMENT_NODE)
	            {
	                Element elt = (Element) nodeItem;
	                // get name value
	                nvpName = elt.getAttribute("name");
	                nvpValue = elt.getAttribute("value");

	                // Traces the element name and caption; output appears only when traces are
	                // switched on for the session.
	                pageTrace.trace("getHeaderValues:Attr name/value: "+nodeItem.getNodeName()+":"+nvpValue);

	                // Save the custom attributes in hash tables for
	                //  possible future reference (when writing values out)
	                try
	                {
	                    // A column name that is not an integer, such as "requirements", makes new
	                    // Integer throw, and the empty catch below skips the custom-attribute
	                    // bookkeeping for it, as it does for any key the requirement type cannot
	                    // resolve.
	                    Attr theAttr = new Attr(theReqType.getAttr(new Integer(nvpName), 1));
	                    
	                    if (theAttr.IsCustom()) {
                            CustomType cusType = new CustomType(theAttr.GetCustomType());
	                    	customAttrs.put(nvpName, cusType.getName());
	                    	// The label is kept to recognize CQ attributes later
	                    	String customLabel = theAttr.getLabel();
	                    	customAttrLabels.put(nvpName, customLabel);
	                    }
	                }
	                catch (Exception exc)
	                {

	                }

	                if (bExportCSV)
	                {
	                    // In CSV the requirement column expands into the tag caption prefixed with
	                    // the type's requirement prefix, then the text caption and the name
	                    // caption when the view shows them, which is the same field order
	                    // writeRequirement emits for each row.
	                    if (nvpName.trim().equals("requirements") && !bReqHeaderWritten)
                        {
	                        sResult.append(sesHTMLUtils.getCSVFieldEncode(theReqType.getReqPrefix() + " " + appResource.resStr(110022), true, false));
	                        if (bExportTypeText)
	                        {
	                            sResult.append(sesHTMLUtils.getCSVFieldEncode(appResource.resStr(75701), true, (i == nLength-2)));
	                        }
	                        if (bExportTypeName)
	                        {
	                            sResult.append(sesHTMLUtils.getCSVFieldEncode(appResource.resStr(22001), true, false));
	                        }
                            bReqHeaderWritten = true;
	                    }
	                    else
	                    {
	                        // Every other column is one CSV-encoded caption; the last argument is
	                        // true only for the child sitting at index nLength-2.
	                        sResult.append(sesHTMLUtils.getCSVFieldEncode(nvpValue, true, (i == nLength-2)));
	                    }
	                }
	                else
	                {
	                    // In HTML each column is one left-aligned header cell with the
	                    // HTML-encoded caption followed by a non-breaking space, so an empty
	                    // caption still yields a visible cell.
	                    sResult.append("<th align=\"left\">");
	                    sResult.append(sesHTMLUtils.getHTMLEncode(nvpValue));
	                    sResult.append("&nbsp;");
	                    sResult.append("</th>");
	                }
	                
	                // Increment the counter
	                aoCounts[0]++;
	            }
	        }

	        // Store the custom attributes and their labels in the view servlet.
	        svView.setCustomAttrs(customAttrs);
		    svView.setCustomAttrLabels(customAttrLabels);
        }
        catch (Exception exc)
        {
            // On failure the borrowed instance is released, an error linking back to the home page
            // is shown, traces are printed and the exception is rethrown, so getAttrHeader's own
            // error path runs next.
            pageTrace.trace("ReqsViewAttr_Page.getHeaderValues: exception writing header row: " + exc);
            exc.printStackTrace();
            pageUtil.releaseRPXInstance(oRPXPool, pRPXInstance, "ReqsViewAttr_Page.jsp");
            String sHomePage = "";
            try
            {
                // sHomePage is a page attribute that _jspService sets before rendering; if the
                // lookup fails the error page gets an empty return link.
                sHomePage = (String) pageContext.getAttribute("sHomePage");
            }
            catch(Exception ex)
            {

            }
            pageRedir.showError(appResource.resStr(73000), sHomePage);
            pageRedir.outputTraces();
            pageTrace.outputTraces();
            throw exc;
        }

        // Remove the object from the object tree and return the header
        node.getParentNode().removeChild(node);
        // Reached only after the header object has been detached from its parent, so a later walk
        // over the same stream, such as in writeReqs, no longer meets it.
        return sResult.toString();
    }

    /*
     * Finds the attribute header object and returns the column headers for the current ReqPro view.
     */
    private String getAttrHeader(PageContext pageContext, ServProject svProj, ServView svView, Node node, int[] aoCounts, boolean bExportCSV, boolean bExportTypeName, boolean bExportTypeText) 
        throws Exception
    {
        BeanTrace pageTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        ServRedir pageRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        BeanResource appResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        RPXInstance pRPXInstance = (RPXInstance) pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
        RPXPool oRPXPool = (RPXPool) pageContext.getAttribute("oRPXPool", PageContext.PAGE_SCOPE);
        BeanUtil pageUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
		
        try
        {
             // Get the header node.
            NodeList nodeList = node.getChildNodes();
            // The first child named rqipos_stream (any letter case) becomes the list to scan; if
            // there is none, the node's own children are scanned instead.
            int nLength = nodeList.getLength();

            for (int i = 0; i < nLength; i++)
            {
                Node nodeItem = nodeList.item(i);
                int nType = nodeItem.getNodeType();
                if (nType == Node.ELEMENT_NODE)
                {
                    if (nodeItem.getNodeName().equalsIgnoreCase("rqipos_stream"))
                    {
                        pageTrace.trace("getAttrHeader: Found the rqipos_stream");
                        nodeList = nodeItem.getChildNodes();
                        break;
                    }
                }
            }
            // Read the attribute headers.
            nLength = nodeList.getLength();

            for (int i = 0; i < nLength; i++)
            {
                Node nodeItem = nodeList.item(i);
                int nType = nodeItem.getNodeType();
                if (nType == Node.ELEMENT_NODE)
                {
                    nodeItem.getAttributes();
                    String sObjType = "";

                    // Only "obj" elements are examined; their type attribute must parse as an int,
                    // and a missing or non-numeric type throws NumberFormatException into the
                    // error path below.
                    if (nodeItem.getNodeName().compareTo("obj") == 0)

                    {
                        pageTrace.trace("Found an obj");
                        Element elt = (Element) nodeItem;
                        sObjType = elt.getAttribute("type");
                        int nObjType = Integer.parseInt(sObjType);

                        // -1 marks the attribute header object
                        if (nObjType == -1)
                        {
                           pageTrace.trace("Found Attr Headers");
                           // Returns on the first header object; since getHeaderValues detaches
                           // it, a second call on the same document finds none and returns null.
                           return getHeaderValues(pageContext, svProj, svView, nodeItem, aoCounts, bExportCSV, bExportTypeName, bExportTypeText);
                        }
                    }
                }
            }
        }
        catch (Exception exc)
        {
            // Same cleanup as getHeaderValues: print the stack trace, release the instance, show
            // an error linking to the home page and rethrow to the caller.
            exc.printStackTrace();
            pageTrace.trace("getAttrHeader: " + exc.toString());
            pageUtil.releaseRPXInstance(oRPXPool, pRPXInstance, "ReqsViewAttr_Page.jsp");
             String sHomePage = "";
            try
            {
                sHomePage = (String) pageContext.getAttribute("sHomePage");
            }
            catch(Exception ex)
            {

            }
            pageRedir.showError(appResource.resStr(73001), sHomePage);
            pageRedir.outputTraces();
            pageTrace.outputTraces();
            throw exc;
        }

        // Reached when the scanned list holds no obj element of type -1; no header text and no
        // column count are produced then.
        return null;
    }

    /*
     * Writes the column values for a single requirement, as HTML to the output stream
     *  or as CSV into sbApp.
     */
    private void writeRequirement(PageContext pageContext, Element eRequirement, String sProjGUID, String sProjName, StringBuffer sbApp, boolean bExportCSV, boolean bExportTypeName, boolean bExportTypeText) 
        throws ReqWebException
    {
        // HTML cells are printed straight to the page writer, while CSV fields are appended to
        // sbApp for writeReqs to finish and flush. On success the requirement element is detached
        // from its parent, which writeReqs relies on when it steps its loop index back.
        JspWriter out = pageContext.getOut();
        BeanTrace pageTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        ServRedir pageRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        ServView sesView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
        ServReq sesReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);

        BeanHTMLUtils sesHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        BeanResource appResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);

        try
        {
            // Set up a hashtable for fast retrieval of values based on name.
            String sReqKey = eRequirement.getAttribute("key");

            // Every nvp value is collected into ht for the fixed columns written after the loop,
            // while the remaining cells are built in sbChildren in document order, so column order
            // follows the order of the children in the XML.
            NodeList nodeList = eRequirement.getChildNodes();
            int nLength = nodeList.getLength();
            Hashtable ht = new Hashtable(nLength);
            StringBuffer sbChildren = new StringBuffer();

            for (int i = 0; i < nLength; i++)
            {
                Node nodeItem = nodeList.item(i);

                if (nodeItem.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element eChild = (Element) nodeItem;
                    String sNodeName = eChild.getNodeName();
                    if (sNodeName.equals("nvp"))
                    {
                        // Child is a dbAttr, retrieve its value
                        String sName = eChild.getAttribute("name");
                        String sValue = eChild.getAttribute("value");
                        ht.put(sName, sValue);
                        // In CSV only these five fixed names produce a field of their own; any
                        // other nvp value is used only through ht.
                        if (bExportCSV)
                        {
                            if (sName.equals("revision") ||
                                sName.equals("reason") || 
                                sName.equals("date") || 
                                sName.equals("root tag")||
                                sName.equals("unique id")
                                )
                            {
                                sbChildren.append(sesHTMLUtils.getCSVFieldEncode(sValue, true, false));
                            }
                        }
                        else
                        {
                            if (sName.equals("revision"))
                            {
                                // The GUID passed here is read from ht, so it is present only when
                                // the projGUID nvp comes before the revision nvp among the
                                // children; otherwise null is passed.
                                sbChildren.append(sesView.writeHTMLRevisionLink(pageContext, sValue, sReqKey, (String) ht.get("projGUID")));
                            }
                            else if (sName.equals("reason"))
                            {
                                sbChildren.append(sesView.writeHTMLRevisionReason(pageContext, sValue, sReqKey));
                            }
                            else if (sName.equals("date"))
                            {
                                sbChildren.append(sesView.writeHTMLRevisionDate(pageContext, sValue, sReqKey));
                            }
                            else if (sName.equals("root tag"))
                            {
                                // Root tag and unique id are both shown as plain HTML-encoded
                                // cells without any link.
                                sbChildren.append(writeHTMLRootTag(pageContext, sValue));
                            }
                            else if (sName.equals("unique id"))
                            {
                                sbChildren.append(writeHTMLRootTag(pageContext, sValue));
                            }
                        }
                    }
                    else if (sNodeName.equals("obj"))
                    {
                        // Child is an object, write it out.
                        int nObjType = Integer.parseInt(eChild.getAttribute("type"));
                        // The type attribute must parse as an int; a bad value throws and leaves
                        // through the outer catch as a ReqWebException.
                        switch (nObjType)
                        {
                           case 90 : // Package information
                                // The package key must be numeric as well; the disp attribute
                                // gives the package name shown or exported.
                                int nPkgKey = Integer.parseInt(eChild.getAttribute("key"));
                                String sPkgName = eChild.getAttribute("disp");
                                if (bExportCSV)
                                {
                                    sbChildren.append(sesHTMLUtils.getCSVFieldEncode(sPkgName, true, false));
                                }
                                else
                                {
                                    sbChildren.append(sesView.writeHTMLPackage(pageContext, nPkgKey, sPkgName, sProjGUID, sProjName, sReqKey));
                                }
                                break;
                            case 11: // Location information
                                if (bExportCSV)
                                {
                                    // writeLocation is called with the CSV flag, so it returns
                                    // plain location text, which is then encoded as one CSV field.
                                    sbChildren.append(sesHTMLUtils.getCSVFieldEncode(writeLocation(pageContext, eChild, sProjName, bExportCSV), true, false));
                                }
                                else
                                {
                                    sbChildren.append(writeLocation(pageContext, eChild, sProjName, bExportCSV));
                                }
                                break;
                            case 39: // Author information
                                // The key attribute supplies the author name and disp the second
                                // value passed to the author cell; CSV keeps only the disp value.
                                String sAuthName = eChild.getAttribute("key");
                                String sAuthEmail = eChild.getAttribute("disp");
                                if (bExportCSV)
                                {
                                    sbChildren.append(sesHTMLUtils.getCSVFieldEncode(sAuthEmail, true, false));
                                }
                                else
                                {
                                    sbChildren.append(sesView.writeHTMLAuthor(pageContext, sAuthName, sAuthEmail, sReqKey));
                                }
                                break;
                            case 6: // Traceto column information
                                if (bExportCSV)
                                {
                                    // writeTrace returns the whole comma-joined trace list as
                                    // plain text here, so all traced requirements land in one CSV
                                    // field.
                                    sbChildren.append(sesHTMLUtils.getCSVFieldEncode(writeTrace(pageContext, eChild, bExportCSV), true, false));
                                }
                                else
                                {
                                    sbChildren.append(writeTrace(pageContext, eChild, bExportCSV));
                                }
                                break;
                            case 9: // Attribute value
                                String sRelKey = eChild.getAttribute("key");
                                String sRelName = eChild.getAttribute("disp");
                                if (bExportCSV)
                                {
                                    sbChildren.append(sesHTMLUtils.getCSVFieldEncode(sRelName, true, false));
                                }
                                else
                                {
                                	// The custom type name recorded by getHeaderValues is looked
                                	// up by the attribute key; a missing map or key leaves it
                                	// null, and the value then goes to the ordinary attribute
                                	// writer.
                                	String sCustomKey = null;                                
                                	try {
                                    	sCustomKey = (String) sesView.getCustomAttrs().get(sRelKey);
                                	} catch (Exception exc) {}                              
                                	if (sCustomKey != null &&
                                   			(sCustomKey.equalsIgnoreCase("ClearQuest integration") ||
                                   			 sCustomKey.equalsIgnoreCase("ClearQuest"))) {
                                		String sCustomLabel = null;
                                    	try {
                                        	sCustomLabel = (String) sesView.getCustomAttrLabels().get(sRelKey);
                                    	} catch (Exception exc) {}
                                   		// Among attributes of the two integration type names, only
                                   		// the one whose label equals "CQ " followed by a resource
                                   		// string gets the dedicated writer; the others become a
                                   		// plain encoded cell.
                                   		if (sCustomLabel != null && sCustomLabel.equals("CQ " + appResource.resStr(41015))) {
                                       		sbChildren.append(sesView.writeHTMLAttributeForCQIntAtrrs(pageContext, sRelKey, sRelName, sReqKey));
                                   		} else {
                                       		sbChildren.append(writeHTMLRootTag(pageContext, sRelName));
                                   		}               
                                   	} else {
                                  		sbChildren.append(sesView.writeHTMLAttribute(pageContext, sRelKey, sRelName, sReqKey));
                                   	}
                                }
                                break;

                            default: // Unknown Requirement Subelement
                                // An unknown object type is only traced, so no cell is added for
                                // it and the row has fewer cells than the header.
                                pageTrace.trace("ReqsViewAttr_Page.writeRequirement: unknown requirement subelement, type: " + nObjType);
                        }
                    }
                }
            }

            int nTgLevel = 0;
            try
            {
                // A missing or non-numeric tglvl leaves the level at 0, since
                // Integer.parseInt(null) also throws and is caught.
                nTgLevel = Integer.parseInt((String) ht.get("tglvl"));
            }
            catch (Exception exc) {}

            // Now write out the reqnum tag and the name and text fields specified by the
            //  type of view-click the user performed.
            if (bExportCSV)
            {
                // Now write out the requirement tag.
                String sPrefix = (String) ht.get("projprefix");
                // A non-blank project prefix is joined to the tag with a dot: prefix "EXT" and
                // requirement "12" give "EXT.12", while an empty prefix leaves "12".
                if (sPrefix != null && !sPrefix.trim().equals(""))
                {
                    sPrefix = sPrefix + ".";
                }
                // Fixed fields come first, the tag and then text and name when the view shows
                // them, followed by the cells gathered in sbChildren; writeReqs then removes the
                // final character of the row and ends it with CRLF.
                sbApp.append(sesHTMLUtils.getCSVFieldEncode(sPrefix + (String) ht.get("requirements"), true, false));

                // Writing the text.
                if (bExportTypeText)
                {
                    sbApp.append(sesHTMLUtils.getCSVFieldEncode(((String) ht.get("text")), true, false));
                }

                // Writing the name.
                if (bExportTypeName)
                {
                    sbApp.append(sesHTMLUtils.getCSVFieldEncode(((String) ht.get("name")), true, false));
                }

                sbApp.append(sbChildren);
            }
            else
            {
                // Write out the row definition
                String sHasDisc = "";
                // Discussion flag, project prefix and GUID default to empty strings for the
                // requirement cell; name and text are passed on as they are, null when absent.
                if (ht.get("hasdiscs") != null)
                {
                    sHasDisc = (String) ht.get("hasdiscs");
                }
                String sProjPrefixHTML = "";
                if (ht.get("projprefix") != null)
                {
                    sProjPrefixHTML = (String) ht.get("projprefix");
                }

                String theProjGUID = "";
                if (ht.get("projGUID") != null)
                {
                    theProjGUID = (String) ht.get("projGUID");
                }
                // The requirement cell is printed first and the collected attribute cells after
                // it, giving the same column order as the header built from this document.
                out.println(sesView.writeHTMLReqsCell(pageContext, sHasDisc, sReqKey, nTgLevel, (String) ht.get("requirements"), sProjPrefixHTML, theProjGUID, (String) ht.get("name"), (String) ht.get("text")));
                out.println(sbChildren);
            }
        }
        catch (ReqWebException rwe)
        {
            // A ReqWebException from writeTrace or writeLocation already carries its message and
            // return URL and is passed on unchanged; any other failure is wrapped with resource
            // 73003 and the home page link.
            rwe.printStackTrace();
            throw rwe;
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
            pageTrace.trace("ReqsViewAttr_Page.writeRequirement: throwing exception: " + exc);
            String sHomePage = "";
            try
            {
                sHomePage = (String) pageContext.getAttribute("sHomePage");
            }
            catch(Exception ex)
            {

            }
            throw new ReqWebException(appResource.resStr(73003), sHomePage);
        }

        // Remove the object from the object tree.
        eRequirement.getParentNode().removeChild(eRequirement);
    }

    /*
     * Writes the root tag as HTML.
     */
     
    
    private static String writeHTMLRootTag(PageContext pageContext, String sTag)
    {
        // Builds one left-aligned cell holding the HTML-encoded text plus a non-breaking space; it
        // also serves the unique id and custom values that are shown without a link.
        StringBuffer sb = new StringBuffer();
        BeanHTMLUtils sesHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        sb.append("<td align=\"left\">");
        sb.append(sesHTMLUtils.getHTMLEncode(sTag));
        sb.append("&nbsp;");
        sb.append("</td>");
        return sb.toString();
    }

    /*
     * Writes the column values for the requirements in a ReqPro view as HTML or CSV to the output stream.
     */
    private void writeReqs(PageContext pageContext, Node node, boolean bExportCSV, boolean bExportTypeName, boolean bExportTypeText) 
        throws ReqWebException
    {

        // The session project service and the borrowed instance are needed once per call, to
        // resolve the project named by the first requirement that carries a GUID.
        BeanTrace pageTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        ServProject sesProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        RPXInstance pRPXInstance = (RPXInstance) pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
        BeanResource appResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        ServRedir pageRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        JspWriter out = pageContext.getOut();
        String sProjGUID = null;
        String sProjName = null;
        StringBuffer sbApp = null;

        // Starting buffer of 10240 characters for CSV rows; a fresh one replaces it after each
        // flush.
        sbApp = new StringBuffer(10240);

        try
        {

            // Find the node which contains the requirement data.
            NodeList nodeList = node.getChildNodes();
            // Same rqipos_stream lookup as getAttrHeader; without that element, requirement
            // objects are sought among the node's own children.
            int nLength = nodeList.getLength();

            for (int i = 0; i < nodeList.getLength(); i++)
            {
                Node nodeItem = nodeList.item(i);
                int nType = nodeItem.getNodeType();
                if (nType == Node.ELEMENT_NODE)
                {
                    if (nodeItem.getNodeName().equalsIgnoreCase("rqipos_stream"))
                    {
                        pageTrace.trace("writeReqs: Found the rqipos_stream");
                        nodeList = nodeItem.getChildNodes();
                        break;
                    }
                }
            }

            // Counts requirements since the last CSV flush, not in total, and starts at 0 on every
            // call, so each page fetched for export flushes on its own schedule.
            int nReqCount = 0;

            // Process the requirement data.
            nLength = nodeList.getLength();

            for (int i = 0; i < nLength; i++)
            {
                Node nodeItem = nodeList.item(i);

                int nType = nodeItem.getNodeType();
                if (nType == Node.ELEMENT_NODE)
                {
                    nodeItem.getAttributes();
                    String sObjType = "";

                    // Anything other than an obj element, and any obj whose type is not 3, such as
                    // a header object still present in the document, is skipped without output.
                    if (nodeItem.getNodeName().compareTo("obj") == 0)

                    {
                        Element elt = (Element) nodeItem;

                        // parse the type attribute and determine if its the next object to process
                        sObjType = elt.getAttribute("type");
                        // 3 marks a requirement object
                        if (Integer.parseInt(sObjType) == 3)
                        {
                            pageTrace.trace("Found a Req");
                            nReqCount++;
                            // Determine the project of the requirements once.
                            if (sProjGUID == null)
                            {
                                // The project is taken from the first requirement that carries a
                                // projGUID nvp; once sProjGUID is no longer null, later
                                // requirements are not inspected again.
                                NodeList nodeList1 = elt.getChildNodes();
                                int nLength1 = nodeList1.getLength();
                                for (int j = 0; j < nLength1; j++)
                                {
                                    Node nodeItem1 = nodeList1.item(j);

                                    int nType1 = nodeItem1.getNodeType();
                                    if (nType1 == Node.ELEMENT_NODE)
                                    {
                                        Element elt1 = (Element) nodeItem1;

                                        if (elt1.getNodeName().equals("nvp"))
                                        {
                                            String sName = elt1.getAttribute("name");
                                            String sValue = elt1.getAttribute("value");
                                            if (sName.equals("projGUID"))
                                            {
                                                sProjGUID = sValue;
                                                // A non-blank GUID that differs from the session
                                                // project marks an external view: the related
                                                // project's name is looked up for the location and
                                                // package cells and bIsExternalView is set true.
                                                // Otherwise the GUID becomes empty and the flag
                                                // false.
                                                if (!sProjGUID.trim().equals("") && !sesProj.isSameGUIDAsSessionProj(sProjGUID))
                                                {
                                                    Project oProj = sesProj.getBaseRelProjByGUID(pRPXInstance, sProjGUID, new int[]{0});
                                                    sProjName = oProj.getName();
                                                    // Locks on the page instance while setting the page
                                                    // attribute; _jspService reads this flag later to
                                                    // decide whether to offer the New Requirement row.
                                                    synchronized(pageContext.getPage())
                                                    {
                                                        pageContext.setAttribute("bIsExternalView", new Boolean(true));
                                                    }
                                                }
                                                else
                                                {
                                                    sProjGUID = "";
                                                    synchronized(pageContext.getPage())
                                                    {
                                                        pageContext.setAttribute("bIsExternalView", new Boolean(false));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Pull requirement data out of requirement node
                            if (bExportCSV)
                            {
                                // Writes out the requirement to the stringBuffer sbApp
                                writeRequirement(pageContext, (Element) nodeItem, sProjGUID, sProjName, sbApp, bExportCSV, bExportTypeName, bExportTypeText);
                                // writeRequirement detaches the element, and the live NodeList
                                // then moves the next sibling into index i; stepping i and nLength
                                // back keeps the walk on that sibling. Without it every other
                                // requirement would be skipped and the loop would read past the
                                // shrunken list.
                                nLength--;
                                i--;
                                // The last extra comma needs to be deleted.
                                sbApp.delete(sbApp.length()-1,sbApp.length());
                                // Line feed needed every row.
                                sbApp.append("\r\n");
                                // Flushes every 250 rows: with 600 requirements output is printed
                                // at the 250th and 500th row, and the last 100 after the loop.
                                if (nReqCount == 250)
                                {
                                    nReqCount = 0;
                                    out.print(sbApp.toString());
                                    sbApp = null;
                                    sbApp = new StringBuffer(10240);
                                }
                            }
                            else
                            {
                                // Each requirement becomes one table row whose cells
                                // writeRequirement prints directly; the same index adjustment
                                // applies because the element is detached here too.
                                out.println("<tr>");
                                writeRequirement(pageContext, (Element) nodeItem, sProjGUID, sProjName, null, bExportCSV, bExportTypeName, bExportTypeText);
                                nLength--;
                                i--;
                                out.println("</tr>");
                            }
                        }
                    }
                }
            }
            if (bExportCSV)
            {
                // Prints the rows left since the last flush; a page without requirements prints an
                // empty string.
                out.print(sbApp.toString());
            }
        }
        catch (ReqWebException rwe)
        {
            // Already carries its own message and return URL, so it goes to the caller unchanged.
            throw rwe;
        }
        catch (Exception exc)
        {
            pageTrace.trace("ReqsViewAttr_Page.writeReqs: " + exc);
            try
            {
                   // Prints the redirect traces before wrapping the error; a failure while
                   // printing is ignored so the ReqWebException below is still thrown.
                   out.print(pageRedir.outputTraces());
            }
            catch(Exception ex)
            {

            }
            String sHomePage = "";
            try
            {
                sHomePage = (String) pageContext.getAttribute("sHomePage");
            }
            catch(Exception ex)
            {

            }
            throw new ReqWebException(appResource.resStr(73004), sHomePage);
        }
    }

    /*
     * Writes a TraceTo column as HTML.
     */
    private String writeTrace(PageContext pageContext, Node nodeTrace, boolean bExportCSV) 
        throws ReqWebException
    {
        BeanTrace pageTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        ServRedir pageRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        ServReq sesReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
        BeanResource appResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        ServProject sesProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        RPXInstance pRPXInstance = (RPXInstance) pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
    	
        // sRelReqFound, sReqTag, sReqPlural, sProjectPrefix and sProjGUID are declared outside the
        // loop and overwritten from each trace child's positional values.
        String sVal = "";
        String sText2 = "";
        String sResult = "";
        String sProjectPrefix = "";
        String sRelReqFound = "";
        String sReqTag = "";
        String sProjGUID = "";
        String sReqPlural = "";
        Project relReqProj = null;
        try
        {

	        // the node passed in will have children with a list of project, reqtag, reqinfo that all
	        //  make up this trace. Loop through all the objects and format. It will be formatted as
	        //  parent requirement names (text) separated by commas with (s) if it is plural
	        NodeList nodeList = nodeTrace.getChildNodes();
	        int nLength = nodeList.getLength();
	
	        // Each obj child of type 5 stands for one traced requirement; the walk ends at the
	        // first element that is anything else, so later elements are not read.
	        for (int i = 0; i < nLength; i++)
	        {
	            Node nodeItem = nodeList.item(i);
	            if (nodeItem.getNodeType() == Node.ELEMENT_NODE)
	            {
	                Element elt = (Element) nodeItem;
	                // Stop at the first element that is not a trace detail object
	                if (nodeItem.getNodeName().compareTo("obj") != 0 || 
	                    elt.getAttribute("type").compareTo(String.valueOf(5)) != 0)
	                {
	                    break;
	                }

	                // just putting the requirement names in one string, each separated by a comma
	                String sReqName = elt.getAttribute("disp");
	
	                // Values are taken by position among element children, not by name: the found
	                // flag, the tag, the plural flag, the project prefix and the project GUID, in
	                // that order; extra elements are ignored.
	                NodeList children1 = nodeItem.getChildNodes();
	                int nCount = 0;
	                int nLength1 = children1.getLength();
	                
	                for (int j = 0; j < nLength1; j++)
	                {
	                    Node nodeItem1 = children1.item(j);
	                    if (nodeItem1.getNodeType() == Node.ELEMENT_NODE)
	                    {
	                        Element elt1 = (Element) nodeItem1;
	                        switch(nCount)
	                        {
	                            case 0:
	                                sRelReqFound = elt1.getAttribute("value");
	                                break;
	                            case 1:
	                                sReqTag = elt1.getAttribute("value");
	                                break;
	                            case 2:
	                                sVal = elt1.getAttribute("value");
	                                // Only a value of exactly "1" appends "(s)" to the displayed
	                                // name.
	                                if (sVal.equals("1"))
	                                {
	                                    sReqPlural = "(s)";
	                                }
	                                else
	                                {
	                                    sReqPlural = "";
	                                }
	                                break;
	                            case 3:
	                                sProjectPrefix = elt1.getAttribute("value");
	                                break;
	                            case 4:
	                                sProjGUID = elt1.getAttribute("value");
	                                break;
	                            default:
	                        }
	                        nCount++;
	                    }
	                }
	                
	                // Check if the requirement is found in the base or release project.
	                // If the requirement is not found, return the base requirement number
	                //  with a strike out format.
	                try {
	                	relReqProj = null;
	                	// With a GUID, the displayed name is read again from the related project
	                	// when it is external, or from the session project otherwise. An unknown
	                	// project sets the found flag to "0" and shows the tag, and any lookup
	                	// failure sets the flag to "0" while keeping the disp name.
	                	if (!sProjGUID.trim().equals("")) {
	                   		if (!sesProj.isSameGUIDAsSessionProj(sProjGUID)) {
	                   			relReqProj = sesProj.getBaseRelProjByGUID(pRPXInstance, sProjGUID, new int[]{0});
	                   			if (relReqProj != null) {
	                       			sReqName = relReqProj.GetRequirement(sReqTag, 1, 1, 0).getTag(2);
	                   			} else {
	                   				sRelReqFound = "0";
	                   				sReqName = sReqTag;
	                   			}
	                   		} else {
	                   			sReqName = pRPXInstance.getProject().GetRequirement(sReqTag, 1, 1, 0).getTag(2);
	                   		}
	                	}
	                } catch (Exception exc) {
	                	sRelReqFound = "0";
	                }
	
	                // Make it a link if the release requirement is found. If not the link only displays
	                // the base project requirement tag.
	                if (sRelReqFound.equals("1"))
	                {
	                    // Found requirements give plain text such as "PR5(s)" in CSV, while HTML
	                    // builds a link from tag, name, prefix and GUID through the requirement
	                    // service.
	                    if (bExportCSV)
	                    {
	                        sText2 = sReqName + sReqPlural;
	                    }
	                    else
	                    {
	                        sText2 = sesReq.getHtmlDisplayReq(sReqTag, sReqName + sReqPlural, sProjectPrefix, sProjGUID, "", "", 4);
	                    }
	                }
	                else
	                {
	                    pageTrace.trace("writeTrace: Didn't get rel req");
	
	                    // An external requirement is additionally marked with its project prefix.
	                    if (sProjGUID.trim().length() > 0)
	                    {
	                        pageTrace.trace("OK this is an external requirement");
	                        // Not-found entries wrap the name in resource strings; an external one
	                        // starts with its project prefix and a dot, so prefix "EXT" yields
	                        // "EXT." followed by the resource words and the name.
	                        String sTmp = sProjectPrefix + "." + appResource.resStr(43809) + "&nbsp;" + appResource.resStr(43810) + "&nbsp;";
	                        sText2 = sTmp + sReqName + appResource.resStr(43812);
	                    }
	                    else
	                    {
	                        pageTrace.trace("This is not an external requirement");
	                        String sTmp = appResource.resStr(43811) + "&nbsp;";
	                        sText2 = sTmp + sReqName + appResource.resStr(43812);
	                    }
	                }
	
	                // This is the full trace object
	              	if (sResult.length() > 0)
	                {
	                    sResult = sResult + ", " + sText2;
	                }
	                else
	                {
	                    sResult = sText2;
	                }
	            }
	        }
	
	        // CSV gets the bare list so the caller can encode it as one field; HTML wraps it in a
	        // single left-aligned cell with a trailing non-breaking space.
	        if (bExportCSV)
	        {
	            return sResult;
	        }
	        else
	        {
	            StringBuffer sb = new StringBuffer(39 + sResult.length());
	            sb.append("<td align=\"left\">");
	            sb.append(sResult);
	            sb.append("&nbsp;");
	            sb.append("</td>");
	            return sb.toString();
	        }
        }
        catch(Exception exc)
        {
            // Any failure becomes a ReqWebException with resource 73005 and the home page as
            // return URL, which writeRequirement passes on unchanged.
            pageTrace.trace("ReqsViewAttr_Page.writeTrace: Error writing the Trace node " + exc);
            pageRedir.outputTraces();
            String sHomePage = "";
            try
            {
                sHomePage = (String) pageContext.getAttribute("sHomePage");
            }
            catch(Exception ex)
            {

            }
            throw new ReqWebException(appResource.resStr(73005), sHomePage);
        }
    }
    /*
     * Writes the requirement location as HTML.
     */
   private String writeLocation(PageContext pageContext, Element elt, String sProjName, boolean bExportCSV) 
        throws ReqWebException
    {
        ServLocation sesLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        BeanTrace pageTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        BeanResource appResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);

        try
        {
            // The key and disp attributes give the requirement key and tag; only the first
            // bookmark nvp is kept, and without one a null bookmark goes to the link builder.
            String sReqKey = elt.getAttribute("key");
            String sReqTag = elt.getAttribute("disp");
            String sBookmark = null;

            NodeList nodeList = elt.getChildNodes();
            int nLength = nodeList.getLength();

            for (int i = 0; i < nLength; i++)
            {
                Node nodeItem = nodeList.item(i);

                if (nodeItem.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element eChild = (Element) nodeItem;
                    String sNodeName = eChild.getNodeName();
                    if (sNodeName.equals("nvp"))
                    {
                        String sName = eChild.getAttribute("name");
                        if (sName.equals("bookmark"))
                        {
                            sBookmark = eChild.getAttribute("value");
                            break;
                        }
                    }
                }
            }

            // CSV takes plain text from the location service, HTML a link wrapped in a cell;
            // sProjName is null unless writeReqs found an external project.
            if (bExportCSV)
            {
                return sesLocation.getReqLocationText(sProjName, sReqKey, sReqTag);
            }
            else
            {
                StringBuffer sb = new StringBuffer();
                sb.append("<td align=\"left\">");
                sb.append(sesLocation.getHTMLReqLocationLink(pageContext, sProjName, sReqKey, sBookmark, sReqTag));
                sb.append("&nbsp;");
                sb.append("</td>");
                return sb.toString();
            }
        }
        catch(Exception exc)
        {
            pageTrace.trace("ReqsViewAttr_Page.writeLocation: Error writing the requirement location column: " + exc);
            String sHomePage = "";
            try
            {
                sHomePage = (String) pageContext.getAttribute("sHomePage");
            }
            catch(Exception ex)
            {

            }
            throw new ReqWebException(appResource.resStr(73007), sHomePage);
        }
    }
   

    /*
     * Gets the URL to use for the iframe where the session view should be redirected in order
     *  to view the current session view properly.
     */
    private String getHTMLViewFrameSrc(int nType, int nViewKey, int nRow, int nCol)
    {
        // Maps the signed display type to the page that should render it: 3 and -3 go to the tree
        // page with the row position, 2 to the matrix page with row and column, and 1 or any other
        // value yields "", meaning this page. With view key 7 and type 2 the result is
        // "ReqsViewMatrix_Page.jsp?ViewKey=7&ViewPosRow=1&ViewPosCol=1".
        switch (nType)
        {
            case -3:
            case 3:
                return "ReqsViewTree_Page.jsp?ViewKey=" + nViewKey + "&" + "ViewPosRow" + "=" + nRow;
            case 1:
                return "";
            case 2:
                return "ReqsViewMatrix_Page.jsp?ViewKey=" + nViewKey + "&" + "ViewPosRow" + "=" + nRow + "&" + "ViewPosCol" + "=" + nCol;
        }
        return "";
    }

    //Writes a row starting with the "New Requirement" button
    private void writeHTMLNewReq(PageContext pageContext, int colCnt) throws Exception
    {
        JspWriter out = pageContext.getOut();
        BeanResource appResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
         
        // Emits one row: the first cell holds the New Requirement button, which calls openTabReq
        // in the page script, then colCnt-1 empty cells. With 4 columns that is the button cell
        // plus 3 blanks; a count of 0 or 1 gives the button cell alone.
        out.println("<TR>");
        
        out.println("<TD align=\"center\">");
        out.println("<TABLE border=\"0\">");
        out.println("<TR>");
        out.println("<TD>");
        out.println("&nbsp;");
        out.println("</TD>");
        out.println("<TD colspan=\"2\" align=\"center\">");
        out.println( "<font class=\"SectionHeading\">");
        out.println( "<INPUT type=\"button\" onclick=\"openTabReq()\"" 
	    	      +  " name=\"NewReqFromAttr\" value=\"" + appResource.resStr(88406) + "\"" 
	    	      +  "/>");
        out.println( "</font>");
        out.println("</TD>");
        out.println("</TR>");
        out.println("</TABLE>");
       	out.println("</TD>");

       	for (int i=1 ;i < colCnt; i++)
       	{
            out.println("<TD>");
            out.println("&nbsp;");
            out.println("</TD>");
       	}
        out.println("</TR>");
    }
    
    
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
    // Session-enabled page context with an 8192-character auto-flushing buffer; the CSV export
    // later clears this buffer, which removes only output not yet flushed.
    pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
    application = pageContext.getServletContext();
    pageContext.getServletConfig();
    session = pageContext.getSession();
    out = pageContext.getOut();
    _jspx_out = out;

	
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);

	// Check to see if the user has logged in
	Boolean bSesLogin = (Boolean) session.getAttribute("s_bLogin");
	// A missing or false s_bLogin means no login: popup, menu, package explorer, main frame and
	// export requests get a script that sends the opener's top window to the login page and closes
	// the popup, or sends this top window there; control pages are forwarded on the server; any
	// other page saves its URL and redirects.
	if (bSesLogin == null || bSesLogin.booleanValue() == false)
	{
		// Verify that this request is not for the Package Explorer
		if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
		{
			out.write(_jsp_string2);
			out.write(_jsp_string3);
			out.write(_jsp_string4);
			return;
		}

		// Verify that this request is not a control page
		if (isCtl(request))
		{
            out.write(_jsp_string5);
            // forward passes the request to the login page inside the server and the return ends
            // this page's own output.
            pageContext.forward("Login_Page.jsp");
			return;
		}

		// Create the request url
		String sRequestQuery = request.getRequestURI();
		if (request.getQueryString() != null)
		{
			sRequestQuery += "?" + request.getQueryString();
		}

		// Remove the showMainFrame parameter
		sRequestQuery = sRequestQuery.replaceFirst("showMainFrame=true","");

		// Save the request url
		session.setAttribute("s_sRequestPage", sRequestQuery);

        out.write(_jsp_string6);
        out.write(_jsp_string7);
        // The query, prefixed with "?", lands inside the single-quoted script string right after
        // the login page name, escaped so that no character of it can close the literal.
        out.print(escapeJavaScriptString("?" + request.getQueryString()));
        out.write(_jsp_string8);
        return;
	}
	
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
	
	// Get or create the application bean
	BeanApplication appApplication = null;
	// Get-or-create pattern: locking on the application, session or page context makes the lookup
	// and the store one step, so concurrent requests sharing that scope end up with a single
	// instance.
	synchronized (application)
	{
		appApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (appApplication == null)
		{
			appApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", appApplication, PageContext.APPLICATION_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create the resource bean
	BeanResource appResource = null;
	synchronized (application)
	{
		appResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (appResource == null)
		{
			appResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", appResource, PageContext.APPLICATION_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create a trace bean for storing debug traces at the page level
	BeanTrace pageTrace = null;
	synchronized (pageContext)
	{
		pageTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (pageTrace == null)
		{
			pageTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", pageTrace, PageContext.PAGE_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create the HTML helper bean
	BeanHTMLUtils sesHTMLUtils = null;
	// Session-scoped beans serve every request of one user, so their servlet context and session
	// are set again below on each request.
	synchronized (session)
	{
		sesHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (sesHTMLUtils == null)
		{
			sesHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", sesHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create a redirect servlet for storing redirect URLs and traces at the page level
	ServRedir pageRedir = null;
	synchronized (pageContext)
	{
		pageRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if (pageRedir == null)
		{
			pageRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", pageRedir, PageContext.PAGE_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create the refresh redirect servlet for storing refresh redirect URLs at the session level
	ServRefresh sesRefresh = null;
	synchronized (session)
	{
		sesRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if (sesRefresh == null)
		{
			sesRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", sesRefresh, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create the session servlet for storing session attributes
	ServSession sesSession = null;
	synchronized (session)
	{
		sesSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if (sesSession == null)
		{
			sesSession = new ServSession();
			pageContext.setAttribute("s_svSession", sesSession, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create the get parameters servlet for storing parameters
	ServGetParams sesGetParams = null;
	synchronized (session)
	{
		sesGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if (sesGetParams == null)
		{
			sesGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", sesGetParams, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create the tabbed props servlet for storing data posted from tabbed props
	ServTabbedReqProps pageTabbedProps = null;
	synchronized (pageContext)
	{
		// Stored in page scope although its key carries the "s_" prefix, so this service lives
		// only for the current request.
		pageTabbedProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if (pageTabbedProps == null)
		{
			pageTabbedProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", pageTabbedProps, PageContext.PAGE_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get the location servlet for storing requirement location data
	ServLocation pgLocation = null;
	synchronized (pageContext)
	{
		pgLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if (pgLocation == null)
		{
			pgLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", pgLocation, PageContext.PAGE_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get the bean main frame for storing frame data
	BeanMainFrame sesMainFrame = null;
	synchronized (session)
	{
		sesMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if (sesMainFrame == null)
		{
			sesMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", sesMainFrame, PageContext.SESSION_SCOPE);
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

	// Get or create the help bean
	BeanHelp appHelp = null;
	synchronized (application)
	{
		appHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (appHelp == null)
		{
			appHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", appHelp, PageContext.APPLICATION_SCOPE);
		}
	}

	out.write(_jsp_string1);

	// Help initialization needs the resource bean, which on a first request is initialized only
	// further down; the check repeats on every request, so a later request can complete it.
	if (!appHelp.getInitialized())
	{
		appHelp.initialize(appResource);
	}
	if (!appHelp.getInitialized())
	{
		pageTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	// Context and trace switch are set on every request, whether or not initialization succeeded.
	appHelp.setServletContext(application);
	appHelp.setShowTraces(pageTrace.getShowTraces());

	out.write(_jsp_string9);
	out.write(_jsp_string1);

	sesHTMLUtils.setServletContext(application);
	sesHTMLUtils.setSession(session);
	pageTrace.setServletContext(application);
	pageTrace.setSession(session);
	sesMainFrame.setServletContext(application);
	sesMainFrame.setSession(session);

	// Turn traces on or off according to the "log" setting of the session or request
	String sLog = (String) session.getAttribute("log");
	// The log setting is read once per session: the session attribute wins, else the log parameter
	// is read and stored. A number above 0 turns traces on, 0 or less off, and a non-number leaves
	// the default. Storing a null parameter removes the attribute, so the parameter is read again
	// on the next request.
	if (sLog == null)
	{
		sLog = getParameter(pageContext, "log");
		session.setAttribute("log", sLog);
	}
	if (sLog != null)
	{
		try
		{
			pageTrace.setShowTraces(0 < Integer.parseInt(sLog));
		}
		catch (Exception e)
		{
		}
	}
	// Every bean follows the page trace switch, so their trace output appears or stays hidden
	// together.
	appApplication.setShowTraces(pageTrace.getShowTraces());
	appResource.setShowTraces(pageTrace.getShowTraces());
	pgLocation.setShowTraces(pageTrace.getShowTraces());
	pageRedir.setShowTraces(pageTrace.getShowTraces());
	sesHTMLUtils.setShowTraces(pageTrace.getShowTraces());
	sesRefresh.setShowTraces(pageTrace.getShowTraces());
	sesSession.setShowTraces(pageTrace.getShowTraces());
	sesGetParams.setShowTraces(pageTrace.getShowTraces());
	pageTabbedProps.setShowTraces(pageTrace.getShowTraces());
	sesMainFrame.setShowTraces(pageTrace.getShowTraces());

	// Each service is either initialized with this page context or, if an earlier request already
	// did that, just pointed at the new page context; its traces are printed after each step.
	if (!pageRedir.getInitialized())
	{
		pageTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		pageRedir.initialize(pageContext);
	}
	else
	{
		pageRedir.setPageContext(pageContext);
		pageTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	out.print(pageTrace.outputTraces());
	out.print(pageRedir.outputTraces());

	if (!appApplication.getInitialized())
	{
		pageTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// The configuration path is <web root>/WEB-INF/classes/config.txt, with a separator added
		// when the real path lacks a trailing one.
		String sRealPath = pageContext.getServletContext().getRealPath("/");
		if (!sRealPath.endsWith(File.separator))
		{
			sRealPath += File.separator;
		}
		String sConfigPath = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		pageTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
		File configFile = new File(sConfigPath);
		// An absent or unreadable file stops the page with an error linking to the login page;
		// since the bean is still uninitialized, the same check runs on the next request.
		if (!configFile.exists() || !configFile.canRead())
		{
			pageRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
			pageRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
			out.print(pageTrace.outputTraces());
			out.print(pageRedir.outputTraces());
			return;
		}
		try
		{
			appApplication.setServletContext(application);
			// Initialization errors are only traced into the bean and the page continues with the
			// remaining setup.
			appApplication.initialize(sConfigPath);
			appApplication.setBrowserBaseCaption("RequisiteWeb");
			pageTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			appApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	out.print(pageTrace.outputTraces());
	out.print(appApplication.outputTraces());

	if (!appResource.getInitialized())
	{
		pageTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			appResource.setServletContext(application);
			// Uses the language and country loaded from the configuration, so it depends on the
			// application bean having been initialized above.
			appResource.initialize(new Locale(appApplication.getLocaleLanguage(), appApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			appResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(pageTrace.outputTraces());
	out.print(appResource.outputTraces());

	if (!sesRefresh.getInitialized())
	{
		pageTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		sesRefresh.initialize(pageContext);
	}
	else
	{
		sesRefresh.setPageContext(pageContext);
		pageTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(pageTrace.outputTraces());
	out.print(sesRefresh.outputTraces());

	if (!sesSession.getInitialized())
	{
		pageTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		sesSession.initialize(pageContext);
	}
	else
	{
		sesSession.setPageContext(pageContext);
		pageTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(pageTrace.outputTraces());
	out.print(sesSession.outputTraces());

	if (!sesHTMLUtils.getInitialized())
	{
		pageTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		sesHTMLUtils.setServletContext(application);
		sesHTMLUtils.setSession(session);
		sesHTMLUtils.initialize();
	}
	out.print(pageTrace.outputTraces());
	out.print(sesHTMLUtils.outputTraces());

	if (!pgLocation.getInitialized())
	{
		pgLocation.initialize(pageContext);
	}
	else
	{
		pgLocation.setPageContext(pageContext);
	}
	if (!sesGetParams.getInitialized())
	{
		sesGetParams.initialize(pageContext);
	}
	else
	{
		sesGetParams.setPageContext(pageContext);
	}
	if (!pageTabbedProps.getInitialized())
	{
		pageTabbedProps.initialize(pageContext);
	}
	else
	{
		pageTabbedProps.setPageContext(pageContext);
	}
	// The main frame bean is initialized on first use; on later requests the request and help bean
	// go to processContentFrame instead.
	if (!sesMainFrame.getInitialized())
	{
		sesMainFrame.initialize();
	}
	else
	{
		sesMainFrame.processContentFrame(request, appHelp);
	}
	out.print(pageTrace.outputTraces());
	out.print(pgLocation.outputTraces());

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

	// Get or create the RPX pool manager
	RPXPoolManager oRPXPoolMgr = null;
	synchronized (application)
	{
		// Application-wide although its key carries the "s_" prefix; pools are fetched from it
		// below by the session's project file path.
		oRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (oRPXPoolMgr == null)
		{
			oRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", oRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}

	out.write(_jsp_string1);

	// Get or create the project servlet for storing project information
	ServProject sesProj = null;
	synchronized (session)
	{
		sesProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if (sesProj == null)
		{
			sesProj = new ServProject();
			pageContext.setAttribute("s_svProj", sesProj, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create the user servlet for storing user information
	ServUser sesUser = null;
	synchronized (session)
	{
		sesUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if (sesUser == null)
		{
			sesUser = new ServUser();
			pageContext.setAttribute("s_svUser", sesUser, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create the package explorer servlet for storing package information
	ServPkgExplorer sesPkgExplorer = null;
	synchronized (session)
	{
		sesPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (sesPkgExplorer == null)
		{
			sesPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", sesPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(_jsp_string9);

    appApplication.getRPXUserID().trim();
    appApplication.getRPXDomain().trim();
    appApplication.getRPXServerName().trim();
    appApplication.getRPXPassword().trim();

    sesProj.setShowTraces(pageTrace.getShowTraces());
    sesUser.setShowTraces(pageTrace.getShowTraces());
    sesPkgExplorer.setShowTraces(pageTrace.getShowTraces());

    // Only the install types "1" and "2" are supported
    final String sInstallType = "1";
    String sRPXInstallType = "";
    // Accepted install types are "1" and "2"; any other value, or a null value that makes trim
    // throw, shows the error built from two resource strings and ends the page before any RPX
    // instance is borrowed.
    try
    {
        sRPXInstallType = appApplication.getRPXInstallType().trim();
        pageTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
        if (!sRPXInstallType.equals(sInstallType))
        {
                if (!sRPXInstallType.equals("2"))
                {
                        throw new IllegalStateException();
                }
        }
    }
    catch (Exception e1)
    {
            pageRedir.showError(appResource.resStr(85500)+appResource.resStr(85303), "");
            out.print(pageRedir.outputTraces());
            out.print(pageTrace.outputTraces());
            return;
    }
    
    out.print(pageTrace.outputTraces());

    // Create an array of servlets to loop through and initialize
    ServReqWebServlet[] aoServlets =
    {
        sesProj,
        sesUser,
        sesPkgExplorer
    };
    // Initializes the project, user and package explorer services in that order; if one is still
    // uninitialized afterwards the page stops after printing its traces, and no instance has been
    // borrowed yet.
    for (int i = 0 ; i < aoServlets.length ; i++)
    {
        // Get a reference to a particular servlet
        ServReqWebServlet servlet = aoServlets[i];
        // Initialize the servlet
        if (!servlet.getInitialized())
        {
            pageTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
            servlet.initialize(pageContext);
        }
        else
        {
            servlet.setPageContext(pageContext);
            pageTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }
        // Output servlet traces
        out.print(pageTrace.outputTraces());
        out.print(servlet.outputTraces());
        // Stop if the initialization failed
        if (!servlet.getInitialized())
        {
            pageTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
            return;
        }
    }
    

	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	
	// Get or create the view props servlet for storing view property information
	ServViewProps pageViewProps = null;
	synchronized (pageContext)
	{
		pageViewProps = (ServViewProps) pageContext.getAttribute("p_svViewProps", PageContext.PAGE_SCOPE);
		if (pageViewProps == null)
		{
			pageViewProps = new ServViewProps();
			pageContext.setAttribute("p_svViewProps", pageViewProps, PageContext.PAGE_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create the req servlet for storing ReqPro requirement information
	ServReq sesReq = null;
	synchronized (session)
	{
		sesReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		if (sesReq == null)
		{
			sesReq = new ServReq();
			pageContext.setAttribute("s_svReq", sesReq, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	// Get or create the view servlet for storing ReqPro view information
	ServView sesView = null;
	synchronized (session)
	{
		sesView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		if (sesView == null)
		{
			sesView = new ServView();
			pageContext.setAttribute("s_svView", sesView, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(_jsp_string1);
	
	BeanUtil pageUtil = null;
	synchronized (pageContext)
	{
		pageUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (pageUtil == null)
		{
			pageUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil", pageUtil, PageContext.PAGE_SCOPE);
		}
	}
	
	out.write(_jsp_string9);
	out.write(_jsp_string1);
	out.write(_jsp_string9);

    Project theProject = null;
    
    // Get a RPX from the RPX pool
    RPXPool oRPXPool = oRPXPoolMgr.getRPXPool(sesSession.getRQSFilePath());
    // Get a RPX instance
    RPXInstance pRPXInstance = null;
    pRPXInstance = oRPXPool.getRPX("ReqsViewAttr_Page.jsp");
    try
    {
    // A project already open in the instance is reused after checking whether the session user
    // must log in again; otherwise the project file is opened with the session's host, user,
    // password and related-project option. Either way the project GUID is copied into the session.
    theProject = pRPXInstance.getProject();

    if (theProject != null)
    {
        // Get useful information about the current project, such as the project name,
        //  the project guid, and the version of ReqPro being used.
        sesProj.readProjInfo(pRPXInstance);
        // Check if a new log in is needed
        sesProj.checkNchangeLoginUser(sesSession.getUserID(), sesSession.getUserPWD());
		sesSession.setProjGUID(theProject.getGUID());
    }
    else
    {
        // No current project exists yet, use the project name stored in the session
        //  to open a new project.
        theProject = pRPXInstance.openProject(sesSession.getRQSFilePath(),
                                                sesUser.userHostID(pageContext),
                                                sesSession.getUserID(),
                                                sesSession.getUserPWD(),
                                                sesProj.getEnumRelProjOptionAsSpecified());
        // Get useful information about the current project, such as the project name,
        //  the project guid, and the version of ReqPro being used.
        sesProj.readProjInfo(pRPXInstance);
		sesSession.setProjGUID(theProject.getGUID());
    }
    }
    catch (Exception exc)
    {
        // If reading or opening the project fails, the instance goes back to the pool before the
        // exception leaves, since the main finally block has not been entered yet.
        pageUtil.releaseRPXInstance(oRPXPool, pRPXInstance, "ReqsViewAttr_Page.jsp");
        throw exc;
    }

    // Store the RPX pool and RPX instance in page scope
    synchronized (pageContext)
    {
        // Stored in page scope because getHeaderValues, getAttrHeader and writeReqs look them up
        // there rather than taking them as parameters, so this must happen before any of them
        // runs.
        pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance",pRPXInstance,PageContext.PAGE_SCOPE);
    }

	out.write(_jsp_string9);
try {
    // Steps to Create the Attribute View
    // 1. Verify project is opened
    // 2. Get View object.
    // 3. Verify View is properly Set up
    // 4. Get XML representation of points in the view
    // 5. Turn the xml into html and display it


	out.write(_jsp_string9);

	// The requirement and view services are set up here, after the instance is stored, in the same
	// initialize-or-reset way as the earlier services.
	sesReq.setShowTraces(pageTrace.getShowTraces());
	sesView.setShowTraces(pageTrace.getShowTraces());
	
	// Initialize the req servlet for storing ReqPro requirement information
	if (!sesReq.getInitialized())
	{
		pageTrace.trace("SvcRPXObjects: servlet " + "s_svReq" + "is not initialized");
		sesReq.initialize(pageContext);
	}
	else
	{
		sesReq.setPageContext(pageContext);
		pageTrace.trace("SvcRPXObjects: servlet " + "s_svReq" + " is initialized; reset page context");
	}
	// Output servlet traces
	out.print(pageTrace.outputTraces());
	out.print(sesReq.outputTraces());

	// Initialize the view servlet for storing ReqPro view information
	if (!sesView.getInitialized())
	{
		pageTrace.trace("SvcRPXObjects: servlet " + "s_svView" + "is not initialized");
		sesView.initialize(pageContext);
	}
	else
	{
		sesView.setPageContext(pageContext);
		pageTrace.trace("SvcRPXObjects: servlet " + "s_svView" + " is initialized; reset page context");
	}
	// Output servlet traces
	out.print(pageTrace.outputTraces());
	out.print(sesView.outputTraces());

	out.write(_jsp_string9);
	
    // We need to verify that this view is set up properly. Get key and then view object.
    View theView = null;

    // Get Session View
    pageTrace.trace("getting the view");
    // The session view may be null; the page then skips the redirect check and renders with
    // whatever key cache and document the view service holds.
    theView = sesView.getSessionView(pageContext);
    if (theView != null)
    {
        String sSesViewKey = String.valueOf(theView.getKey());
	    pageTrace.trace("session view key=" + sSesViewKey);
        pageTrace.trace(theView.getPropertyString());
    }
    else
    {
	    pageTrace.trace("Session view is null.");

    }
    // set up for the return to main page.
    String sHomePage = sesMainFrame.getHomePageURL();
    // sHomePage is the return link that every helper's error path reads from page scope.
    pageContext.setAttribute("sHomePage", sHomePage);

	// Check if the user is requesting to export to csv
	boolean bExportCSV = false;
	try
	{
		// Only the exact text "true" selects CSV; any failure, such as a missing parameter, leaves
		// false.
		bExportCSV = getParameter(pageContext, "isExportToCSV").equals("true");
	}
	catch (Exception exc)
	{
		bExportCSV = false;
	}

	if (theView != null)
    {
        // Get the type of view we should view the currently opened view as.
        // It is negated if the session view is backwards.
        int nPossibleDisplayType = theView.getViewType();
        if (!sesView.getSessionViewIsForward())
        {
            nPossibleDisplayType = nPossibleDisplayType*-1;
        }

        // Call the method that returns the src value of the iframe where
        //  we need to redirect.
        String sIFrameSrcTarget = getHTMLViewFrameSrc(nPossibleDisplayType, theView.getKey(), 1, 1);

        // If this is not the right page to display the current view, redirect to the right one
        if (sIFrameSrcTarget != null && sIFrameSrcTarget.length() > 0)
        {
            pageTrace.trace("This is not the right page to display this view type, so redirect it to the right one");
            // The instance is released before the redirect, and the return then leaves through the
            // finally block below.
            pageUtil.releaseRPXInstance(oRPXPool, pRPXInstance,"ReqsViewAttr_Page.jsp");
            pageRedir.reqWebReDir(sIFrameSrcTarget);
            return;
        }
        else
        {
        	pageTrace.trace("This is the right page for this view");
        }
    }
    pageTrace.outputTraces();

    // Read the keys for paging if none have been read.

    ViewKeyCache sesKeyCache = sesView.getSessionKeyCache();
    int nCacheKeyCount = 0;

    // Dump of key cache contents for debug purposes.

    if (sesKeyCache != null)
    {
        // Dumps the cache state into the trace; only the key count decides what happens next.
        nCacheKeyCount = sesKeyCache.getCacheKeyCount();
        pageTrace.trace("key cache is good with a count of: " + String.valueOf(nCacheKeyCount));
        pageTrace.trace("Page Key Count of: " + String.valueOf(sesKeyCache.getPageKeyCount()));
        pageTrace.trace("Current Page : " + String.valueOf(sesKeyCache.getCurrentPage()));
        pageTrace.trace("No. of Pages : " + String.valueOf(sesKeyCache.getPageCount()));

    }
    else
    {
	    pageTrace.trace("key cache is null");
    }

    // Get an XML representation of this view.
    Document doc = null;
    // With an empty key cache no XML is fetched and doc stays null, which later leads to the
    // no-requirements message. In CSV mode the fetch waits until paging has been reset to the
    // first page.
    if (nCacheKeyCount > 0)
    {
        // Retrieve the XMLReqs representing this view.
        // This step is not needed when it is CSV Export mode

        if (!bExportCSV)
        {
            sesView.retrieveXMLReqs(pageContext, theView, sesKeyCache);

        }
        sesView.needRefreshBeforeExport(false);
        
        try {
            // Any failure reading the document releases the instance, shows error 73009 with the
            // home link and stops the page.
            doc = sesView.getSessionXMLReqs();
			
			out.print(sesView.outputTraces());
        }
        catch (Exception exc) {
            pageTrace.trace("Unable to get XML Doc." + exc.toString());
            doc = null;
            pageUtil.releaseRPXInstance(oRPXPool, pRPXInstance, "ReqsViewAttr_Page.jsp");
            pageRedir.showError(appResource.resStr(73009), sHomePage);
            out.println(pageRedir.outputTraces());
            return;
        }
    }

    if (doc != null)
    {
        pageTrace.trace("XML Doc is good");
    }
    else
    {
        pageTrace.trace("XML Doc is null");
    }
	

	out.println(pageTrace.outputTraces());
    // Display the attribute headers and values.

    pageViewProps.initialize(pageContext);
    // The view's properties decide whether the name and text columns appear, in the header and in
    // every row alike.
    boolean bTypeName = pageViewProps.isShowName(sesView.getSessionViewProps());
    boolean bTypeText = pageViewProps.isShowText(sesView.getSessionViewProps());

    if (bExportCSV)
    {
        // Saves the user's paging so the finally block can restore it after the export has walked
        // every page.
        int iCurrentPage = sesKeyCache.getCurrentPage();
        int iPageSize = sesKeyCache.getPageSize();
        try
        {
            // The export uses 500 keys per page starting at the first page; if the cache then
            // reports 3 pages, page 1 is written first and the loop below fetches pages 2 and 3.
            sesKeyCache.setPageSize(500);
            sesKeyCache.moveFirstPage();
            sesView.retrieveXMLReqs(pageContext, theView, sesKeyCache);

            doc = sesView.getSessionXMLReqs();
            if(doc == null)
            {
                pageTrace.trace("ReqsViewAttr_Page: XML Doc is null");
                pageUtil.releaseRPXInstance(oRPXPool, pRPXInstance, "ReqsViewAttr_Page.jsp");
                // An empty first page ends the export with the same resource message the HTML view
                // uses when no keys exist; the paging is still restored in finally.
                pageRedir.showError(appResource.resStr(42822), sHomePage);
                return;
            }
            // Start the output buffer from the beginning.
            out.clearBuffer();
            // Get the CSV character encoding from the application bean
            response.setContentType("text/plain;charset=" + appApplication.getCsvExportCharacterEncoding());
            // Buffered HTML is cleared first, then the response is typed as plain text in the
            // configured CSV encoding and marked as an attachment named after the URL-encoded view
            // name plus ".CSV".
            response.setHeader( "Content-Disposition", "attachment; filename=\"" + sesHTMLUtils.getURLEncode(theView.getName()) + ".CSV\";");
            response.setHeader("Pragma", "public");
            
            // Receives the header column count, which the CSV path does not read afterwards.
            int[] aoCount = new int[1];
            Document docTmp = doc;
            StringBuffer sbCount = new StringBuffer(1024);
		    // The header comes from the first page only; getAttrHeader detaches it, and writeReqs
		    // then writes that page's rows below it.
		    sbCount.append(getAttrHeader(pageContext, sesProj, sesView, docTmp, aoCount, bExportCSV, bTypeName, bTypeText));
		    out.print(sbCount);
            docTmp = null;

            writeReqs(pageContext, doc, bExportCSV, bTypeName, bTypeText);

            int nPgCnt = sesKeyCache.getPageCount();
            // Each later page is fetched into the session document and written with no repeated
            // header; a cache reporting one page skips the loop.
            for (int i=2; i <= nPgCnt; i++)
            {
                // Move to the next page and save it in the session
                sesKeyCache.setCurrentPage(i);
                sesView.retrieveXMLReqs(pageContext, theView, sesKeyCache);
                doc = sesView.getSessionXMLReqs();
                sesView.outputTraces();
                writeReqs(pageContext, doc, bExportCSV, bTypeName, bTypeText);
			}
        }
        catch (Exception e)
        {
            // Same handling as the earlier fetch failure: release the instance, show error 73009
            // and stop, after which paging is restored.
            pageTrace.trace("Unable to get XML Doc." + e.toString());
            doc = null;
            pageUtil.releaseRPXInstance(oRPXPool, pRPXInstance, "ReqsViewAttr_Page.jsp");
            pageRedir.showError(appResource.resStr(73009), sHomePage);
            out.println(pageRedir.outputTraces());
            return;
        }
        finally
        {
            // Restore the original paging settings of the key cache.
            sesKeyCache.setPageSize(iPageSize);
            sesKeyCache.setCurrentPage(iCurrentPage);
  
        }
    }
    else
    {
       // HTML path: the page is sent as UTF-8 and the request body is read as UTF-8.
       out.write(_jsp_string12);

		// Set the content type of the page
		response.setContentType("text/html;charset=UTF-8");

		// Set the character set of the incoming page
		request.setCharacterEncoding("UTF-8");
		
		// Set page header so it is not cached
		String userAgent = request.getHeader("USER-AGENT");
		// User agents whose header contains "MSIE" get NO-CACHE and all others NO-STORE, so the
		// grid is fetched again on every visit.
		if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1))
		{
			response.setHeader("CACHE-CONTROL","NO-CACHE");
		}
		else
		{
			response.setHeader("CACHE-CONTROL","NO-STORE");
		}
		
	
		out.write(_jsp_string13);
		out.write(_jsp_string1);
		out.write(_jsp_string14);
		out.write(_jsp_string15);
		out.write(_jsp_string16);
		out.write(_jsp_string5);
		out.write(_jsp_string17);
		out.write(_jsp_string18);
		// Fills the script variables of the page head with localized resource strings printed
		// between the fixed chunks.
		out.print(appResource.resStr(107205));
		out.write(_jsp_string19);
		out.print(appResource.resStr(108455));
		out.write(_jsp_string20);
		out.print(appResource.resStr(108460));
		out.write(_jsp_string21);
		out.print(appResource.resStr(108450));
		out.write(_jsp_string22);
		out.print(appResource.resStr(108460));
		out.write(_jsp_string23);
		out.print(appResource.resStr(108450));
		out.write(_jsp_string24);
		out.print(-20);
		out.write(_jsp_string25);
		out.print(appResource.resStr(107206));
		out.write(_jsp_string26);

        int[] aoCount = new int[1];
        Document docTmp = doc;
        String sheaderInStr = "";

        // The header cached in the view service is reused with its stored column count; only when
        // none is cached is it built from this document and saved. A cached header leaves its
        // header object in the document, where writeReqs skips it because only type 3 objects are
        // rows.
        if (doc != null)
        {
            if (docTmp != null)
	        {
	            // If the HTML column header is already set, reuse it.
	            sheaderInStr = sesView.getHTMLAttrHeader();
	            
	            if  (sheaderInStr == null || sheaderInStr.length() == 0)
	            {
	            	sheaderInStr = getAttrHeader(pageContext, sesProj, sesView, docTmp, aoCount, bExportCSV, bTypeName, bTypeText);
	            	sesView.setHTMLAttrHeader(sheaderInStr);
	            	sesView.setAttrHeaderColCount(aoCount[0]);
	            }
	            else
	            {
	        	    aoCount[0] = sesView.getAttrHeaderColCount();
	            }
            }
            docTmp = null;
        }
        
        // Table width grows by 100 per column on top of 300: with 4 header columns it is
        // (1+4)*100+200 = 700, and with no document it stays 300.
        int nPercentWidth = (1 + aoCount[0]) * 100 + 200;

        pageTrace.trace("Col count=  " + String.valueOf(aoCount[0]));
        pageTrace.trace("Header Html=  "+ sheaderInStr);

        out.println(pageTrace.outputTraces());

	
	out.write(_jsp_string27);
	out.print(nPercentWidth);
	out.write(_jsp_string28);
	// The header markup goes inside the first table row; the rows written by writeReqs follow it.
	out.print(sheaderInStr);
	out.write(_jsp_string29);

        if (doc != null)
        {
            try
            {
                // A ReqWebException from the rows releases the instance and shows its own message
                // with its own return URL before the page stops.
                writeReqs(pageContext, doc, bExportCSV, bTypeName, bTypeText);
            }
            catch (ReqWebException rwe)
            {
                pageTrace.trace("ReqsViewAttr_Page: writeReqs threw: " + rwe);
                pageUtil.releaseRPXInstance(oRPXPool, pRPXInstance, "ReqsViewAttr_Page.jsp");
                pageRedir.showError(rwe.toString(), rwe.getReturnURL());
                out.println(pageTrace.outputTraces());
                return;
            }
        }

        out.println(pageTrace.outputTraces());
        
        // The "New Requirement" row is only offered for views of the session project
        boolean bIsExternal;
        // bIsExternalView is set only by writeReqs; when no requirement carried a GUID the
        // attribute is missing, the cast or unboxing throws and the New Requirement row is
        // offered.
        try
        {
        	bIsExternal = ((Boolean) pageContext.getAttribute("bIsExternalView")).booleanValue();
        }
        catch(Exception e)
        {
        	bIsExternal = false;
        }
        if (!bIsExternal)
        {
        	// Uses the stored column count, which matches aoCount on both header paths.
        	writeHTMLNewReq(pageContext, sesView.getAttrHeaderColCount());
        }

	out.write(_jsp_string30);

        // An empty key cache adds a small error table under the grid with the no-requirements
        // resource message.
        if (nCacheKeyCount == 0)
        {

		out.write(_jsp_string31);
		out.print(appResource.resStr(42822));
		out.write(_jsp_string32);

        }



	out.write(_jsp_string33);

    // Create Legend if we can, put in try block so if anything fails we can capture the message
    try
    {
        // A failure building the legend releases the instance, shows error 73010 with the
        // exception text and stops the page.
        out.print(sesView.getHTMLSessionViewLegend(pageContext));
    }
    catch (Exception exc)
    {
        pageTrace.trace("ReqsViewAttr_Page: exception getting legend: " + exc);
        pageUtil.releaseRPXInstance(oRPXPool, pRPXInstance, "ReqsViewAttr_Page.jsp");
        pageRedir.showError(appResource.resStr(73010) + exc, sHomePage);
        pageRedir.outputTraces();
        return;
    }
	
	out.println(sesView.outputTraces());

    out.write(_jsp_string34);
    // Includes the static footer, flushing the writer first, before the closing body and html
    // tags.
    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
    out.write(_jsp_string35);
    }

	out.write(_jsp_string1);
}
catch (Exception exc) {
    // Any failure during rendering releases the instance and is rethrown to the outer handler,
    // which passes it to the error page.
    if (pRPXInstance != null)
    {
        pageUtil.releaseRPXInstance(oRPXPool, pRPXInstance,"ReqsViewAttr_Page.jsp");
    }
    exc.printStackTrace();
    throw exc;
}
finally {
    // Runs after every path through the rendering, including the early returns, returning the
    // instance to its pool and letting the view service drop its per-page data.
    pageUtil.releaseRPXInstance(oRPXPool, pRPXInstance,"ReqsViewAttr_Page.jsp");
    pageTrace.trace("Entering the finally block, ReqsViewAttr_Page.jsp");
    pageTrace.outputTraces();
    sesView.releasePageData(pageContext);
}

  } catch (Throwable t) {
    // Anything but a skip-page signal clears unflushed output and goes to the page context's error
    // handling; a skip signal of the WsSkipPageException kind only has its stack trace printed
    // when tracing is on.
    if (!(t instanceof SkipPageException)){
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } else  {
        if((SkipPageException)t instanceof WsSkipPageException) {
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
    }
  } finally {
    // The page context always goes back to the factory, after errors too.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
  /**
   * Fixed template text written between the dynamic parts of the page; each array is filled once
   * in the last static block.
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
  private static final char[] _jsp_string29;
  private static final char[] _jsp_string30;
  private static final char[] _jsp_string31;
  private static final char[] _jsp_string32;
  private static final char[] _jsp_string33;
  private static final char[] _jsp_string34;
  private static final char[] _jsp_string35;

  static {
    // Names the included fragments the page is assembled from; each entry starts with the fragment
    // path, followed by further fields after the caret separators.
    _jspx_dependants = new String[8];
    _jspx_dependants[0] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[5] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    _jspx_dependants[7] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
  }

  static {
    _jspx_classVersion = new java.lang.String("6.0.2.0");
    _jspx_isDebugClassFile = false;
  }

  static {
    // Each template chunk is turned into a char array once, so out.write can emit it on every
    // request without building new strings.
    _jsp_string1 = new String("\r\n").toCharArray();
    _jsp_string2 = new String("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t").toCharArray();
    // Defines ShowLoginPage: inside a popup it focuses the opener, sends the opener's top window
    // to the login page and closes itself; otherwise it sends this top window there.
    _jsp_string3 = new String("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->").toCharArray();
    _jsp_string4 = new String("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n").toCharArray();
    _jsp_string5 = new String(" ").toCharArray();
    _jsp_string6 = new String("\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t").toCharArray();
    // Opens the redirect script and the single-quoted login URL; _jspService prints the escaped
    // query between this chunk and the next, which closes the quote.
    _jsp_string7 = new String("<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp").toCharArray();
    _jsp_string8 = new String("'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n").toCharArray();
    _jsp_string9 = new String("\r\n\r\n").toCharArray();
    _jsp_string10 = new String("\r\n\t\t\r\n").toCharArray();
    _jsp_string11 = new String(" \r\n").toCharArray();
    _jsp_string12 = new String("\r\n\t\t").toCharArray();
    _jsp_string13 = new String("\r\n<html>\r\n\t\t\t<head>\r\n\t\t\t    ").toCharArray();
    _jsp_string14 = new String("<!-- Meta header which sets the character encoding for browser -->").toCharArray();
    _jsp_string15 = new String("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">").toCharArray();
    _jsp_string16 = new String("\r\n\t\t\t    ").toCharArray();
    _jsp_string17 = new String("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n").toCharArray();
    // Opens the head script whose variables _jspService completes with resource strings printed
    // between this chunk and the following ones.
    _jsp_string18 = new String("\r\n\t\t\t    <script type=\"text/javascript\">\r\n\t\t\t    \tvar setValueString = '").toCharArray();
    _jsp_string19 = new String("'; //Set Value...\r\n\t\t\t    \t\r\n\t\t\t    \tvar CQIntMenuViewNRefreshOptions = new Array(2);\r\n\t\t\t\t\tCQIntMenuViewNRefreshOptions[0] = '").toCharArray();
    _jsp_string20 = new String("'; //View the CQ Requirement\r\n\t\t\t\t\tCQIntMenuViewNRefreshOptions[1] = '").toCharArray();
    _jsp_string21 = new String("'; //Refresh the CQ Requirement\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar CQIntMenuCreateNRefreshOptions = new Array(2);\r\n\t\t\t\t\tCQIntMenuCreateNRefreshOptions[0] = '").toCharArray();
    _jsp_string22 = new String("'; //Create the CQ Requirement\r\n\t\t\t\t\tCQIntMenuCreateNRefreshOptions[1] = '").toCharArray();
    _jsp_string23 = new String("'; //Refresh the CQ Requirement\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar CQIntMenuCreateOption = new Array(1);\r\n\t\t\t\t\tCQIntMenuCreateOption[0] = '").toCharArray();
    _jsp_string24 = new String("'; //Create CQ Requirement\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar reqNameAttrValue = '").toCharArray();
    _jsp_string25 = new String("'; //-20\r\n\t\t\t\t\tvar reqNameAttrMessage = '").toCharArray();
    // Closes the variables script, loads the attribute-view and context-menu scripts, and opens
    // the body, whose unload handler closes the edit, tabbed-requirement and integration windows.
    _jsp_string26 = new String("'; //Modification of requirement text is not allowed for multiple requirements at the same time.\r\n\t\t\t    </script>\r\n\t\t\t    <script type=\"text/javascript\" src=\"ReqsViewAttr_JS.js\" language=\"JavaScript\"></script>\r\n\t\t\t    <script type=\"text/javascript\" src=\"ReqWeb_ContextMenu.js\" language=\"JavaScript\"></script>\r\n\t\t\t    \r\n\t\t\t</head>\r\n\t\t\t<body onUnload=\"closeEditAttrPopup(); closeTabReqPopup();closeCQIntWindows();\">\r\n\t\t").toCharArray();
    // Opens the centered grid table; its width is printed next, then the header cells inside its
    // first row.
    _jsp_string27 = new String("\r\n\t\t\t\t<center>\r\n\t\t\t\t\t<table id=\"attr-matrix-table\" width=\"").toCharArray();
    _jsp_string28 = new String("\" border=\"1\" rules=\"all\">\r\n\t\t\t\t\t\t<tr>").toCharArray();
    _jsp_string29 = new String("</tr>\r\n\t\t\t\t\t\t").toCharArray();
    // Closes the grid table and runs a script that looks up the element whose id is held in
    // attrMatrixID.
    _jsp_string30 = new String("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t</table>\r\n\t\t\t\t\t<script type=\"text/javascript\">\r\n\t\t\t\t\t\tvar updateTable = document.getElementById(attrMatrixID);\r\n\t\t\t\t\t</script>\r\n\t\t\t\t\t").toCharArray();
    // Opens the no-requirements table; the message printed next sits in a cell styled as an error
    // between blank spacer rows.
    _jsp_string31 = new String("\r\n\t\t\t\t\t<table border=\"0\" name=\"NoReqs\" id=\"NoReqs\">\r\n\t\t\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"error\">").toCharArray();
    _jsp_string32 = new String("</td></tr>\r\n\t\t\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t\t").toCharArray();
    _jsp_string33 = new String("\r\n\t\t\t\t</center>\r\n\t\t\t\t<p>\r\n\t\t\t\t").toCharArray();
    _jsp_string34 = new String("\r\n\t\t\t\t").toCharArray();
    _jsp_string35 = new String("\r\n\t\t\t</body>\r\n\t\t</html>\r\n\t").toCharArray();
    _jspx_fnmap = null;
  }
}
