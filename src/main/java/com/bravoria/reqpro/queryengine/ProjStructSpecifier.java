package com.bravoria.reqpro.queryengine;

/**
 * Names the requirement type a query part is about: its key string ("5", or "3.5" for type 5 of the
 * related project 3), its prefix and the GUID of the project that holds it.
 */
public class ProjStructSpecifier
{
	/**
	 * Every getter reads through m_oSelf, so a handle made with ProjStructSpecifier(Object) sees
	 * the fields of the specifier it was made from.
	 */
	private final ProjStructSpecifier m_oSelf;
	String m_sKey;
	String m_sPrefix;
	String m_sGUID;

	/** Another handle on the same specifier. */
	public ProjStructSpecifier(Object o) { m_oSelf = ((ProjStructSpecifier) o).m_oSelf; }

	ProjStructSpecifier(String a_sKey, String a_sPrefix, String a_sGUID)
	{
		m_oSelf = this;
		m_sKey = a_sKey.trim();
		// A null prefix or GUID is kept as "", so getCorrectPrefix and getGUID never return null.
		m_sPrefix = (a_sPrefix == null) ? "" : a_sPrefix;
		m_sGUID = (a_sGUID == null) ? "" : a_sGUID;
	}

	/** The key string as the query names it. */
	public String getCorrectKey() { return m_oSelf.m_sKey; }

	/** The key string relative to the base project, as ServReqType.resolveReqTypeKeyString reads it. */
	public String getCorrectRelKey() { return m_oSelf.m_sKey; }

	/** The requirement type's prefix. */
	public String getCorrectPrefix() { return m_oSelf.m_sPrefix; }

	/** The requirement type's own key inside its project, e.g. 5 for "3.5". */
	public Integer getStructKey() { return Integer.valueOf(m_oSelf.m_sKey.substring(m_oSelf.m_sKey.indexOf('.') + 1)); }

	/** GUID of the project that holds the requirement type. */
	public String getGUID() { return m_oSelf.m_sGUID; }
}
