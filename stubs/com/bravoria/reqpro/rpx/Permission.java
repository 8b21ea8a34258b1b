// Stand-in for the requirements server's permission (reached through a COM bridge): the rights of a security group on one
// thing of its project (a document type, a requirement type, an attribute or property of one, a list item, the traces
// of a requirement type) as a mask: 1 read, 3 create, 7 update, 15 delete (traces: 0x13 and 0x33 link, 7 and 15 unlink).
package com.bravoria.reqpro.rpx;

public class Permission
{
	private final Permission m_oSelf;
	Group m_oGroup;
	String m_sWhat;		// the group's key of the thing (see Group.permission)
	int m_iKey;
	String m_sTypeName;

	public Permission(Object o) { m_oSelf = ((Permission) o).m_oSelf; }
	Permission(Group oGroup, String sWhat, int iKey, String sTypeName) { m_oSelf = this; m_oGroup = oGroup; m_sWhat = sWhat; m_iKey = iKey; m_sTypeName = sTypeName; }

	public int getKey() { return m_oSelf.m_iKey; }
	public int getGroupKey() { return m_oSelf.m_oGroup.getKey(); }
	/** The name of the thing the permission is on. */
	public String getPermissionTypeName() { return m_oSelf.m_sTypeName; }
	public int getPermissions() { return m_oSelf.m_oGroup.permission(m_oSelf.m_sWhat); }
	public void setPermissions(int i) { m_oSelf.m_oGroup.setPermission(m_oSelf.m_sWhat, i); }
}
