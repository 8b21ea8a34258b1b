package com.bravoria.reqweb.webclasses;

/** What the user entered on the create-project page, kept in the session so the page shows it again after an error. */
public class BeanCreateProj
{
	private String m_sProjName, m_sProjDesc, m_sProjDBType, m_sProjDir = "", m_sProjTemplate;	// the page prints the directory as it is

	public String getProjName() { return m_sProjName; }
	public void setProjName(String a_sName) { m_sProjName = a_sName; }
	public String getProjDesc() { return m_sProjDesc; }
	public void setProjDesc(String a_sDesc) { m_sProjDesc = a_sDesc; }
	public String getProjDBType() { return m_sProjDBType; }
	public void setProjDBType(String a_sDBType) { m_sProjDBType = a_sDBType; }
	public String getProjDir() { return m_sProjDir; }
	public void setProjDir(String a_sDir) { m_sProjDir = a_sDir; }
	public String getProjTemplate() { return m_sProjTemplate; }
	public void setProjTemplate(String a_sTemplate) { m_sProjTemplate = a_sTemplate; }

	/** Forgets the entries once the project is created. */
	public void reSet()
	{
		m_sProjName = m_sProjDesc = m_sProjDBType = m_sProjTemplate = null;
		// The directory goes back to "" rather than null, because the page prints it as it is.
		m_sProjDir = "";
	}

	/** The server's number of a database type named in its list: 1 Microsoft Access, 2 SQL Server, 3 Oracle, 7 DB2 (the
	 *  one that takes its data source as an alias); 0 for any other. */
	public int getDBTypeFromName(String a_sName)
	{
		String[] a_aNames = {"Access", "SQL Server", "Oracle", "DB2"};
		int[] a_aTypes = {1, 2, 3, 7};
		// A null name gives 0 without searching. The names are matched as substrings in list
		// order, so "Microsoft SQL Server" gives 2, and a name holding two of them gets the first
		// one's number.
		for (int i = 0; a_sName != null && i < a_aNames.length; i++)
			if (a_sName.indexOf(a_aNames[i]) >= 0)
				return a_aTypes[i];
		return 0;
	}
}
