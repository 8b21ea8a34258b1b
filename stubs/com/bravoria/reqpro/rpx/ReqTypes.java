// Stand-in for the requirements server's requirement types collection (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public class ReqTypes
{
	private final Project m_oProj;

	public ReqTypes(Object o) { m_oProj = o instanceof ReqTypes ? ((ReqTypes) o).m_oProj : (Project) o; }

	public int getCount() { return m_oProj.self().m_aReqTypes.size(); }
	/** Lookup 1 by key, 2 and 3 (the types' own index lookup, as ServReqType passes it) by 1-based index, else by name. */
	/** A new requirement type; names and prefixes are unique in the project. */
	public ReqType Add(String sName, String sPrefix, int iStyle, int iColor, int iInitNumber, String sDesc, String sMustContain, boolean bAllowExternal)
	{
		java.util.List a = m_oProj.self().m_aReqTypes;
		int iKey = 0;
		for (int i = 0; i < a.size(); i++)
		{
			ReqType o = (ReqType) a.get(i);
			if (o.getName().equalsIgnoreCase(sName.trim()) || o.getReqPrefix().equalsIgnoreCase(sPrefix.trim()))
				throw new com.bravoria.rjcb.ComException("A requirement type with the name " + sName + " or the prefix " + sPrefix + " already exists.");
			iKey = Math.max(iKey, o.getKey());
		}
		if (sName.trim().length() == 0 || sPrefix.trim().length() == 0)
			throw new com.bravoria.rjcb.ComException("A requirement type needs a name and a prefix.");
		ReqType o = new ReqType(m_oProj.self(), iKey + 1, sPrefix.trim(), sName.trim(), sDesc);
		o.m_iStyle = iStyle; o.m_iColor = iColor; o.m_iInitNumber = iInitNumber; o.m_sMustContain = sMustContain == null ? "" : sMustContain; o.m_bAllowExternal = bAllowExternal;
		m_oProj.self().add(a, a.size(), o);
		return o;
	}
	/** Removes a requirement type that no requirement and no document type uses. */
	public void Delete(String sIdx, int iLookup)
	{
		ReqType o = getItem(sIdx, iLookup);
		java.util.List aDocTypes = DocType.all(m_oProj);
		boolean bUsed = m_oProj.GetRequirementsCount(new Integer(o.getKey()), 1) > 0;
		for (int i = 0; i < aDocTypes.size(); i++)
			bUsed |= ((DocType) aDocTypes.get(i)).getDefReqTypeKey() == o.getKey();
		if (bUsed)
			throw new com.bravoria.rjcb.ComException("The requirement type " + o.getName() + " is used by requirements or document types.");
		m_oProj.self().m_aReqTypes.remove(Items.find(m_oProj.self().m_aReqTypes, sIdx, iLookup == 3 ? 2 : iLookup));
	}
	public ReqType getItem(Object oIdx, int iLookup) { return (ReqType) Items.find(m_oProj.self().m_aReqTypes, oIdx, iLookup == 3 ? 2 : iLookup); }
}
