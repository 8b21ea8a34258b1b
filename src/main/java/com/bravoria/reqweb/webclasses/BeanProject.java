package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqpro.rpx.User;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The properties of the session project as last read, and the information about the external
 * projects related to it.
 */
public class BeanProject
{
	/**
	 * Null until readProjProps runs, so isSameGUIDAsSessionProj throws NullPointerException before
	 * then.
	 */
	private String m_sGUID;
	private String m_sName = "";
	private String m_sPrefix = "";
	private String m_sDesc = "";
	private String m_sDatabaseType = "";
	/**
	 * Null until read, unlike the other strings, which start as "".
	 */
	private String m_sVersNumber;
	private String m_sVersDateTime = "";
	private boolean m_bIsSecured;
	// key - external project GUID, value - BeanExtProjInfo
	private Map m_oExtProjInfos = new LinkedHashMap();

	/* Reads the key properties of the instance's project. */
	public void readProjProps(RPXInstance oRPXInstance) throws Exception
	{
		Project oProj = oRPXInstance.getProject();
		m_sGUID = oProj.getGUID();
		m_sName = oProj.getName();
		m_sPrefix = oProj.getPrefix();
		m_sDesc = oProj.getDescription();
		m_sDatabaseType = oProj.getDatabaseType();
		m_sVersNumber = oProj.getVersionNumber();
		m_sVersDateTime = oProj.getVersionDateTime();
		m_bIsSecured = oProj.isSecurityEnabled();
	}

	public String getName() { return m_sName; }
	public String getPrefix() { return m_sPrefix; }
	public String getDescription() { return m_sDesc; }
	public String getDatabaseType() { return m_sDatabaseType; }
	public String getVersNumber() { return m_sVersNumber; }
	public String getVersDateTime() { return m_sVersDateTime; }
	public boolean getIsSecured() { return m_bIsSecured; }

	/* The user who made the project's current version. */
	public User getVersionUser(RPXInstance oRPXInstance) throws Exception
	{
		return new User(oRPXInstance.getProject().getVersionUser());
	}

	/* Lookup kinds for the project's collections: by 1-based index. */
	public int getEnumReqTypesLookups_Index() { return 2; }
	public int getEnumDocTypesLookups_Index() { return 2; }

	/* Logs the user in to the project with the password (the server refuses a wrong one). */
	public void changeLoginUser(Project oProj, String sUserID, String sUserPWD) throws Exception
	{
		oProj.ChangeLoggedInUser(sUserID, 2, sUserPWD);
	}

	public boolean isSameProject(Project oProj1, Project oProj2) throws Exception
	{
		// GUIDs are compared ignoring case, here and throughout.
		return oProj1.getGUID().equalsIgnoreCase(oProj2.getGUID());
	}

	public boolean isSameGUIDAsSessionProj(String sGUID) throws Exception
	{
		return m_sGUID.equalsIgnoreCase(sGUID);
	}

	public Project getProjectByGUID(RPXInstance oRPXInstance, String sGUID) throws Exception
	{
		return oRPXInstance.getProjectByGUID(sGUID);
	}

	/*
	 * The open project of the related project context whose GUID (bPrefix false) or prefix
	 * (bPrefix true) is sValue; a_ipKey[0] gets the context's key. Null when there is none or it
	 * is not open.
	 */
	private Project getRelProj(Project oProj, String sValue, boolean bPrefix, int[] a_ipKey) throws Exception
	{
		RelatedProjectContexts oConts = new RelatedProjectContexts(oProj.getRelatedProjectContexts());
		for (int i = 1; i <= oConts.getCount(); i++)
		{
			RelatedProjectContext oCont = new RelatedProjectContext(oConts.getItem(new Integer(i), 2));
			// The first matching context wins; sValue must not be null.
			if (sValue.equalsIgnoreCase(bPrefix ? oCont.getPrefix() : oCont.getGUID()))
			{
				// The 1-based position is set even when the project is not open and null is
				// returned. When nothing matches, a_ipKey[0] is left as it was, so callers preset
				// it.
				a_ipKey[0] = i;
				return oCont.getThisProject() == null ? null : new Project(oCont.getThisProject());
			}
		}
		return null;
	}

