// Stand-in for the VBA collection the requirements server's COM bridge hands out: an ordered list of items.
package com.bravoria.reqweb.vba;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Collection implements _Collection
{
	private final Collection m_oSelf;
	List m_aItems = new ArrayList();
	Map m_oKeyed = new HashMap();	// items added with a key, by key string

	public Collection(Object o) { m_oSelf = ((Collection) o).m_oSelf; }
	public Collection() { m_oSelf = this; }

	/**
	 * Unlike VBA, before and after are ignored; a repeated key overwrites, not errors.
	 */
	public void Add(Object oItem, Object oKey, Object oBefore, Object oAfter) { m_oSelf.m_aItems.add(oItem); if (oKey != null) m_oSelf.m_oKeyed.put(String.valueOf(oKey), oItem); }
	public Enumeration _NewEnum() { return Collections.enumeration(new ArrayList(m_oSelf.m_aItems)); }
	public int Count() { return m_oSelf.m_aItems.size(); }

	/** The item at a 1-based Integer index, or the item added with the given key. */
	public Object Item(Object oIndex)
	{
		Object o = (oIndex instanceof Integer) ? null : m_oSelf.m_oKeyed.get(String.valueOf(oIndex));
		if (oIndex instanceof Integer && ((Integer) oIndex).intValue() >= 1 && ((Integer) oIndex).intValue() <= Count())
			o = m_oSelf.m_aItems.get(((Integer) oIndex).intValue() - 1);
		if (o == null) throw new com.bravoria.rjcb.ComException("Invalid procedure call or argument: " + oIndex);
		return o;
	}
}
