package com.bravoria.reqweb.webclasses;

import com.bravoria.reqweb.license.LicenseServer;

/**
 * Checks user licences out of the licence server, keeps them alive and checks them back in. A
 * licence is held under a key (user name and session id).
 */
public class BeanLicense
{
	private static final String mc_sFeature = "ReqWeb";
	private boolean m_bDebug;

	public void setDebugFlag(boolean bDebug)
	{
		m_bDebug = bDebug;
	}

	/* Checks a licence out for the user of the connection; throws when the server refuses. */
	public void checkOutLicense(BeanRPX oBeanRPX, String sKey, String sUser, String sHost) throws Exception
	{
		try
		{
			// Every licence is checked out under the one feature name. The key decides which
			// licence a later ping or check-in refers to.
			LicenseServer.checkOut(mc_sFeature, sKey, sUser, sHost);
		}
		catch (RuntimeException e)
		{
			if (m_bDebug)
				System.out.println("BeanLicense: check out refused for " + sKey + ": " + e.getMessage());
			// The runtime error becomes a checked Exception that keeps only its message.
			throw new Exception(e.getMessage());
		}
	}

	/* Tells the server the key's licence is still in use; throws when it holds none. */
	public void pingLicense(String sKey) throws Exception
	{
		try
		{
			LicenseServer.ping(sKey);
		}
		catch (RuntimeException e)
		{
			throw new Exception(e.getMessage());
		}
	}

	/* Returns the key's licence to the server. */
	public void checkInLicense(String sKey)
	{
		// The result only says whether the key held a licence. It is traced, never thrown, so
		// checking in an unknown key is no error.
		boolean bHeld = LicenseServer.checkIn(sKey);
		if (m_bDebug)
			System.out.println("BeanLicense: checked in " + sKey + ", held: " + bHeld);
	}
}
