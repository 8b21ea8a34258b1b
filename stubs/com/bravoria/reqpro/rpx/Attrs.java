// Stand-in for the requirements server's attributes collection of a requirement type (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public class Attrs implements _Attrs
{
	private final ReqType m_oReqType;

	public Attrs(Object o) { m_oReqType = o instanceof Attrs ? ((Attrs) o).m_oReqType : (ReqType) o; }

	public int getCount() { return m_oReqType.attrs().size(); }
	/** Lookup 1 by key, 3 by 1-based index (callers loop 1..getCount() with it), else by label. */
	public Attr getItem(Object oIdx, int iLookup) { return (Attr) Items.find(m_oReqType.attrs(), oIdx, iLookup == 3 ? 2 : iLookup); }
}
