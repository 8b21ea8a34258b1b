// Stand-in of the requirements server (reached through a COM bridge): the entry of the document server
// (com.bravoria.reqweb.webdoc) into the in-memory server, for the work it does on documents' requirements.
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

public class DocServer
{
	/** The requirements (server objects) a document holds. */
	public static List reqs(Document oDoc)
	{
		List a = new ArrayList(), aAll = oDoc.getProject().reqs();
		for (int i = 0; i < aAll.size(); i++)
			if (((Requirement) aAll.get(i)).m_iDocKey == oDoc.getKey())
				a.add(aAll.get(i));
		return a;
	}

	/** A collection of requirements. */
	public static Requirements collection(List aReqs) { return new Requirements(aReqs); }

	/** Puts a requirement into a document (and the document's package). */
	public static void place(Requirement oReq, Document oDoc)
	{
		oReq.self().m_iDocKey = oDoc.getKey();
		oReq.self().m_iPkgKey = oDoc.getPackageKey();
	}

	/** The key written into the document's offline copy (null when none was made), and setting it. */
	public static String getOfflineKey(Document oDoc) { return oDoc.self().m_sOfflineKey; }
	public static void setOfflineKey(Document oDoc, String sKey) { oDoc.self().m_sOfflineKey = sKey; }
}
