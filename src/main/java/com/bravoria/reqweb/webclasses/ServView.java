package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Query;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx.Views;
import com.bravoria.reqweb.keycache.ViewKeyCache;
import com.bravoria.rjcb.ComException;

import java.io.StringReader;
import java.util.Hashtable;

import javax.servlet.jsp.PageContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The view a session has open (its "session view"): which view it is, its properties, the keys of the
 * requirements it shows (row and, for a traceability matrix, column key caches with the positions shown),
 * the requirements of the page being shown as XML, and the HTML of the traceability matrix frames.
 * A view that was created but never saved has a negative key and lives only here.
 */
public class ServView extends ServReqWebServlet
{
	/** Key of the session view; 0 when no view is open. */
	private int m_iViewKey = 0;
	/** The session view, once read from the project (always held for a temporary view). */
	private View m_oView = null;
	/** The session view's properties (BeanValuePairs by name). */
	private Hashtable m_hProps = new Hashtable();
	/** The session view as last saved into the bean, to clone it. */
	private BeanView m_bnView = new BeanView();
	private ViewKeyCache m_oKeyCache = null;
	private ViewKeyCache m_oColKeyCache = null;
	/**
	 * Positions start at 1 and go back to 1 whenever another view is opened.
	 */
	private int m_iPosRow = 1;
	private int m_iPosCol = 1;
	/** The requirements XML of the page being shown. */
	private String m_sXMLReqs = null;
	/** The attribute matrix's header row and its column count, kept while the view stays the same. */
	private String m_sHTMLAttrHeader = null;
	private int m_iAttrHeaderColCount = 0;
	private Hashtable m_hCustomAttrs = new Hashtable();
	private Hashtable m_hCustomAttrLabels = new Hashtable();
	/** The traceability matrix frames, built by ServTraceMatrix and shown by the TraceView_* frames. */
	private String m_sTMupperLeftCellHTML = "";
	private StringBuffer m_sbTMcolumnsHTML = new StringBuffer();
	private StringBuffer m_sbTMrowsHTML = new StringBuffer();
	private StringBuffer m_sbTMrelationshipsHTML = new StringBuffer();

	public ServView()
	{
		super();
	}

	// ---------------------------------------------------------------------------------------------
	// the session view
	// ---------------------------------------------------------------------------------------------

	/** Makes the view with this key the session view (0: none); a new key drops what was kept of the old view. */
	public void setSessionViewKey(int a_iViewKey)
	{
		trace("ServView.setSessionViewKey: " + a_iViewKey);
		// The same key keeps the View, properties, key caches, positions and page data; only a
		// different key drops them.
		if (m_oView != null && m_oView.getKey() == a_iViewKey)
		{
			m_iViewKey = a_iViewKey;
			return;
		}
		m_iViewKey = a_iViewKey;
		m_oView = null;
		m_hProps = new Hashtable();
		m_oKeyCache = null;
		m_oColKeyCache = null;
		// Both positions go back to the first row and column of the new view.
		m_iPosRow = m_iPosCol = 1;
		clearViewData();
	}

	/** True while the session has a view open. */
	public boolean isViewOpened()
	{
		return m_iViewKey != 0;
	}

	/**
	 * The session view read from the project of the page's RPX instance, or null when there is none;
	 * the page finds it as "p_oView" in page scope too.
	 */
	public View getSessionView(PageContext a_oPageContext) throws Exception
	{
		View oView = readSessionView(a_oPageContext);
		if (oView != null)
			a_oPageContext.setAttribute("p_oView", oView, PageContext.PAGE_SCOPE);
		return oView;
	}

