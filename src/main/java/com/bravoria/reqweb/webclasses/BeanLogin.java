package com.bravoria.reqweb.webclasses;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The catalog of projects the login page lists: the catalog file names one project file a line;
 * a project is listed under its file name without extension.
 */
public class BeanLogin
{
	// key - project file path, value - project name
	private LinkedHashMap m_oCatalogMap = new LinkedHashMap();
	private StringBuffer m_sbTraces = new StringBuffer();
	// the catalog file read last and its modification time
	private String m_sLoadedPath;
	private long m_lLoadedTime;

	/*
	 * Reads the catalog file unless it is the one read last and has not changed since (or the map
	 * was emptied); a relative path that is no file is looked up on the application's class path.
	 */
	public synchronized void loadCatalogList(String sCatalogPath) throws Exception
	{
		File oFile = new File(sCatalogPath);
		// The read is skipped only when the same path was read last and its time is unchanged. An
		// empty map, whether emptied or from a file with no entries, is always read again. A
		// class-path resource has lastModified 0 both times, so it is read once until emptied.
		if (!m_oCatalogMap.isEmpty() && sCatalogPath.equals(m_sLoadedPath) && oFile.lastModified() == m_lLoadedTime)
			return;
		m_oCatalogMap.clear();
		m_sLoadedPath = sCatalogPath;
		// The time is taken before reading, so a change made during the read is picked up on the
		// next call.
		m_lLoadedTime = oFile.lastModified();
		InputStream in = oFile.isFile() ? new FileInputStream(oFile)
				: Thread.currentThread().getContextClassLoader().getResourceAsStream(sCatalogPath);
		if (in == null)
			throw new Exception("Catalog file not found: " + sCatalogPath);
		BufferedReader oReader = new BufferedReader(new InputStreamReader(in));
		try
		{
			for (String sLine; (sLine = oReader.readLine()) != null;)
			{
				String sPath = sLine.trim();
				if (sPath.length() == 0)
					continue;
				// Example: "C:\Projects\Alpha.rqs" and "projects/Alpha.rqs" both give Alpha. A
				// path with no separator is used whole.
				String sName = sPath.substring(Math.max(sPath.lastIndexOf('/'), sPath.lastIndexOf('\\')) + 1);
				// Only a dot after the first character starts an extension, so ".rqs" keeps its
				// whole name.
				if (sName.lastIndexOf('.') > 0)
					sName = sName.substring(0, sName.lastIndexOf('.'));
				// A path listed twice keeps one entry, in its first position; the map keeps the
				// file's order.
				m_oCatalogMap.put(sPath, sName);
				m_sbTraces.append("BeanLogin: catalog entry " + sName + " = " + sPath + "<br>");
			}
		}
		finally
		{
			oReader.close();
		}
	}

	public LinkedHashMap getCatalogList()
	{
		// The map itself is returned, so a later load changes what the caller holds.
		return m_oCatalogMap;
	}

	public int getCatalogCount()
	{
		return m_oCatalogMap.size();
	}

	public synchronized void emptyCatalogMap()
	{
		m_oCatalogMap.clear();
	}

	/* The path of the catalog's project of that name (any case), or null. */
	public String getProjPathFromProjName(String sProjName)
	{
		for (Iterator it = m_oCatalogMap.keySet().iterator(); it.hasNext();)
		{
			String sPath = (String) it.next();
			// When two files share a name, the first one in the file's order wins.
			if (((String) m_oCatalogMap.get(sPath)).equalsIgnoreCase(sProjName))
				return sPath;
		}
		return null;
	}

	/* The traces gathered since the last call. */
	public String getBeanLoginTraces()
	{
		String s = m_sbTraces.toString();
		m_sbTraces.setLength(0);
		return s;
	}

	// Options for opening the projects related to the one opened: none, or as the project specifies.
	public int getEnumRelProjOptionNone()
	{
		return 2;
	}

	public int getEnumRelProjOptionAsSpecified()
	{
		return 3;
	}
}
