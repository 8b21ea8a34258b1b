package com.bravoria.reqweb.webclasses;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * The values the application keeps in the user's browser between sessions (last login name and
 * project, page sizes), one cookie each, named "ReqWeb" + the value's name.
 */
public class ServCookies extends ServReqWebServlet
{
	/**
	 * Every name is written and read with this prefix, so getReqWebCookieValue only finds what
	 * setReqWebCookieValue stored.
	 */
	private static final String mc_sPrefix = "ReqWeb";
	/** Kept for a year. */
	private static final int mc_iMaxAge = 365 * 24 * 60 * 60;

	public ServCookies()
	{
	}

	public ServCookies(PageContext a_oPageContext)
	{
		initialize(a_oPageContext);
	}

	/** The value stored under a_sName by the browser of the page's request; null when there is none. */
	public String getReqWebCookieValue(PageContext a_oPageContext, String a_sName)
	{
		Cookie[] a_aoCookies = ((HttpServletRequest) a_oPageContext.getRequest()).getCookies();
		for (int i = 0; a_aoCookies != null && i < a_aoCookies.length; i++)
		{
			if (a_aoCookies[i].getName().equals(mc_sPrefix + a_sName))
			{
				try
				{
					// Reverses the URL encoding the setter applies. A value that does not decode
					// is traced and the search goes on, so a later cookie of the same name can
					// still be returned.
					return URLDecoder.decode(a_aoCookies[i].getValue(), "UTF-8");
				}
				catch (Exception e)
				{
					trace("ServCookies: bad cookie value for " + a_sName + ": " + e);
				}
			}
		}
		return null;
	}

	/** Asks the browser to keep a_sValue under a_sName. */
	public void setReqWebCookieValue(PageContext a_oPageContext, String a_sName, String a_sValue)
		throws UnsupportedEncodingException
	{
		// Null is stored as "" and reads back as "", not null. The encoding keeps spaces, commas
		// and semicolons out of the raw cookie value.
		Cookie a_oCookie = new Cookie(mc_sPrefix + a_sName, URLEncoder.encode(a_sValue == null ? "" : a_sValue, "UTF-8"));
		// Seconds: 365 * 86400 = 31,536,000. Without a max age the browser drops the cookie when
		// it closes.
		a_oCookie.setMaxAge(mc_iMaxAge);
		// Context path plus "/" sends the cookie with every page of the application.
		a_oCookie.setPath(((HttpServletRequest) a_oPageContext.getRequest()).getContextPath() + "/");
		((HttpServletResponse) a_oPageContext.getResponse()).addCookie(a_oCookie);
		trace("ServCookies: set " + a_sName + "=" + a_sValue);
	}
}
