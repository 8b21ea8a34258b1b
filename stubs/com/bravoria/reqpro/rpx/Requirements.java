// Stand-in for the requirements server's requirements collection (reached through a COM bridge): the requirements of
// a project the server keeps.
package com.bravoria.reqpro.rpx;

import java.util.List;

public class Requirements implements _Requirements
{
	private final List m_aList;
	private int m_iPos;	// this handle's cursor (MoveFirst, MoveNext)

	public Requirements(Object o) { m_aList = ((Requirements) o).m_aList; }
	Requirements(List aList) { m_aList = aList; }

	public int getCount() { return m_aList.size(); }
	public void MoveFirst() { m_iPos = 0; }
	public void MoveNext() { m_iPos++; }
	public boolean IsEOF() { return m_iPos >= m_aList.size(); }
	public Requirement getItemCurrent() { return GetCurrentRequirement(); }
	public Requirement GetCurrentRequirement() { return (Requirement) m_aList.get(m_iPos); }
	public Requirement getItem(Object oIdx, int iLookup) { return (Requirement) Items.find(m_aList, oIdx, iLookup); }
	/** Drops a deleted requirement the collection may still hold. */
	public void Sweep(Object oReq, int iOption) { m_aList.remove(new Requirement(oReq).self()); }
}
