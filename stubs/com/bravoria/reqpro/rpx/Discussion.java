// Stand-in for the requirements server's discussion (reached through a COM bridge): a message that opens a thread,
// with a priority, an open (1) or closed (2) status, a restriction to its participants (1) or none (2), and the
// users, groups and requirements it is linked to.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.util.List;

public class Discussion extends Response
{
	int m_iPriority, m_iRestricted, m_iStatus = 1;
	List m_aUsers, m_aGroups, m_aReqs;	// the keys of the linked items
	boolean m_bModified;

	public Discussion(Object o) { super((Discussion) o); }

	Discussion(Project oProj, String sSubject, String sText, int iPriority, int iRestricted, List aUsers, List aGroups, List aReqs)
	{
		super(oProj, null, 0, sSubject, sText);
		setPriority(iPriority);
		setRestricted(iRestricted);
		m_aUsers = aUsers;
		m_aGroups = aGroups;
		m_aReqs = aReqs;
	}

	private Discussion self() { return (Discussion) m_oSelf; }

	public int getPriority() { return self().m_iPriority; }
	public int getRestricted() { return self().m_iRestricted; }
	public int getStatus() { return self().m_iStatus; }
	public int getAuthorKey() { return self().m_oAuthor.getKey(); }
	public DiscussionLinks getDiscussionUsers() { return new DiscussionLinks(self().m_aUsers); }
	public DiscussionLinks getDiscussionGroups() { return new DiscussionLinks(self().m_aGroups); }
	public DiscussionLinks getDiscussionRequirements() { return new DiscussionLinks(self().m_aReqs); }
	public boolean IsModified() { return self().m_bModified; }

	/** Priority 1 (high), 2 or 3 (low). */
	public void setPriority(int i)
	{
		if (i < 1 || i > 3)
			throw new ComException("The priority of a discussion is 1, 2 or 3.");
		self().m_iPriority = i;
		self().m_bModified = true;
	}

	public void setRestricted(int i)
	{
		if (i != 1 && i != 2)
			throw new ComException("A discussion is restricted (1) or not (2).");
		self().m_iRestricted = i;
		self().m_bModified = true;
	}

	/** Opens (1) or closes (2) the discussion. */
	public void setStatus(int i)
	{
		if (i != 1 && i != 2)
			throw new ComException("A discussion is open (1) or closed (2).");
		self().m_iStatus = i;
		self().m_bModified = true;
	}

	public void setHasCurrentUserRead(boolean b)
	{
		if (b)
			self().m_oReadBy.add(self().m_oProj.getCurrentUser());
		else
			self().m_oReadBy.remove(self().m_oProj.getCurrentUser());
	}

	/** The server keeps the discussion in memory: nothing to reread. */
	public void Refresh(boolean bDiscardChanges) {}

	/** The changes are in the server's memory as they are made; saving ends the modified state. */
	public void Save() { self().m_bModified = false; }

	/** The logged-in user may see the discussion: it is not restricted, or the user is its author, an administrator, a linked user or in a linked group. */
	boolean isVisible()
	{
		User oUser = m_oProj.getCurrentUser();
		return m_iRestricted != 1 || m_oAuthor == oUser || m_oProj.IsCurrentUserAdmin()
			|| m_aUsers.contains(new Integer(oUser.getKey())) || m_aGroups.contains(new Integer(oUser.getGroupKey()));
	}
}
