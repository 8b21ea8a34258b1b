// Stand-in for the requirements server's view (reached through a COM bridge): a saved way of showing the
// requirements a query selects, as an attribute matrix (type 1), traceability matrix (2) or tree (3).
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

public class View implements Items.Item
{
	private final View m_oSelf;
	Project m_oProj;
	int m_iKey, m_iType, m_iVisibility, m_iPkgKey, m_iState;
	String m_sName, m_sProps;
	Query m_oPrimary, m_oSecondary;
	User m_oAuthor;
	boolean m_bModified;
	/** The state at the last save or refresh: name, properties, queries, visibility, package. */
	String[] m_asSaved;
	int m_iSavedVisibility, m_iSavedPkgKey;
	private static int s_iTempKey = 0;	// temporary views get keys -1, -2, ...

	public View(Object o) { m_oSelf = ((View) o).m_oSelf; }

	View(Project oProj, String sName, int iType, String sPrimQuery, String sSecQuery, String sProps, int iVisibility)
	{
		m_oSelf = this;
		m_oProj = oProj.self();
		synchronized (View.class) { m_iKey = --s_iTempKey; }
		m_oProj.m_aTempViews.add(this);
		m_sName = sName;
		m_iType = iType;
		m_sProps = sProps;
		m_iVisibility = iVisibility;
		m_oAuthor = m_oProj.getCurrentUser();
		m_oPrimary = new Query(this, sPrimQuery);
		m_oSecondary = sSecQuery == null ? null : new Query(this, sSecQuery);
		keep();
	}

	public int key() { return m_oSelf.m_iKey; }
	public String name() { return m_oSelf.m_sName; }
	public String guid() { return null; }

	public int getKey() { return m_oSelf.m_iKey; }
	public String getName() { return m_oSelf.m_sName; }
	public void setName(String s) { m_oSelf.m_sName = s; m_oSelf.m_bModified = true; }
	public int getViewType() { return m_oSelf.m_iType; }
	/** 0 while the view exists, 1 once it is deleted. */
	public int getStateCode() { return m_oSelf.m_iState; }
	public Project getProject() { return m_oSelf.m_oProj; }
	public Query getPrimaryQuery() { return m_oSelf.m_oPrimary; }
	public Query getSecondaryQuery() { return m_oSelf.m_oSecondary; }
	public int getPrimaryReqTypeKey() { return new com.bravoria.reqpro.queryengine.ProjStructSpecifier(m_oSelf.m_oPrimary.parse(m_oSelf.m_oPrimary.m_sKeyString).getProjStructSpec()).getStructKey().intValue(); }
	public String getPropertyString() { return m_oSelf.m_sProps; }
	public void setPropertyString(String s) { m_oSelf.m_sProps = s; m_oSelf.m_bModified = true; }
	public int getViewVisibility() { return m_oSelf.m_iVisibility; }
	public void setViewVisibility(int[] ai) { m_oSelf.m_iVisibility = ai[0]; m_oSelf.m_bModified = true; }
	public int getPackageKey() { return m_oSelf.m_iPkgKey; }
	public void setPackageKey(int i) { m_oSelf.m_iPkgKey = i; m_oSelf.m_bModified = true; }
	public boolean IsModified() { return m_oSelf.m_bModified; }

	/** A public view (visibility 2) permits everything to everyone, a private one only to its author. */
	public boolean IsPermitted(int iPermission)
	{
		return m_oSelf.m_iVisibility == 2 || m_oSelf.m_oAuthor == null || m_oSelf.m_oProj.getCurrentUser() == null
			|| m_oSelf.m_oAuthor.getKey() == m_oSelf.m_oProj.getCurrentUser().getKey();
	}

	/**
	 * The given requirements as the view shows them, in the server's XML: for an attribute matrix with the
	 * columns of its property attributeKeys, for a traceability tree with the requirements they trace to (its
	 * property forward, else from) iLevels levels deep (0: 10 levels).
	 */
	public String GetXMLReqs(int[] aiKeys, int iLevels)
	{
		String sProps = m_oSelf.m_sProps == null ? "" : m_oSelf.m_sProps;
		if (m_oSelf.m_iType == 3)
			return ViewServer.tree(m_oSelf, aiKeys, iLevels <= 0 ? 10 : iLevels, sProps.indexOf(";forward=/b0;") < 0);
		java.util.List aColumns = new java.util.ArrayList();
		int i = sProps.indexOf("attributeKeys=/c(");
		String[] as = i < 0 ? new String[0] : sProps.substring(i + 17, sProps.indexOf(')', i)).split(",");
		for (int j = 0; j < as.length; j++)
			if (as[j].startsWith("/i"))
				aColumns.add(Integer.valueOf(as[j].substring(2)));
			else if (as[j].startsWith("/y"))
				aColumns.add(as[j].substring(2));
		return ViewServer.attrMatrix(m_oSelf, aiKeys, aColumns);
	}

	/** The traceability matrix of the given row and column requirements, in the server's XML. */
	public String GetTraceMatrixXML(int[] aiRows, int[] aiCols) { return ViewServer.matrix(m_oSelf, aiRows, aiCols); }

	/** Stores the view in its project; a temporary view gets a key and joins the project's views. */
	public void Save()
	{
		View v = m_oSelf;
		if (v.m_iState != 0)
			throw new ComException("The view has been deleted.");
		if (v.m_sName == null || v.m_sName.trim().length() == 0)
			throw new ComException("A view must have a name.");
		if (v.m_iKey < 0)
		{
			v.m_oProj.m_aTempViews.remove(v);
			v.m_iKey = v.m_oProj.nextKey();
			v.m_oProj.views().add(v);
		}
		v.keep();
	}

	public void Delete()
	{
		m_oSelf.m_oProj.views().remove(m_oSelf);
		m_oSelf.m_iState = 1;
	}

	/** Drops the unsaved changes. */
	public void Revert(boolean bAll)
	{
		View v = m_oSelf;
		v.m_sName = v.m_asSaved[0];
		v.m_sProps = v.m_asSaved[1];
		v.m_oPrimary.m_sKeyString = v.m_asSaved[2];
		if (v.m_oSecondary != null)
			v.m_oSecondary.m_sKeyString = v.m_asSaved[3];
		v.m_iVisibility = v.m_iSavedVisibility;
		v.m_iPkgKey = v.m_iSavedPkgKey;
		v.m_bModified = false;
	}

	/** Rereads the stored view; only an unmodified view can be refreshed. */
	public void Refresh()
	{
		if (!m_oSelf.m_bModified)
			Revert(true);
	}

	private void keep()
	{
		m_asSaved = new String[] { m_sName, m_sProps, m_oPrimary.m_sKeyString, m_oSecondary == null ? null : m_oSecondary.m_sKeyString };
		m_iSavedVisibility = m_iVisibility;
		m_iSavedPkgKey = m_iPkgKey;
		m_bModified = false;
	}
}
