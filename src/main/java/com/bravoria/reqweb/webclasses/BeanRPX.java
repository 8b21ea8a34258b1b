package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqweb.sopi.SOPI;

/**
 * A connection to the requirements server: its SOPI, the RPX application and the web services
 * the connection offers.
 */
public class BeanRPX
{
	private SOPI m_oSOPI;
	private Application m_oRPXApp;
	private com.bravoria.reqweb.webservices.Application m_oWebSvcs;

	/* Connects to the server as the given user. */
	public synchronized void initialize(boolean isUI, String sServer, String sDomain, String sUser,
			String sPassword, String sLanguage, String sCountry) throws Exception
	{
		// Both later fields come from this SOPI, so it is built first; if the constructor throws,
		// the fields keep their earlier values.
		m_oSOPI = new SOPI(sServer, sDomain, sUser, sPassword);
		m_oRPXApp = m_oSOPI.getApplication();
		m_oWebSvcs = m_oSOPI.getWebServices();
	}

	public Application getRPXApplication()
	{
		return m_oRPXApp;
	}

	public SOPI getSOPI()
	{
		return m_oSOPI;
	}

	public com.bravoria.reqweb.webservices.Application getWebSvcs()
	{
		return m_oWebSvcs;
	}

	/* Ends the connection; its projects are closed. */
	public synchronized void release() throws Exception
	{
		if (m_oSOPI != null)
			m_oSOPI.release();
		// Cleared even with no connection, so a second release does nothing more; the getters then
		// return null.
		m_oSOPI = null;
		m_oRPXApp = null;
		m_oWebSvcs = null;
	}
}