	private View readSessionView(PageContext a_oPageContext) throws Exception
	{
		if (m_iViewKey == 0)
			return null;
		// The kept View is reused only while its key matches and its state code is 0; otherwise it
		// is read again.
		if (m_oView != null && m_oView.getKey() == m_iViewKey && m_oView.getStateCode() == 0)
			return m_oView;
		// A negative key is a temporary view. It exists only in m_oView, so once that no longer
		// matches there is nothing on the server to read.
		if (m_iViewKey < 0)
			return null;
		RPXInstance oRPX = (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		try
		{
			// A key the project does not know raises ComException and gives null; any other
			// exception is passed on.
			m_oView = new View(oRPX.getProject().getView(String.valueOf(m_iViewKey), 1));
		}
		catch (ComException e)
		{
			trace("ServView.getSessionView: the project has no view " + m_iViewKey + ": " + e.getMessage());
			return null;
		}
		// The properties are read again each time the view comes from the project, so they follow
		// the server's copy.
		m_hProps = getViewProps(a_oPageContext).viewPropsStringToHash(m_oView.getPropertyString());
		return m_oView;
	}

	/**
	 * Makes a new (temporary) view in the session's project and opens it as the session view.
	 * The view is named after its requirement type until it is saved under a name of the user's.
	 */
	public View createNewView(PageContext a_oPageContext, String a_sProps, String a_sRowQuery, String a_sColQuery, int a_iViewType) throws Exception
	{
		RPXInstance oRPX = (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		Project oProject = oRPX.getProject();
		Views oViews = new Views(oProject.getViews());
		// The view is added with an empty name and one property set; its key is taken below as the
		// session view.
		View oView = new View(oViews.Add("", a_iViewType, a_sRowQuery, 2, a_sColQuery, 2,
			new String[] { a_sProps }, new String[] { t_bnResource.resStr(73301) }, new String[] { t_bnResource.resStr(73302) }, new int[] { 1 }));
		// it goes in the package the create page made the explorer's current one
		oView.setPackageKey(((ServPkgExplorer) a_oPageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE)).getCurrPkgID());
		// This call must come before m_oView is set. The new key differs from the kept view's, so
		// the call clears the old view's data, and the assignment after it keeps the new view.
		setSessionViewKey(oView.getKey());
		m_oView = oView;
		// Taken from the string given, not read back from the server.
		m_hProps = getViewProps(a_oPageContext).viewPropsStringToHash(a_sProps);
		trace("ServView.createNewView: new view key " + oView.getKey() + ", properties " + a_sProps);
		return oView;
	}

	/** Rereads the session view's properties after it changed on the server, and drops the page data built from the old ones. */
	public void resetSessionXMLViewProps(PageContext a_oPageContext, View a_oView) throws Exception
	{
		m_hProps = getViewProps(a_oPageContext).viewPropsStringToHash(a_oView.getPropertyString());
		// Page XML and the attribute header built from the old properties no longer fit them.
		clearViewData();
	}

	/** Rebuilds what is kept of the session view: its properties and the requirements its queries select. */
	public void rebuildSessionView(PageContext a_oPageContext) throws Exception
	{
		View oView = getSessionView(a_oPageContext);
		if (oView == null)
			return;
		// Properties come before the key cache, because its page sizes are read from them.
		resetSessionXMLViewProps(a_oPageContext, oView);
		retrieveSessionKeyCache(a_oPageContext);
	}

	/** Keeps the session view's state in the bean (to clone it) and its properties here. */
	public void saveSessionViewInfoInBean(PageContext a_oPageContext, View a_oView) throws Exception
	{
		m_bnView.loadViewProps(a_oView);
		m_hProps = getViewProps(a_oPageContext).viewPropsStringToHash(a_oView.getPropertyString());
		trace(m_bnView.getTraces());
	}

	public void saveSessionViewPrimQueryKeySting(String a_sKeyString)
	{
		m_bnView.setPrimaryQueryKeyString(a_sKeyString);
	}

	public void saveSessionViewSecQueryKeySting(String a_sKeyString)
	{
		m_bnView.setSecondaryQueryKeyString(a_sKeyString);
	}

	/** A new temporary view made from the state kept in the bean, named a_sName. */
	public View cloneSessionView(PageContext a_oPageContext, String a_sName) throws Exception
	{
		View oView = m_bnView.createNewViewFromSessionViewInfo(a_oPageContext);
		trace(m_bnView.getTraces());
		if (oView != null)
		{
			// A null name becomes "" and any other name is trimmed.
			oView.setName(a_sName == null ? "" : a_sName.trim());
			m_bnView.setSessionViewDataInRPXView(oView);
		}
		return oView;
	}

	/**
	 * Saves a view into a package (a_iPkgKey; below 1 keeps its package). On failure the error is shown
	 * through the page's ServRedir and false returned.
	 */
	public boolean saveView(PageContext a_oPageContext, View a_oView, int a_iPkgKey)
	{
		// Failure is reported through p_svRedir, so it must be in page scope.
		ServRedir svRedir = (ServRedir) a_oPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		BeanMainFrame bnMainFrame = (BeanMainFrame) a_oPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		try
		{
			// Compared before Save, so the session follows this view even if saving changes its
			// key.
			boolean bSession = (a_oView.getKey() == m_iViewKey);
			int iOldPkgKey = a_oView.getPackageKey();
			// A package key of 0 or below keeps the view's package.
			if (a_iPkgKey > 0)
				a_oView.setPackageKey(a_iPkgKey);
			a_oView.Save();
			trace("ServView.saveView: saved view " + a_oView.getKey() + " in package " + a_oView.getPackageKey());
			// the explorer lists the view in its package, and no more in the one it left (the view frame then reloads the explorer)
			ServPkgExplorer svPkgExplorer = (ServPkgExplorer) a_oPageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
			svPkgExplorer.reExpandPkg(a_oPageContext, a_oView.getPackageKey());
			// The old package is refreshed only when the view really changed package.
			if (iOldPkgKey > 0 && iOldPkgKey != a_oView.getPackageKey())
				svPkgExplorer.reExpandPkg(a_oPageContext, iOldPkgKey);
			if (bSession)
			{
				m_iViewKey = a_oView.getKey();
				m_oView = a_oView;
			}
			return true;
		}
		catch (Exception e)
		{
			trace("ServView.saveView: " + e);
			// The error links back to the home page, or to "" when there is no main frame bean.
			svRedir.showError(t_bnResource.resStr(100200) + e.getMessage(), bnMainFrame == null ? "" : bnMainFrame.getHomePageURL());
			return false;
		}
	}

	/** As saveView; a_bModified tells that name, visibility or package changed (the view is saved either way). */
	public boolean saveView(PageContext a_oPageContext, View a_oView, int a_iPkgKey, boolean a_bModified)
	{
		trace("ServView.saveView: view modified: " + a_bModified);
		return saveView(a_oPageContext, a_oView, a_iPkgKey);
	}

	public void setSessionViewModifiedFlag(boolean a_bModified)
	{
	}

	public void needRefreshBeforeExport(boolean a_bNeed)
	{
	}

	/** The session view's type; a backward traceability tree gives -3. */
	public int getViewType()
	{
		// With no view read yet the type is 0.
		if (m_oView == null)
			return 0;
		int iType = m_oView.getViewType();
		return (iType == 3 && !getSessionViewIsForward()) ? -3 : iType;
	}

	// ---------------------------------------------------------------------------------------------
	// properties
	// ---------------------------------------------------------------------------------------------

	public Hashtable getSessionViewProps()
	{
		return m_hProps;
	}

	/** The value of a property of the session view (Boolean, Integer, String or Vector), or null. */
	public Object getSessionViewProp(String a_sName)
	{
		return ServViewProps.getProp(m_hProps, a_sName);
	}

	/** Whether a traceability tree follows traces to (true) or from (false) its requirements. */
	public boolean getSessionViewIsForward()
	{
		Object o = getSessionViewProp("forward");
		// A missing or non-Boolean "forward" counts as forward.
		return !(o instanceof Boolean) || ((Boolean) o).booleanValue();
	}

	/** Rows per page (property webPageSize, else 50). */
	public int getSessionViewPageSize()
	{
		Object o = getSessionViewProp("webPageSize");
		// Missing, non-Integer or non-positive values give 50; 0 gives 50.
		return (o instanceof Integer && ((Integer) o).intValue() > 0) ? ((Integer) o).intValue() : 50;
	}

	/** Columns per page of a traceability matrix (property webPageSizeCol, else 50). */
	public int getSessionViewPageSizeCol()
	{
		Object o = getSessionViewProp("webPageSizeCol");
		return (o instanceof Integer && ((Integer) o).intValue() > 0) ? ((Integer) o).intValue() : 50;
	}

	public int getSessionViewPosRow() { return m_iPosRow; }
	public void setSessionViewPosRow(int a_iPos) { m_iPosRow = a_iPos; }
	public int getSessionViewPosCol() { return m_iPosCol; }
	public void setSessionViewPosCol(int a_iPos) { m_iPosCol = a_iPos; }

	// ---------------------------------------------------------------------------------------------
	// queries
	// ---------------------------------------------------------------------------------------------

	public String getViewQueryString(View a_oView) throws Exception
	{
		return m_bnView.getViewQueryString(a_oView, false);
	}

	public Query getSessionViewPrimaryQuery(View a_oView)
	{
		return (a_oView == null) ? null : a_oView.getPrimaryQuery();
	}

	public Query getSessionViewSecondaryQuery(View a_oView)
	{
		return (a_oView == null) ? null : a_oView.getSecondaryQuery();
	}

	/** The definition of the view's row query, or null. */
	public QueryDef getSessionViewQueryDef(View a_oView)
	{
		try
		{
			return new QueryDef(a_oView.getPrimaryQuery().getQueryDef());
		}
		catch (Exception e)
		{
			trace("ServView.getSessionViewQueryDef: " + e);
			return null;
		}
	}

	/** The definition of the view's column query, or null when it has none. */
	public QueryDef getSessionViewSecondaryQueryDef(View a_oView)
	{
		try
		{
			return new QueryDef(a_oView.getSecondaryQuery().getQueryDef());
		}
		catch (Exception e)
		{
			trace("ServView.getSessionViewSecondaryQueryDef: " + e);
			return null;
		}
	}

	/** The key string of a query's requirement type, e.g. "5". */
	public String getQDefProjStruSpecKey(QueryDef a_oQDef)
	{
		return new ProjStructSpecifier(a_oQDef.getProjStructSpec()).getCorrectKey();
	}

	/** The label of a system attribute key of a query (ServQuery.mc_aiSystemAttrKeys, -4 and -20). */
	public String QESysAttrEnumToLabel(int a_iKey)
	{
		switch (a_iKey)
		{
			case -4: return t_bnResource.resStr(73609);
			case -20: return t_bnResource.resStr(73610);
			case -101: return t_bnResource.resStr(43723);
			case -100: return t_bnResource.resStr(43725);
			// Keys without a label show as their number.
			default: return String.valueOf(a_iKey);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// requirement keys and requirements
	// ---------------------------------------------------------------------------------------------

	/** Runs the session view's queries: the keys of its rows (and columns) in view order, paged. */
	public void retrieveSessionKeyCache(PageContext a_oPageContext) throws Exception
	{
		View oView = getSessionView(a_oPageContext);
		if (oView == null)
		{
			m_oKeyCache = m_oColKeyCache = null;
			return;
		}
		// The page size comes from the properties, so they must be current before this runs.
		m_oKeyCache = new ViewKeyCache(oView.getPrimaryQuery().GetRequirementKeys(), getSessionViewPageSize());
		// Only a view with a secondary query gets a column cache; otherwise it is null.
		m_oColKeyCache = (oView.getSecondaryQuery() == null) ? null
			: new ViewKeyCache(oView.getSecondaryQuery().GetRequirementKeys(), getSessionViewPageSizeCol());
		// New keys make the page XML and the attribute header built for the old keys stale.
		clearViewData();
		trace("ServView.retrieveSessionKeyCache: " + m_oKeyCache.getCacheKeyCount() + " row keys");
	}

	public ViewKeyCache getSessionKeyCache()
	{
		return m_oKeyCache;
	}

	public ViewKeyCache getSessionColumnKeyCache()
	{
		return m_oColKeyCache;
	}

	/** Reads the requirements of the key cache's current page (an attribute matrix). */
	public void retrieveXMLReqs(PageContext a_oPageContext, View a_oView, ViewKeyCache a_oKeyCache) throws Exception
	{
		retrieveXMLReqs(a_oPageContext, a_oView, a_oKeyCache.getPageKeys(), a_oKeyCache, 0, false);
	}

	/** Reads the requirements of the key cache's current page with their traces a_iDepth levels deep (a tree). */
	public void retrieveXMLReqs(PageContext a_oPageContext, View a_oView, ViewKeyCache a_oKeyCache, int a_iDepth) throws Exception
	{
		retrieveXMLReqs(a_oPageContext, a_oView, a_oKeyCache.getPageKeys(), a_oKeyCache, a_iDepth, false);
	}

	/**
	 * Reads the given requirements as the view shows them (traces a_iDepth levels deep, 0 for as deep as
	 * the tree goes) and keeps the XML for getSessionXMLReqs; with a_bReturnString the XML is also returned.
	 */
	public String retrieveXMLReqs(PageContext a_oPageContext, View a_oView, int[] a_aiKeys, ViewKeyCache a_oKeyCache, int a_iDepth, boolean a_bReturnString) throws Exception
	{
		// Replaces the kept XML. With a_bReturnString false, null is returned although the XML is
		// still kept.
		m_sXMLReqs = a_oView.GetXMLReqs(a_aiKeys, a_iDepth);
		trace("ServView.retrieveXMLReqs: " + a_aiKeys.length + " requirements of view " + a_oView.getKey());
		return a_bReturnString ? m_sXMLReqs : null;
	}

	/** The requirements a traceability tree shows under the given ones, a_iDepth levels deep. */
	public Document retrieveTraceTreeXMLReqs(PageContext a_oPageContext, int[] a_aiKeys, int a_iDepth) throws Exception
	{
		View oView = getSessionView(a_oPageContext);
		// The depth is raised to at least 1, so 0 here does not ask for the whole tree as it does
		// in retrieveXMLReqs.
		return parse(oView.GetXMLReqs(a_aiKeys, Math.max(1, a_iDepth)));
	}

	/** The requirements XML read last, or null. */
	public Document getSessionXMLReqs() throws Exception
	{
		// Parsed anew on each call, so each caller gets its own Document.
		return (m_sXMLReqs == null) ? null : parse(m_sXMLReqs);
	}

	public void releaseAttrAndTraceTreeSessionXML()
	{
		m_sXMLReqs = null;
	}

	/** The whole traceability matrix of the session view as XML. */
	public String getTraceMatrixXMLReqs() throws Exception
	{
		// The whole matrix needs the view and both key caches; without any of them this gives
		// null.
		if (m_oView == null || m_oKeyCache == null || m_oColKeyCache == null)
			return null;
		int[] aiRows = allKeys(m_oKeyCache);
		int[] aiCols = allKeys(m_oColKeyCache);
		return m_oView.GetTraceMatrixXML(aiRows, aiCols);
	}

	private static int[] allKeys(ViewKeyCache a_oCache)
	{
		// Page and page size are saved, the page is widened to all keys and read as page 1, then
		// both are put back. With 120 keys, page size 50 and page 2, the size becomes 120, page 1
		// is read, then 50 and page 2 come back.
		int iPage = a_oCache.getCurrentPage();
		int iSize = a_oCache.getPageSize();
		// At least 1, so an empty cache never gets a page size of 0.
		a_oCache.setPageSize(Math.max(1, a_oCache.getCacheKeyCount()));
		a_oCache.moveFirstPage();
		int[] ai = a_oCache.getPageKeys();
		a_oCache.setPageSize(iSize);
		a_oCache.setCurrentPage(iPage);
		return ai;
	}

	private static Document parse(String a_sXML) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(a_sXML)));
	}

