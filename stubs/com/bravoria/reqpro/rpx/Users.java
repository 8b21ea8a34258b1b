// Stand-in for the requirements server's users collection (reached through a COM bridge): the users of a project.
package com.bravoria.reqpro.rpx;

public class Users
{
	private final Project m_oProj;

	public Users(Object o) { m_oProj = o instanceof Users ? ((Users) o).m_oProj : (Project) o; }

	public int getCount() { return m_oProj.self().m_aUsers.size(); }
	public User getItem(Object oIdx, int iLookup) { return (User) Items.find(m_oProj.self().m_aUsers, oIdx, iLookup == 3 ? 2 : iLookup); }	// no GUIDs: callers pass 3 with an index
}
