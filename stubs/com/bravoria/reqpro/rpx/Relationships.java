// Stand-in for the requirements server's relationships of a requirement (reached through a COM bridge): its traces to,
// its traces from or its children. Adding one checks the server's rules: no relationship of a requirement with itself
// or twice between two requirements, no trace both ways or between a parent and its child, children of the type of
// their parent and no requirement under its own descendant.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.util.List;

public class Relationships implements _Relationships
{
	private final Requirement m_oReq;
	private final List m_aList;
	private final int m_iKind;	// 1 traces to, 2 traces from, 3 children

	public Relationships(Object o) { this(((Relationships) o).m_oReq, ((Relationships) o).m_aList, ((Relationships) o).m_iKind); }
	Relationships(Requirement oReq, List aList, int iKind) { m_oReq = oReq; m_aList = aList; m_iKind = iKind; }

	public int getCount() { return m_aList.size(); }

	/** Lookup 2 by 1-based index, 3 by the source requirement's key, 1 by derived key (none: null), 4 (and else) by the destination's key. */
	public Relationship getItem(Object oIdx, int iLookup)
	{
		String s = String.valueOf(oIdx).trim();
		for (int i = 0; i < m_aList.size(); i++)
		{
			Relationship r = (Relationship) m_aList.get(i);
			if (s.equals(String.valueOf(iLookup == 2 ? i + 1 : iLookup == 3 ? r.getSourceKey() : iLookup == 1 && s.startsWith("{") ? r.getDerivedKey() : r.getDestinationKey())))
				return r;
		}
		if (iLookup == 1 && s.startsWith("{"))
			return null;	// a derived key (see Relationship.getDerivedKey) the collection does not hold
		throw new ComException("Cannot find the relationship: " + s);
	}

	/** Relates oOther (a requirement) to the requirement of the collection, as the collection's kind says. */
	public Relationship Add(Object oOther, int iLookup, Object oProj, int iProjLookup, boolean bSuspect)
	{
		Requirement oThat = new Requirement(oOther).self();
		Requirement oSrc = m_iKind == 2 ? oThat : m_oReq, oDst = m_iKind == 2 ? m_oReq : oThat;
		oSrc.check();
		oDst.check();
		if (oSrc == oDst)
			throw new ComException("A requirement cannot be related to itself.");
		if (oSrc.m_oParent != null && oSrc.m_oParent.m_oSrc == oDst || oDst.m_oParent != null && oDst.m_oParent.m_oSrc == oSrc)
			throw new ComException("The requirements are already related as parent and child.");
		for (int i = 0; i < oSrc.m_aTo.size(); i++)
			if (((Relationship) oSrc.m_aTo.get(i)).m_oDst == oDst)
				throw new ComException("The trace already exists.");
		for (int i = 0; i < oSrc.m_aFrom.size(); i++)
			if (((Relationship) oSrc.m_aFrom.get(i)).m_oSrc == oDst)
				throw new ComException("The requirements already trace the other way.");
		Relationship r = new Relationship(oSrc, oDst, m_iKind == 3, bSuspect);
		if (m_iKind == 3)
		{
			if (oSrc.m_oType != oDst.m_oType)
				throw new ComException("A child must be of the type of its parent.");
			for (Requirement p = oSrc; p != null; p = p.m_oParent == null ? null : p.m_oParent.m_oSrc)
				if (p == oDst)
					throw new ComException("A requirement cannot be put under its own child.");
			if (oDst.m_oParent != null)
				oDst.m_oParent.Delete();
			oDst.m_oParent = r;
			oSrc.m_aChildren.add(r);
		}
		else
		{
			oSrc.m_aTo.add(r);
			oDst.m_aFrom.add(r);
		}
		oSrc.m_bModified = oDst.m_bModified = true;
		return r;
	}
}
