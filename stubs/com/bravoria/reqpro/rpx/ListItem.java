// Stand-in for the requirements server's list item (reached through a COM bridge): an item a list attribute offers.
package com.bravoria.reqpro.rpx;

public class ListItem implements _ListItem
{
	private final String m_sText;
	private final int m_iKey;			// its place in the attribute's list: 1, 2, ...
	private final boolean m_bDefault;	// one of the items of the attribute's default value

	public ListItem(Object o)
	{
		ListItem i = o instanceof ListItem ? (ListItem) o : null;
		m_sText = i != null ? i.m_sText : String.valueOf(o);
		m_iKey = i != null ? i.m_iKey : 0;
		m_bDefault = i != null && i.m_bDefault;
	}
	ListItem(Attr oAttr, int iKey)
	{
		m_sText = (String) oAttr.listValues().get(iKey - 1);
		m_iKey = iKey;
		m_bDefault = ("\n" + oAttr.getDefText() + "\n").indexOf("\n" + m_sText + "\n") >= 0;
	}

	public String getText() { return m_sText; }
	public int getKey() { return m_iKey; }
	public boolean isDefault() { return m_bDefault; }
}
