// Stand-in for the requirements server's user object (reached through a COM bridge): a project user whose changes last until the project is saved or they are reverted.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

public class User implements _User, Items.Item
{
	private final User m_oSelf;
	Project m_oProj;
	int m_iKey, m_iGroupKey, m_iAuthMode = 1;
	String m_sName, m_sPassword, m_sFullName, m_sEMail;
	String m_sSavedPassword, m_sSavedEMail;	// the values at the last save
	String m_sSavedName, m_sSavedFullName;
	int m_iSavedGroupKey;

	public User(Object o) { m_oSelf = ((User) o).m_oSelf; }

	User(Project oProj, int iKey, String sName, String sPassword, String sFullName, String sEMail, int iGroupKey)
	{
		m_oSelf = this;
		m_oProj = oProj;
		m_iKey = iKey;
		m_sName = sName;
		m_sPassword = m_sSavedPassword = sPassword;
		m_sFullName = sFullName;
		m_sEMail = m_sSavedEMail = sEMail;
		m_iGroupKey = iGroupKey;
		save();
	}

	public int key() { return m_oSelf.m_iKey; }
	public String name() { return m_oSelf.m_sName; }
	public String guid() { return null; }

	public int getKey() { return m_oSelf.m_iKey; }
	/** Still one of the project's users. */
	public boolean IsActive() { return m_oSelf.m_oProj.self().m_aUsers.contains(m_oSelf); }
	public String getName() { return m_oSelf.m_sName; }
	public String getFullName() { return m_oSelf.m_sFullName; }
	public int getGroupKey() { return m_oSelf.m_iGroupKey; }
	public int getAuthenticationMode() { return m_oSelf.m_iAuthMode; }
	public String getEMailAddress() { return m_oSelf.m_sEMail; }
	public void setEMailAddress(String s) { m_oSelf.m_sEMail = s; }
	/** A new name, unless another user of the project has it. */
	public void setName(String s)
	{
		for (int i = 0; i < m_oSelf.m_oProj.self().m_aUsers.size(); i++)
			if (m_oSelf.m_oProj.self().m_aUsers.get(i) != m_oSelf && ((User) m_oSelf.m_oProj.self().m_aUsers.get(i)).getName().equalsIgnoreCase(s.trim()))
				throw new ComException("A user named " + s + " already exists.");
		m_oSelf.m_sName = s.trim();
	}
	public void setFullName(String s) { m_oSelf.m_sFullName = s; }
	public void setGroupKey(int i) { m_oSelf.m_oProj.self().getGroup(new Integer(i), 1); m_oSelf.m_iGroupKey = i; }
	/** 1: the project's own password; 2: the directory (LDAP) authenticates the user, by the login given. */
	public void SetAuthenticationMode(int iMode, String sLogin) { m_oSelf.m_iAuthMode = iMode; }
	public void setAuthenticationMode(int[] a) { m_oSelf.m_iAuthMode = a[0]; }

	/** The password is changed when the current one is given and the new one is typed twice alike; both empty leave it as it is. */
	public void ChangePassword(String sCurrent, String sNew, String sVerify)
	{
		if (sNew.length() == 0 && sVerify.length() == 0)
			return;
		if (!m_oSelf.m_sPassword.equals(sCurrent) && !m_oSelf.m_oProj.IsCurrentUserAdmin())	// an administrator may set any user's
			throw new ComException("The current password is not correct.");
		if (!sNew.equals(sVerify))
			throw new ComException("The new password and its verification differ.");
		m_oSelf.m_sPassword = sNew;
	}

	boolean isPassword(String s) { return m_oSelf.m_sPassword.equals(s == null ? "" : s); }

	public boolean IsModified()
	{
		return !m_oSelf.m_sPassword.equals(m_oSelf.m_sSavedPassword) || !String.valueOf(m_oSelf.m_sEMail).equals(String.valueOf(m_oSelf.m_sSavedEMail))
			|| !m_oSelf.m_sName.equals(m_oSelf.m_sSavedName) || !String.valueOf(m_oSelf.m_sFullName).equals(String.valueOf(m_oSelf.m_sSavedFullName)) || m_oSelf.m_iGroupKey != m_oSelf.m_iSavedGroupKey;
	}

	public void Revert()
	{
		m_oSelf.m_sPassword = m_oSelf.m_sSavedPassword;
		m_oSelf.m_sEMail = m_oSelf.m_sSavedEMail;
		m_oSelf.m_sName = m_oSelf.m_sSavedName;
		m_oSelf.m_sFullName = m_oSelf.m_sSavedFullName;
		m_oSelf.m_iGroupKey = m_oSelf.m_iSavedGroupKey;
	}

	void save()
	{
		m_oSelf.m_sSavedPassword = m_oSelf.m_sPassword;
		m_oSelf.m_sSavedEMail = m_oSelf.m_sEMail;
		m_oSelf.m_sSavedName = m_oSelf.m_sName;
		m_oSelf.m_sSavedFullName = m_oSelf.m_sFullName;
		m_oSelf.m_iSavedGroupKey = m_oSelf.m_iGroupKey;
	}
}
