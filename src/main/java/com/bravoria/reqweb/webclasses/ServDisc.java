package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.enums.rpxEnums;

import javax.servlet.jsp.PageContext;

/**
 * Servlet of the discussion pages: keeps the session's discussions filter, the query built from
 * it and the position in the list, reads the discussions and writes them as HTML.
 */
public class ServDisc extends ServReqWebServlet implements rpxEnums
{
	// filter values as the filter form sent them; "" is no filter
	private String	m_sSessionDiscsFilterStatus			="";
	private String	m_sSessionDiscsFilterParticipant	="";
	private String	m_sSessionDiscsFilterPriority		="";
	private String	m_sSessionDiscsFilterReqTag			="";
	private String	m_sSessionDiscsFilterText			="";
	// the filter as the list page describes it
	private String	m_sSessionDiscsFilterString			="";
	// the query the discussions are read with; "" reads them all
	private String	m_sSessionDiscussionsQuery			="";
	// 1-based position of the first discussion the list shows
	private int		m_iCurrDiscPos						=1;

	public String getSessionDiscsFilterStatus(){return m_sSessionDiscsFilterStatus;}
	public void setSessionDiscsFilterStatus(String a_s){m_sSessionDiscsFilterStatus=a_s;}
	public String getSessionDiscsFilterParticipant(){return m_sSessionDiscsFilterParticipant;}
	public void setSessionDiscsFilterParticipant(String a_s){m_sSessionDiscsFilterParticipant=a_s;}
	public String getSessionDiscsFilterPriority(){return m_sSessionDiscsFilterPriority;}
	public void setSessionDiscsFilterPriority(String a_s){m_sSessionDiscsFilterPriority=a_s;}
	public String getSessionDiscsFilterReqTag(){return m_sSessionDiscsFilterReqTag;}
	public void setSessionDiscsFilterReqTag(String a_s){m_sSessionDiscsFilterReqTag=a_s;}
	public String getSessionDiscsFilterText(){return m_sSessionDiscsFilterText;}
	public void setSessionDiscsFilterText(String a_s){m_sSessionDiscsFilterText=a_s;}
	public String getSessionDiscsFilterString(){return m_sSessionDiscsFilterString;}
	public void setSessionDiscsFilterString(String a_s){m_sSessionDiscsFilterString=a_s;}
	public void setSessionDiscussionsQuery(String a_s){m_sSessionDiscussionsQuery=a_s;}
	public int getCurrDiscPos(){return m_iCurrDiscPos;}
	public void setCurrDiscPos(int a_i){m_iCurrDiscPos=a_i;}

	/**
	 * True when a filter is set: a status, participant or priority above 0 (what is not a number
	 * is none), or a requirement tag or subject text that is not blank.
	 */
	public boolean isFilterNeeded()
	{
		return 0<toInt(m_sSessionDiscsFilterStatus) || 0<toInt(m_sSessionDiscsFilterParticipant)
			|| 0<toInt(m_sSessionDiscsFilterPriority) || 0<m_sSessionDiscsFilterReqTag.trim().length()
			|| 0<m_sSessionDiscsFilterText.trim().length();
	}

	/**
	 * Null and anything Integer.parseInt rejects give 0. " 7 " gives 7 and "x" gives 0, so a field
	 * the form left empty counts as no filter.
	 */
	private static int toInt(String a_s)
	{
		try{return Integer.parseInt(a_s.trim());}
		catch(Exception e){return 0;}
	}

	/** The project's discussions the session's query selects, read through the page's RPX instance. */
	public Discussions getSessionDiscussions(PageContext a_pgContext)
	{
		// When the page scope has no "oRPXInstance", the call on it throws.
		// getSessionDiscussionsNoErr turns that into null.
		RPXInstance		l_oInst		=(RPXInstance)a_pgContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		return new Discussions(l_oInst.getProject().GetDiscussions(m_sSessionDiscussionsQuery));
	}

	/** As getSessionDiscussions, but a failure is traced and gives null. */
	public Discussions getSessionDiscussionsNoErr(PageContext a_pgContext)
	{
		try
		{
			return getSessionDiscussions(a_pgContext);
		}
		catch(Exception e)
		{
			trace("ServDisc: could not get the discussions: "+e);
			return null;
		}
	}

