// Stand-in for the requirements server's attribute of a requirement type (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

public class Attr implements _Attr, Items.Item
{
	private final Attr m_oSelf;
	ReqType m_oReqType;
	int m_iKey;
	String m_sLabel, m_sType, m_sDefault;
	List m_aListValues = new ArrayList();	// the values of a list attribute
	List m_aListKeys;		// the keys of the list values, made 1, 2, ... on first use
	boolean m_bHidden, m_bAutoSuspect;
	int m_iRank;			// set by the administrator; until then the attribute's place in its type
	static final List s_aTypes = java.util.Arrays.asList(new String[] {"List", "Text", "Integer", "Real", "Date", "Time"});

	public Attr(Object o) { m_oSelf = ((Attr) o).m_oSelf; }
	Attr(ReqType oReqType, int iKey, String sLabel, String sType, String sDefault)
	{
		m_oSelf = this; m_oReqType = oReqType; m_iKey = iKey; m_sLabel = sLabel; m_sType = sType; m_sDefault = sDefault;
	}

	public int key() { return m_oSelf.m_iKey; }
	public String name() { return m_oSelf.m_sLabel; }
	public String guid() { return null; }

	public int getKey() { return m_oSelf.m_iKey; }
	public String getLabel() { return m_oSelf.m_sLabel; }
	/** The data type of the type name the project file gives: 0 List, 1 Text (and any other), 2 Integer, 3 Real, 4 Date, 5 Time, 10 MultiList. */
	public int getDataType() { int i = java.util.Arrays.asList(new String[] {"List", "Text", "Integer", "Real", "Date", "Time"}).indexOf(m_oSelf.m_sType); return i >= 0 ? i : "MultiList".equals(m_oSelf.m_sType) ? 10 : 1; }
	List listValues() { return m_oSelf.m_aListValues; }
	Attr self() { return m_oSelf; }
	Project project() { return m_oSelf.m_oReqType.getProject().self(); }
	List listKeys()
	{
		if (m_oSelf.m_aListKeys == null)
		{
			m_oSelf.m_aListKeys = new ArrayList();
			for (int i = 1; i <= m_oSelf.m_aListValues.size(); i++)
				m_oSelf.m_aListKeys.add(new Integer(i));
		}
		return m_oSelf.m_aListKeys;
	}
	public int getReqTypeKey() { return m_oSelf.m_oReqType.getKey(); }
	public void setLabel(String s) { m_oSelf.m_sLabel = s; }
	public void setHidden(boolean b) { m_oSelf.m_bHidden = b; }
	public void setAutoSuspect(boolean b) { m_oSelf.m_bAutoSuspect = b; }
	public int getRank() { return m_oSelf.m_iRank > 0 ? m_oSelf.m_iRank : m_oSelf.m_oReqType.attrs().indexOf(m_oSelf) + 1; }
	public void setRank(int i) { m_oSelf.m_iRank = i; }
	public void setDefText(String s) { m_oSelf.m_sDefault = s; }
	/** A list of one choice becomes a list of many (MultiList), and back. */
	public void ChangeAttrListType() { m_oSelf.m_sType = "List".equals(m_oSelf.m_sType) ? "MultiList" : "List"; }
	/** The attribute takes the custom type of that program name. */
	public void SetCustomType(String sProgID, int iLookup) { m_oSelf.m_sType = sProgID; }
	public boolean isHidden() { return m_oSelf.m_bHidden; }
	/** A change of the attribute's value makes the traces of the requirement suspect. */
	public boolean isAutoSuspect() { return m_oSelf.m_bAutoSuspect; }
	/** The name of the data type, as the project file gives it. */
	public String getDataTypeName() { return m_oSelf.m_sType; }
	/** An attribute whose type name is none of the built-in types has a custom type of that name. */
	public boolean IsCustom() { return !java.util.Arrays.asList(new String[] {"List", "Text", "Integer", "Real", "Date", "Time", "MultiList"}).contains(m_oSelf.m_sType); }
	public CustomType GetCustomType() { return new CustomType(m_oSelf.m_sType); }
	public ListItems getListItems() { return new ListItems(m_oSelf); }
	/** An item of the list by its text (lookup 4) or key (1). */
	public ListItem getListItem(String sIdx, int iLookup) { return getListItems().find(sIdx, iLookup); }
	public String getDefText() { return m_oSelf.m_sDefault; }
}
