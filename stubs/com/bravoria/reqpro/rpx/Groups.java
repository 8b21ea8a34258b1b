// Stand-in for the requirements server's groups collection (reached through a COM bridge): the security groups of a project.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.util.List;

public class Groups
{
	private final Project m_oProj;

	public Groups(Object o) { m_oProj = o instanceof Groups ? ((Groups) o).m_oProj : (Project) o; }

	public int getCount() { return m_oProj.self().m_aGroups.size(); }
	/** A new group: its name, project rights (see Group.getProjPermissions), description and the rights it has on
	 *  document types, requirement types and attributes; its rights on project items and security are those rights. */
	public Group Add(String sName, int iProjPerms, String sDesc, int iDocPerms, int iReqTypePerms, int iAttrPerms, int iProjectPerms, int iSecurityPerms)
	{
		List a = m_oProj.self().m_aGroups;
		int iKey = 0;
		for (int i = 0; i < a.size(); i++)
		{
			if (((Group) a.get(i)).getName().equalsIgnoreCase(sName.trim()))
				throw new ComException("A group named " + sName + " already exists.");
			iKey = Math.max(iKey, ((Group) a.get(i)).getKey());
		}
		if (sName.trim().length() == 0)
			throw new ComException("A group needs a name.");
		Group o = new Group(m_oProj.self(), iKey + 1, sName.trim(), sDesc);
		o.m_iProjPerms = iProjPerms;
		o.m_aDefPerms = new int[] {iDocPerms, iReqTypePerms, iAttrPerms};
		m_oProj.self().add(a, a.size(), o);
		return o;
	}
	/** Removes a group that has no users; the Administrators group stays. */
	public void Delete(String sIdx, int iLookup)
	{
		Group o = getItem(sIdx, iLookup);
		if (o.getName().equals("Administrators") || o.getGroupUsers().getCount() > 0)
			throw new ComException("The group " + o.getName() + " cannot be deleted while it is the Administrators group or has users.");
		m_oProj.self().m_aGroups.remove(Items.find(m_oProj.self().m_aGroups, sIdx, iLookup));
	}
	public Group getItem(Object oIdx, int iLookup) { return (Group) Items.find(m_oProj.self().m_aGroups, oIdx, iLookup == 3 ? 2 : iLookup); }	// no GUIDs: callers pass 3 with an index
}
