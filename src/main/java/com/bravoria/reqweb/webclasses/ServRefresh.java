package com.bravoria.reqweb.webclasses;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * Tells whether the user reloaded a page: a page checking for a refresh that is asked for again
 * with the same address (page and query) as at the session's last check is a refresh. The result
 * stays readable by the other pages until the next check.
 */
public class ServRefresh extends ServReqWebServlet
{
	//Members
	private String m_sLastURL = null;
	private boolean m_bRefresh = false;

	public ServRefresh()
	{
	}

	public void checkForUserRefresh(PageContext a_oPageContext)
	{
		HttpServletRequest a_oRequest = (HttpServletRequest) a_oPageContext.getRequest();
		String a_sURL = a_oRequest.getServletPath() + "?" + a_oRequest.getQueryString();
		m_bRefresh = a_sURL.equals(m_sLastURL);
		m_sLastURL = a_sURL;
		trace("ServRefresh: " + a_sURL + (m_bRefresh ? " is a refresh" : " is not a refresh"));
	}

	public boolean getRefresh()
	{
		return m_bRefresh;
	}
}
