// Stand-in for the requirements server's projects collection (reached through a COM bridge): the projects open in a connection.
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

public class Projects implements _Projects
{
	private final Application m_oApp;

	public Projects(Object o) { m_oApp = o instanceof Projects ? ((Projects) o).m_oApp : (Application) o; }

	public int getCount() { return m_oApp.m_aProjects().size(); }
	public Project getItem(Object oIdx, int iLookup) { return (Project) Items.find(m_oApp.m_aProjects(), oIdx, iLookup); }
	public Enumeration NewEnum() { return Collections.enumeration(new ArrayList(m_oApp.m_aProjects())); }
}
