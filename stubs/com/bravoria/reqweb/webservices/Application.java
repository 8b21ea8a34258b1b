// Stand-in for the requirements server's web services application (reached through a COM bridge): opens projects
// of the in-memory server for a user in a connection.
package com.bravoria.reqweb.webservices;

import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Server;
import com.bravoria.rjcb.ComException;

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

	/**
	 * Runs a query over the projects of this connection given by GUID and puts the keys of the requirements it selects,
	 * comma-separated, in aResults[0]; a query that selects none is refused. The form of query callers send:
	 * "ReqType.Key(k) k.Criteria(-2 = TAG)", the requirements of type k with the tag TAG (-2: the tag).
	 */
	public void getQueryFetchReqKeys(int iA, int iB, String[] aProjects, String sQuery, String[] aResults, boolean b)
	{
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("ReqType\\.Key\\((\\d+)\\) *\\d+\\.Criteria\\(-2 *= *(.*)\\)").matcher(sQuery.trim());
		if (!m.matches())
			throw new ComException("The query is not valid: " + sQuery);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < aProjects.length; i++)
		{
			com.bravoria.reqpro.rpx.Project oProj = m_oSelf.m_oApp.getProject(aProjects[i], 3);
			Requirement r;
			try { r = oProj.GetRequirement(m.group(2).trim(), 2, 0, 0); }
			catch (ComException e) { continue; }	// no requirement with the tag
			if (r.getReqTypeKey() == Integer.parseInt(m.group(1)))
				sb.append(sb.length() > 0 ? "," : "").append(r.getKey());
		}
		if (sb.length() == 0)
			throw new ComException("No requirement fits the query: " + sQuery);
		aResults[0] = sb.toString();
	}

	public void closeAll() { Server.closeAll(m_oSelf.m_oApp); }
}
