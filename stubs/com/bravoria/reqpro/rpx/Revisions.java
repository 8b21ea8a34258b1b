// Stand-in for the requirements server's revisions collection (reached through a COM bridge): the saved versions of
// an element, oldest first.
package com.bravoria.reqpro.rpx;

import java.util.List;

public class Revisions
{
	private final List m_aList;

	public Revisions(Object o) { m_aList = ((Revisions) o).m_aList; }
	Revisions(List aList) { m_aList = aList; }

	public int getCount() { return m_aList.size(); }
	/** Lookup 2: by 1-based index; otherwise by version number. */
	public Revision getItem(Object oIdx, int iLookup)
	{
		String s = String.valueOf(oIdx).trim();
		for (int i = 0; i < m_aList.size(); i++)
			if (s.equals(iLookup == 2 ? String.valueOf(i + 1) : ((Revision) m_aList.get(i)).getVersionNumber()))
				return (Revision) m_aList.get(i);
		throw new com.bravoria.rjcb.ComException("Cannot find the revision: " + s);
	}
}
