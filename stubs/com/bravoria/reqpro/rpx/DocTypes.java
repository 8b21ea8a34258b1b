// Stand-in for the requirements server's document types collection (reached through a COM bridge): a project's
// document types.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.util.List;

public class DocTypes
{
	private final List m_aList;

	public DocTypes(Object o) { m_aList = ((DocTypes) o).m_aList; }
	DocTypes(List aList) { m_aList = aList; }

	public int getCount() { return m_aList.size(); }

	/** Lookup 1: by key; otherwise by 1-based position (the pages pass 2 and 3 for that). */
	public DocType getItem(Object oIdx, int iLookup)
	{
		String s = String.valueOf(oIdx).trim();
		for (int i = 0; i < m_aList.size(); i++)
			if (s.equals(String.valueOf(iLookup == 1 ? ((DocType) m_aList.get(i)).getKey() : i + 1)))
				return (DocType) m_aList.get(i);
		throw new ComException("Cannot find the document type: " + s);
	}
}
