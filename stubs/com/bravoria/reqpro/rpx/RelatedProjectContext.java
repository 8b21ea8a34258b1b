// Stand-in for the requirements server's related project context (reached through a COM bridge): a project a
// project knows (itself, or an external project its requirements trace to).
package com.bravoria.reqpro.rpx;

public class RelatedProjectContext implements _RelatedProjectContext, Items.Item
{
	private final RelatedProjectContext m_oSelf;
	Project m_oOwner, m_oTarget;
	boolean m_bAutoConnect;
	boolean m_bOpen;	// opened through the context (OpenProject) and not closed through it since
	int m_iKey;		// 1 for the project itself; the others keep the key the server gave them when added
	String m_sDir;	// the folder setFileDirectory gave, until setFilename points the context at a file in it

	public RelatedProjectContext(Object o) { m_oSelf = ((RelatedProjectContext) o).m_oSelf; }
	RelatedProjectContext(Project oOwner, Project oTarget) { m_oSelf = this; m_oOwner = oOwner; m_oTarget = oTarget; m_iKey = oOwner == oTarget ? 1 : oOwner.nextKey(); }

	public int key() { return m_oSelf.m_iKey; }
	public String name() { return m_oSelf.m_oTarget.getName(); }
	public String guid() { return m_oSelf.m_oTarget.getGUID(); }

	public String getGUID() { return m_oSelf.m_oTarget.getGUID(); }
	public String getName() { return m_oSelf.m_oTarget.getName(); }
	public String getPrefix() { return m_oSelf.m_oTarget.getPrefix(); }
	public boolean isAutoConnect() { return m_oSelf.m_bAutoConnect; }
	public void setConnectAtOpen(boolean b) { m_oSelf.m_bAutoConnect = b; }
	public String getKey() { return String.valueOf(m_oSelf.m_iKey); }
	/** The name the connect page gives this project's user name and password fields (prefix of txtUID, txtPWD). */
	public String getExternalKey() { return "EXT" + m_oSelf.m_iKey; }
	/** The project file's path in the server's Windows form (with backslashes). */
	public String getFullPath() { return m_oSelf.m_oTarget.getRQSFilepath().replace(java.io.File.separatorChar, '\\'); }
	public void setFileDirectory(String s) { m_oSelf.m_sDir = s; }
	/** Points the context at the project file of that name in the folder given before (a path of the server's
	 *  Windows form, with backslashes, names the same file here). */
	public void setFilename(String s)
	{
		String sPath = (m_oSelf.m_sDir + "\\" + s).replace('\\', java.io.File.separatorChar);
		if (!sPath.equals(m_oSelf.m_oTarget.getRQSFilepath()))
			m_oSelf.m_oTarget = Project.load(sPath);
	}
	public void CloseProject() { if (IsOpen() && m_oSelf.m_oTarget.self() != m_oSelf.m_oOwner.self()) m_oSelf.m_oTarget.CloseProject(); m_oSelf.m_bOpen = false; }
	/** Open when the project is the owner itself, or was opened through the context and is open in the owner's connection. */
	public boolean IsOpen()
	{
		Project t = m_oSelf.m_oTarget.self();
		return t == m_oSelf.m_oOwner.self() || m_oSelf.m_bOpen && (m_oSelf.m_oOwner.self().m_oApp != null && m_oSelf.m_oOwner.self().m_oApp.m_aProjects().contains(t));
	}
	public Project getThisProject() { return IsOpen() ? m_oSelf.m_oTarget.self() : null; }
	public void OpenProject(String sUser, String sPwd)
	{
		Project.open(m_oSelf.m_oOwner.self().m_oApp, m_oSelf.m_oTarget.getRQSFilepath(), sUser, sPwd);
		m_oSelf.m_bOpen = true;
	}
}
