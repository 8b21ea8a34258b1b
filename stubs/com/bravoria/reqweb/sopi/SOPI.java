// Stand-in for the requirements server's connection object (SOPI, reached through a COM bridge): one connection
// to the in-memory server, with its application and web services.
package com.bravoria.reqweb.sopi;

import com.bravoria.rjcb.ComException;

public class SOPI
{
	private final SOPI m_oSelf;
	com.bravoria.reqpro.rpx.Application m_oApp;
	com.bravoria.reqweb.webservices.Application m_oWebSvcs;
	static final com.bravoria.reqweb.webdoc.Application s_oWebDoc = new com.bravoria.reqweb.webdoc.Application();	// the document server: one for every connection
	boolean m_bReleased;

	/** Connects to the server (the stand-in server runs in this program: any machine, domain and user reach it). */
	public SOPI(String sServer, String sDomain, String sUser, String sPwd)
	{
		m_oSelf = this;
		m_oApp = new com.bravoria.reqpro.rpx.Application();
		m_oWebSvcs = new com.bravoria.reqweb.webservices.Application(m_oApp);
	}

	public com.bravoria.reqpro.rpx.Application getApplication() { check(); return m_oSelf.m_oApp; }
	public com.bravoria.reqweb.webservices.Application getWebServices() { check(); return m_oSelf.m_oWebSvcs; }
	public com.bravoria.reqweb.webdoc.Application getWebDoc() { check(); return s_oWebDoc; }
	public void setKeepAliveInterval(int iMillis) { check(); }
	public void setTraceTreeThresholdValue(String sValue) { check(); }
	/** Fails once the connection is released. */
	public void ping() { check(); }

	/** Creates a server-side object by its registered name. */
	public Object createObject(String sProgID, String sServer, String sLibrary)
	{
		check();
		if (sProgID.equals("CQ.Session"))	// a session of the change-request server (stand-in: com.bravoria.reqweb.cqserver)
			return new com.bravoria.reqweb.cqserver.Session();
		if (sProgID.equals("RqWebCreateProj.RqWebCreateProjApp"))	// the project-creation object
			return new com.bravoria.reqweb.createproj.RqWebCreateProjApp();
		throw new ComException("Cannot create object " + sProgID + " from " + sLibrary);
	}

	/** Ends the connection: its projects are closed. */
	public void release()
	{
		if (!m_oSelf.m_bReleased)
			m_oSelf.m_oWebSvcs.closeAll();
		m_oSelf.m_bReleased = true;
	}

	private void check()
	{
		if (m_oSelf.m_bReleased)
			throw new ComException("The connection to the server is closed.");
	}
}
