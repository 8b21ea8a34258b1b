package com.bravoria.reqweb.webclasses;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * Tells whether the user reloaded a page: a request for the same address (page and query) as the
 * last page that checked for a refresh is a refresh. The answer is worked out when the page binds
 * the bean to its request, so it holds both before and after the page's own check.
 */
public class ServRefresh extends ServReqWebServlet
{
	//Members
	private String m_sLastURL = null;
	private boolean m_bRefresh = false;

	public ServRefresh()
	{
	}

	public void setPageContext(PageContext a_oPageContext)
	{
		super.setPageContext(a_oPageContext);
		// Worked out before checkForUserRefresh overwrites m_sLastURL, so getRefresh gives this
		// request's answer whether the page asks before or after its own check.
		m_bRefresh = url(a_oPageContext).equals(m_sLastURL);
	}

	/** Remembers this page's address, so that asking for it again is a refresh. */
	public void checkForUserRefresh(PageContext a_oPageContext)
	{
		m_sLastURL = url(a_oPageContext);
		trace("ServRefresh: " + m_sLastURL + (m_bRefresh ? " is a refresh" : " is not a refresh"));
	}

	public boolean getRefresh()
	{
		return m_bRefresh;
	}

	private static String url(PageContext a_oPageContext)
	{
		HttpServletRequest a_oRequest = (HttpServletRequest) a_oPageContext.getRequest();
		// A request without a query string gives "null" after the "?", e.g. "/Req.jsp?null", the
		// same on every such request, so a repeat still compares equal.
		return a_oRequest.getServletPath() + "?" + a_oRequest.getQueryString();
	}
}
