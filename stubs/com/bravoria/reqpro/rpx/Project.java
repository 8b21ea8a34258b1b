// Stand-in for the requirements server's project (reached through a COM bridge). The in-memory server of the
// program: each project file is loaded once per JVM (see load) and shared by every connection that opens it.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Project implements _Project, Items.Item
{
	/** The in-memory server: project file path -> project. */
	static final Map s_oServer = new HashMap();

	private final Project m_oSelf;
	String m_sPath, m_sGUID, m_sName, m_sPrefix, m_sDesc, m_sDbType;
	int m_iVersion = 1;
	String m_sVersionDateTime = new Date().toString();
	User m_oVersionUser;
	boolean m_bReadOnly, m_bExclusive, m_bModified, m_bSecurity = true;
	List m_aUsers = new ArrayList(), m_aGroups = new ArrayList(), m_aReqTypes = new ArrayList();
	List m_aRelProjContexts = new ArrayList();
	List m_aRevs = new ArrayList();	// the project's saved versions, oldest first (see Save)
	String m_sVersionLabel = "", m_sVersionReason = "";	// what the next saved version is given
	int m_iDocSaveFormat = 1;
	boolean m_bDocTextEdit;
	List m_aAdded = new ArrayList();	// {list, item}: what was added since the last save (Revert takes it out again)
	List m_aDiscs = new ArrayList();	// the discussions, in the order they were started
	List m_aViews = new ArrayList();	// the saved views
	List m_aTempViews = new ArrayList();	// the views not saved yet (negative keys): found by key only
	List m_aDocs = new ArrayList();		// the saved documents (see Document)
	List m_aDocTypes;				// the document types, made from the project file on first use (see DocType)
	Package m_oRootPkg;		// the root of the package tree (see Package.root)
	/** The records of the project file the core does not read (kind package, req, ...), for the classes that do. */
	List m_aRecords = new ArrayList();
	int m_iNextKey = 1000;	// the next key the server hands out
	User m_oUser;			// the logged-in user
	Application m_oApp;		// the connection that opened the project last

	public Project(Object o) { m_oSelf = ((Project) o).m_oSelf; }

	private Project(String sPath, InputStream in, boolean bReadOnly) throws Exception
	{
		m_oSelf = this;
		m_sPath = sPath;
		m_bReadOnly = bReadOnly;
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		ReqType oType = null;
		for (String sLine; (sLine = r.readLine()) != null;)
		{
			if (sLine.trim().length() == 0 || sLine.startsWith("#"))
				continue;
			String[] a = sLine.split("\\|", -1);
			if (a[0].equals("project"))
			{
				m_sGUID = a[1]; m_sName = a[2]; m_sPrefix = a[3]; m_sDesc = a[4]; m_sDbType = a[5];
			}
			else if (a[0].equals("group"))
				m_aGroups.add(new Group(this, Integer.parseInt(a[1]), a[2], a[3]));
			else if (a[0].equals("user"))
				m_aUsers.add(new User(this, Integer.parseInt(a[1]), a[2], a[3], a[4], a[5], Integer.parseInt(a[6])));
			else if (a[0].equals("reqtype"))
			{
				m_aReqTypes.add(oType = new ReqType(this, Integer.parseInt(a[1]), a[2], a[3], a[4]));
				oType.m_sMustContain = a[5];
				oType.m_bAllowExternal = Boolean.valueOf(a[6]).booleanValue();
			}
			else if (a[0].equals("attr"))
			{
				Attr oAttr = new Attr(oType, Integer.parseInt(a[1]), a[2], a[3], a[4]);
				if (a[5].length() > 0)
					oAttr.m_aListValues.addAll(java.util.Arrays.asList(a[5].split(",")));
				oType.m_aAttrs.add(oAttr);
			}
			else
				m_aRecords.add(a);
		}
		r.close();
		m_oVersionUser = m_aUsers.isEmpty() ? null : (User) m_aUsers.get(0);
		m_aRevs.add(new Revision("1", "", m_sVersionDateTime, m_oVersionUser, ""));
		m_aRelProjContexts.add(new RelatedProjectContext(this, this));
	}

	/** The project the server holds for a project file, loaded on first use from the file or, for a relative
	 *  name, from the program's class path; the project's path is that of its file (the server holds it under both). */
	static synchronized Project load(String sPath)
	{
		Project oProj = (Project) s_oServer.get(sPath);
		if (oProj != null)
			return oProj;
		try
		{
			File f = new File(sPath);
			java.net.URL u = f.isFile() ? null : Thread.currentThread().getContextClassLoader().getResource(sPath);
			InputStream in = f.isFile() ? new FileInputStream(f) : u == null ? null : u.openStream();
			if (in == null)
				throw new ComException("The project file cannot be found: " + sPath);
			oProj = new Project(u != null && u.getProtocol().equals("file") ? new File(u.toURI()).getPath() : sPath, in, f.isFile() ? !f.canWrite() : false);
		}
		catch (ComException e) { throw e; }
		catch (Exception e) { throw new ComException("The project file cannot be read: " + sPath + ": " + e.getMessage()); }
		s_oServer.put(sPath, oProj);
		s_oServer.put(oProj.m_sPath, oProj);
		return oProj;
	}

	/** Opens the project of a file in a connection for a user given by name and password. */
	static Project open(Application oApp, String sPath, String sUser, String sPwd)
	{
		Project oProj = load(sPath);
		oProj.ChangeLoggedInUser(sUser, 2, sPwd);
		oProj.m_oSelf.m_oApp = oApp;
		oApp.add(oProj);
		return oProj.m_oSelf;
	}

	Project self() { return m_oSelf; }
	int nextKey() { return ++m_oSelf.m_iNextKey; }
	List views() { return m_oSelf.m_aViews; }
	List reqTypes() { return m_oSelf.m_aReqTypes; }

	public int key() { return 0; }
	public String name() { return m_oSelf.m_sName; }
	public String guid() { return m_oSelf.m_sGUID; }

	public String getGUID() { return m_oSelf.m_sGUID; }
	public String getName() { return m_oSelf.m_sName; }
	public String getPrefix() { return m_oSelf.m_sPrefix; }
	public String getDescription() { return m_oSelf.m_sDesc; }
	public String getRQSFilepath() { return m_oSelf.m_sPath; }
	public String getDatabaseType() { return m_oSelf.m_sDbType; }
	public String getDBState() { return "InSync"; }
	public Application getApplication() { return m_oSelf.m_oApp; }

	public boolean IsOpenedReadOnly() { return m_oSelf.m_bReadOnly; }
	public boolean IsOpenedExclusive() { return m_oSelf.m_bExclusive; }
	/** Read-write is available when the project file can be written. */
	public boolean IsReadWriteAvailable() { File f = new File(m_oSelf.m_sPath); return !f.isFile() || f.canWrite(); }
	public void setLogRelationshipRevisions(boolean b) {}
	public boolean isSecurityEnabled() { return m_oSelf.m_bSecurity; }
	public LDAP getLDAP() { return new LDAP(m_oSelf); }

	public void CloseProject()
	{
		if (m_oSelf.m_oApp != null)
			m_oSelf.m_oApp.remove(this);
		m_oSelf.m_oApp = null;
		m_oSelf.m_oUser = null;
	}

	/** Logs another user in (lookup 2: by name; otherwise by key); a wrong password is refused. */
	public boolean ChangeLoggedInUser(String sUser, int iLookup, String sPwd)
	{
		User oUser;
		try
		{
			oUser = (User) Items.find(m_oSelf.m_aUsers, sUser, iLookup == 2 ? 4 : iLookup);
		}
		catch (ComException e)
		{
			throw new ComException("The user name or password is not valid.");
		}
		if (m_oSelf.m_bSecurity && !oUser.isPassword(sPwd))
			throw new ComException("The user name or password is not valid.");
		m_oSelf.m_oUser = oUser;
		return true;
	}

	/** The logged-in user is in the Administrators group. */
	public boolean IsCurrentUserAdmin() { return m_oSelf.m_oUser != null && "Administrators".equals(getGroup(new Integer(m_oSelf.m_oUser.getGroupKey()), 1).getName()); }
	public User getCurrentUser() { return m_oSelf.m_oUser; }
	public int getUserKey() { return m_oSelf.m_oUser.getKey(); }
	/** The discussions a query selects (see Discussions). */
	public Discussions GetDiscussions(String sQuery) { return new Discussions(m_oSelf, sQuery); }
	/** A discussion or response of any discussion, by key. */
	public Response GetDiscussionItem(int iKey)
	{
		for (int i = 0; i < m_oSelf.m_aDiscs.size(); i++)
		{
			Response o = ((Response) m_oSelf.m_aDiscs.get(i)).find(iKey);
			if (o != null)
				return o;
		}
		throw new ComException("There is no discussion item with the key " + iKey + ".");
	}
	public _ReqProCollection getNewReqProCollection() { return new ReqProCollection(); }
	public Users getUsers() { return new Users(m_oSelf); }
	public User getUser(Object oIdx, int iLookup) { return (User) Items.find(m_oSelf.m_aUsers, oIdx, iLookup); }
	public Groups getGroups() { return new Groups(m_oSelf); }
	public Group getGroup(Object oIdx, int iLookup) { return (Group) Items.find(m_oSelf.m_aGroups, oIdx, iLookup); }
	public ReqTypes getReqTypes() { return new ReqTypes(m_oSelf); }
	public ReqType getReqType(Object oIdx, int iLookup) { return (ReqType) Items.find(m_oSelf.m_aReqTypes, oIdx, iLookup); }

	// the requirements (see Requirement)
	List m_aReqs;	// made from the project file's req records on first use
	synchronized List reqs() { if (m_oSelf.m_aReqs == null) m_oSelf.m_aReqs = Requirement.load(m_oSelf); return m_oSelf.m_aReqs; }
	/** The project is open in a connection. */
	public boolean IsProjectOpen() { return m_oSelf.m_oApp != null; }
	/** 1: the project is opened read-only. */
	public int getFlags() { return m_oSelf.m_bReadOnly ? 1 : 0; }
	/** The rights the logged-in user's group has on a thing (see Group.permission); all of them (15) with no user. */
	int right(String sWhat) { return m_oSelf.m_oUser == null ? 15 : getGroup(new Integer(m_oSelf.m_oUser.getGroupKey()), 1).permission(sWhat); }
	/** The rights of the user's group on the requirements of a type, unless the project is read-only. */
	public int getPermissionsForReqType(int iReqTypeKey) { return m_oSelf.m_bReadOnly ? 0 : right("req:" + iReqTypeKey); }
	public Requirements getRequirementsBucket() { return new Requirements(reqs()); }
	/** The rights of the user's group on the names (and, by attribute key, on the attribute values) of a type's
	 *  requirements, unless the project is read-only (1, read). */
	public int getPermissionsForReqName(int iReqTypeKey) { return getFlags() == 1 ? 1 : right("attr:" + iReqTypeKey + ":-2"); }
	public int getPermissionsForAttr(Integer oReqTypeKey, int iAttrKey) { return getFlags() == 1 ? 1 : right("attr:" + oReqTypeKey + ":" + iAttrKey); }
	/** The requirements of a type (looked up as iLookup says), in tag order. */
	public Requirements GetRequirements(Object oType, int iLookup, int iA, int iB, int iC, int iD)
	{
		ReqType oReqType = getReqType(oType, iLookup);
		List a = new ArrayList();
		for (int i = 0; i < reqs().size(); i++)
			if (((Requirement) reqs().get(i)).m_oType == oReqType)
				a.add(reqs().get(i));
		return new Requirements(a);
	}
	public int GetRequirementsCount(Object oType, int iLookup) { return GetRequirements(oType, iLookup, 0, 0, 0, 0).getCount(); }
	/** A requirement by key (lookup 1), tag (2) or GUID (9); null when there is none, but a missing tag is refused. */
	public Requirement GetRequirement(Object oIdx, int iLookup, int iWeight, int iOption)
	{
		try { return (Requirement) Items.find(reqs(), oIdx, iLookup == 2 ? 4 : iLookup == 9 ? 3 : iLookup); }
		catch (ComException e) { if (iLookup == 2) throw e; return null; }
	}
	/** A new requirement of a type, under the parent given (a lookup of 0: none); it is in the project once saved. */
	public Requirement CreateRequirement(String sName, String sText, Object oType, int iTypeLookup, String sTag, String sGUID, Object oParent, int iParentLookup)
	{
		return new Requirement(this, getReqType(oType, iTypeLookup), sName, sText, iParentLookup == 0 ? null : parent(oParent, iParentLookup), false);
	}
	Requirement parent(Object oParent, int iLookup)
	{
		Requirement r = GetRequirement(oParent, iLookup, 0, 0);
		if (r == null)
			throw new ComException("The parent requirement does not exist: " + oParent);
		return r.self();
	}
	/** A requirement to show before it is created; it cannot be saved. */
	public Requirement CreateMockRequirement(String sName, String sText, Object oType, int iTypeLookup, String sTag, String sGUID, Object oParent, int iParentLookup)
	{
		return new Requirement(this, getReqType(oType, iTypeLookup), sName, sText, iParentLookup == 0 ? null : parent(oParent, iParentLookup), true);
	}
	public Views getViews() { return new Views(m_oSelf); }
	public View getView(Object oIdx, int iLookup)
	{
		boolean bTemp = iLookup == 1 && String.valueOf(oIdx).trim().startsWith("-");
		return (View) Items.find(bTemp ? m_oSelf.m_aTempViews : m_oSelf.m_aViews, oIdx, iLookup);
	}
	List docs() { return m_oSelf.m_aDocs; }
	public Documents getDocuments() { return new Documents(m_oSelf); }
	/** A document by key (lookup 1), name (3) or file name (4). */
	public Document getDocument(Object oIdx, int iLookup) { return (Document) getDocuments().getItem(oIdx, iLookup); }
	public DocTypes getDocTypes() { return new DocTypes(DocType.all(m_oSelf)); }
	public DocType getDocType(Object oIdx, int iLookup) { return getDocTypes().getItem(oIdx, iLookup); }
	/** The rights of the user's group on the documents of a type, unless the project is read-only (1, read). */
	public int getPermissionsForDocType(int iDocTypeKey) { return m_oSelf.m_bReadOnly ? 1 : right("doc:" + iDocTypeKey); }
	/** The database's time now, in GMT: date, then time. */
	public String getDBTimestamp()
	{
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		f.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
		return f.format(new Date());
	}
	public RootPackage GetRootPackage(boolean bRefresh) { return new RootPackage(Package.root(m_oSelf)); }

	/** The project has unsaved changes of its own or of a user. */
	public boolean IsModified()
	{
		for (int i = 0; i < m_oSelf.m_aUsers.size(); i++)
			if (((User) m_oSelf.m_aUsers.get(i)).IsModified())
				return true;
		return m_oSelf.m_bModified;
	}

	/** Saves the changes: a new version of the project, by the logged-in user. */
	public void Save()
	{
		if (m_oSelf.m_bReadOnly)
			throw new ComException("The project is opened read-only.");
		for (int i = 0; i < m_oSelf.m_aUsers.size(); i++)
			((User) m_oSelf.m_aUsers.get(i)).save();
		m_oSelf.m_bModified = false;
		m_oSelf.m_iVersion++;
		m_oSelf.m_sVersionDateTime = new Date().toString();
		m_oSelf.m_oVersionUser = m_oSelf.m_oUser;
		m_oSelf.m_aRevs.add(new Revision(getVersionNumber(), m_oSelf.m_sVersionLabel, m_oSelf.m_sVersionDateTime, m_oSelf.m_oUser, m_oSelf.m_sVersionReason));
		m_oSelf.m_sVersionLabel = m_oSelf.m_sVersionReason = "";
		m_oSelf.m_aAdded.clear();
	}
	/** Adds o to a list of the project's, to be taken out again by Revert unless the project is saved first. */
	void add(List a, int i, Object o) { a.add(i, o); m_oSelf.m_aAdded.add(new Object[] {a, o}); }
	public Revisions getRevisions() { return new Revisions(m_oSelf.m_aRevs); }
	public void setVersionLabel(String s) { m_oSelf.m_sVersionLabel = s; }
	public void setVersionReason(String s) { m_oSelf.m_sVersionReason = s; }
	public void setName(String s) { m_oSelf.m_sName = s; m_oSelf.m_bModified = true; }
	public void setPrefix(String s) { m_oSelf.m_sPrefix = s; m_oSelf.m_bModified = true; }
	public void setDescription(String s) { m_oSelf.m_sDesc = s; m_oSelf.m_bModified = true; }
	/** How documents are saved: 1 as documents, 2 as plain text. */
	public int getDocSaveFormat() { return m_oSelf.m_iDocSaveFormat; }
	public void setDocSaveFormat(int i) { m_oSelf.m_iDocSaveFormat = i; m_oSelf.m_bModified = true; }
	public boolean isDocTextEditEnabled() { return m_oSelf.m_bDocTextEdit; }
	public void setDocTextEditEnabled(boolean b) { m_oSelf.m_bDocTextEdit = b; m_oSelf.m_bModified = true; }
	public void setSecurityEnabled(boolean b) { m_oSelf.m_bSecurity = b; m_oSelf.m_bModified = true; }
	/** Opens the project exclusively (a[0] true) or shared again. */
	public void setSetExclusiveAccess(boolean[] a) { m_oSelf.m_bExclusive = a[0]; }
	/** The in-memory server holds the one copy of the project: nothing to reread. */
	public void Refresh(boolean bRelated) {}
	/** Undoes what was added and the users' changes since the last save. */
	public void Revert(boolean bRelated)
	{
		for (int i = m_oSelf.m_aAdded.size() - 1; i >= 0; i--)
			((List) ((Object[]) m_oSelf.m_aAdded.get(i))[0]).remove(((Object[]) m_oSelf.m_aAdded.get(i))[1]);
		m_oSelf.m_aAdded.clear();
		for (int i = 0; i < m_oSelf.m_aUsers.size(); i++)
			((User) m_oSelf.m_aUsers.get(i)).Revert();
		m_oSelf.m_bModified = false;
	}

	public String getVersionNumber() { return String.valueOf(m_oSelf.m_iVersion); }
	public String getVersionDateTime() { return m_oSelf.m_sVersionDateTime; }
	public User getVersionUser() { return m_oSelf.m_oVersionUser; }
	/** Security lives in memory with the project: nothing to reread. */
	public void RefreshSecurity() {}

	public RelatedProjectContexts getRelatedProjectContexts() { return new RelatedProjectContexts(m_oSelf); }
	public RelatedProjectContext getRelatedProjectContext(Object oIdx, int iLookup) { return (RelatedProjectContext) Items.find(m_oSelf.m_aRelProjContexts, oIdx, iLookup); }
	/** The contexts are the server's own lists, always current: nothing to refresh or synchronise. */
	public void RefreshAllRelatedProjectContexts() {}
	public void SyncRelatedProjectContexts() {}
}
