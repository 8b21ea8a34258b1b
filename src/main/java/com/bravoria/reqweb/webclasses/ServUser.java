package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.enums.rpxEnums;

import javax.servlet.jsp.PageContext;

/**
 * The session's user: the project user the page's server connection ("oRPXInstance" in page scope)
 * is logged in as, other users by key, and the user's page sizes, kept in browser cookies.
 */
public class ServUser extends ServReqWebServlet
{
	//Members: the user's settings, read from the cookies when the servlet is initialized
	private Integer m_lPageSizeReq = Integer.valueOf(25);
	private Integer m_lPageSizeReqColumn = Integer.valueOf(10);
	private Integer m_lPageSizeDoc = Integer.valueOf(25);
	private Integer m_lPageSizeDisc = Integer.valueOf(25);
	private Boolean m_bShowDisc = Boolean.TRUE;

	public ServUser()
	{
	}

	/** Binds to the first request and takes the user's settings from its cookies. */
	public void initialize(PageContext a_oPageContext)
	{
		// Bound first, because cookieSize reads the cookies through t_oPageContext.
		super.initialize(a_oPageContext);
		ServCookies a_svCookies = new ServCookies(a_oPageContext);
		m_lPageSizeReq = cookieSize(a_svCookies, "PageSizeReq", m_lPageSizeReq);
		m_lPageSizeReqColumn = cookieSize(a_svCookies, "PageSizeReqColumn", m_lPageSizeReqColumn);
		m_lPageSizeDoc = cookieSize(a_svCookies, "PageSizeDoc", m_lPageSizeDoc);
		m_lPageSizeDisc = cookieSize(a_svCookies, "PageSizeDisc", m_lPageSizeDisc);
		String a_sShowDisc = a_svCookies.getReqWebCookieValue(a_oPageContext, "ShowDisc");
		// Boolean.valueOf gives true only for "true" in any case; any other value turns the
		// discussions off.
		if (a_sShowDisc != null)
			m_bShowDisc = Boolean.valueOf(a_sShowDisc);
	}

	/** The cookie's page size when it holds a number of at least 1, otherwise a_lDefault. */
	private Integer cookieSize(ServCookies a_svCookies, String a_sName, Integer a_lDefault)
	{
		try
		{
			// A null cookie value also makes Integer.valueOf throw NumberFormatException, so a
			// missing cookie gives the default too.
			Integer a_lSize = Integer.valueOf(a_svCookies.getReqWebCookieValue(t_oPageContext, a_sName));
			// Zero or negative sizes fall back to the default: "0" for PageSizeReq keeps 25 on the
			// first initialize.
			return a_lSize.intValue() < 1 ? a_lDefault : a_lSize;
		}
		catch (NumberFormatException e)
		{
			return a_lDefault;
		}
	}

	private void setCookie(PageContext a_oPageContext, String a_sName, Object a_oValue)
	{
		try
		{
			// A cookie that cannot be written is only traced; the field keeps the new value for
			// this object.
			new ServCookies(a_oPageContext).setReqWebCookieValue(a_oPageContext, a_sName, String.valueOf(a_oValue));
		}
		catch (Exception e)
		{
			trace("ServUser: could not keep " + a_sName + ": " + e);
		}
	}

	/** The host the user works from: the address of the request's client. */
	public String userHostID(PageContext a_oPageContext)
	{
		// getRemoteHost gives the IP address when the host name is not resolved.
		return a_oPageContext.getRequest().getRemoteHost();
	}

	/** The user the page's server connection is logged in as. */
	public User getSessionUser(PageContext a_oPageContext)
	{
		// Needs oRPXInstance in page scope; without it this throws.
		return ((RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE)).getProject().getCurrentUser();
	}

	/** The project user with key a_iKey; the server's error when there is none. */
	public User getUserByKey(PageContext a_oPageContext, int a_iKey)
	{
		return ((RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE)).getProject()
			.getUser(Integer.valueOf(a_iKey), rpxEnums.LOOKUP_KEY);
	}

	/** The project user with key a_iKey, for the current page; null when there is none. */
	public User getUserByKeyNoErr(int a_iKey)
	{
		try
		{
			// Uses the page context of the last bind, not one passed in.
			return getUserByKey(t_oPageContext, a_iKey);
		}
		catch (Exception e)
		{
			trace("ServUser: no user with key " + a_iKey + ": " + e);
			return null;
		}
	}

	/** The user's name, linked to a mail to the user when the user has an e-mail address. */
	public String getHTMLUserLink(PageContext a_oPageContext, User a_oUser)
	{
		String a_sName = t_bnHTMLUtils.getHTMLEncode(a_oUser.getName());
		String a_sEMail = a_oUser.getEMailAddress();
		// A blank address gives the plain name with no link.
		if (a_sEMail == null || a_sEMail.trim().length() == 0)
			return a_sName;
		return "<a href=\"mailto:" + t_bnHTMLUtils.getHTMLEncode(a_sEMail.trim()) + "\">" + a_sName + "</a>";
	}

	public Integer getPageSizeReq() { return m_lPageSizeReq; }
	public Integer getPageSizeReqColumn() { return m_lPageSizeReqColumn; }
	public Integer getPageSizeDoc() { return m_lPageSizeDoc; }
	public Integer getPageSizeDisc() { return m_lPageSizeDisc; }
	public Boolean getShowDisc() { return m_bShowDisc; }

	/**
	 * The setters store the size as given and write it to the cookie. The at-least-1 rule applies
	 * only when the cookie is read back in initialize.
	 */
	public void setPageSizeReq(PageContext a_oPageContext, Integer a_lSize)
	{
		m_lPageSizeReq = a_lSize;
		setCookie(a_oPageContext, "PageSizeReq", a_lSize);
	}

	public void setPageSizeReqColumn(PageContext a_oPageContext, Integer a_lSize)
	{
		m_lPageSizeReqColumn = a_lSize;
		setCookie(a_oPageContext, "PageSizeReqColumn", a_lSize);
	}

	public void setPageSizeDoc(PageContext a_oPageContext, Integer a_lSize)
	{
		m_lPageSizeDoc = a_lSize;
		setCookie(a_oPageContext, "PageSizeDoc", a_lSize);
	}

	public void setPageSizeDisc(PageContext a_oPageContext, Integer a_lSize)
	{
		m_lPageSizeDisc = a_lSize;
		setCookie(a_oPageContext, "PageSizeDisc", a_lSize);
	}

	public void setShowDisc(PageContext a_oPageContext, Boolean a_bShowDisc)
	{
		m_bShowDisc = a_bShowDisc;
		setCookie(a_oPageContext, "ShowDisc", a_bShowDisc);
	}
}
