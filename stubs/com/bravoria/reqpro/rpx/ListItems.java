// Stand-in for the requirements server's list items of a list attribute (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public class ListItems
{
	private final Attr m_oAttr;

	public ListItems(Object o) { m_oAttr = o instanceof ListItems ? ((ListItems) o).m_oAttr : new Attr(o); }

	public int getCount() { return m_oAttr.listValues().size(); }
	/** By 1-based index (lookup 2, or 3 as the list items' own index lookup). */
	public ListItem getItem(Object oIdx, int iLookup) { return new ListItem(m_oAttr.listValues().get(Integer.parseInt(String.valueOf(oIdx)) - 1)); }
}
