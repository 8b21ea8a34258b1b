// Stand-in for the requirements server's permissions collection (reached through a COM bridge): a group's permissions on
// things of one kind.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.util.List;

public class Permissions
{
	private final List m_aList;

	public Permissions(Object o) { m_aList = ((Permissions) o).m_aList; }
	Permissions(List aList) { m_aList = aList; }

	public int getCount() { return m_aList.size(); }
	/** Lookup 1: by the key of the thing; otherwise by 1-based position. */
	public Permission getItem(Object oIdx, int iLookup)
	{
		String s = String.valueOf(oIdx).trim();
		for (int i = 0; i < m_aList.size(); i++)
			if (s.equals(String.valueOf(iLookup == 1 ? ((Permission) m_aList.get(i)).getKey() : i + 1)))
				return (Permission) m_aList.get(i);
		throw new ComException("Cannot find the permission: " + s);
	}
}
