// Stand-in for the requirements server's security group (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public class Group implements Items.Item
{
	private final Group m_oSelf;
	Project m_oProj;
	int m_iKey;
	String m_sName, m_sDesc;

	public Group(Object o) { m_oSelf = ((Group) o).m_oSelf; }
	Group(Project oProj, int iKey, String sName, String sDesc) { m_oSelf = this; m_oProj = oProj; m_iKey = iKey; m_sName = sName; m_sDesc = sDesc; }

	public int key() { return m_oSelf.m_iKey; }
	public String name() { return m_oSelf.m_sName; }
	public String guid() { return null; }

	public int getKey() { return m_oSelf.m_iKey; }
	/** Still one of the project's groups. */
	public boolean IsActive() { return m_oSelf.m_oProj.self().m_aGroups.contains(m_oSelf); }
	public String getName() { return m_oSelf.m_sName; }
	public String getDescription() { return m_oSelf.m_sDesc; }
}
