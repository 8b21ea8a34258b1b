package com.bravoria.reqweb.webclasses;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * Base of the page servlets (ServRedir, ServProject, ServDoc, ServReq...): holds the page context
 * of the current request, its session and the application's resource and HTML beans.
 */
public class ServReqWebServlet extends BeanTrace
{
	//Members the servlets read
	protected PageContext t_oPageContext = null;
	protected HttpSession session = null;
	protected ServletContext application = null;
	protected BeanResource t_bnResource = null;
	protected BeanHTMLUtils t_bnHTMLUtils = null;
	private boolean m_bInitialized = false;

	public ServReqWebServlet()
	{
	}

	/** Binds the servlet to the page context of the first request. */
	public void initialize(PageContext a_oPageContext)
	{
		// Marked initialized only after binding returns, so a bind that throws leaves
		// getInitialized false.
		setPageContext(a_oPageContext);
		m_bInitialized = true;
	}

	public boolean getInitialized()
	{
		return m_bInitialized;
	}

	/**
	 * Binds the servlet to the current request's page context: its session, the application's
	 * g_bnResource and the session's s_bnHTMLUtils (a new one when the session has none).
	 */
	public void setPageContext(PageContext a_oPageContext)
	{
		t_oPageContext = a_oPageContext;
		session = a_oPageContext.getSession();
		application = a_oPageContext.getServletContext();
		setServletContext(a_oPageContext.getServletContext());
		setSession(session);
		t_bnResource = (BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		// Without an application bean a new one is made on each bind; it is not put into
		// application scope.
		if (t_bnResource == null)
			t_bnResource = new BeanResource();
		// Reading session scope on a page without a session throws IllegalStateException, so a
		// null session skips straight to a new bean.
		t_bnHTMLUtils = session == null ? null
			: (BeanHTMLUtils) a_oPageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (t_bnHTMLUtils == null)
			t_bnHTMLUtils = new BeanHTMLUtils();
	}

	/** Drops the request objects; the servlet must be initialized again before use. */
	public void release() throws Exception
	{
		// Only the request objects are dropped; application and the resource and HTML beans stay
		// bound until the next bind.
		t_oPageContext = null;
		session = null;
		m_bInitialized = false;
	}
}
