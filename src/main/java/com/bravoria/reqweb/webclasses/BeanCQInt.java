package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.AttrValue;
import com.bravoria.reqpro.rpx.AttrValues;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.cqserver.Entity;
import com.bravoria.reqweb.cqserver.Session;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * The session's link to the change-request server: the schema repository and user
 * database integrated with the session project, the change-request user, and the records that follow
 * requirements. A requirement is linked through its attributes of the custom type "ClearQuest
 * integration" (or "ClearQuest"): the one labelled "CQ Requirement" holds the record's ID, any other
 * "CQ <field>" the record's value of that field. The record holds the requirement's name (Headline),
 * text (Description) and shortcut URL (ReqURL).
 */
public class BeanCQInt
{
	/**
	 * Name of the object createObject makes in newSession.
	 */
	static final String pc_sCQSession = "CQ.Session";	// the server's session object
	/**
	 * Record type passed to BuildEntity and GetEntity.
	 */
	static final String pc_sCQEntity = "Requirement";			// the record type that follows requirements

	private String m_sCQSchema;
	private String m_sCQUserDB;
	private String m_sCQUser;
	private String m_sCQUserPwd;
	private String m_sLoginErrMsg;
	private String m_sReqKeysFromAM;
	private String m_sRequestFromAMFlag;
	private String m_sShortcutURL;

	public String getCQSchema() { return m_sCQSchema; }
	public String getCQUserDB() { return m_sCQUserDB; }
	public String getCQUser() { return m_sCQUser; }
	public void setCQUser(String a_sUser) { m_sCQUser = a_sUser; }
	public String getCQUserPwd() { return m_sCQUserPwd; }
	public void setCQUserPwd(String a_sPwd) { m_sCQUserPwd = a_sPwd; }
	public String getLoginErrMsg() { return m_sLoginErrMsg; }
	public void setLoginErrMsg(String a_sMsg) { m_sLoginErrMsg = a_sMsg; }
	public String getReqKeysFromAM() { return m_sReqKeysFromAM; }
	public void setReqKeysFromAM(String a_sKeys) { m_sReqKeysFromAM = a_sKeys; }
	public String getRequestFromAMFlag() { return m_sRequestFromAMFlag; }
	public void setRequestFromAMFlag(String a_sFlag) { m_sRequestFromAMFlag = a_sFlag; }
	/** The change-request server's URL of the record CQLaunchShortCut_Page opens (buildShortCutURLForCQReq). */
	public String getShortcutURL() { return m_sShortcutURL; }

	/* Forgets the requirements of the request; the login (user, password, database) and its error stay. */
	public void reSet()
	{
		// User, password, schema, database and login error are kept, so the next request needs no
		// new login.
		m_sReqKeysFromAM = null;
		m_sRequestFromAMFlag = null;
	}

	/* Reads the schema repository and user database integrated with the project. */
	public void getCQDBInfo(PageContext a_oPageContext, Project a_oProject) throws Exception
	{
		// Entry 0 is the schema repository, entry 1 the user database.
		String[] a = newSession(a_oPageContext).GetProjectDatabase(a_oProject.getGUID());
		m_sCQSchema = a[0];
		m_sCQUserDB = a[1];
	}

	/* Logs on to the project's change-request database to check the user and password; fails with the server's message. */
	public void loginToCQ(PageContext a_oPageContext, Project a_oProject, String a_sUser, String a_sPwd) throws Exception
	{
		// The database info is read only the first time; later logins reuse it.
		if (m_sCQSchema == null)
			getCQDBInfo(a_oPageContext, a_oProject);
		// UserLogon fails with the server's message, so the error is cleared only after a logon
		// that succeeded. A null password is sent as "".
		newSession(a_oPageContext).UserLogon(a_sUser, a_sPwd == null ? "" : a_sPwd, m_sCQUserDB, m_sCQSchema);
		m_sLoginErrMsg = null;
	}

	/* Creates the record that follows the requirement and links it; a requirement already linked keeps its record, brought in line as a refresh does. */
	public void createCQReq(PageContext a_oPageContext, _Requirement a_oReq) throws Exception
	{
		Requirement oReq = new Requirement(a_oReq);
		// An empty or null ID means the requirement has no record yet, so a new one is built;
		// otherwise the linked record is fetched.
		String sID = getIDValue(a_oPageContext, oReq).getText();
		Session oSession = logon(a_oPageContext);
		Entity oRec = sID == null || sID.length() == 0 ? oSession.BuildEntity(pc_sCQEntity) : oSession.GetEntity(pc_sCQEntity, sID);
		bringInLine(a_oPageContext, oReq, oRec);
	}

	/* Brings the linked record and the requirement in line; bit 1: the requirement changed, bit 2: the record changed. */
	public int refreshCQReq(PageContext a_oPageContext, _Requirement a_oReq) throws Exception
	{
		Requirement oReq = new Requirement(a_oReq);
		String sID = getIDValue(a_oPageContext, oReq).getText();
		// The ID is passed as read, so the requirement must already be linked.
		return bringInLine(a_oPageContext, oReq, logon(a_oPageContext).GetEntity(pc_sCQEntity, sID));
	}

