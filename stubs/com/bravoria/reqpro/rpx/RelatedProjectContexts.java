// Stand-in for the requirements server's related project contexts collection of a project (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public class RelatedProjectContexts
{
	private final Project m_oProj;

	public RelatedProjectContexts(Object o) { m_oProj = o instanceof RelatedProjectContexts ? ((RelatedProjectContexts) o).m_oProj : (Project) o; }

	public int getCount() { return m_oProj.self().m_aRelProjContexts.size(); }
	public RelatedProjectContext getItem(Object oIdx, int iLookup) { return (RelatedProjectContext) Items.find(m_oProj.self().m_aRelProjContexts, oIdx, iLookup); }
}
