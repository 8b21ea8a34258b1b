// Stand-in for the requirements server's attributes collection of a requirement type (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public class Attrs implements _Attrs
{
	private final ReqType m_oReqType;

	public Attrs(Object o) { m_oReqType = o instanceof Attrs ? ((Attrs) o).m_oReqType : (ReqType) o; }

	public int getCount() { return m_oReqType.attrs().size(); }
	/** Lookup 1 by key, 3 by 1-based index (callers loop 1..getCount() with it), else by label. */
	/** A new attribute of the type: label, rank, whether changes make traces suspect, data type (see
	 *  Attr.getDataType) and default value; labels are unique in the type, keys in the project. */
	public Attr Add(String sLabel, int iRank, boolean bAutoSuspect, int iDataType, String sDefault, boolean bX)
	{
		for (int i = 0; i < getCount(); i++)
			if (((Attr) m_oReqType.attrs().get(i)).getLabel().equalsIgnoreCase(sLabel.trim()))
				throw new com.bravoria.rjcb.ComException("The type already has an attribute " + sLabel);
		if (sLabel.trim().length() == 0)
			throw new com.bravoria.rjcb.ComException("An attribute needs a label.");
		Attr o = new Attr(m_oReqType, m_oReqType.getProject().self().nextKey(), sLabel.trim(), iDataType == 10 ? "MultiList" : (String) Attr.s_aTypes.get(iDataType), sDefault == null ? "" : sDefault);
		o.m_bAutoSuspect = bAutoSuspect;
		o.m_iRank = iRank;
		m_oReqType.getProject().self().add(m_oReqType.attrs(), getCount(), o);
		return o;
	}
	public void Delete(String sIdx, int iLookup) { m_oReqType.attrs().remove(getItem(sIdx, iLookup).self()); }
	public Attr getItem(Object oIdx, int iLookup) { return (Attr) Items.find(m_oReqType.attrs(), oIdx, iLookup == 3 ? 2 : iLookup); }
}
