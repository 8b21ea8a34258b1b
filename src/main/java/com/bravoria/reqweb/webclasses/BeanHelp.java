package com.bravoria.reqweb.webclasses;

import java.io.File;
import java.util.Hashtable;

/** Help bean **/
public class BeanHelp extends BeanTrace
{
  
	/* Members */
	BeanResource m_bnResource;
	boolean m_bInitialized = false;
	String m_sButtonText = null;
	BeanHTMLUtils m_bnHTMLUtils = new BeanHTMLUtils();
	private Hashtable oHelpContentTable = new Hashtable(50);
	private Hashtable oHelpFileTable = new Hashtable(50);

	/** 
	 * 	Initializes the bean with resource object
	 * 
	 *  @param	theResource	Resource object	
	 */	
	public void initialize(BeanResource theResource)
	{
		// Returns early without setting m_bInitialized when the resource is not ready, so
		// getInitialized stays false and m_bnResource stays null.
		if ( !theResource.getInitialized() )
		  return;

		// The help file table is filled before the resource is stored, so it is built even though
		// later steps depend on the resource. The help folder is found through the resource's
		// servlet context, which the pages set before initializing the resource.
		setServletContext(theResource.getServletContext());
		buildHelpFileTable();
		
	  m_bnResource = theResource;
	  m_sButtonText = 
      m_bnResource.resStr(36107);

    // Pkg Mod rows		
    oHelpContentTable.put("PkgMod_Page.jsp", "pkgmod_help");

    // Pkg Create rows
    oHelpContentTable.put("PkgCreate_Page.jsp", "pkgcreate_help");

    // Pkg Delete rows
    oHelpContentTable.put("PkgDelete_Page.jsp", "pkgdelete_help");

    // ReqTabbedProp rows
    oHelpContentTable.put("ReqTabbedProp_Page.jsp", "reqatt_help");

    // Req Create rows
    oHelpContentTable.put("ReqsCreate_Page.jsp", "reqscreate_help");
    
    // Req Delete rows
    oHelpContentTable.put("ReqDelete_Page.jsp", "reqdel_help");

		// Discussion rows		
    oHelpContentTable.put("Discs_Page.jsp", "discs_help");
    oHelpContentTable.put("Disc_Page.jsp", "disc_help");
    oHelpContentTable.put("DiscCreate_Page.jsp", "disccreate_help");
    oHelpContentTable.put("DiscMod_Page.jsp", "discprop_help");
    oHelpContentTable.put("DiscReply_Page.jsp", "discreply_help");
    oHelpContentTable.put("DiscsFilter_Page.jsp", "discfilter_help");
 
    // User Attr rows
    oHelpContentTable.put("UserMod_Page.jsp", "userprop_help");

    // Project Info rows
    oHelpContentTable.put("ProjInfo_Page.jsp", "projinfo_help");

    // Project Revisions rows
    oHelpContentTable.put("ProjRevs_Page.jsp", "projrevs_help");

    // Project External Related Projects rows
    oHelpContentTable.put("ProjExternal_Page.jsp", "external_projects_help");
    
    // Project ReqType Attributes rows
    oHelpContentTable.put("ProjReqTypeAttrs_Page.jsp", "reqtypeattrs_help");

    // ReqsView rows
    oHelpContentTable.put("ReqsView_Frame.jsp", "attrmat_help");
    oHelpContentTable.put("ReqsViewCreate_Page.jsp", "reqsviewCreate_help");
    oHelpContentTable.put("ReqsViewAttr_Page.jsp", "attrmat_help");
    oHelpContentTable.put("ReqsViewMatrix_Page.jsp", "tracemat_help");
    oHelpContentTable.put("ReqsViewTree_Page.jsp", "reqsviewtree_help");
    oHelpContentTable.put("ReqsViewProps_Page.jsp", "reqsviewprops_attr_help");
    oHelpContentTable.put("ReqsViewPropsTMQuery_Page.jsp", "tracemat_rowquery_help");
    oHelpContentTable.put("ReqsViewPropsTM_Page.jsp", "tracemat_filter_help");
    oHelpContentTable.put("ReqsViewWhenTraced_Page.jsp", "viewrelattr_help");

    // Document rows
    oHelpContentTable.put("Doc_Frame.jsp", "doc_help");
    oHelpContentTable.put("DocRev_Page.jsp", "docrev_help");
    oHelpContentTable.put("DocPropertiesMod_Page.jsp", "docpropmod_help");
    oHelpContentTable.put("DocDelete_Page.jsp", "docdelete_help");
    
    // Document Take Offline rows
    oHelpContentTable.put("DocTakeOffline_Page.jsp", "doctakeoffline_help");
    oHelpContentTable.put("DocCancelOffline_Page.jsp", "canceloffline_help");
    oHelpContentTable.put("DocBringOnline_Page.jsp", "bringonline_help");
    oHelpContentTable.put("DocCreate_Page.jsp", "docCreate_help");
    oHelpContentTable.put("DocImport_Page.jsp", "docImport_help");
    oHelpContentTable.put("DocBringOnlineConf_Page.jsp", "bringonlineconfirm_help");
    oHelpContentTable.put("DocOfflineKeyMisMatch_Page.jsp", "offlinekey_help");
    oHelpContentTable.put("DocTakeOfflineStatus_Page.jsp", "docofflinedone_help");
    oHelpContentTable.put("DocTakeOfflineDBSynch_Page.jsp", "docpendingdbchanges_help");

		// DocProperties Rows
    oHelpContentTable.put("DocProperties_Page.jsp", "docprop_help");

		// Search Rows
    oHelpContentTable.put("PkgSearch_Page.jsp", "pkgsearch_help");

		m_bInitialized = true;
	}


