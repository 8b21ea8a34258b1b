// Stand-in for the requirements server's responses collection (reached through a COM bridge): the replies to a
// discussion or to a response, oldest first.
package com.bravoria.reqpro.rpx;

import java.util.List;

public class Responses
{
	private final List m_aItems;

	public Responses(Object o) { m_aItems = ((Responses) o).m_aItems; }
	Responses(List aItems) { m_aItems = aItems; }

	public int getCount() { return m_aItems.size(); }
	public Response getItem(Object oIdx, int iLookup) { return (Response) Items.find(m_aItems, oIdx, iLookup); }
}
