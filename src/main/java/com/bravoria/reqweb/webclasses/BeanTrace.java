package com.bravoria.reqweb.webclasses;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

/**
 * Base of the beans: collects trace messages while the show-traces flag is on and hands them to the
 * page, which prints them, through outputTraces().
 */
public class BeanTrace
{
	//Members
	private boolean m_bShowTraces = false;
	private StringBuffer m_oTraces = new StringBuffer();
	private ServletContext m_oServletContext = null;

	public BeanTrace()
	{
	}

	public void setShowTraces(boolean a_bShowTraces)
	{
		m_bShowTraces = a_bShowTraces;
	}

	public boolean getShowTraces()
	{
		return m_bShowTraces;
	}

	public void setServletContext(ServletContext a_oServletContext)
	{
		m_oServletContext = a_oServletContext;
	}

	public ServletContext getServletContext()
	{
		return m_oServletContext;
	}

	public void setSession(HttpSession a_oSession)
	{
	}

	/**
	 * Keeps the message for the next outputTraces() when traces are shown; otherwise drops it.
	 */
	public synchronized void trace(String a_sMessage)
	{
		if (!m_bShowTraces)
			return;
		// & is replaced first so the &amp; of the later steps is not escaped again: a<b&c becomes
		// a&lt;b&amp;c. A null message prints as "null".
		String a_sText = String.valueOf(a_sMessage).replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
		m_oTraces.append("<br>TRACE: ").append(a_sText).append("\r\n");
	}

	/**
	 * Returns the traces collected since the last call, as HTML lines, and forgets them; "" when
	 * there are none.
	 */
	public synchronized String outputTraces()
	{
		String a_sTraces = m_oTraces.toString();
		// Emptied in place so each message is returned by only one call.
		m_oTraces.setLength(0);
		return a_sTraces;
	}
}
