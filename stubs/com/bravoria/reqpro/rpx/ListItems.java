// Stand-in for the requirements server's list items of a list attribute (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public class ListItems implements _ListItems
{
	private final Attr m_oAttr;

	public ListItems(Object o) { m_oAttr = o instanceof ListItems ? ((ListItems) o).m_oAttr : new Attr(o); }

	public int getCount() { return m_oAttr.listValues().size(); }
	/** Lookup 1 by key, 2 by 0-based index, 3 (the list items' own index lookup) by 1-based index. */
	public ListItem getItem(Object oIdx, int iLookup)
	{
		int i = Integer.parseInt(String.valueOf(oIdx).trim());
		i = iLookup == 1 ? m_oAttr.listKeys().indexOf(new Integer(i)) + 1 : iLookup == 2 ? i + 1 : i;
		if (i < 1 || i > getCount())
			throw new com.bravoria.rjcb.ComException("The list of " + m_oAttr.getLabel() + " has no item " + oIdx);
		return new ListItem(m_oAttr, i);
	}
	/** A new item at the 1-based place iRank, with a new key; texts are unique. */
	public ListItem Add(int iRank, String sText, boolean bDefault)
	{
		for (int i = 0; i < getCount(); i++)
			if (((String) m_oAttr.listValues().get(i)).equalsIgnoreCase(sText.trim()))
				throw new com.bravoria.rjcb.ComException("The list of " + m_oAttr.getLabel() + " has an item " + sText);
		int iKey = 0, i = Math.max(0, Math.min(iRank - 1, getCount()));
		for (int j = 0; j < getCount(); j++)
			iKey = Math.max(iKey, ((Integer) m_oAttr.listKeys().get(j)).intValue());
		Project p = m_oAttr.project();
		p.add(m_oAttr.listValues(), i, sText.trim());
		p.add(m_oAttr.listKeys(), i, new Integer(iKey + 1));
		return new ListItem(m_oAttr, i + 1);
	}
	public void Delete(Object oIdx, int iLookup, Object o)
	{
		int i = getItem(oIdx, iLookup).getKey();
		i = m_oAttr.listKeys().indexOf(new Integer(i));
		m_oAttr.listValues().remove(i);
		m_oAttr.listKeys().remove(i);
	}

	/** An item by key (lookup 1) or text (else); refused when there is none. */
	ListItem find(String sIdx, int iLookup)
	{
		for (int i = 1; i <= getCount(); i++)
		{
			ListItem o = getItem(new Integer(i), 3);
			if (iLookup == 1 ? sIdx.trim().equals(String.valueOf(o.getKey())) : sIdx.trim().equalsIgnoreCase(o.getText()))
				return o;
		}
		throw new com.bravoria.rjcb.ComException("The list of " + m_oAttr.getLabel() + " has no item " + sIdx);
	}
}
