package com.bravoria.reqweb.webclasses;

import javax.servlet.http.HttpSession;

/**
 * The session-level values of a user: who is logged in to which project, and the error the error
 * page shows next (message, return page and link text, the page that failed).
 */
public class ServSession extends ServReqWebServlet
{
	//Members
	private String m_sUserID = "";
	private String m_sUserPWD = "";
	private String m_sRQSFilePath = "";
	private String m_sProjGUID = "";
	private String m_sProjName = "";
	private String m_sErrorMessage = "";
	private String m_sErrorReturnPage = "";
	private String m_sErrorReferrer = "";
	private String m_sErrorReturnHyperlinkMessage = "";
	private String m_sExtProjConnErrors = "";

	public ServSession()
	{
	}

	/**
	 * Forgets the logged-in user, the project and any pending error, and marks the session as not
	 * logged in.
	 */
	public void resetUserSession(HttpSession a_oSession)
	{
		// Cleared to "" rather than null. The user, password, path and project setters store null
		// as given; only the error setters map null to "".
		m_sUserID = "";
		m_sUserPWD = "";
		m_sRQSFilePath = "";
		m_sProjGUID = "";
		m_sProjName = "";
		m_sErrorMessage = "";
		m_sErrorReturnPage = "";
		m_sErrorReferrer = "";
		m_sErrorReturnHyperlinkMessage = "";
		m_sExtProjConnErrors = "";
		// The logged-out mark is the missing s_bLogin attribute, not these fields; a_oSession must
		// not be null.
		a_oSession.removeAttribute("s_bLogin");
		trace("ServSession: user session reset");
	}

	public String getUserID() { return m_sUserID; }
	public void setUserID(String a_sValue) { m_sUserID = a_sValue; }

	public String getUserPWD() { return m_sUserPWD; }
	public void setUserPWD(String a_sValue) { m_sUserPWD = a_sValue; }

	public String getRQSFilePath() { return m_sRQSFilePath; }
	public void setRQSFilePath(String a_sValue) { m_sRQSFilePath = a_sValue; }

	public String getProjGUID() { return m_sProjGUID; }
	public void setProjGUID(String a_sValue) { m_sProjGUID = a_sValue; }

	public String getProjName() { return m_sProjName; }
	public void setProjName(String a_sValue) { m_sProjName = a_sValue; }

	/**
	 * The error values are set by the failing page and read by the error page; null given to their
	 * setters is kept as "".
	 */
	public String getErrorMessage() { return m_sErrorMessage; }
	public void setErrorMessage(String a_sValue) { m_sErrorMessage = nz(a_sValue); }

	public String getErrorReturnPage() { return m_sErrorReturnPage; }
	public void setErrorReturnPage(String a_sValue) { m_sErrorReturnPage = nz(a_sValue); }

	public String getErrorReferrer() { return m_sErrorReferrer; }
	public void setErrorReferrer(String a_sValue) { m_sErrorReferrer = nz(a_sValue); }

	public String getErrorReturnHyperlinkMessage() { return m_sErrorReturnHyperlinkMessage; }
	public void setErrorReturnHyperlinkMessage(String a_sValue) { m_sErrorReturnHyperlinkMessage = nz(a_sValue); }

	public String getExtProjConnErrors() { return m_sExtProjConnErrors; }
	public void setExtProjConnErrors(String a_sValue) { m_sExtProjConnErrors = nz(a_sValue); }

	/** The error page reads these values with string methods, so null is kept as "". */
	private static String nz(String a_sValue)
	{
		return a_sValue == null ? "" : a_sValue;
	}
}
