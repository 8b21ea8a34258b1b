// Stand-in for the requirements server's document (reached through a COM bridge): a file of a document type in a
// package, holding requirements (those whose document key is its key), with a revision written on each save and
// the offline state (path of the offline copy, reason, database time stamp) the document server sets.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Document implements _Document
{
	private final Document m_oSelf;
	Project m_oProj;
	DocType m_oType;
	int m_iKey, m_iPkgKey;
	String m_sName, m_sDesc, m_sDir, m_sFile, m_sExt;
	String m_sOfflinePath = "", m_sReason = "", m_sDBTimestamp = "";
	String[] m_aSaved = { "", "", "" };	// the offline path, reason and time stamp at the last save
	String m_sOfflineKey;		// the key written into the offline copy (see webdoc.Application)
	boolean m_bSaved, m_bDeleted;
	List m_aRevs = new ArrayList();

	public Document(Object o) { m_oSelf = ((Document) o).m_oSelf; }

	/** A new document of a file (directory, file name and extension are taken from its path); in the project once saved. */
	Document(Project oProj, String sName, String sFullPath, DocType oType, String sDesc)
	{
		m_oSelf = this;
		m_oProj = oProj.self();
		m_sName = sName.trim();
		m_sDesc = sDesc == null ? "" : sDesc;
		m_oType = oType;
		File f = new File(sFullPath);
		m_sDir = f.getParent() + File.separator;
		int i = f.getName().lastIndexOf('.');
		m_sFile = i < 0 ? f.getName() : f.getName().substring(0, i);
		m_sExt = i < 0 ? "" : f.getName().substring(i + 1);
	}

	Document self() { return m_oSelf; }
	void check() { if (m_oSelf.m_bDeleted) throw new ComException("The document has been deleted."); }

	public int getKey() { return m_oSelf.m_iKey; }
	public String getName() { return m_oSelf.m_sName; }
	public String getDescription() { return m_oSelf.m_sDesc; }
	public String getFilename() { return m_oSelf.m_sFile; }
	public String getFileExtension() { return m_oSelf.m_sExt; }
	public String getFileDirectory() { return m_oSelf.m_sDir; }
	public String getFullPath() { return m_oSelf.m_sDir + m_oSelf.m_sFile + "." + m_oSelf.m_sExt; }
	public DocType getDocType() { return m_oSelf.m_oType; }
	public int getDocTypeKey() { return m_oSelf.m_oType.getKey(); }
	public Project getProject() { return m_oSelf.m_oProj; }
	public int getPackageKey() { return m_oSelf.m_iPkgKey; }
	public void setPackageKey(int i) { check(); m_oSelf.m_iPkgKey = i; }
	public Package getPackage() { return Package.find(m_oSelf.m_oProj, m_oSelf.m_iPkgKey); }

	/** Read (1) is always permitted; changes only when the project is not opened read-only. */
	public boolean IsPermitted(int iOperation) { check(); return iOperation == 1 || !m_oSelf.m_oProj.IsOpenedReadOnly(); }

	/** Offline while the path of an offline copy is recorded. */
	public boolean IsOffline() { return m_oSelf.m_sOfflinePath.length() > 0; }
	public String getFullOfflinePath()
	{
		if (!IsOffline())
			throw new ComException("The document is not offline.");
		return m_oSelf.m_sOfflinePath;
	}

	/** Records the offline copy's path (empty: the document is online again), the reason and the time stamp; kept by Save. */
	public void SetOfflineInfo(String sPath, String sReason, String sDBTimestamp)
	{
		check();
		m_oSelf.m_sOfflinePath = sPath == null ? "" : sPath;
		m_oSelf.m_sReason = sReason == null ? "" : sReason;
		m_oSelf.m_sDBTimestamp = sDBTimestamp == null ? "" : sDBTimestamp;
	}

	/** Brings the document online with a reason (the offline state is cancelled). */
	public void SetOfflineInfo(String sReason, String sDateTime) { SetOfflineInfo("", sReason, sDateTime); }

	public String getVersionNumber() { return m_oSelf.m_aRevs.isEmpty() ? "" : last().getVersionNumber(); }
	public String getVersionLabel() { return m_oSelf.m_aRevs.isEmpty() ? "" : last().getVersionLabel(); }
	public String getVersionDateTime() { return m_oSelf.m_aRevs.isEmpty() ? "" : last().getVersionDateTime(); }
	public String getVersionReason() { return m_oSelf.m_aRevs.isEmpty() ? m_oSelf.m_sReason : last().getVersionReason(); }
	public User getVersionUser() { return m_oSelf.m_aRevs.isEmpty() ? m_oSelf.m_oProj.getCurrentUser() : last().getVersionUser(); }
	public int getVersionUserKey() { return getVersionUser().getKey(); }
	public Revisions getRevisions() { return new Revisions(m_oSelf.m_aRevs); }
	private Revision last() { return (Revision) m_oSelf.m_aRevs.get(m_oSelf.m_aRevs.size() - 1); }

	/** The server's object is the only copy: nothing to reread. */
	public void Refresh() { check(); }

	/** Drops the offline information set since the last save. */
	public void Revert(boolean bAll) { SetOfflineInfo(m_oSelf.m_aSaved[0], m_oSelf.m_aSaved[1], m_oSelf.m_aSaved[2]); }

	/** Writes a revision by the logged-in user with the reason set last; the first save gives the key. */
	public void Save()
	{
		Document d = m_oSelf;
		d.check();
		if (d.m_oProj.IsOpenedReadOnly())
			throw new ComException("The project is opened read-only.");
		synchronized (d.m_oProj)
		{
			if (!d.m_bSaved)
			{
				d.m_iKey = d.m_oProj.nextKey();
				d.m_bSaved = true;
				d.m_oProj.docs().add(d);
			}
		}
		d.m_aSaved = new String[] { d.m_sOfflinePath, d.m_sReason, d.m_sDBTimestamp };
		d.m_aRevs.add(new Revision(String.valueOf(d.m_aRevs.size() + 1), "", Requirement.now(), d.m_oProj.getCurrentUser(), d.m_sReason));
	}

	/** Deletes the document: its file, its requirements (with their traces) and its revisions. */
	public void Delete()
	{
		Document d = m_oSelf;
		if (d.m_bDeleted)
			return;
		if (d.m_oProj.IsOpenedReadOnly())
			throw new ComException("The project is opened read-only.");
		List a = DocServer.reqs(d);
		for (int i = 0; i < a.size(); i++)
			((Requirement) a.get(i)).Delete();
		new File(getFullPath()).delete();
		d.m_oProj.docs().remove(d);
		d.m_aRevs.clear();
		d.m_bDeleted = true;
	}
}
