// Stand-in for the requirements server's requirement (reached through a COM bridge): name, text, attribute values,
// package, hierarchy and traces, with a revision written on each save; a new requirement gets its key and its tag
// (the type's prefix and the next number of that type) when it is first saved.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Requirement implements _Requirement, Items.Item
{
	private final Requirement m_oSelf;
	Project m_oProj;
	ReqType m_oType;
	int m_iKey, m_iTagNum, m_iPkgKey;
	int m_iDocKey;	// the document holding it (0: none; see DocServer)
	String m_sName = "", m_sText = "", m_sLabel, m_sReason, m_sDateTime;
	boolean m_bSaved, m_bMock, m_bModified, m_bDeleted;
	Map m_mValues = new HashMap(), m_mSaved = new HashMap();	// attribute key -> text; "Name"/"Text" in m_mSaved
	Relationship m_oParent;										// the parent relationship, if any
	Requirement m_oNewParent;									// the parent given at creation, linked at the first save
	List m_aChildren = new ArrayList(), m_aTo = new ArrayList(), m_aFrom = new ArrayList(), m_aRevs = new ArrayList();

	static int s_iNextNewKey = 0;	// new requirements have negative keys until saved

	public Requirement(Object o) { m_oSelf = ((Requirement) o).m_oSelf; }

	Requirement(Project oProj, ReqType oType, String sName, String sText, Requirement oParent, boolean bMock)
	{
		m_oSelf = this;
		m_oProj = oProj.self();
		m_oType = oType;
		m_sName = sName;
		m_sText = sText;
		m_oNewParent = oParent;
		m_bMock = bMock;
		m_bModified = true;
		synchronized (Requirement.class) { m_iKey = --s_iNextNewKey; }
		m_sDateTime = now();
	}

	/** The requirements of the project file's req records (key|reqtype key|package key|name|text|label=value;...),
	 *  saved once, tagged in their order. */
	static List load(Project oProj)
	{
		List aReqs = new ArrayList();
		for (int i = 0; i < oProj.m_aRecords.size(); i++)
		{
			String[] a = (String[]) oProj.m_aRecords.get(i);
			if (!a[0].equals("req"))
				continue;
			Requirement r = new Requirement(oProj, oProj.getReqType(a[2], 1), a[4], a[5], null, false);
			r.m_iPkgKey = Integer.parseInt(a[3]);
			String[] aValues = a.length > 6 && a[6].length() > 0 ? a[6].split(";") : new String[0];
			for (int j = 0; j < aValues.length; j++)
				r.getAttrValue(aValues[j].substring(0, aValues[j].indexOf('=')), 4).setText(aValues[j].substring(aValues[j].indexOf('=') + 1));
			r.Save(aReqs);
			r.m_iKey = Integer.parseInt(a[1]);
		}
		return aReqs;
	}

	static String now() { return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a").format(new Date()); }
	Requirement self() { return m_oSelf; }

	public int key() { return m_oSelf.m_iKey; }
	public String name() { return getTag(2); }
	public String guid() { return null; }

	public int getKey() { return m_oSelf.m_iKey; }
	public String getName() { return m_oSelf.m_sName; }
	public void setName(String s) { change(); m_oSelf.m_sName = s; }
	public String getText() { return m_oSelf.m_sText; }
	public void setText(String s) { change(); m_oSelf.m_sText = s; }
	/** The tag: the type's prefix and the number; a requirement not yet saved has none. Format 3: the prefix alone. */
	public String getTag(int iFormat) { return iFormat == 3 ? m_oSelf.m_oType.getReqPrefix() : m_oSelf.m_bSaved ? m_oSelf.m_oType.getReqPrefix() + m_oSelf.m_iTagNum : ""; }
	public Project getProject() { return m_oSelf.m_oProj; }
	public Application getApplication() { return m_oSelf.m_oProj.getApplication(); }
	public ReqType getReqType() { return m_oSelf.m_oType; }
	public int getReqTypeKey() { return m_oSelf.m_oType.getKey(); }
	public int getPackageKey() { return m_oSelf.m_oParent != null ? m_oSelf.m_oParent.m_oSrc.getPackageKey() : m_oSelf.m_iPkgKey; }
	public void setPackageKey(int i) { change(); m_oSelf.m_iPkgKey = i; }
	public Package getPackage() { return Package.find(m_oSelf.m_oProj, getPackageKey()); }
	public String getState() { return m_oSelf.m_bSaved ? "Saved" : "New"; }
	public String getDBState() { return m_oSelf.m_bDeleted ? "NotInSync" : "InSync"; }
	public boolean IsNew() { return !m_oSelf.m_bSaved; }
	public boolean IsModified() { return m_oSelf.m_bModified; }
	public boolean IsDocBased() { return m_oSelf.m_iDocKey != 0; }
	public int getDocKey() { return m_oSelf.m_iDocKey; }
	/** The document holding it; refused when it is in none. */
	public Document getDocument() { return (Document) m_oSelf.m_oProj.getDocuments().getItem(new Integer(m_oSelf.m_iDocKey), 1); }
	/** Read, update and delete rights, unless the project is read-only. */
	public int getPermissions() { return m_oSelf.m_oProj.getFlags() == 1 ? 1 : 15; }
	public boolean IsPermittedFor(int iOperation, int[] aReason) { return getPermissions() != 1; }
	public int getLevel() { int i = 0; for (Requirement r = m_oSelf; r.m_oParent != null; r = r.m_oParent.m_oSrc) i++; return i; }
	void change() { check(); m_oSelf.m_bModified = true; }
	void check() { if (m_oSelf.m_bDeleted) throw new ComException("The requirement has been deleted."); }

	public boolean IsRoot() { return m_oSelf.m_oParent == null; }
	public boolean isHasParent(int[] aCount) { return m_oSelf.m_oParent != null; }
	public boolean isHasChildren(int[] aCount) { aCount[0] = m_oSelf.m_aChildren.size(); return aCount[0] > 0; }
	public Relationship getParent(int iLock) { return m_oSelf.m_oParent; }
	public Relationships getChildren() { return new Relationships(m_oSelf, m_oSelf.m_aChildren, 3); }
	public Relationships getTracesTo() { return new Relationships(m_oSelf, m_oSelf.m_aTo, 1); }
	public Relationships getTracesFrom() { return new Relationships(m_oSelf, m_oSelf.m_aFrom, 2); }

	public AttrValues getAttrValues() { return new AttrValues(m_oSelf); }
	public AttrValue getAttrValue(Object oIdx, int iLookup) { return new AttrValue(m_oSelf, (Attr) Items.find(m_oSelf.m_oType.attrs(), oIdx, iLookup)); }

	public String getVersionNumber() { return m_oSelf.m_aRevs.isEmpty() ? "" : last().getVersionNumber(); }
	public String getNextVersionNumber() { return String.valueOf(m_oSelf.m_aRevs.size() + 1); }
	/** The label and reason of the revision the next save writes, once set; else those of the last revision. */
	public String getVersionLabel() { return m_oSelf.m_sLabel != null || m_oSelf.m_aRevs.isEmpty() ? m_oSelf.m_sLabel : last().getVersionLabel(); }
	public void setVersionLabel(String s) { check(); m_oSelf.m_sLabel = s; }
	public String getVersionReason() { return m_oSelf.m_sReason != null ? m_oSelf.m_sReason : m_oSelf.m_aRevs.isEmpty() ? "" : last().getVersionReason(); }
	public void setVersionReason(String s) { check(); m_oSelf.m_sReason = s; }
	public String getVersionDateTime() { return m_oSelf.m_aRevs.isEmpty() ? m_oSelf.m_sDateTime : last().getVersionDateTime(); }
	public User getVersionUser() { return m_oSelf.m_aRevs.isEmpty() ? m_oSelf.m_oProj.getCurrentUser() : last().getVersionUser(); }
	public Revisions getRevisions() { return new Revisions(m_oSelf.m_aRevs); }
	/** The discussions linked to the requirement. */
	public Discussions GetDiscussions() { return m_oSelf.m_oProj.GetDiscussions("Discussion.Criteria(-202 in " + m_oSelf.m_iKey + ")"); }
	private Revision last() { return (Revision) m_oSelf.m_aRevs.get(m_oSelf.m_aRevs.size() - 1); }

	/** Writes the changes and a revision; the first save gives the key, the tag and the parent link. Changed name or
	 *  text marks the relationships to the other requirements suspect. */
	public void Save() { Save(m_oSelf.m_oProj.reqs()); }

	private void Save(List aReqs)
	{
		Requirement r = m_oSelf;
		r.check();
		if (r.m_bMock)
			throw new ComException("A mock requirement cannot be saved.");
		if (r.m_oProj.getFlags() == 1)
			throw new ComException("The project is opened read-only.");
		synchronized (r.m_oProj)
		{
			if (!r.m_bSaved)
			{
				r.m_iKey = r.m_oProj.nextKey();
				if (r.m_iPkgKey == 0)	// put in no package: it lies in the project's root package
					r.m_iPkgKey = Package.root(r.m_oProj).m_iKey;
				int iMax = 0;
				for (int i = 0; i < aReqs.size(); i++)
				{
					Requirement o = (Requirement) aReqs.get(i);
					if (o.m_oType == r.m_oType)
						iMax = Math.max(iMax, o.m_iTagNum);
				}
				r.m_iTagNum = iMax + 1;
				r.m_bSaved = true;
				aReqs.add(r);
				if (r.m_oNewParent != null)
					r.m_oNewParent.getChildren().Add(r, 5, r.m_oProj, 4, false);
				r.m_oNewParent = null;
			}
			else if (!r.m_sName.equals(r.m_mSaved.get("Name")) || !r.m_sText.equals(r.m_mSaved.get("Text")))
			{
				List a = new ArrayList(r.m_aTo);
				a.addAll(r.m_aFrom);
				a.addAll(r.m_aChildren);
				for (int i = 0; i < a.size(); i++)
					((Relationship) a.get(i)).m_bSuspect = true;
			}
		}
		r.m_aRevs.add(new Revision(String.valueOf(r.m_aRevs.size() + 1), r.m_sLabel == null ? "" : r.m_sLabel, now(), r.m_oProj.getCurrentUser(), r.m_sReason == null ? "" : r.m_sReason));
		r.m_sLabel = r.m_sReason = null;
		r.m_mSaved = new HashMap(r.m_mValues);
		r.m_mSaved.put("Name", r.m_sName);
		r.m_mSaved.put("Text", r.m_sText);
		r.m_bModified = false;
	}

	/** Discards the changes not saved. */
	public void Revert(boolean bAll)
	{
		Requirement r = m_oSelf;
		if (r.m_bSaved)
		{
			r.m_mValues = new HashMap(r.m_mSaved);
			r.m_sName = (String) r.m_mValues.remove("Name");
			r.m_sText = (String) r.m_mValues.remove("Text");
			r.m_sLabel = r.m_sReason = null;
			r.m_bModified = false;
		}
	}

	/** The server's object is the only copy, so a refresh only drops what was not saved. */
	public void Refresh(int iLock) { Revert(true); }

	/** Deletes the requirement with its children and its relationships (once). */
	public void Delete()
	{
		Requirement r = m_oSelf;
		if (r.m_bDeleted)
			return;
		List a = new ArrayList(r.m_aChildren);
		a.addAll(r.m_aTo);
		a.addAll(r.m_aFrom);
		for (int i = 0; i < a.size(); i++)
		{
			Relationship oRel = (Relationship) a.get(i);
			if (oRel.m_bHier)
				oRel.m_oDst.Delete();
			oRel.Delete();
		}
		if (r.m_oParent != null)
			r.m_oParent.Delete();
		r.m_bDeleted = true;
		r.m_oProj.reqs().remove(r);
	}

	/** Deletes the requirement and, by option, its descendants (0), or makes its children roots (2), or moves them
	 *  under the requirement sParent names (1, looked up as iLookup says). */
	public void DeleteRequirementHierarchy(int iOption, String sParent, int iLookup)
	{
		check();
		List a = new ArrayList(m_oSelf.m_aChildren);
		Requirement oNew = iOption == 1 ? m_oSelf.m_oProj.parent(sParent, iLookup) : null;
		for (Requirement r = oNew; r != null; r = r.m_oParent == null ? null : r.m_oParent.m_oSrc)
			if (r == m_oSelf)
				throw new ComException("The new parent is the requirement or one of its children.");
		for (int i = 0; i < a.size(); i++)
		{
			Relationship oRel = (Relationship) a.get(i);
			if (iOption != 0)
			{
				oRel.Delete();
				if (oNew != null)
					oNew.getChildren().Add(oRel.m_oDst, 5, m_oSelf.m_oProj, 4, false);
			}
		}
		Delete();
	}
}
