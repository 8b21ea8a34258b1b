// Stand-in for the requirements server's discussion response (reached through a COM bridge): a message in a
// discussion, by a user at a time, with the replies to it; who has read it is kept per user.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Response implements Items.Item
{
	final Response m_oSelf;
	Project m_oProj;
	Discussion m_oDisc;		// the discussion the message belongs to (itself for a discussion)
	int m_iKey, m_iParentKey;
	String m_sSubject, m_sText;
	User m_oAuthor;
	Date m_oDate = new Date();
	Set m_oReadBy = new HashSet();	// the users who have read it
	List m_aResponses = new ArrayList();

	public Response(Object o) { m_oSelf = ((Response) o).m_oSelf; }

	/** A new message by the logged-in user; the server refuses one without a subject. */
	Response(Project oProj, Discussion oDisc, int iParentKey, String sSubject, String sText)
	{
		if (sSubject == null || sSubject.trim().length() == 0)
			throw new ComException("A discussion message must have a subject.");
		m_oSelf = this;
		m_oProj = oProj.self();
		m_oDisc = oDisc == null ? (Discussion) this : oDisc;
		m_iKey = oProj.nextKey();
		m_iParentKey = iParentKey;
		m_sSubject = sSubject.trim();
		m_sText = sText == null ? "" : sText;
		m_oAuthor = oProj.getCurrentUser();
		m_oReadBy.add(m_oAuthor);
	}

	public int key() { return m_oSelf.m_iKey; }
	public String name() { return m_oSelf.m_sSubject; }
	public String guid() { return null; }

	public int getKey() { return m_oSelf.m_iKey; }
	public int getParentKey() { return m_oSelf.m_iParentKey; }
	public String getSubject() { return m_oSelf.m_sSubject; }
	public String getMessage() { return m_oSelf.m_sText; }
	public User getAuthor() { return m_oSelf.m_oAuthor; }
	public String getDateTimeAsString() { return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(m_oSelf.m_oDate); }
	public boolean isHasCurrentUserRead() { return m_oSelf.m_oReadBy.contains(m_oSelf.m_oProj.getCurrentUser()); }
	public boolean isHasResponses() { return !m_oSelf.m_aResponses.isEmpty(); }
	public Responses getResponses() { return new Responses(m_oSelf.m_aResponses); }

	/**
	 * Replies to the message as the logged-in user; aKey[0] gets the new message's key. A closed discussion
	 * takes no replies. The discussion is then modified and unread by everyone but the one replying.
	 */
	public Response Reply(String sSubject, String sText, int[] aKey)
	{
		Discussion oDisc = m_oSelf.m_oDisc;
		if (oDisc.getStatus() == 2)
			throw new ComException("The discussion is closed.");
		Response oNew = new Response(m_oSelf.m_oProj, oDisc, m_oSelf.m_iKey, sSubject, sText);
		m_oSelf.m_aResponses.add(oNew);
		aKey[0] = oNew.m_iKey;
		oDisc.m_oReadBy.retainAll(oNew.m_oReadBy);
		oDisc.m_bModified = true;
		return oNew;
	}

	/** The message with a key among this one and the replies under it, or null. */
	Response find(int iKey)
	{
		if (m_oSelf.m_iKey == iKey)
			return m_oSelf;
		for (int i = 0; i < m_oSelf.m_aResponses.size(); i++)
		{
			Response o = ((Response) m_oSelf.m_aResponses.get(i)).find(iKey);
			if (o != null)
				return o;
		}
		return null;
	}
}
