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
}
