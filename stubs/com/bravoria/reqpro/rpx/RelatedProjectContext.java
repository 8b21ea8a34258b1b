// Stand-in for the requirements server's related project context (reached through a COM bridge): a project a
// project knows (itself, or an external project its requirements trace to).
package com.bravoria.reqpro.rpx;

public class RelatedProjectContext implements _RelatedProjectContext, Items.Item
{
	private final RelatedProjectContext m_oSelf;
	Project m_oOwner, m_oTarget;
	boolean m_bAutoConnect;

	public RelatedProjectContext(Object o) { m_oSelf = ((RelatedProjectContext) o).m_oSelf; }
	RelatedProjectContext(Project oOwner, Project oTarget) { m_oSelf = this; m_oOwner = oOwner; m_oTarget = oTarget; }

	public int key() { return m_oSelf.m_oOwner.self().m_aRelProjContexts.indexOf(m_oSelf) + 1; }
	public String name() { return m_oSelf.m_oTarget.getName(); }
	public String guid() { return m_oSelf.m_oTarget.getGUID(); }

	public String getGUID() { return m_oSelf.m_oTarget.getGUID(); }
	public String getName() { return m_oSelf.m_oTarget.getName(); }
	public String getPrefix() { return m_oSelf.m_oTarget.getPrefix(); }
	public boolean isAutoConnect() { return m_oSelf.m_bAutoConnect; }
	/** Open when the project is the owner itself or open in the owner's connection. */
	public boolean IsOpen()
	{
		Project t = m_oSelf.m_oTarget.self();
		return t == m_oSelf.m_oOwner.self() || (m_oSelf.m_oOwner.self().m_oApp != null && m_oSelf.m_oOwner.self().m_oApp.m_aProjects().contains(t));
	}
	public Project getThisProject() { return IsOpen() ? m_oSelf.m_oTarget.self() : null; }
	public void OpenProject(String sUser, String sPwd)
	{
		Project.open(m_oSelf.m_oOwner.self().m_oApp, m_oSelf.m_oTarget.getRQSFilepath(), sUser, sPwd);
	}
}
