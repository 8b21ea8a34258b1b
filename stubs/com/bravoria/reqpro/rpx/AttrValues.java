// Stand-in for the requirements server's attribute values of a requirement (reached through a COM bridge): one for
// each attribute of its type.
package com.bravoria.reqpro.rpx;

public class AttrValues
{
	private final Requirement m_oReq;

	public AttrValues(Object o) { m_oReq = o instanceof AttrValues ? ((AttrValues) o).m_oReq : new Requirement(o).self(); }

	public int getCount() { return m_oReq.m_oType.attrs().size(); }
	/** Lookup 2 by 1-based index, 1 by attribute key, else by label. */
	public AttrValue getItem(Object oIdx, int iLookup) { return m_oReq.getAttrValue(oIdx, iLookup); }
}
