// Stand-in for the requirements server's application object (reached through a COM bridge): one per connection, holding the projects opened through it.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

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

	/** Creates a project: the folder sPath and in it the project file sName.rqs, a copy of a template of the server's
	 *  templates folder (templates/ on the class path) with a new GUID and the name, description and database type given.
	 *  The database connection (user, password, schema, data source) is the database's own business: not kept. */
	public void CreateProject(String sPath, String sName, String sDesc, String sTemplate, int iDBType, String sDBUser, String sDBPwd, String sSchema, String sDSN, String sAlias, boolean bCreateDirs) throws java.io.IOException
	{
		String[] aDB = com.bravoria.reqweb.createproj.RqWebCreateProjApp.s_aDBTypes;
		if (iDBType <= 0 || iDBType >= aDB.length || aDB[iDBType].length() == 0)
			throw new ComException("The database type is not supported: " + iDBType);
		java.io.InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("templates/" + sTemplate + ".rqs");
		if (in == null)
			throw new ComException("There is no project template " + sTemplate);
		java.io.File oDir = new java.io.File(sPath), oFile = new java.io.File(oDir, sName + ".rqs");
		if (oFile.exists() || !oDir.isDirectory() && !(bCreateDirs && oDir.mkdirs()))
			throw new ComException("The project file cannot be created: " + oFile);
		java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(in, "UTF-8"));
		StringBuffer sb = new StringBuffer();
		for (String sLine; (sLine = r.readLine()) != null;)
		{
			String[] a = sLine.split("\\|", -1);
			if (a[0].equals("project"))
				sLine = "project|{" + java.util.UUID.randomUUID().toString().toUpperCase() + "}|" + sName + "|" + a[3] + "|" + sDesc.replaceAll("[|\r\n]+", " ") + "|" + aDB[iDBType];
			sb.append(sLine).append('\n');
		}
		r.close();
		java.io.Writer w = new java.io.OutputStreamWriter(new java.io.FileOutputStream(oFile), "UTF-8");
		w.write(sb.toString());
		w.close();
	}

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
