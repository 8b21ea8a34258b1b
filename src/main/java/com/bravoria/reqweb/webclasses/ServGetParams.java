package com.bravoria.reqweb.webclasses;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * Reads the parameters of the current request, decoded as UTF-8 (the pages send their forms and
 * links in UTF-8).
 */
public class ServGetParams extends ServReqWebServlet
{
	public ServGetParams()
	{
	}

	/** The value of parameter a_sName of the page's request; null when it was not sent. */
	public String getParameter(PageContext a_oPageContext, String a_sName)
	{
		return utf8Request(a_oPageContext).getParameter(a_sName);
	}

	/** All values of parameter a_sName of the page's request; null when it was not sent. */
	public String[] getParameterValues(PageContext a_oPageContext, String a_sName)
	{
		return utf8Request(a_oPageContext).getParameterValues(a_sName);
	}

	/** The request, set to decode as UTF-8 when no encoding was set before its first read. */
	private ServletRequest utf8Request(PageContext a_oPageContext)
	{
		ServletRequest a_oRequest = a_oPageContext.getRequest();
		// Setting an encoding only takes effect before the parameters are first read. An encoding
		// already set by the container or by an earlier call is left as it is.
		if (a_oRequest.getCharacterEncoding() == null)
		{
			try
			{
				// Every Java platform supports UTF-8, so the catch below is not reached.
				a_oRequest.setCharacterEncoding("UTF-8");
			}
			catch (java.io.UnsupportedEncodingException e)
			{
			}
		}
		return a_oRequest;
	}
}