	/* Keeps the change-request server's URL of the requirement's linked record (getShortcutURL). */
	public void buildShortCutURLForCQReq(PageContext a_oPageContext, _Requirement a_oReq) throws Exception
	{
		String sID = getIDValue(a_oPageContext, new Requirement(a_oReq)).getText();
		Entity oRec = logon(a_oPageContext).GetEntity(pc_sCQEntity, sID);
		// Each value is URL-encoded so a name with spaces or "&" stays one parameter. The URL is a
		// path on the change-request server, with no host.
		m_sShortcutURL = "/cqweb/main?command=GenerateMainFrame&service=CQ&schema=" + encode(m_sCQSchema)
			+ "&contextid=" + encode(m_sCQUserDB) + "&entityID=" + encode(oRec.GetDisplayName())
			+ "&entityDefName=" + encode(oRec.GetEntityDefName());
	}

	/*
	 * The record takes the requirement's name, text and shortcut URL (and is committed, which gives a
	 * new record its ID); the requirement's change-request attributes take the record's ID and fields
	 * (and it is saved).
	 */
	private int bringInLine(PageContext a_oPageContext, Requirement a_oReq, Entity a_oRec) throws Exception
	{
		// Bit 2 is set while the record's fields are compared, bit 1 while the attributes are.
		int iChanged = 0;
		String[][] aFields = {{"Headline", a_oReq.getName()}, {"Description", a_oReq.getText()},
			{"ReqURL", getReqShortCutURL(a_oPageContext, a_oReq)}};
		for (int i = 0; i < aFields.length; i++)
		{
			// Only fields that differ are set, so an unchanged record is not committed.
			if (!aFields[i][1].equals(a_oRec.GetFieldValue(aFields[i][0])))
			{
				a_oRec.SetFieldValue(aFields[i][0], aFields[i][1]);
				// No bit is set yet at this point, so assigning 2 is the same as adding bit 2.
				iChanged = 2;
			}
		}
		// A new record has no ID (display name) until it is committed; committing here, before the
		// attributes are read, lets the ID attribute receive it.
		if (iChanged == 2 || a_oRec.GetDisplayName().length() == 0)
			a_oRec.Commit();
		String sIDLabel = getIDLabel(a_oPageContext);
		AttrValues oValues = a_oReq.getAttrValues();
		// Attribute values are numbered from 1.
		for (int i = 1; i <= oValues.getCount(); i++)
		{
			AttrValue oValue = oValues.getItem(new Integer(i), 2);
			Attr oAttr = oValue.getAttr();
			String sLabel = oValue.getLabel();
			// Only custom attributes of type "ClearQuest integration" or "ClearQuest" (case
			// ignored) whose label starts with "CQ " are linked; all others are left as they are.
			if (!oAttr.IsCustom() || !sLabel.startsWith("CQ ")
				|| !(oAttr.GetCustomType().getName().equalsIgnoreCase("ClearQuest integration")
					|| oAttr.GetCustomType().getName().equalsIgnoreCase("ClearQuest")))
				continue;
			// The ID attribute takes the record's display name; any other drops "CQ ", so "CQ
			// Owner" takes field "Owner".
			String sValue = sLabel.equals(sIDLabel) ? a_oRec.GetDisplayName() : a_oRec.GetFieldValue(sLabel.substring(3));
			if (!sValue.equals(oValue.getText()))
			{
				oValue.setText(sValue);
				// OR keeps bit 2 from the record step, so both bits can come back (3).
				iChanged |= 1;
			}
		}
		// The requirement is saved only when one of its values changed.
		if ((iChanged & 1) == 1)
			a_oReq.Save();
		return iChanged;
	}

	/* The URL that opens the requirement in its project (see BeanShortcut), through the main frame. */
	private static String getReqShortCutURL(PageContext a_oPageContext, Requirement a_oReq) throws Exception
	{
		HttpServletRequest oRequest = (HttpServletRequest) a_oPageContext.getRequest();
		// An absolute URL from the current request's scheme, host and port (the port always
		// written), so the record links back to this server.
		return oRequest.getScheme() + "://" + oRequest.getServerName() + ":" + oRequest.getServerPort()
			+ oRequest.getContextPath() + "/ReqTabbedProp_Page.jsp?ReqKey=" + a_oReq.getKey()
			+ "&shortCut=true&txtProject=" + encode(a_oReq.getProject().getName()) + "&showMainFrame=true";
	}

	/* The requirement's value of the attribute that holds the record's ID; the server refuses a type without it. */
	private static AttrValue getIDValue(PageContext a_oPageContext, Requirement a_oReq)
	{
		return a_oReq.getAttrValue(getIDLabel(a_oPageContext), 4);
	}

	private static String getIDLabel(PageContext a_oPageContext)
	{
		// The label is "CQ " followed by message 41015 of the application's g_bnResource bean,
		// which must be in application scope.
		return "CQ " + ((BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE)).resStr(41015);
	}

	/* A session of the change-request server, through the connection of the page's pooled instance. */
	private static Session newSession(PageContext a_oPageContext)
	{
		RPXInstance oRPX = (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		// The page must hold its pooled instance as oRPXInstance in page scope; each call makes a
		// new server session object.
		return new Session(oRPX.getBeanRPX().getSOPI().createObject(pc_sCQSession, "", "cqole.dll"));
	}

	/* A session logged on as the session's change-request user. */
	private Session logon(PageContext a_oPageContext)
	{
		Session oSession = newSession(a_oPageContext);
		// Every call logs on again as the session's user; a null password is sent as "".
		oSession.UserLogon(m_sCQUser, m_sCQUserPwd == null ? "" : m_sCQUserPwd, m_sCQUserDB, m_sCQSchema);
		return oSession;
	}

	private static String encode(String a_sText) throws Exception
	{
		// UTF-8 form encoding, so a space becomes "+".
		return URLEncoder.encode(a_sText, "UTF-8");
	}
}
