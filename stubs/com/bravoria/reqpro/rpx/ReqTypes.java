// Stand-in for the requirements server's requirement types collection (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public class ReqTypes
{
	private final Project m_oProj;

	public ReqTypes(Object o) { m_oProj = o instanceof ReqTypes ? ((ReqTypes) o).m_oProj : (Project) o; }

	public int getCount() { return m_oProj.self().m_aReqTypes.size(); }
	/** Lookup 1 by key, 2 and 3 (the types' own index lookup, as ServReqType passes it) by 1-based index, else by name. */
	public ReqType getItem(Object oIdx, int iLookup) { return (ReqType) Items.find(m_oProj.self().m_aReqTypes, oIdx, iLookup == 3 ? 2 : iLookup); }
}
