// Stand-in for the requirements server's list item (reached through a COM bridge): an item a list attribute offers.
package com.bravoria.reqpro.rpx;

public class ListItem implements _ListItem
{
	private final String m_sText;

	public ListItem(Object o) { m_sText = o instanceof ListItem ? ((ListItem) o).m_sText : String.valueOf(o); }

	public String getText() { return m_sText; }
}
