// Stand-in for the licence server ReqWeb checks its user licences out of. This stand-in ALWAYS refuses:
// it has no licences, so no check-out succeeds and no key holds a licence.
package com.bravoria.reqweb.license;

import com.bravoria.rjcb.ComException;

public class LicenseServer
{
	/** Refuses: no licence is available. */
	public static void checkOut(String sFeature, String sKey, String sUser, String sHost)
	{
		throw new ComException("The licence server refused the request: no " + sFeature + " licence is available for " + sUser + " on " + sHost + ".");
	}

	/** Refuses: the key holds no licence. */
	public static void ping(String sKey)
	{
		throw new ComException("The licence server holds no licence for " + sKey + ".");
	}

	/** Returns the key's licence; the key holds none, so nothing is returned. Answers whether one was held. */
	public static boolean checkIn(String sKey)
	{
		return false;
	}
}
