// Stand-in for the requirements server's related project contexts collection of a project (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

public class RelatedProjectContexts
{
	private final Project m_oProj;

	public RelatedProjectContexts(Object o) { m_oProj = o instanceof RelatedProjectContexts ? ((RelatedProjectContexts) o).m_oProj : (Project) o; }

	public int getCount() { return m_oProj.self().m_aRelProjContexts.size(); }
	/** Relates the project of a project file (once), opened at connection when bConnectAtOpen. */
	public RelatedProjectContext Add(String sPath, boolean bConnectAtOpen)
	{
		Project oTarget = Project.load(sPath);
		for (int i = 0; i < getCount(); i++)
			if (((RelatedProjectContext) m_oProj.self().m_aRelProjContexts.get(i)).getGUID().equals(oTarget.getGUID()))
				throw new ComException("The project is already related: " + oTarget.getName());
		RelatedProjectContext o = new RelatedProjectContext(m_oProj.self(), oTarget);
		o.m_bAutoConnect = bConnectAtOpen;
		m_oProj.self().m_aRelProjContexts.add(o);
		return o;
	}
	/** Removes a related project; the project itself stays. */
	public void Delete(RelatedProjectContext o)
	{
		if (o.key() == 1)
			throw new ComException("A project cannot remove itself from its related projects.");
		m_oProj.self().m_aRelProjContexts.remove(m_oProj.self().getRelatedProjectContext(String.valueOf(o.key()), 1));
	}
	public RelatedProjectContext getItem(Object oIdx, int iLookup) { return (RelatedProjectContext) Items.find(m_oProj.self().m_aRelProjContexts, oIdx, iLookup); }
}