	/**
	 * HTML table of the discussions at positions a_iStart to a_iEnd (1-based) of a_oDiscs: their
	 * state icons (unread, closed, high or low priority), the subject linked to the discussion,
	 * the author and the date. A discussion that cannot be read ends the table with an error line.
	 */
	public String getHTMLDiscussions(PageContext a_pgContext, Discussions a_oDiscs, int a_iStart, int a_iEnd)
	{
		// The session's main frame bean builds the subject links. It must be in session scope as
		// "s_bnMainFrame".
		BeanMainFrame	l_bnMainFrame	=(BeanMainFrame)a_pgContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		StringBuffer	l_sbHTML		=new StringBuffer(4096);
		// The first column holds the icons and has no heading. With the three labelled columns
		// that makes four, which is why the error row spans 4.
		l_sbHTML.append("<table width=\"100%\" rules=\"ALL\" border=\"1\" cellpadding=\"2\"><tr><th>&nbsp;</th>");
		l_sbHTML.append("<th align=\"left\">"+t_bnResource.resStr(36018)+"</th><th align=\"left\">"+t_bnResource.resStr(52016)
			+"</th><th align=\"left\">"+t_bnResource.resStr(52017)+"</th></tr>");
		try
		{
			// Both ends are inclusive: a_iStart 11 and a_iEnd 20 write ten rows. A position that
			// cannot be read ends the loop, and the rows written before it stay in the table.
			for (int i=a_iStart; i<=a_iEnd; i++)
			{
				Discussion	l_oDisc		=new Discussion(a_oDiscs.getItem(new Integer(i), LOOKUP_INDEX));
				l_sbHTML.append("<tr><td valign=\"top\" nowrap>");
				// A discussion the current user has read gets the dim balloon, an unread one the
				// full balloon. Both use the same tooltip.
				l_sbHTML.append(l_oDisc.isHasCurrentUserRead() ? t_bnHTMLUtils.getHTMLImg("disc_balloon_dim.gif", t_bnResource.resStr(52000))
					: t_bnHTMLUtils.getHTMLImg("disc_balloon.gif", t_bnResource.resStr(52000)));
				// Status 2 adds the closed icon. Priority 1 adds the high icon and 3 the low icon;
				// any other priority adds none.
				if (2==l_oDisc.getStatus()){l_sbHTML.append(t_bnHTMLUtils.getHTMLImg("disc_closedx.gif", t_bnResource.resStr(52030)));}
				if (1==l_oDisc.getPriority()){l_sbHTML.append(t_bnHTMLUtils.getHTMLImg("disc_prio_high.gif", t_bnResource.resStr(52031)));}
				if (3==l_oDisc.getPriority()){l_sbHTML.append(t_bnHTMLUtils.getHTMLImg("disc_prio_low.gif", t_bnResource.resStr(52032)));}
				l_sbHTML.append("</td><td valign=\"top\">");
				// The subject is HTML-encoded before it becomes the link text. The link carries
				// only the discussion key.
				l_sbHTML.append(l_bnMainFrame.getDiscHyperlink(1, "DiscussionKey="+l_oDisc.getKey(), t_bnHTMLUtils.getHTMLEncode(l_oDisc.getSubject()), null));
				l_sbHTML.append("</td><td valign=\"top\">"+t_bnHTMLUtils.getHTMLEncode(l_oDisc.getAuthor().getName()));
				l_sbHTML.append("</td><td valign=\"top\" nowrap>"+t_bnHTMLUtils.getHTMLEncode(l_oDisc.getDateTimeAsString())+"</td></tr>");
			}
		}
		catch(Exception e)
		{
			trace("ServDisc: could not write the discussions: "+e);
			// The exception text is HTML-encoded so markup in it cannot break the table.
			l_sbHTML.append("<tr><td colspan=\"4\">"+t_bnResource.resStr(70800)+t_bnHTMLUtils.getHTMLEncode(String.valueOf(e))+"</td></tr>");
		}
		// Closed on both paths, so the page gets a complete table even after an error.
		l_sbHTML.append("</table>");
		return l_sbHTML.toString();
	}
}