 	/**
 	 * Records each ".htm" file name without its extension as a key, so helpFileValid expects names
 	 * without ".htm". Example: "disc_help.htm" is stored as "disc_help".
 	 */
 	public void buildHelpFileTable()
	{
 		String[] alFiles;
 		// The help folder of the web application; if it is not there the table stays empty and
 		// every help name falls back.
 		File folder = new File(getServletContext().getRealPath("/help"));
 		String Key;
 		alFiles = folder.list();
 		if ( alFiles == null )
 			return;
 		
 		for (int i = 0; i < alFiles.length; i++)
  		{
  			if (alFiles[i].endsWith(".htm"))
   		{
  				Key = alFiles[i].substring(0, alFiles[i].length() - 4);
  				oHelpFileTable.put(Key,"true");
   		}
  		}  		

 	}
 	
/** 
 * 	Returns true if the object has been properly initialized
 * 
 *  @return			boolean
 */		
public boolean getInitialized()
{
  return m_bInitialized;
}

	/**
	 * Needs initialize to have succeeded, since it reads m_bnResource and m_sButtonText.
	 */
	public String getHTMLHelpLink(String m_sHelpFileName)
	{
  	StringBuffer a_oHTML = new StringBuffer(128);
  	String a_sHTML = "";


  	a_oHTML.append("&nbsp;<a href=\"JavaScript:OpenHelpWindow(\'");
  	a_oHTML.append(m_sHelpFileName);
  	a_oHTML.append("\')\">");
  	a_oHTML.append(m_bnHTMLUtils.getHTMLImg(
  	  "RW_icon_help.gif",
  	  m_bnResource.resStr(11000)) );
  	a_oHTML.append(m_sButtonText);
  	a_oHTML.append("</a>\r\n");

  	a_sHTML = a_oHTML.toString();

  	return a_sHTML;
	}

  public String getMappedPageHelp(String a_sPageName)
  {
    String m_sHelpFileName = (String)oHelpContentTable.get(a_sPageName);
    return m_sHelpFileName;
  }

  /**
   * Returns the given name when a matching help file was found, otherwise "procgetstart", also
   * for null.
   */
  public String helpFileValid(String saHelpFileName)
  {
		String a_sHelpFileName = "";

		if ( saHelpFileName == null )
	    a_sHelpFileName = "procgetstart";
		else {
		String oTmp = (String)oHelpFileTable.get(saHelpFileName);
		if (oTmp == null)
		  a_sHelpFileName = "procgetstart";
		else
		  a_sHelpFileName = saHelpFileName;
		}
		return a_sHelpFileName;
  	}
}
