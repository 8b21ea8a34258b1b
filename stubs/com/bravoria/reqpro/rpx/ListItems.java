// Stand-in for the requirements server's list items of a list attribute (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public class ListItems implements _ListItems
{
	private final Attr m_oAttr;

	public ListItems(Object o) { m_oAttr = o instanceof ListItems ? ((ListItems) o).m_oAttr : new Attr(o); }

	public int getCount() { return m_oAttr.listValues().size(); }
	/** By 1-based index (lookup 2, or 3 as the list items' own index lookup). */
	public ListItem getItem(Object oIdx, int iLookup) { return new ListItem(m_oAttr, Integer.parseInt(String.valueOf(oIdx))); }

	/** An item by key (lookup 1) or text (else); refused when there is none. */
	ListItem find(String sIdx, int iLookup)
	{
		for (int i = 1; i <= getCount(); i++)
		{
			ListItem o = getItem(new Integer(i), 2);
			if (iLookup == 1 ? sIdx.trim().equals(String.valueOf(i)) : sIdx.trim().equalsIgnoreCase(o.getText()))
				return o;
		}
		throw new com.bravoria.rjcb.ComException("The list of " + m_oAttr.getLabel() + " has no item " + sIdx);
	}
}
