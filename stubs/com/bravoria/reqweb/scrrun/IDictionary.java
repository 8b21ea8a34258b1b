// Stand-in for the scripting runtime's Dictionary reached through the requirements server's COM bridge: called members only.
package com.bravoria.reqweb.scrrun;

import java.util.LinkedHashMap;
import java.util.Map;

public class IDictionary
{
	private final IDictionary m_oSelf;
	Map m_oMap = new LinkedHashMap();

	public IDictionary() { m_oSelf = this; }

	public Object Keys() { return m_oSelf.m_oMap.keySet().toArray(); }
	public Object getItem(Object oKey) { return m_oSelf.m_oMap.get(oKey); }
	public void RemoveAll() { m_oSelf.m_oMap.clear(); }
	/**
	 * Unlike the scripting runtime's Dictionary, whose Add raises an error for a key already
	 * present, this stub replaces that key's item.
	 */
	public void Add(Object oKey, Object oItem) { m_oSelf.m_oMap.put(oKey, oItem); }
}
