package com.bravoria.reqweb.webclasses;

/** A named value; numbers are kept as Integer, flags as Boolean. */
public class BeanValuePair
{
	private String m_sName;
	private Object m_oValue;

	public BeanValuePair(String a_sName, Object a_oValue)
	{
		m_sName = a_sName;
		m_oValue = a_oValue;
	}

	public BeanValuePair(String a_sName, int a_iValue)
	{
		// Boxed so an int and its Integer form give equal pairs.
		this(a_sName, Integer.valueOf(a_iValue));
	}

	public BeanValuePair(String a_sName, boolean a_bValue)
	{
		this(a_sName, Boolean.valueOf(a_bValue));
	}

	/** Pairs are equal when name and value are, so storing an unchanged pair counts as no change. */
	public boolean equals(Object a_oOther)
	{
		// The name must not be null, here and in hashCode; the value may be null, and two null
		// values are equal.
		return a_oOther instanceof BeanValuePair && m_sName.equals(((BeanValuePair) a_oOther).m_sName)
			&& java.util.Objects.equals(m_oValue, ((BeanValuePair) a_oOther).m_oValue);
	}

	public int hashCode()
	{
		return m_sName.hashCode() ^ java.util.Objects.hashCode(m_oValue);
	}

	public String toString()
	{
		return m_sName + "=" + m_oValue;
	}

	public Object getValue()
	{
		return m_oValue;
	}

	public String getName()
	{
		return m_sName;
	}
}
