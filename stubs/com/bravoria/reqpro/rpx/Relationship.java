// Stand-in for the requirements server's relationship (reached through a COM bridge): a trace from one requirement to
// another, or the link of a parent to a child; each is kept in the lists of both requirements.
package com.bravoria.reqpro.rpx;

public class Relationship implements _Relationship
{
	private final Relationship m_oSelf;
	Requirement m_oSrc, m_oDst;
	boolean m_bHier, m_bSuspect;

	public Relationship(Object o) { m_oSelf = ((Relationship) o).m_oSelf; }
	Relationship(Requirement oSrc, Requirement oDst, boolean bHier, boolean bSuspect)
	{
		m_oSelf = this; m_oSrc = oSrc; m_oDst = oDst; m_bHier = bHier; m_bSuspect = bSuspect;
	}

	public int getSourceKey() { return m_oSelf.m_oSrc.getKey(); }
	public int getDestinationKey() { return m_oSelf.m_oDst.getKey(); }
	public boolean isSuspect() { return m_oSelf.m_bSuspect; }
	/** 1 for a trace, 3 for a parent-child link (this server keeps no version relationships, 2). */
	public int getRelationshipType() { return m_oSelf.m_bHier ? 3 : 1; }
	public String getSourceProjectGUID() { return m_oSelf.m_oSrc.m_oProj.getGUID(); }
	/** The key a collection finds the relationship by: destination project GUID and key, then the source's. */
	public String getDerivedKey() { return m_oSelf.m_oDst.m_oProj.getGUID() + getDestinationKey() + getSourceProjectGUID() + getSourceKey(); }
	public void setSuspect(boolean b) { m_oSelf.m_bSuspect = b; m_oSelf.m_oSrc.change(); m_oSelf.m_oDst.change(); }
	/** The requirement at the other end from oReq. */
	public Requirement getRelatedRequirement(Object oReq, int iLock) { return new Requirement(oReq).self() == m_oSelf.m_oSrc ? m_oSelf.m_oDst : m_oSelf.m_oSrc; }
	public void release() {}

	/** Removes the relationship from both requirements. */
	public void Delete()
	{
		Relationship r = m_oSelf;
		if (r.m_bHier)
		{
			r.m_oSrc.m_aChildren.remove(r);
			if (r.m_oDst.m_oParent == r)
			{
				r.m_oDst.m_iPkgKey = r.m_oSrc.getPackageKey();
				r.m_oDst.m_oParent = null;
			}
		}
		else
		{
			r.m_oSrc.m_aTo.remove(r);
			r.m_oDst.m_aFrom.remove(r);
		}
		r.m_oSrc.m_bModified = r.m_oDst.m_bModified = true;
	}
}