	/** Drops the data of the page just shown. */
	public void releasePageData(PageContext a_oPageContext)
	{
		// Only the XML is dropped; the attribute header stays for the next page of the same view.
		m_sXMLReqs = null;
	}

	private void clearViewData()
	{
		// The traceability matrix HTML and the custom attribute tables are not cleared here.
		m_sXMLReqs = null;
		m_sHTMLAttrHeader = null;
		m_iAttrHeaderColCount = 0;
	}

	// ---------------------------------------------------------------------------------------------
	// attribute matrix and traceability matrix page data
	// ---------------------------------------------------------------------------------------------

	public String getHTMLAttrHeader() { return m_sHTMLAttrHeader; }
	public void setHTMLAttrHeader(String a_sHeader) { m_sHTMLAttrHeader = a_sHeader; }
	public int getAttrHeaderColCount() { return m_iAttrHeaderColCount; }
	public void setAttrHeaderColCount(int a_iCount) { m_iAttrHeaderColCount = a_iCount; }
	/** Custom attributes of the attribute matrix: attribute key string to custom type name. */
	public Hashtable getCustomAttrs() { return m_hCustomAttrs; }
	public void setCustomAttrs(Hashtable a_hAttrs) { m_hCustomAttrs = a_hAttrs; }
	/** Custom attributes of the attribute matrix: attribute key string to label. */
	public Hashtable getCustomAttrLabels() { return m_hCustomAttrLabels; }
	public void setCustomAttrLabels(Hashtable a_hLabels) { m_hCustomAttrLabels = a_hLabels; }

