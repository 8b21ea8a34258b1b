package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Requirement;

import javax.servlet.jsp.PageContext;

/**
 * Where a requirement is kept: the project it belongs to, shown as a link that opens the
 * requirement (at its place in its document when it has a bookmark there).
 */
public class ServLocation extends ServReqWebServlet
{
	public ServLocation()
	{
	}

	/** The location as plain text (CSV export): the requirement's project, the session's own when none is named. */
	public String getReqLocationText(String a_sProjName, String a_sReqKey, String a_sReqTag)
	{
		// Only the project name goes into the text; key and tag do not. A null name falls back to
		// the project of the session's ServSession ("s_svSession").
		return a_sProjName == null ? ((ServSession) session.getAttribute("s_svSession")).getProjName() : a_sProjName;
	}

	/** The location of a requirement as a link to it. */
	public String getHTMLReqLocationLink(PageContext a_oPageContext, Requirement a_reqReq)
	{
		// No bookmark is passed, so the link opens the requirement by its key alone.
		return getHTMLReqLocationLink(a_oPageContext, a_reqReq.getProject().getName(), String.valueOf(a_reqReq.getKey()), null, a_reqReq.getTag(2));
	}

	/** The location as a link to the requirement in the content frame, titled with its tag. */
	public String getHTMLReqLocationLink(PageContext a_oPageContext, String a_sProjName, String a_sReqKey,
		String a_sBookmark, String a_sReqTag)
	{
		BeanMainFrame a_bnMainFrame = (BeanMainFrame) a_oPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		// The bookmark is URL-encoded and added only when it is not empty. Key "42" with a null
		// bookmark gives "ReqKey=42".
		String a_sArgs = "ReqKey=" + a_sReqKey
			+ (a_sBookmark == null || a_sBookmark.length() == 0 ? "" : "&Bookmark=" + t_bnHTMLUtils.getURLEncode(a_sBookmark));
		// Both the text and the title are HTML-encoded. The tag appears only in the title.
		return a_bnMainFrame.getReqHyperlink(1, a_sArgs, t_bnHTMLUtils.getHTMLEncode(getReqLocationText(a_sProjName, a_sReqKey, a_sReqTag)),
			"title=\"" + t_bnHTMLUtils.getHTMLEncode(a_sReqTag) + "\"");
	}
}
