// Stand-in for the requirements server's groups collection (reached through a COM bridge): the security groups of a project.
package com.bravoria.reqpro.rpx;

public class Groups
{
	private final Project m_oProj;

	public Groups(Object o) { m_oProj = o instanceof Groups ? ((Groups) o).m_oProj : (Project) o; }

	public int getCount() { return m_oProj.self().m_aGroups.size(); }
	public Group getItem(Object oIdx, int iLookup) { return (Group) Items.find(m_oProj.self().m_aGroups, oIdx, iLookup == 3 ? 2 : iLookup); }	// no GUIDs: callers pass 3 with an index
}