	public String getCachedTMupperLeftCellHTML() { return m_sTMupperLeftCellHTML; }
	public StringBuffer getCachedTMcolumnsHTML() { return m_sbTMcolumnsHTML; }
	public StringBuffer getCachedTMrowsHTML() { return m_sbTMrowsHTML; }
	public StringBuffer getCachedTMrelationshipsMatrixHTML() { return m_sbTMrelationshipsHTML; }

	/** Replaces the HTML of the traceability matrix frames (ServTraceMatrix). */
	void setCachedTMHTML(String a_sUpperLeftCell, StringBuffer a_sbColumns, StringBuffer a_sbRows, StringBuffer a_sbRelationships)
	{
		// The buffers are kept as passed, not copied; ServTraceMatrix makes new ones on each
		// build.
		m_sTMupperLeftCellHTML = a_sUpperLeftCell;
		m_sbTMcolumnsHTML = a_sbColumns;
		m_sbTMrowsHTML = a_sbRows;
		m_sbTMrelationshipsHTML = a_sbRelationships;
	}

	/** What the session view shows: its name, its queries and which page of its requirements this is. */
	public String getHTMLSessionViewLegend(PageContext a_oPageContext) throws Exception
	{
		// Expects an open session view. Each query line ends with the page and the page count,
		// e.g. "(2/5)".
		View oView = getSessionView(a_oPageContext);
		StringBuffer sb = new StringBuffer("<table class=\"legend\" border=\"0\"><tr><td><b>");
		sb.append(t_bnHTMLUtils.getHTMLEncode(oView.getName())).append("</b></td></tr>");
		sb.append("<tr><td>").append(t_bnHTMLUtils.getHTMLEncode(oView.getPrimaryQuery().getQueryString()));
		if (m_oKeyCache != null)
			sb.append(" (").append(m_oKeyCache.getCurrentPage()).append('/').append(m_oKeyCache.getPageCount()).append(')');
		sb.append("</td></tr>");
		if (oView.getSecondaryQuery() != null)
		{
			sb.append("<tr><td>").append(t_bnHTMLUtils.getHTMLEncode(oView.getSecondaryQuery().getQueryString()));
			if (m_oColKeyCache != null)
				sb.append(" (").append(m_oColKeyCache.getCurrentPage()).append('/').append(m_oColKeyCache.getPageCount()).append(')');
			sb.append("</td></tr>");
		}
		return sb.append("</table>").toString();
	}

