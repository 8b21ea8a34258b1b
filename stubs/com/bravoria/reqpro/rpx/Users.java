// Stand-in for the requirements server's users collection (reached through a COM bridge): the users of a project, or of
// one of its groups.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.util.ArrayList;
import java.util.List;

public class Users
{
	private final Project m_oProj;
	private final Group m_oGroup;	// null: all the project's users

	public Users(Object o)
	{
		m_oGroup = o instanceof Users ? ((Users) o).m_oGroup : o instanceof Group ? (Group) o : null;
		m_oProj = o instanceof Users ? ((Users) o).m_oProj : m_oGroup != null ? m_oGroup.project() : (Project) o;
	}
	private List list()
	{
		List a = new ArrayList(m_oProj.self().m_aUsers);
		for (int i = a.size() - 1; m_oGroup != null && i >= 0; i--)
			if (((User) a.get(i)).getGroupKey() != m_oGroup.getKey())
				a.remove(i);
		return a;
	}
	/** A new user of a group, with no password until one is set; names are unique. */
	public User Add(String sName, int iGroupKey, String sPassword, String sFullName, String sEMail)
	{
		List a = m_oProj.self().m_aUsers;
		int iKey = 0;
		for (int i = 0; i < a.size(); i++)
		{
			if (((User) a.get(i)).getName().equalsIgnoreCase(sName.trim()))
				throw new ComException("A user named " + sName + " already exists.");
			iKey = Math.max(iKey, ((User) a.get(i)).getKey());
		}
		if (sName.trim().length() == 0)
			throw new ComException("A user needs a name.");
		m_oProj.self().getGroup(new Integer(iGroupKey), 1);
		User o = new User(m_oProj.self(), iKey + 1, sName.trim(), sPassword, sFullName, sEMail, iGroupKey);
		m_oProj.self().add(a, a.size(), o);
		return o;
	}
	/** Removes a user; the logged-in user stays. */
	public void Delete(Object oIdx, int iLookup)
	{
		User o = (User) Items.find(list(), oIdx, iLookup);
		if (o == m_oProj.self().getCurrentUser())
			throw new ComException("You cannot delete the user you are logged in as.");
		m_oProj.self().m_aUsers.remove(o);
	}

	public int getCount() { return list().size(); }
	public User getItem(Object oIdx, int iLookup) { return (User) Items.find(list(), oIdx, iLookup == 3 ? 2 : iLookup); }	// no GUIDs: callers pass 3 with an index
}
