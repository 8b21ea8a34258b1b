// Stand-in for the requirements server's LDAP settings of a project (reached through a COM bridge): the stand-in server has no directory.
package com.bravoria.reqpro.rpx;

public class LDAP
{
	private final Project m_oProj;

	public LDAP(Object o) { m_oProj = o instanceof LDAP ? ((LDAP) o).m_oProj : (Project) o; }

	/** Which user attribute the directory provides: 1, none, since no directory is attached. */
	public int getRPAttribute() { return 1; }
}
