// Stand-in for the requirements server's application object (reached through a COM bridge): one per connection, holding the projects opened through it.
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

public class Application
{
	private final Application m_oSelf;
	List m_aProjects = new ArrayList();	// the projects open in this connection

	public Application(Object o) { m_oSelf = ((Application) o).m_oSelf; }
	public Application() { m_oSelf = this; }

	List m_aProjects() { return m_oSelf.m_aProjects; }
	public Projects getProjects() { return new Projects(m_oSelf); }
	public ServerInformation getServerInformation() { return new ServerInformation(m_oSelf); }
	public Project getProject(String sIdx, int iLookup) { return (Project) Items.find(m_oSelf.m_aProjects, sIdx, iLookup); }

	/** Adds a project opened through this connection (once). */
	void add(Project oProj)
	{
		if (!m_oSelf.m_aProjects.contains(oProj.self()))
			m_oSelf.m_aProjects.add(oProj.self());
	}
	void remove(Project oProj) { m_oSelf.m_aProjects.remove(oProj.self()); }
	/** Closes every project of the connection (the connection ends). */
	void closeAll() { m_oSelf.m_aProjects.clear(); }
}
