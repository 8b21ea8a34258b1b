// Stand-in for the requirements server's document types collection (reached through a COM bridge): a project's
// document types.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.util.List;

public class DocTypes
{
	private final List m_aList;

	public DocTypes(Object o) { m_aList = ((DocTypes) o).m_aList; }
	DocTypes(List aList) { m_aList = aList; }

	public int getCount() { return m_aList.size(); }

	/** A new document type: name, file extension, the requirement type of its new requirements, description and the
	 *  template new documents start from (name, description, file); names are unique. */
	public DocType Add(String sName, String sExt, int iReqTypeKey, String sDesc, String sTplName, String sTplDesc, String sTplFile, Object o)
	{
		int iKey = 0;
		for (int i = 0; i < m_aList.size(); i++)
		{
			if (((DocType) m_aList.get(i)).getName().equalsIgnoreCase(sName.trim()))
				throw new ComException("A document type named " + sName + " already exists.");
			iKey = Math.max(iKey, ((DocType) m_aList.get(i)).getKey());
		}
		if (sName.trim().length() == 0)
			throw new ComException("A document type needs a name.");
		DocType oType = new DocType(new String[] {"doctype", String.valueOf(iKey + 1), sName.trim(), sDesc, sExt, String.valueOf(iReqTypeKey), sTplName, sTplDesc, sTplFile});
		m_aList.add(oType);
		return oType;
	}
	public void Delete(String sIdx, int iLookup) { m_aList.remove(getItem(sIdx, iLookup)); }

	/** Lookup 1: by key; otherwise by 1-based position (the pages pass 2 and 3 for that). */
	public DocType getItem(Object oIdx, int iLookup)
	{
		String s = String.valueOf(oIdx).trim();
		for (int i = 0; i < m_aList.size(); i++)
			if (s.equals(String.valueOf(iLookup == 1 ? ((DocType) m_aList.get(i)).getKey() : i + 1)))
				return (DocType) m_aList.get(i);
		throw new ComException("Cannot find the document type: " + s);
	}
}
