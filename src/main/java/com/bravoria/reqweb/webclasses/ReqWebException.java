package com.bravoria.reqweb.webclasses;

/** An error to show to the user, with the page the error page links back to. */
public class ReqWebException extends Exception
{
	private String m_sReturnURL;

	/**
	 * The message is what the user is shown; the return URL is kept unchanged.
	 */
	public ReqWebException(String a_sMessage, String a_sReturnURL)
	{
		super(a_sMessage);
		m_sReturnURL = a_sReturnURL;
	}

	public String getReturnURL()
	{
		return m_sReturnURL;
	}
}
