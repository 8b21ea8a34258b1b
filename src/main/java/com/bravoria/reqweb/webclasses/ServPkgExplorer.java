package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.RootPackage;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx._Package;
import com.bravoria.reqpro.rpx._Relationship;
import com.bravoria.reqpro.rpx._Relationships;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqpro.rpx.enums.rpxEnums;
import com.bravoria.reqpro.rpx.iPackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.jsp.PageContext;

/**
 * 
 * Represents a Package Explorer service.
 * 
 * 
 */

public class ServPkgExplorer extends ServReqWebServlet implements rpxEnums 
{
	// holds properties relating to the display of the package explorer
	private int 				m_iRootPackageID, m_iCurrPkgID,m_iPkgPickerID,
								m_iCurrNodeID, m_iCurrNodeType, m_iCurrNodeAction,
								syncItemKey, syncItemType;

	private ExpandableNodeView  m_oRootNodeView,m_oRootNodeViewForPkgPicker;

	// these containers store instances of expanded nodes in the package explorer
	private TreeMap					m_oPkgsExpanded, m_oReqsExpanded,m_oPkgsExpandedForPkgPicker;

	private boolean 				m_bExceptionInDisplayTag;

	private String 				m_oExceptionMessageOfDisplayTag;
	
	BeanPkgExplorer 	m_bnPkgExplorer; 

	// lists of the nodes collapsed in the package explorer
	private ArrayList   m_oPkgsCollapsed, m_oReqsCollapsed;

	// a flag used to tell whether or not the pkg explorer needs to be reloaded
	private boolean m_bReloadPkgExplorer = false;

	/**
	 * Leaves every container null; initialize must run before any method that touches the expanded
	 * or collapsed collections.
	 */
	public ServPkgExplorer()
	{
		m_bnPkgExplorer = new BeanPkgExplorer();
	}

	/**
	 * Calls initialize first, so the maps and lists exist before the bean is created.
	 */
	public ServPkgExplorer(PageContext oJSPContext)
	{
		this.initialize(oJSPContext);
		m_bnPkgExplorer = new BeanPkgExplorer();
	}

	/**
	 * Initialize a an instance variables.
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 */ 
	public void initialize(PageContext oJSPContext)
	{
		super.initialize(oJSPContext);
		m_iCurrPkgID = 0;
		m_iCurrNodeID = 0;

		m_bExceptionInDisplayTag = false;
		m_oExceptionMessageOfDisplayTag = "";

		m_oPkgsExpanded = new TreeMap();
		m_oPkgsExpandedForPkgPicker = new TreeMap();
		m_oReqsExpanded = new TreeMap();
		m_oPkgsCollapsed = new ArrayList(20);
		m_oReqsCollapsed = new ArrayList(20);
	}

