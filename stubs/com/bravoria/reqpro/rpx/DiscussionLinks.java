// Stand-in for the requirements server's discussion links (reached through a COM bridge): the keys of the users, groups
// or requirements a discussion is linked to, a live view of the discussion's own list.
package com.bravoria.reqpro.rpx;

import java.util.List;

public class DiscussionLinks
{
	private final List m_aKeys;

	public DiscussionLinks(Object o) { m_aKeys = ((DiscussionLinks) o).m_aKeys; }
	DiscussionLinks(List aKeys) { m_aKeys = aKeys; }

	public int getCount() { return m_aKeys.size(); }
	/** The key of the linked item at a 1-based index. */
	public int getItem(Object oIdx, int iLookup) { return ((Integer) m_aKeys.get(Integer.parseInt(String.valueOf(oIdx)) - 1)).intValue(); }
	/** Links one more item; an item already linked stays linked once. */
	public void Add(int iKey) { if (!m_aKeys.contains(new Integer(iKey))) m_aKeys.add(new Integer(iKey)); }
	/** Unlinks the item at a 1-based index. */
	public void Delete(Object oIdx, int iLookup) { m_aKeys.remove(Integer.parseInt(String.valueOf(oIdx)) - 1); }
}
