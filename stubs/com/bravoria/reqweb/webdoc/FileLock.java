// Stand-in for the document server's file lock (RqWebDoc, reached through a COM bridge): while a lock is held on a
// document file, no other lock can be taken on it and the document server counts the file as open elsewhere.
package com.bravoria.reqweb.webdoc;

import com.bravoria.rjcb.ComException;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class FileLock
{
	private static final Set s_oLocked = new HashSet();	// the locked files' canonical paths
	private String m_sPath;

	/** Locks an existing file; refused when it is missing or locked already. */
	public void CreateLock(String sPath) throws Exception
	{
		File f = Application.file(sPath);
		if (!f.isFile())
			throw new ComException("The file cannot be found: " + sPath);
		synchronized (s_oLocked)
		{
			if (!s_oLocked.add(f.getCanonicalPath()))
				throw new ComException("The file is locked: " + sPath);
		}
		m_sPath = f.getCanonicalPath();
	}

	/** Releases the lock (once). */
	public void release()
	{
		synchronized (s_oLocked)
		{
			if (m_sPath != null)
				s_oLocked.remove(m_sPath);
		}
		m_sPath = null;
	}

	static boolean isLocked(String sPath) throws Exception
	{
		synchronized (s_oLocked)
		{
			return s_oLocked.contains(Application.file(sPath).getCanonicalPath());
		}
	}
}
