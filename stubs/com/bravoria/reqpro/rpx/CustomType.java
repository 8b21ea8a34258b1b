// Stand-in for the requirements server's custom attribute type (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public class CustomType
{
	private final CustomType m_oSelf;
	String m_sName;

	public CustomType(Object o) { m_oSelf = ((CustomType) o).m_oSelf; }
	CustomType(String sName) { m_oSelf = this; m_sName = sName; }

	public String getName() { return m_oSelf.m_sName; }
	public String getProgID() { return m_oSelf.m_sName; }
}