	/** The first cell of an attribute matrix row: the requirement, indented by its level when the view shows the hierarchy. */
	public String writeHTMLReqsCell(PageContext a_oPageContext, String a_sHasDisc, String a_sReqKey, int a_iLevel, String a_sTag,
		String a_sPrefix, String a_sProjGUID, String a_sName, String a_sText) throws ReqWebException
	{
		ServReq svReq = (ServReq) a_oPageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		ServViewProps svViewProps = getViewProps(a_oPageContext);
		Object oHier = getSessionViewProp("displayHierarchy");
		// 25 pixels per level when displayHierarchy is true: level 3 gives a 75-pixel shim, level
		// 0 none.
		int iIndent = (oHier instanceof Boolean && ((Boolean) oHier).booleanValue()) ? a_iLevel * 25 : 0;
		StringBuffer sb = new StringBuffer("<td align=\"left\" nowrap id=\"R" + a_sReqKey + "_req\">");
		if (iIndent > 0)
			sb.append(t_bnHTMLUtils.getHTMLImg("shim.gif", "", String.valueOf(iIndent), "1"));
		sb.append(svReq.getHtmlDisplayReq(a_sReqKey, a_sTag, a_sPrefix, a_sProjGUID,
			svViewProps.isShowName(m_hProps) ? a_sName : "", svViewProps.isShowText(m_hProps) ? a_sText : "", 1));
		// Only "1" adds the discussion balloon.
		if ("1".equals(a_sHasDisc))
			sb.append(t_bnHTMLUtils.getHTMLImg("disc_balloon.gif", ""));
		return sb.append("</td>").toString();
	}

