// Stand-in for the requirements server's requirement type (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

public class ReqType implements _ReqType, Items.Item
{
	private final ReqType m_oSelf;
	Project m_oProj;
	int m_iKey;
	String m_sGUID, m_sPrefix, m_sName, m_sDesc, m_sMustContain = "";
	boolean m_bAllowExternal;
	int m_iColor, m_iStyle, m_iInitNumber = 1;	// how requirements of the type are marked in documents; the first tag number
	List m_aAttrs = new ArrayList();

	public ReqType(Object o) { m_oSelf = ((ReqType) o).m_oSelf; }
	ReqType(Project oProj, int iKey, String sPrefix, String sName, String sDesc)
	{
		m_oSelf = this; m_oProj = oProj; m_iKey = iKey; m_sPrefix = sPrefix; m_sName = sName; m_sDesc = sDesc;
		m_sGUID = oProj.m_sGUID.substring(0, oProj.m_sGUID.length() - 5) + (1000 + iKey) + "}";
	}

	java.util.List attrs() { return m_oSelf.m_aAttrs; }
	public int key() { return m_oSelf.m_iKey; }
	public String name() { return m_oSelf.m_sName; }
	public String guid() { return m_oSelf.m_sGUID; }

	public int getKey() { return m_oSelf.m_iKey; }
	public Project getProject() { return m_oSelf.m_oProj; }
	public String getName() { return m_oSelf.m_sName; }
	public String getReqPrefix() { return m_oSelf.m_sPrefix; }
	public String getDescription() { return m_oSelf.m_sDesc; }
	public String getMustContain() { return m_oSelf.m_sMustContain; }
	public boolean isAllowExternalReferences() { return m_oSelf.m_bAllowExternal; }
	public Attrs getAttrs() { return new Attrs(m_oSelf); }
	public void setReqPrefix(String s) { m_oSelf.m_sPrefix = s; }
	public void setName(String s) { m_oSelf.m_sName = s; }
	public void setDescription(String s) { m_oSelf.m_sDesc = s; }
	public void setMustContain(String s) { m_oSelf.m_sMustContain = s; }
	public void setAllowExternalReferences(boolean b) { m_oSelf.m_bAllowExternal = b; }
	public int getReqColor() { return m_oSelf.m_iColor; }
	public void setReqColor(int i) { m_oSelf.m_iColor = i; }
	public int getReqStyle() { return m_oSelf.m_iStyle; }
	public void setReqStyle(int i) { m_oSelf.m_iStyle = i; }
	public int getInitReqNumber() { return m_oSelf.m_iInitNumber; }
	public void setInitReqNumber(int[] a) { m_oSelf.m_iInitNumber = a[0]; }
	/** An attribute by key (lookup 1) or label (4). */
	public Attr getAttr(Object oIdx, int iLookup) { return (Attr) Items.find(m_oSelf.m_aAttrs, oIdx, iLookup); }
}
