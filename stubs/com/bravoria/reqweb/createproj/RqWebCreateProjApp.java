// Stand-in for the requirements server's project-creation object (RqWebCreateProj, reached through a COM bridge): called members only.
// The templates are the project files in the server's templates folder (templates/ on the class path).
package com.bravoria.reqweb.createproj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RqWebCreateProjApp
{
	/** The server's database types by their number (1: Microsoft Access); "" where it has none. */
	public static final String[] s_aDBTypes = {"", "Microsoft Access", "SQL Server", "Oracle", "", "", "", "DB2"};

	private final RqWebCreateProjApp m_oSelf;

	public RqWebCreateProjApp(Object o) { m_oSelf = ((RqWebCreateProjApp) o).m_oSelf; }
	public RqWebCreateProjApp() { m_oSelf = this; }

	public Object[] getDBList()
	{
		List a = new ArrayList();
		for (int i = 0; i < s_aDBTypes.length; i++)
			if (s_aDBTypes[i].length() > 0)
				a.add(s_aDBTypes[i]);
		return a.toArray();
	}

	/** The names of the template project files (without .rqs). */
	public String[] getTemplates()
	{
		List a = new ArrayList();
		java.net.URL u = Thread.currentThread().getContextClassLoader().getResource("templates");
		File[] af = null;
		try { af = u == null ? null : new File(u.toURI()).listFiles(); } catch (java.net.URISyntaxException e) {}
		for (int i = 0; af != null && i < af.length; i++)
			if (af[i].getName().endsWith(".rqs"))
				a.add(af[i].getName().substring(0, af[i].getName().length() - 4));
		java.util.Collections.sort(a);
		return (String[]) a.toArray(new String[a.size()]);
	}

	/** The server's data sources of a database type: the stand-in server has no ODBC data sources. */
	public Object[] GetDSNs(String sDBType) { return new Object[0]; }
}
