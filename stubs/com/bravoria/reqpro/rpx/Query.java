// Stand-in for the requirements server's query of a view (reached through a COM bridge): a query key string
// (see com.bravoria.reqpro.queryengine.QueryDef) and the requirements it selects.
package com.bravoria.reqpro.rpx;

import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.rjcb.ComException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query implements _Query
{
	private final Query m_oSelf;
	View m_oView;
	String m_sKeyString;

	public Query(Object o) { m_oSelf = ((Query) o).m_oSelf; }

	Query(View oView, String sKeyString)
	{
		m_oSelf = this;
		m_oView = oView;
		m_sKeyString = sKeyString;
		parse(sKeyString);
	}

	public String getQueryString() { return m_oSelf.m_sKeyString; }

	/** Replaces the query; a string that is not a query key string is refused. */
	public void setQueryKeyString(String sKeyString)
	{
		parse(sKeyString);
		m_oSelf.m_sKeyString = sKeyString;
		m_oSelf.m_oView.m_bModified = true;
	}

	public Object getQueryDef() { return parse(m_oSelf.m_sKeyString); }

	/** Runs the query: the keys of the requirements it selects, in its sort order. */
	public int[] GetRequirementKeys() { return ViewServer.keys(m_oSelf.m_oView.m_oProj, parse(m_oSelf.m_sKeyString)); }

	/** The definition of a key string, its types named with the prefixes of the view's project. */
	QueryDef parse(String sKeyString)
	{
		Project oProj = m_oSelf.m_oView.m_oProj;
		Map oPrefixes = new HashMap();
		List aTypes = oProj.self().reqTypes();
		for (int i = 0; i < aTypes.size(); i++)
			oPrefixes.put(String.valueOf(((ReqType) aTypes.get(i)).getKey()), ((ReqType) aTypes.get(i)).getReqPrefix());
		try
		{
			return new QueryDef(sKeyString == null ? "" : sKeyString, oProj.getGUID(), oPrefixes);
		}
		catch (IllegalArgumentException e)
		{
			throw new ComException(e.getMessage());
		}
	}
}
