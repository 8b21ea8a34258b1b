// Stand-in for the requirements server's list item (reached through a COM bridge): an item a list attribute offers.
package com.bravoria.reqpro.rpx;

public class ListItem implements _ListItem
{
	private final String m_sText;
	private final int m_iKey;			// its key in the attribute's list (the items of the project file: 1, 2, ...)
	private final Attr m_oAttr;			// the attribute whose list holds it (null for a bare text)
	private final boolean m_bDefault;	// one of the items of the attribute's default value

	public ListItem(Object o)
	{
		ListItem i = o instanceof ListItem ? (ListItem) o : null;
		m_sText = i != null ? i.m_sText : String.valueOf(o);
		m_iKey = i != null ? i.m_iKey : 0;
		m_oAttr = i != null ? i.m_oAttr : null;
		m_bDefault = i != null && i.m_bDefault;
	}
	ListItem(Attr oAttr, int iKey)	// the item at the 1-based place iKey
	{
		m_sText = (String) oAttr.listValues().get(iKey - 1);
		m_iKey = ((Integer) oAttr.listKeys().get(iKey - 1)).intValue();
		m_oAttr = oAttr;
		m_bDefault = ("\n" + oAttr.getDefText() + "\n").indexOf("\n" + m_sText + "\n") >= 0;
	}

	public String getText() { return m_sText; }
	public int getKey() { return m_iKey; }
	public boolean isDefault() { return m_bDefault; }
	private int place() { return m_oAttr.listKeys().indexOf(new Integer(m_iKey)); }
	public void setText(String s) { m_oAttr.listValues().set(place(), s); }
	/** Moves the item to the 1-based place iRank of the list. */
	public void setRank(int iRank)
	{
		int i = place();
		Object oText = m_oAttr.listValues().remove(i), oKey = m_oAttr.listKeys().remove(i);
		i = Math.max(0, Math.min(iRank - 1, m_oAttr.listValues().size()));
		m_oAttr.listValues().add(i, oText);
		m_oAttr.listKeys().add(i, oKey);
	}
}