	/** An attribute value cell; double-clicking it edits the value. */
	public String writeHTMLAttribute(PageContext a_oPageContext, String a_sAttrKey, String a_sValue, String a_sReqKey) throws ReqWebException
	{
		// Both keys are JavaScript-encoded because they sit inside quoted script arguments.
		return cell(a_sReqKey, a_sAttrKey, t_bnHTMLUtils.getHTMLEncode(a_sValue),
			"ondblclick=\"editAttr('" + t_bnHTMLUtils.getJavaScriptEncode(a_sReqKey, true) + "','" + t_bnHTMLUtils.getJavaScriptEncode(a_sAttrKey, true) + "')\"");
	}

	/** A change-request attribute value cell: read only; its right-click menu offers the change-request jobs. */
	public String writeHTMLAttributeForCQIntAtrrs(PageContext a_oPageContext, String a_sAttrKey, String a_sValue, String a_sReqKey) throws ReqWebException
	{
		return cell(a_sReqKey, a_sAttrKey, t_bnHTMLUtils.getHTMLEncode(a_sValue), "oncontextmenu=\"return showCQIntMenu(event, '"
			+ t_bnHTMLUtils.getJavaScriptEncode(a_sReqKey, true) + "', " + (a_sValue.trim().length() > 0) + ")\"");
	}

