package com.bravoria.reqweb.webclasses;

/**
 * How an expanded node of the package explorer is shown: open or closed, and how many of its
 * items (a page of 50 at first, one more page each time the user asks for the next).
 */
public class ExpandableNodeView
{
	/** Items shown before the first "next page". */
	public static final int mc_iPageSize = 50;

	private ExpandableNodeData m_oData;
	private boolean m_bDisplay = true;
	/**
	 * Starts at one page; getShownCount caps it, so 50 with 12 items shows 12.
	 */
	private int m_iShown = mc_iPageSize;

	public ExpandableNodeView(ExpandableNodeData a_oData)
	{
		m_oData = a_oData;
	}

	public ExpandableNodeData getData() { return m_oData; }
	public int getNodeID() { return m_oData.getNodeID(); }
	public boolean getDisplayStatus() { return m_bDisplay; }
	public void setDisplayStatus(boolean a_bDisplay) { m_bDisplay = a_bDisplay; }

	/** The number of items to show now. */
	public int getShownCount() { return Math.min(m_iShown, m_oData.getCount()); }

	/** True when items remain past those shown. */
	public boolean hasNextPage() { return m_iShown < m_oData.getCount(); }

	/** Shows a_iPageSize more items. */
	public void moveCurrentPosToNextPage(int a_iPageSize)
	{
		// Not capped here: two pages of 50 over 120 items set it to 150, getShownCount gives 120
		// and hasNextPage turns false.
		m_iShown += a_iPageSize;
	}
}