	public Project getRelProjByGUID(Project oProj, String sGUID, int[] a_ipKey) throws Exception
	{
		return getRelProj(oProj, sGUID, false, a_ipKey);
	}

	public Project getRelProjByPrefix(Project oProj, String sPrefix, int[] a_ipKey) throws Exception
	{
		return getRelProj(oProj, sPrefix, true, a_ipKey);
	}

	public Project getRelProjByRelKey(Project oProj, int iKey) throws Exception
	{
		// iKey is the 1-based position getRelProj reports.
		RelatedProjectContext oCont = new RelatedProjectContext(new RelatedProjectContexts(oProj.getRelatedProjectContexts()).getItem(new Integer(iKey), 2));
		return oCont.getThisProject() == null ? null : new Project(oCont.getThisProject());
	}

	/* The key of the base project's context for the external project, as a string. */
	public String getBaseRelProjContKeyFromExtProj(Project oBaseProj, Project oExtProj) throws Exception
	{
		int[] aKey = { 0 };
		getRelProj(oBaseProj, oExtProj.getGUID(), false, aKey);
		// Positions start at 1, so 0 left by the preset means no context matched.
		if (aKey[0] == 0)
			throw new Exception("No related project context for " + oExtProj.getGUID());
		return String.valueOf(aKey[0]);
	}

	/* A query is external when it reads another project than the given one. */
	public boolean isQDefProjExternal(Project oProj, QueryDef oQDef) throws Exception
	{
		return !oProj.getGUID().equalsIgnoreCase(new ProjStructSpecifier(oQDef.getProjStructSpec()).getGUID());
	}

	/* The project the query reads, among the projects open in the instance. */
	public Project GetQDefProjContainingReqs(RPXInstance oRPXInstance, QueryDef oQDef) throws Exception
	{
		return oRPXInstance.getProjectByGUID(new ProjStructSpecifier(oQDef.getProjStructSpec()).getGUID());
	}

	/* Reads the information of every project related to the given one, but itself. */
	public void readAllExtProjsInfo(Project oProj) throws Exception
	{
		// Each related project's info is read again (a bean already held keeps what it knows, such
		// as its open error); a project no longer related is dropped.
		Map oInfos = new LinkedHashMap();
		RelatedProjectContexts oConts = new RelatedProjectContexts(oProj.getRelatedProjectContexts());
		for (int i = 1; i <= oConts.getCount(); i++)
		{
			RelatedProjectContext oCont = new RelatedProjectContext(oConts.getItem(new Integer(i), 2));
			// The project's own context is skipped.
			if (!oCont.getGUID().equalsIgnoreCase(oProj.getGUID()))
			{
				BeanExtProjInfo oInfo = getBeanExtProjInfo(oCont.getGUID());
				if (oInfo == null)
					oInfo = new BeanExtProjInfo();
				oInfo.loadExtProjInfo(oCont);
				// Uppercased keys let getBeanExtProjInfo find a GUID in any case; the
				// LinkedHashMap keeps context order.
				oInfos.put(oCont.getGUID().toUpperCase(), oInfo);
			}
		}
		m_oExtProjInfos = oInfos;
	}

	public void reReadExtProjInfo(RelatedProjectContext oCont) throws Exception
	{
		BeanExtProjInfo oInfo = getBeanExtProjInfo(oCont.getGUID());
		// A project not read by readAllExtProjsInfo is not added here.
		if (oInfo != null)
			oInfo.loadExtProjInfo(oCont);
	}

	public BeanExtProjInfo getBeanExtProjInfo(String sGUID)
	{
		return sGUID == null ? null : (BeanExtProjInfo) m_oExtProjInfos.get(sGUID.toUpperCase());
	}

	public Vector getExtProInfoBeans()
	{
		// A new Vector, so changing it leaves the map unchanged.
		return new Vector(m_oExtProjInfos.values());
	}
}