	public String writeHTMLAuthor(PageContext a_oPageContext, String a_sAuthorKey, String a_sAuthor, String a_sReqKey) throws ReqWebException
	{
		return cell(a_sReqKey, "author", t_bnHTMLUtils.getHTMLEncode(a_sAuthor), null);
	}

	/** The package cell, a link to the package (for the session project only). */
	public String writeHTMLPackage(PageContext a_oPageContext, int a_iPkgKey, String a_sPkgName, String a_sProjGUID, String a_sProjName, String a_sReqKey) throws ReqWebException
	{
		String sName = t_bnHTMLUtils.getHTMLEncode(a_sPkgName);
		// A requirement of another project, one with a non-blank GUID, gets plain text and no
		// link.
		if (a_sProjGUID == null || a_sProjGUID.trim().length() == 0)
			sName = "<a href=\"PackageExplorer_Page.jsp?PkgKey=" + a_iPkgKey + "\" target=\"_top\">" + sName + "</a>";
		return cell(a_sReqKey, "package", sName, null);
	}

	/** The revision cell, a link to the requirement's revisions (for the session project only). */
	public String writeHTMLRevisionLink(PageContext a_oPageContext, String a_sRevision, String a_sReqKey, String a_sProjGUID) throws ReqWebException
	{
		String sRev = t_bnHTMLUtils.getHTMLEncode(a_sRevision);
		// As for the package, a revision link is made only for the session project.
		if (a_sProjGUID == null || a_sProjGUID.trim().length() == 0)
			sRev = "<a href=\"javascript:openReqRevs('" + t_bnHTMLUtils.getJavaScriptEncode(a_sReqKey, true) + "')\">" + sRev + "</a>";
		return cell(a_sReqKey, "revision", sRev, null);
	}

	public String writeHTMLRevisionReason(PageContext a_oPageContext, String a_sReason, String a_sReqKey) throws ReqWebException
	{
		return cell(a_sReqKey, "reason", t_bnHTMLUtils.getHTMLEncode(a_sReason), null);
	}

	public String writeHTMLRevisionDate(PageContext a_oPageContext, String a_sDate, String a_sReqKey) throws ReqWebException
	{
		return cell(a_sReqKey, "date", t_bnHTMLUtils.getHTMLEncode(a_sDate), null);
	}

	/** A cell of the row of a requirement, with id "R<reqkey>_<column>" so a changed value can replace it. */
	private static String cell(String a_sReqKey, String a_sColumn, String a_sHTML, String a_sHandler)
	{
		// The trailing "&nbsp;" keeps the cell of an empty value from collapsing.
		return "<td align=\"left\" id=\"R" + a_sReqKey + "_" + a_sColumn + "\""
			+ (a_sHandler == null ? "" : " " + a_sHandler) + ">" + a_sHTML + "&nbsp;</td>";
	}

	private ServViewProps getViewProps(PageContext a_oPageContext)
	{
		ServViewProps svViewProps = new ServViewProps();
		svViewProps.setShowTraces(getShowTraces());
		return svViewProps;
	}
}
