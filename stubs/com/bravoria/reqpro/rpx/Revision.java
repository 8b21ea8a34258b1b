// Stand-in for the requirements server's revision (reached through a COM bridge): one saved version of an element.
package com.bravoria.reqpro.rpx;

public class Revision
{
	private final Revision m_oSelf;
	String m_sNumber, m_sLabel, m_sDateTime, m_sReason;
	User m_oUser;

	public Revision(Object o) { m_oSelf = ((Revision) o).m_oSelf; }
	Revision(String sNumber, String sLabel, String sDateTime, User oUser, String sReason)
	{
		m_oSelf = this; m_sNumber = sNumber; m_sLabel = sLabel; m_sDateTime = sDateTime; m_oUser = oUser; m_sReason = sReason;
	}

	public String getVersionNumber() { return m_oSelf.m_sNumber; }
	public String getVersionLabel() { return m_oSelf.m_sLabel; }
	public String getVersionDateTime() { return m_oSelf.m_sDateTime; }
	public User getVersionUser() { return m_oSelf.m_oUser; }
	public String getVersionReason() { return m_oSelf.m_sReason; }
}
