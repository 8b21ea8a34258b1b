// Stand-in for the requirements server's web services application (reached through a COM bridge): opens projects
// of the in-memory server for a user in a connection.
package com.bravoria.reqweb.webservices;

import com.bravoria.reqpro.rpx.Server;

public class Application
{
	private final Application m_oSelf;
	com.bravoria.reqpro.rpx.Application m_oApp;

	public Application(Object o) { m_oSelf = o instanceof Application ? ((Application) o).m_oSelf : this; if (m_oSelf == this) m_oApp = (com.bravoria.reqpro.rpx.Application) o; }

	/**
	 * Opens the project of a project file for a user and password in this connection; a user the project
	 * does not know or a wrong password is refused. Returns the project.
	 */
	public Object LicenseProjectOpen(String sPath, String sVer, int iLicense, String sUser, String sPwd, int iMode, int iRelProjOption, String[] aExtProjConnErrors)
	{
		return Server.open(m_oSelf.m_oApp, sPath, sUser, sPwd);
	}

	public void closeAll() { Server.closeAll(m_oSelf.m_oApp); }
}
