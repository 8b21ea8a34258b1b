// Stand-in for the requirements server's discussions collection (reached through a COM bridge): the discussions of a
// project that the logged-in user may see and a query selects, in the order they were started.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Discussions
{
	private final Project m_oProj;
	private final List m_aItems;

	public Discussions(Object o) { m_oProj = ((Discussions) o).m_oProj; m_aItems = ((Discussions) o).m_aItems; }

	/**
	 * The discussions a query selects: "" selects all, else Discussion.Criteria(term AND term...) where a term is
	 * -201 like "pattern" (subject, % any text, _ any character, case ignored), or FIELD in KEY with FIELD -202 a
	 * linked requirement, -205 the priority, -206 the status, -214 a linked user.
	 */
	Discussions(Project oProj, String sQuery)
	{
		m_oProj = oProj.self();
		m_aItems = new ArrayList();
		String s = sQuery.trim();
		if (s.startsWith("Discussion.Criteria(") && s.endsWith(")"))
			s = s.substring(20, s.length() - 1).trim();
		String[] aTerms = s.length() == 0 ? new String[0] : s.split(" AND (?=-\\d+ )");
		for (int i = 0; i < m_oProj.m_aDiscs.size(); i++)
		{
			Discussion o = (Discussion) m_oProj.m_aDiscs.get(i);
			boolean b = o.isVisible();
			for (int j = 0; b && j < aTerms.length; j++)
				b = matches(o, aTerms[j].trim());
			if (b)
				m_aItems.add(o);
		}
	}

	private static boolean matches(Discussion o, String sTerm)
	{
		String[] a = sTerm.split(" ", 3);
		if (a.length == 3 && a[0].equals("-201") && a[1].equals("like") && a[2].length() > 1 && a[2].startsWith("\"") && a[2].endsWith("\""))
		{
			StringBuffer sb = new StringBuffer();
			String sPattern = a[2].substring(1, a[2].length() - 1);
			for (int i = 0; i < sPattern.length(); i++)
			{
				char c = sPattern.charAt(i);
				sb.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
			}
			return Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(o.m_sSubject).matches();
		}
		if (a.length != 3 || !a[1].equals("in"))
			throw new ComException("The query is not valid: " + sTerm);
		Integer oKey = Integer.valueOf(a[2].trim());
		if (a[0].equals("-202")) return o.m_aReqs.contains(oKey);
		if (a[0].equals("-205")) return o.m_iPriority == oKey.intValue();
		if (a[0].equals("-206")) return o.m_iStatus == oKey.intValue();
		if (a[0].equals("-214")) return o.m_aUsers.contains(oKey);
		throw new ComException("The query is not valid: " + sTerm);
	}

	public int getCount() { return m_aItems.size(); }

	/** Lookup 1: the discussion with a key among all the user may see; 2: the one at a 1-based index of this collection. */
	public Discussion getItem(Object oIdx, int iLookup)
	{
		return (Discussion) Items.find(iLookup == 1 ? new Discussions(m_oProj, "").m_aItems : m_aItems, oIdx, iLookup);
	}

	/** Starts a discussion by the logged-in user, linked to the keys of the collections given. */
	public Discussion Add(String sSubject, String sText, int iPriority, int iRestricted, _ReqProCollection oUsers, _ReqProCollection oGroups, _ReqProCollection oReqs)
	{
		Discussion o = new Discussion(m_oProj, sSubject, sText, iPriority, iRestricted, new ArrayList(((ReqProCollection) oUsers).m_aKeys),
			new ArrayList(((ReqProCollection) oGroups).m_aKeys), new ArrayList(((ReqProCollection) oReqs).m_aKeys));
		m_oProj.m_aDiscs.add(o);
		m_aItems.add(o);
		return o;
	}

	/** Deletes a discussion with its responses (lookup as in getItem). */
	public void Delete(Object oIdx, int iLookup)
	{
		Discussion o = getItem(oIdx, iLookup);
		m_oProj.m_aDiscs.remove(o);
		m_aItems.remove(o);
	}
}