	/**
	 * Expand the root.
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 */ 
	public void expandRootPackage(PageContext oJSPContext)
	{
		RPXInstance oRPXInstance = ((RPXInstance) oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE));
		ServRedir oSvRedir = ((ServRedir) oJSPContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE));

		try 
		{
			trace("Trying to expand the root package ");        
			// Stores the root key so reExpandPkg, syncPkgBrowser and getHTMLPkgLink can tell the
			// root apart from ordinary packages.
			m_iRootPackageID = oRPXInstance.getProject().GetRootPackage(false).getKey();
			trace("Creating the Expanded node data with the XML");
			// The root view is held apart from m_oPkgsExpanded, so isPkgExpanded never reports the
			// root.
			ExpandableNodeData oNodeData = new ExpandableNodeData(m_bnPkgExplorer.getRootPackageData(oRPXInstance), t_bnResource);
			trace("Got the Expandable node data ");
			trace("Trying to create the expandable node view");
			m_oRootNodeView = new ExpandableNodeView(oNodeData);
		}
		catch(Exception oEx)
		{
			// Errors go to the redirect service rather than to the caller, so m_oRootNodeView
			// keeps its previous value, or null after refreshExpandedNodes.
			oSvRedir.showError(t_bnResource.resStr(90500) + oEx, "");
		}
	}

	/**
	 * Expand the root for the package picker
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 */ 
	public void expandRootPackageForPkgPicker(PageContext oJSPContext)
	{
		RPXInstance oRPXInstance = ((RPXInstance)oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE));
		ServRedir oSvRedir = ((ServRedir) oJSPContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE));
		try 
		{
			// The picker keeps its own root view and map, so expanding or collapsing in the picker
			// never changes the main explorer's state.
			ExpandableNodeData oNodeData = new ExpandableNodeData(m_bnPkgExplorer.getRootPackageDataForPkgPicker(oRPXInstance), t_bnResource);
			m_oRootNodeViewForPkgPicker = new ExpandableNodeView(oNodeData);
		}
		catch(Exception oEx)
		{
			oSvRedir.showError(t_bnResource.resStr(90501) + oEx, "");
		}
	}

	/**
	 * Expand the node.
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 * @param iNodeID int Identifier for the node.  This is the same as a package or 
	 * requirement ID, as defined by the RPXInstance and Project objects.
	 * @param iNodeType int Indicates what type of node we want to expand ... package, requirement, etc.
	 */ 
	public void expandNode(PageContext oJSPContext, int iNodeID, int iNodeType)
	{
		RPXInstance oRPXInstance = (RPXInstance) oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		ServRedir oSvRedir = (ServRedir) oJSPContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);

		ExpandableNodeData oNodeData = null;
		ExpandableNodeView oNodeView = null;
		Object oChildNodeDataAsXML = null;

		// trace start of method with parameters
		trace("===> Entering Expand Node method with Node ID and Type" + iNodeID + " " + iNodeType);

		try
		{
			String sMsgText = "";
			// if a package switch methods to return xml formatted data
			if ((iNodeType == (ENUM_TYPES_PACKAGE)) && (m_bnPkgExplorer.isPkgValid(oRPXInstance, iNodeID)))
			{
				trace(" Node item is a package ");  

				// An already expanded node is only shown again, with no new fetch. This is why
				// reExpandPkg and reExpandReq remove the entry before calling here.
				if (isPkgExpanded(iNodeID))
				{
					trace("Package is already expanded");  
					getExpandedPkgNodeView(iNodeID).setDisplayStatus(true);
					//Remove the node from the arraylist of collapsed pkgs
					trace("Removing from the collapsed items collection");                      
					// Shown again, so it must not be skipped by the next refreshExpandedNodes.
					m_oPkgsCollapsed.remove(new Integer(iNodeID));
					return;
				}
				// returns the expanded node data helper class for a package
				oNodeData = new ExpandableNodeData(m_bnPkgExplorer.getExpandPackageData(oRPXInstance, iNodeID), t_bnResource);
				trace("Got the  Node data and view");  
				// An empty package is never stored, so isPkgExpanded stays false for it and every
				// later expand fetches its data again.
				if (oNodeData.getCount() > 0) // only packages with items get a node view
				{
					oNodeView = new ExpandableNodeView(oNodeData);  
					m_oPkgsExpanded.put(new Integer(iNodeID), oNodeView);
				}
				else
				{
					// place holders, an empty package is not stored
					Object[] oItem = null;
					oChildNodeDataAsXML = null;
					trace("Package does not have any items");
				}
			}// end isPkgValid
			else // Item is a requirement
			{
				trace("Item is a requirement");  
				// The requirement's stored view is shown again, and its key is taken off the
				// collapsed list.
				if (isReqExpanded(iNodeID))
				{
					trace("Item is already expanded");
					getExpandedReqNodeView(iNodeID).setDisplayStatus(true);
					//Remove the node from the arraylist of collapsed reqs
					m_oReqsCollapsed.remove(new Integer(iNodeID));
					return;
				}
				trace("Requirment is not expanded");  
				// A failure to load one requirement is only traced. No view is stored and no error
				// page is shown.
				try
				{
					oNodeData = new ExpandableNodeData(m_bnPkgExplorer.getRequirement(oRPXInstance, iNodeID), t_bnResource);
					oNodeView = new ExpandableNodeView(oNodeData);
					m_oReqsExpanded.put(new Integer(iNodeID), oNodeView);
				}
				catch(Exception oEx1)
				{
					trace("Exception occured while getting the Requirement" + oEx1);
				}
			}
		}
		catch (Exception oEx)
		{
			outputTraces();
			oSvRedir.showError(t_bnResource.resStr(90502) + oEx, "");
			return;
		}
		// trace end method 
		trace("End method expandNode() ====>");
	}

	/**
	 * Get the search results.
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 * @param sSearchString String used for conducting the search.
	 * @param iQueryType int Query type (either search for requirement tag or requirement key).
	 * @return String Document Object Model as a Xml string, or an empty string on error.
	 */    
	public String getSearchResults(PageContext oJSPContext, String sSearchString, int iQueryType)
	{
		RPXInstance oRPXInstance = (RPXInstance)oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		ServRedir oSvRedir = (ServRedir) oJSPContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);

		// Trace method start
		trace("===> In method  getSearchResults with Search string " + sSearchString + "and weight " +  iQueryType);

		String oDOM = "";
		try
		{
			// retrieves a Document Object Model in XML format representing search results
			oDOM = m_bnPkgExplorer.getSearchResult(oRPXInstance, sSearchString, iQueryType);
		}
		catch(Exception oEx)
		{
			trace(t_bnResource.resStr(90503));
			oSvRedir.showError(t_bnResource.resStr(90504) + oEx, "");
		}
		return oDOM;
	}

	/**
	 * Check whether a package node is expanded
	 * @param iNodeID int Identifier of node we are checking
	 * @return boolean True if the node is expanded.
	 */
	public boolean isPkgExpanded(int iNodeID) throws Exception
	{
		// Trace method start
		trace("===> Entering isPkgExpanded method with nodeID " + iNodeID);
		boolean bIsExpanded = false;
		int I = 0;
		try
		{
			// Keys are Integer objects, so containsKey compares them by value. A fresh Integer per
			// call finds the stored entry.
			bIsExpanded = m_oPkgsExpanded.containsKey(new Integer(iNodeID));
		}
		catch(Exception oEx)
		{
			trace("Exception in isPkgExpanded" + oEx);
			// Rethrown unlike isReqExpanded, so expandNode's outer catch shows the error page.
			throw oEx;
		}
        // Trace method end
        trace("End method isPkgExpanded ===>");
        return bIsExpanded;
	}

	/**
	 * Re-expand a package node
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 * @param iNodeID int Identifier of node we are re-expanding.
	 */
	public void reExpandPkg(PageContext oJSPContext, int iNodeID) throws Exception
	{
		trace("===> Entering reExpandPkg() method with PackageId " + iNodeID);
		int i = 0;
		try
		{
			// if the package being reexpanded is the root, set expanded root node view to not exist.
			if (iNodeID == m_iRootPackageID)
			{
				m_oRootNodeView = null;
			}
			else
			{        // node is not the root, remove the node from expanded packages and 
				//expand node again.
				if (m_oPkgsExpanded.containsKey(new Integer(iNodeID)))
				{  
					// Must happen before expandNode, otherwise expandNode would find the old view
					// and only show it again.
					m_oPkgsExpanded.remove(new Integer(iNodeID));                                        
				}  
				expandNode(oJSPContext, iNodeID, rpxEnums.ENUM_TYPES_PACKAGE);
			}
			// reload the pkg explorer to show updates
			setReloadPkgExplorer(true);
		}
		catch(Exception oEx)
		{
			trace("Exception in isPkgExpanded" + oEx);
			throw oEx;
		}
		trace("End method reExpandPkg() ===>");

	}

	/**
	 * Re-expand a requirement node
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 * @param iNodeID int Identifier of node we are re-expanding.
	 */
	public void reExpandReq(PageContext oJSPContext, int iNodeID) throws Exception
	{
		trace("===> Entering reExpandPkg() method with PackageId " + iNodeID);
		int i = 0;

		try
		{
			// Removing first forces expandNode to fetch the requirement again instead of reusing
			// the stored view.
			if (m_oReqsExpanded.containsKey(new Integer(iNodeID)))
			{  
				m_oReqsExpanded.remove(new Integer(iNodeID));                                        
			}  
			expandNode(oJSPContext, iNodeID, rpxEnums.ENUM_TYPES_REQUIREMENT);
			setReloadPkgExplorer(true);
		
		}
		catch(Exception oEx)
		{
			trace("Exception in reExpandReq" + oEx);
			throw oEx;
		}

		trace("End method reExpandReq() ===>");
	}

	/**
	 * Refresh expanded package and requirement nodes
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 */
	public void refreshExpandedNodes(PageContext oJSPContext) throws Exception
	{
		RPXInstance oRPXInstance = (RPXInstance) oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		ServRedir oSvRedir = (ServRedir) oJSPContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		ServView oSvView = ((ServView)oJSPContext.getAttribute("s_svView", PageContext.SESSION_SCOPE));

		Iterator oItr1 = null;
		Iterator oItr2 = null;
		trace("===> Entering refreshExpandedNodes() method ");  

		// if previous root node exists, set it to null
		if (m_oRootNodeView != null)
		{
			m_oRootNodeView = null;
		}

		RootPackage oRootPackage = null;
		ExpandableNodeView oNodeView = null;

		// The iterators are taken over the old maps' key sets before the fields are replaced. The
		// loops below walk the old keys while expandNode writes into the new maps, so the
		// iteration is not disturbed by the puts.
		trace("Getting the iterators of already expanded items");
		oItr1 = m_oPkgsExpanded.keySet().iterator();          // gets list of expanded packages
		oItr2 = m_oReqsExpanded.keySet().iterator();

		// From here until the new maps are assigned, nothing may call isPkgExpanded or
		// isReqExpanded, because both fields are null.
		m_oPkgsExpanded = null;             // drop the old containers
		m_oReqsExpanded = null;

		int i,j;
		i = 0;
		j = 0;

		try
		{
			m_oPkgsExpanded = new TreeMap(); // reset the treemap to an empty tree .....
			m_oReqsExpanded = new TreeMap();

			trace("trying to get the root package from the project");
			m_bnPkgExplorer.refreshRootPackage(oRPXInstance);

			View oSessionView = oSvView.getSessionView(oJSPContext);
			// check if the session view is invalidated or deleted
			if(oSessionView==null || 
			oSessionView.getStateCode() == m_bnPkgExplorer.getEnumContextStateDeleted() ||
				oSessionView.getStateCode() == m_bnPkgExplorer.getEnumContextStateInvalid())
			{
				//If the session view is invalidated or deleted, just set its key to 0
				trace("View is invalidated or deleted, so set the session view to null");
				oSvView.setSessionViewKey(0);
			}
			else //if state is ok, refresh and rebuild
			{
				oSvView.getSessionView(oJSPContext).Refresh();    // refresh the view ...
				trace("View state code is" + oSvView.getSessionView(oJSPContext).getStateCode());
				// Reset the previously selected columns and their column values..
				oSvView.resetSessionXMLViewProps(oJSPContext, oSessionView);
				// Rebuild the xml representation of the current view
				oSvView.rebuildSessionView(oJSPContext);
			}
			outputTraces();
			//re-expand the package explorer tree from root
			//so that even if the previous expanded packages were
			//earlier collapsed they are ok
			expandRootPackage(oJSPContext);

			while (oItr1.hasNext())
			{        // Cycle through all of the
				j = ((Integer)oItr1.next()).intValue();         // expanded packages
				trace("Trying to reExpand the package id " + j);
				// Nodes the user collapsed since the last refresh are not re-expanded. They drop
				// out of the expanded state for good.
				if(!m_oPkgsCollapsed.contains(new Integer(j)))
				{
					trace("Package is not in the collapsed packages list");
					expandNode(oJSPContext, j, rpxEnums.ENUM_TYPES_PACKAGE);
				}
			}

			trace("Trying to reExpnad the ReqNodes");
			while (oItr2.hasNext())
			{   //Cycle through all of the expanded requirement nodes
				j = ((Integer)oItr2.next()).intValue();
				trace("Trying to reExpand the reqnode id " + j);   
				if(!m_oReqsCollapsed.contains(new Integer(j)))
				{
					expandNode(oJSPContext, j, rpxEnums.ENUM_TYPES_REQUIREMENT);
				}
			}

			// Collapsed lists are emptied only after both loops have used them. An exception
			// before this point leaves them as they were.
			m_oPkgsCollapsed = new ArrayList(20);   //Reset the pkgs and reqs collapsed Arraylists each time this method gets called
			m_oReqsCollapsed = new ArrayList(20);
		}
		catch(Exception oEx)
		{
			trace("Exception in isPkgExpanded" + oEx);
			throw oEx;
		}
		trace("End method refreshExpandedNodes() ===>");
	}

	/**
	 * Check whether a requirement node is expanded
	 * @param iNodeID int Identifier of node we are checking.
	 * @return boolean True if the node is expanded.
	 */
	public boolean isReqExpanded(int iNodeID)
	{
		trace("Entering isReqExpanded method with Req ID" + iNodeID);
		boolean bIsExpanded =false;
		// Returns false instead of throwing on a lookup failure, unlike isPkgExpanded.
		trace("Number of Reqs Expanded" + m_oReqsExpanded.size());
		try
		{
			bIsExpanded = m_oReqsExpanded.containsKey(new Integer(iNodeID));
		}
		catch(Exception oEx)
		{
			trace("Exception in isPkgExpanded" + oEx);
		}
		trace("End method isReqExpanded() ===>");
		return bIsExpanded;
	}


	/**
	 * Collapse the node
	 * @param iNodeID int Identifier of node we are collapsing.
	 * @param iNodeType int Type of node we are collapsing.
	 */
	public void collapseNode(int iNodeID, int iNodeType)
	{
		trace("===> Entering collapseNode method with ID and Type" + iNodeID + " " +  iNodeType);
		if (iNodeType == rpxEnums.ENUM_TYPES_PACKAGE)
		{
			trace("Node is a Package ");
			((ExpandableNodeView)m_oPkgsExpanded.get(new Integer(iNodeID))).setDisplayStatus(false);
			//add to the collection of collapsed pkgs
			m_oPkgsCollapsed.add(new Integer(iNodeID));           
		}
		if (iNodeType == rpxEnums.ENUM_TYPES_REQUIREMENT)
		{
			trace("Node is a Requirement ");
			((ExpandableNodeView)m_oReqsExpanded.get(new Integer(iNodeID))).setDisplayStatus(false);
			m_oReqsCollapsed.add(new Integer(iNodeID));                  
		}
		trace("End method coolapseNode() ====>");
	}

	/**
	 * Set the current contents
	 * @param iCurrPkgID int package identifier we are setting.
	 * @param iCurrNodeID int node identifier we are setting.
	 */
	public void setCurrContents(int iCurrPkgID, int iCurrNodeID)
	{
		trace("===> Setting current package ID and Node ID " + iCurrPkgID + " " + iCurrNodeID);
		m_iCurrPkgID = iCurrPkgID;
		m_iCurrNodeID = iCurrNodeID;
		trace("End Method setCurrContents() ===>");
	}

	/**
	 * Set synch information
	 * @param iNodeID int node we are setting for synchronization.
	 * @param iPackageID int package we are setting as the current package.
	 * @param iNodeType int type of the node we are setting for synchronization.
	 */
	public void setSynchAndContents(int iNodeID, int iPackageID, int iNodeType)
	{
		setCurrContents(iPackageID, iNodeID);
		setCurrNodeType(iNodeType);
		setSyncItem(iNodeID, iNodeType);

		setCurrNodeAction(1);
	}

	public int getCurrPkgID()
	{
		return m_iCurrPkgID;
	}

	public void setPkgPickerID(int iPkgPickerID)
	{
		m_iPkgPickerID = iPkgPickerID;
	}

	public int getPkgPickerID()
	{
		return m_iPkgPickerID;
	}

	public int getCurrNodeID()
	{
		return m_iCurrNodeID;
	}

	public void setCurrNodeType(int iNodeType)
	{
		m_iCurrNodeType = iNodeType;
	}

	public int getCurrNodeType()
	{
		return m_iCurrNodeType;
	}

	public int getRootPackageID()
	{
		return m_iRootPackageID;
	}

	public int getCurrNodeAction()
	{
		return m_iCurrNodeAction;
	}

	public void setCurrNodeAction(int iNodeAction)
	{
		m_iCurrNodeAction = iNodeAction;
	}

	/**
	 * Set the page context
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 */ 
	public void setPageContext(PageContext oJSPContext)
	{
		super.setPageContext(oJSPContext);
	}

	public boolean getExceptionFlagInDisplayTag()
	{
		return m_bExceptionInDisplayTag;
	}

	public void setExceptionFlagInDisplayTag(boolean bFlag)
	{
		m_bExceptionInDisplayTag = bFlag;
	}

	public String getExceptionMessageOfDisplayTag()
	{
		return m_oExceptionMessageOfDisplayTag;
	}

	public void setExceptionMessageOfDisplayTag(String oErrorMessage)
	{
		m_oExceptionMessageOfDisplayTag = oErrorMessage;
	}

	public ExpandableNodeView getRootPackageView()
	{
		return m_oRootNodeView;
	}

	/**
	 * This will get the ExpandableNodeView of an Expanded Package
	 */
	public ExpandableNodeView getExpandedPkgNodeView(int  iNodeID)
	{
		Integer oNodeID = new Integer(iNodeID);
		return (ExpandableNodeView) m_oPkgsExpanded.get(oNodeID);
	}

	/**
	 * This will get the ExpandableNodeView of an Expanded Requirement
	 */
	public ExpandableNodeView getExpandedReqNodeView(int iNodeID)
	{
		Integer oNodeID = new Integer(iNodeID);
		return (ExpandableNodeView) m_oReqsExpanded.get(oNodeID);
	}

	/**
	 * This method moves the current position of the expandable node on by one 
	 * page (50 items)
	 */
	public void moveCurrentPos(int iNodeID)
	{
		ExpandableNodeView oExpNodeView = null;  
		if(m_oRootNodeView.getNodeID() == iNodeID)    // check for root node
			oExpNodeView = m_oRootNodeView;
		else 
			oExpNodeView = (ExpandableNodeView) m_oPkgsExpanded.get(new Integer(iNodeID));

		oExpNodeView.moveCurrentPosToNextPage(50);   // move current pos to next page
	}

	/**
	 * This method will set the type and key of the item to be synced
	 */

	public void setSyncItem( int iKey, int iType)
	{
		syncItemKey = iKey;
		syncItemType = iType;
	}

	/**
	 * This method will sync the package browser to the current sync item:
	 * re-expands its package hierarchy and, for a requirement, its parent
	 * requirements, then makes it the current item.
	 */

	public void syncPkgBrowser(PageContext oJSPContext)
	{
		ServRedir oSvRedir = (ServRedir) oJSPContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);

		int i = 0;
		int[] oReqHierarchyKeys = null;
		int[] oPkgHierarchyKeys = null;
		// Starts at the root, before any sync item is resolved.
		int  iParentNodeKey = m_iRootPackageID; // initially the parent node is root pkg
		int  iSynchItemPkgKey = 0;

		// A key of 0 or less means nothing is selected, and the method does nothing.
		if(syncItemKey > 0) // means an item is selected to be synced
		{
			try
			{
				oPkgHierarchyKeys = m_bnPkgExplorer.getPkgHierarchyKeysForPkgElement(oRPXInstance, 
					syncItemKey, syncItemType, m_iRootPackageID, syncItemKey);
			}
			catch(Exception oEx)
			{
				String  sErrorMessage = "Unable to synchronize: Could not get the package.  "+ oEx;
				oEx.printStackTrace();
				oSvRedir.showError(sErrorMessage, "");
				return;
			}
			
			// Read right after the hierarchy lookup, which is the call that supplies this key in
			// this flow.
			iSynchItemPkgKey = m_bnPkgExplorer.getSynchItemPkgKey();

			// Now expand the required pkgs
			if(oPkgHierarchyKeys != null)
			{
				// Starts at index 1, so the first entry of the hierarchy array is not re-expanded.
				// Each later package is removed and fetched again so it shows current contents.
				for(i= 1; i<(oPkgHierarchyKeys.length);i++)
				{      
					try
					{
						reExpandPkg(oJSPContext, oPkgHierarchyKeys[i]);
					}
					catch(Exception oEx)
					{
						String sMsgToErrorPage = "Unable to synchronize: Could not refresh the package hierarchy.  "+ oEx.getMessage();
						oSvRedir.showError(sMsgToErrorPage, "");
						return;
					}
				}
			}
			if(syncItemType == ENUM_TYPES_REQUIREMENT) // need to sync the requirement
			{
				try
				{
					oReqHierarchyKeys = m_bnPkgExplorer.getReqHierarchyKeys(oRPXInstance, syncItemKey);
					// now reexpand the reqs
					for( i= (oReqHierarchyKeys.length-1); i>=0; i--)
					{
						reExpandReq(oJSPContext, oReqHierarchyKeys[i]);
					} //for
				} //try
				catch(Exception oEx)
				{
					String sMsgToErrorPage = "Unable to synchronize: Could not get the requirement hierarchy.  "
						+ oEx;
					oSvRedir.showError(sMsgToErrorPage, "");
					return;
				}
			} //if syncItemType part

			// Now get the parent node and highlight
			try
			{
				// A requirement found in a hierarchy is highlighted with package ID 0. A package
				// highlights itself. Anything else is highlighted inside its own package.
				if((oReqHierarchyKeys != null) && (oReqHierarchyKeys.length > 0)) 
				{  //means need to highlight a requirement, CurrPkgID will be 0
					setCurrContents(0, syncItemKey);
				}
				else
					if(syncItemType == ENUM_TYPES_PACKAGE)  // for highlighting the pkg
					{
						setCurrContents(syncItemKey, syncItemKey);
					}     
					else  // current item is in the pkg
					{   
						setCurrContents(iSynchItemPkgKey, syncItemKey);
					}

				setCurrNodeType(this.syncItemType);
				setCurrNodeAction(1); //we want to sync with pkg explorer
			}
			catch(Exception oEx)
			{
				trace("Unable to highlight the current item." + oEx);
				oSvRedir.showError("Unable to highlight the current item. "+oEx, "");
				return;
			} //catch
		} //if SyncItemKey part
		
		trace("End method syncPkgBrowser() ===>");
	}

	/**
	 * Displays individual packages, requirements, etc. in the content frame.
	 */
	public void displayNode(PageContext oJSPContext, int iNodeID, int iPkgID, int iNodeType)
	{
		ServRedir oSvRedir = ( (ServRedir)oJSPContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE));
		BeanMainFrame oBnMainFrame = ((BeanMainFrame)oJSPContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE));

		trace("====> In method displayNode() with NodeID, PackageID, NodeType " + iPkgID + ", " + iNodeID + ", " + iNodeType);

		String sURL = "";        // resource String

		// Only the four listed types set a URL. Any other type redirects with an empty URL.
		switch (iNodeType)
		{
		case ENUM_TYPES_PACKAGE:
			// get URL from Package Expanded 
			sURL = oBnMainFrame.getPkgURL(1, "PkgKey=" + iNodeID );
			break;
		case ENUM_TYPES_DOCUMENT:
			// get URL from Document
			sURL = oBnMainFrame.getDocURL(1, "DocKey=" + iNodeID);
			break;
		case ENUM_TYPES_REQUIREMENT:
			// get URL from Requirement
			sURL = oBnMainFrame.getReqURL(1,"ReqKey=" + iNodeID);
			break;
		case ENUM_TYPES_VIEW:    
			// get URL from view
			sURL = oBnMainFrame.getViewURL(3, 0, "ViewKey=" + iNodeID);
			break;
		}

		trace(" Redirecting End method displayNode() ===>");
		oSvRedir.reqWebReDir(sURL);
	}

	//Funtions needed for the Package Picker
	public ExpandableNodeView getRootPackageViewForPicker()
	{
		return m_oRootNodeViewForPkgPicker;
	}

	/**
	 * Expands the node for the pkg picker
	 */
	public void expandPackageForPkgPicker(PageContext oJSPContext, int iNodeID)
	{
		RPXInstance oRPXInstance = ((RPXInstance) oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE));
		ServRedir oSvRedir = ((ServRedir) oJSPContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE));

		ExpandableNodeData oNodeData = null;
		ExpandableNodeView oNodeView = null;

		String oChildNodeSummaryDataAsXML = null;

		try
		{
			// Matches expandNode: an expanded picker node is only shown again and not fetched
			// again. Unlike the main explorer, empty packages are stored here too.
			if (isPkgExpandedForPkgPicker(iNodeID))   // if the pkg is already expanded,
			{
				getExpandedPkgNodeViewForPkgPicker(iNodeID).setDisplayStatus(true);
				return;
			}

			oNodeData = new ExpandableNodeData(m_bnPkgExplorer.getExpandPackageDataForPkgPicker(oRPXInstance, iNodeID),t_bnResource);
			oNodeView = new ExpandableNodeView(oNodeData);  
			m_oPkgsExpandedForPkgPicker.put(new Integer(iNodeID), oNodeView);
		}
		catch(Exception oEx)
		{
			oSvRedir.showError(t_bnResource.resStr(90505) + oEx, "");
		}
	}

	/**
	 * Hides the expanded node of the package in the package picker
	 */
	public void collapsePackageForPkgPicker(int iNodeID)
	{

		((ExpandableNodeView)m_oPkgsExpandedForPkgPicker.get(new Integer(iNodeID))).setDisplayStatus(false);
	}

	public boolean isPkgExpandedForPkgPicker(int iNodeID)
	{
		boolean bIsExpanded =false;
		try
		{
			bIsExpanded = m_oPkgsExpandedForPkgPicker.containsKey(new Integer(iNodeID));
		}
		catch(Exception oEx)
		{

		}
		return bIsExpanded;

	}
	public ExpandableNodeView getExpandedPkgNodeViewForPkgPicker(int  iNodeID)
	{
		Integer oNodeID = new Integer(iNodeID);
		return (ExpandableNodeView) m_oPkgsExpandedForPkgPicker.get(oNodeID);

	}
	/**
	 * Drops all picker expansion state, so the next picker session starts from fresh data.
	 */
	public void releasePkgPickerCollection()
	{
		m_oPkgsExpandedForPkgPicker = null;
		m_oPkgsExpandedForPkgPicker = new TreeMap();

	}

	/**
	 * Return the icon for a view type
	 * @param iViewType int view type.
	 * @return String name of file for the icon.
	 */
	public static String getViewIcon( int iViewType)
	{ 
		String sFileName = "att_mtrx_v.gif";
		switch( iViewType)
		{
		case 12:
			sFileName = "att_mtrx_v_pri.gif"; 
			break;
		case 21:
			sFileName = "tra_mtrx_v.gif"; 
			break;
		case 22:
			sFileName =  "tra_mtrx_v_pri.gif"; 
			break;
		case 31:
			sFileName = "tra_tree_v.gif"; 
			break;
		case 32:
			sFileName =   "tra_tree_v_pri.gif"; 
			break;
		} 
		return sFileName;
	}

	/**
	 * Return alternate text for an icon for a view type
	 * @param iViewType int view type.
	 * @param bnResource BeanResource	BeanResource instance for the tag handler.
	 * @return String alternate text.
	 */
	public static String getViewIconAltText( int iViewType, BeanResource bnResource )
	{ 
		String sAlt = null;
		switch( iViewType )
		{
		case 21:
		case 22:
			sAlt = bnResource.resStr(95500) ; 
			break;
		case 31:
		case 32:
			sAlt = bnResource.resStr(41252); 
			break;
		case 12:
		default:
			sAlt = bnResource.resStr(42903); 
			break;
		}     
		return sAlt;
	}

	/**
	 * Get the HTML for inputs for the package browser
	 * @param sPackageName String package name.
	 * @param iPkgID int package identifier.  
	 * @param sPackage String caption of the browse button.
	 * @return String HTML for the inputs.
	 */
	public String getHTMLPkgBrowserInputs( String sPackageName, int iPkgID, String sPackage )
	{
		StringBuffer oHTMLInputs = new StringBuffer();

		// Focusing the read-only-style text box moves focus to the browse button, so the name is
		// changed only through the package browser. The hidden PackageID field holds the key the
		// browser reads back.
		oHTMLInputs.append( t_bnHTMLUtils.getHTMLInputTextbox( "TxtPackage", sPackageName, 20, 62, "onFocus=\"cmdPkgBrowse.focus()\"" ) );
		oHTMLInputs.append( t_bnHTMLUtils.getHTMLInputHidden( "PackageID", String.valueOf( iPkgID )));
		oHTMLInputs.append( t_bnHTMLUtils.getHTMLInputButton( "button", 
			"cmdPkgBrowse", 
			sPackage, 
			"onClick=\"ShowPkgBrowserFromCmd(self.document.forms[0].TxtPackage,self.document.forms[0].PackageID.value)\"" ) );

		return oHTMLInputs.toString();
	}

	/**
	 * Get the HTML for a link to a package
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 * @param oReq Requirement instance for the requirement.  
	 * @return String HTML for the link.
	 */

	public String getHTMLPkgLink( PageContext oJSPContext, Requirement oReq )
	{
		try
		{
			ServReq oSvReq			= ( ( ServReq )oJSPContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE));
			BeanMainFrame oBnMainFrame	= ( ( BeanMainFrame )oJSPContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE));

			int iPackageKey			= oReq.getPackageKey();
			// The root package is shown by the project name, not by its own name. The name is
			// truncated to 65 characters before HTML encoding, so the encoded entities are not cut
			// in half.
			String sPkgName			= getRootPackageID() == iPackageKey ? oReq.getProject().getName() : oReq.getPackage().getName();
			String sEllipsisPkgName	= t_bnHTMLUtils.getEllipsis( sPkgName, 65 );
			String sHtmlPkgName		= t_bnHTMLUtils.getHTMLEncode( sEllipsisPkgName );

			// External requirements get the name as plain text with no link.
			if ( oSvReq.reqIsExternal( oJSPContext, oReq ) ) { return sHtmlPkgName; }

			StringBuffer oHTML = new StringBuffer();

			oHTML.append( "<a" );
			oHTML.append( " href=\"" );
			oHTML.append( oBnMainFrame.getPkgURL( 1, "PkgKey=" + iPackageKey ) );
			oHTML.append( "\"" );
			oHTML.append( " style=\"text-decoration: none\" target=\"" ).append( oBnMainFrame.CONTENT_FRAME + "\">" );
			oHTML.append( sHtmlPkgName );
			oHTML.append( "</a>" );

			return oHTML.toString();
		}
		catch( Exception exception ) 
		{ 
			trace( "ServPkgExplorer.getHTMLPkgLink: exception creating package hyperlink: " + exception );
			outputTraces();
		}

		// Reached only after an exception. Callers get an empty string, never null.
		return "";
	}

	/**
	 * Handle updating a package change for a requirement
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 * @param oReq Requirement instance for the requirement.
	 * @param iPkgID int package identifier.
	 * @param sTarget String target for redirecting.    
	 * @return boolean True if the package was handled properly.
	 */

	public boolean updateReqPackage( PageContext oJSPContext, Requirement oReq, int iPkgID, String sTarget )
	{
		// Defaults to re-expanding the old package.
		return updateReqPackage( oJSPContext, oReq, iPkgID, sTarget, true );
	}

	/**
	 * Handle updating a package change for a requirement
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 * @param oReq Requirement instance for the requirement.
	 * @param iPkgID int package identifier.
	 * @param sTarget String target for redirecting.    
	 * @param bReexpand boolean set to true if the package should be reexpanded.
	 * @return boolean True if the package was handled properly.
	 */
	public boolean updateReqPackage( PageContext oJSPContext, Requirement oReq, int iPkgID, String sTarget, boolean bReexpand )
	{
		// get attribute managers and methods
		ServAttrValue oSvAttrValue = (ServAttrValue)oJSPContext.getAttribute("s_svAttrValue", PageContext.SESSION_SCOPE);
		BeanMainFrame oBnMainFrame = (BeanMainFrame)oJSPContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		ServReq oSvReq				= (ServReq)oJSPContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		RPXInstance oRPXInstance	= (RPXInstance)oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);

		try
		{
			Project oProject = new Project( oReq.getProject() );
			int iOldPkgID = oReq.getPackageKey();
			// if package changed
			if( 0 < iPkgID && iPkgID != iOldPkgID )
			{
				trace( "ServPkgExplorer.updateReqPackage: updating requirement package from " + iOldPkgID + " to " + iPkgID );

				// try to update the requirement package
				try
				{
					// if package is root
					if( getRootPackageID() == iPkgID )
					{
						// get the root package and add requirement
						RootPackage oRootPkg = new RootPackage( oProject.GetRootPackage( false ) );
						trace( "ServPkgExplorer.updateReqPackage: adding requirement to root package" );
						// Adding the requirement to the target package is what moves it. No
						// explicit removal from the old package is done here.
						oRootPkg.AddElement2( ((_Requirement)oReq), 5, 8, false );
					}
					// non-root package
					else
					{
						// get the package and add requirement
						_Package oPackage = m_bnPkgExplorer.getPackage( oRPXInstance, iPkgID );
						trace( "ServPkgExplorer.updateReqPackage: adding requirement to non-root package: " + iPkgID );
						oPackage.AddElement2( ((_Requirement)oReq), 5, 8, false );
					}
				}
				catch( Exception exception )
				{
					trace( "ServPkgExplorer.updateReqPackage: could not add the requirement to the package: " + exception );
					// handle any exceptions, revert out of changes and redirect
					oSvAttrValue.revertReq( oJSPContext, oReq, t_bnResource.resStr( 42217 ) + exception, sTarget );
					// output traces for trace for this exception and return
					outputTraces();
					return false;
				}

				// reexpand old package to remove requirement from the old pkg list
				// only when requested and when there was an old package
				if( bReexpand && 0 < iOldPkgID )
				{
					reExpandPkg( oJSPContext, iOldPkgID );
					// flag the requirement package for refresh
					oSvReq.setRefreshReqPkg( true );

					return true;
				}
			}
		}
		catch( Exception oEx )
		{
			trace( "ServPkgExplorer.updateReqPackage: exception adding the requirement to the package: " + oEx );
			// output traces for trace for this exception and return
			outputTraces();
			return false;
		}

		return true;
	}

	/**
	 * Re-expand the package for a requirement
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 * @param oRequirement Requirement instance for the requirement.    
	 * @param sTarget String target for redirecting.  
	 * @return boolean True if the requirements package was handled properly.
	 */
	public boolean refreshReqPackage( PageContext oJSPContext, Requirement oRequirement, String sTarget )
	{
		ServRedir oSvRedir = ( ( ServRedir )oJSPContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE));
		RPXInstance oRPXInstance = ( ( RPXInstance )oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE));

		int iPkgKey;

		try
		{
			// reexpand the requirement package
			trace( "ServPkgExplorer.refreshReqPackage: Trying to Reexpand the package of this Req" );
			iPkgKey = oRequirement.getPackageKey();
			reExpandPkg( oJSPContext, iPkgKey );
			// For a non-root package its parent is re-expanded as well, so both the package list
			// and the parent's child list show the change. The root has no parent to refresh.
			if( iPkgKey != getRootPackageID() )
			{
				reExpandPkg( oJSPContext, m_bnPkgExplorer.getPackage( oRPXInstance, iPkgKey ).getPackageKey() );
			}
			return true;
		}
		catch( Exception oEx )
		{
			trace( "ServPkgExplorer.refreshReqPackage: Exception occurred while ReExpanding the package of Req: " + oEx );
			// output traces for trace for this exception and return
			outputTraces();
			oSvRedir.showError( t_bnResource.resStr( 93400 ) + "<br>" + oEx.getMessage(), sTarget );

			return false;
		}
	}

	/**
	 * Re-expand a requirement node and its expanded child requirements
	 * @param oJSPContext PageContext Parameters passed in from the tag libraries.
	 * @param iKey int node we are expanding.
	 */
	public void reExpandReqHierarchy(PageContext oJSPContext, int iKey) throws Exception
	{
		ServRedir oSvRedir = ( ( ServRedir )oJSPContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE));

		Project oProject			= ( ( RPXInstance )oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE)).getProject();
		trace( "===> Entering reExpandReqHierarchy() method with ReqId " + iKey );  

		_Relationship _oRelationship= null;  
		_Relationships _oRelationships	= null;  
		_Requirement _oRequirement	= null;

		int i, iDestKey;
		i = 0;
		iDestKey = 0;

		// Runs before the child walk, so the parent view is rebuilt even when loading the
		// requirement below fails.
		reExpandReq( oJSPContext, iKey );

		try
		{
			_oRequirement = oProject.GetRequirement(new Integer(iKey),1,30,1 );
			if (_oRequirement == null)
			{
				return;
			}
			if (_oRequirement.getChildren() != null)
			{  
				_oRelationships = new Relationships(_oRequirement.getChildren());
				// The relationship collection is indexed from 1 through getCount inclusive.
				for (i = 1; i <= _oRelationships.getCount(); i++)
				{
					_oRelationship = new Relationship(_oRelationships.getItem(new Integer(i),LOOKUP_INDEX));
					iDestKey = _oRelationship.getDestinationKey();

					// Only children that are already expanded are rebuilt, recursively, so
					// collapsed or never-opened branches stay unloaded.
					if (isReqExpanded(iDestKey)) 
					{
						reExpandReqHierarchy(oJSPContext, iDestKey);
					}
				}   // end for      
			}   // end if
		}
		catch(Exception oEx)
		{
			trace("Exception occured while reexpanding the requirement's hierarchy" + oEx);
			// Errors here are only traced. The caller sees a normal return with the hierarchy
			// partly refreshed.
			return;
		}
		trace( "===> Leaving reExpandReqHierarchy() method with ReqId " + iKey );
	}

	public void setReloadPkgExplorer( boolean bReload ) { m_bReloadPkgExplorer = bReload; }  
	/**
	 * Output JavaScript code to refresh the package explorer frame.
	 * @param sJavaScriptFunction item to highlight in the explorer frame.
	 */
	public String refreshPkgExplorer(String sJavaScriptFunction)
	{
		StringBuffer oJavascript = new StringBuffer(128);

		oJavascript.append( "<script language=\"JavaScript\">\n\r");

		// The reload flag is consumed once. After one full reload, later calls go back to
		// highlighting.
		if ( m_bReloadPkgExplorer )
		{
			m_bReloadPkgExplorer = false;
			// The timestamp query gives each reload a unique URL so the page is fetched anew, and
			// the anchor scrolls to the current item. try/catch keeps a missing frame from raising
			// a script error.
			oJavascript.append( "try{top.ExplorerFrame.location.href = 'PackageExplorer_Page.jsp?viz=' + (new Date).getTime() + '#CurrentItem';}catch(e){}\n\r" );
		}
		else
		{
			// The argument is placed inside single quotes in the script as given, so it must not
			// contain an unescaped quote.
			oJavascript.append( "try{top.ExplorerFrame.highlightItem('" + sJavaScriptFunction + "');}catch(ex){}\n\r" );
		}
		oJavascript.append( "</script>\n\r");

		return oJavascript.toString();
	}
	
	public int getEnumForPkgElementType() 
	{
		return m_bnPkgExplorer.getEnumForPkgElementType();
	}
	
	/**
	 * Returns the package with the given key as a Package.
	 */
	public com.bravoria.reqpro.rpx.Package getPackage(PageContext oJSPContext, int iPkgKey) throws Exception 
	{
		RPXInstance oRPXInstance = ((RPXInstance) oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE));
		return m_bnPkgExplorer.getPackage(oRPXInstance, iPkgKey);
	}
	
	/**
	 * Returns the package with the given key as an iPackage.
	 */
	public iPackage getIPackage(PageContext oJSPContext, int iPkgKey) throws Exception 
	{
		RPXInstance oRPXInstance = ((RPXInstance) oJSPContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE));
		return m_bnPkgExplorer.getIPackage(oRPXInstance, iPkgKey);
	}
}
