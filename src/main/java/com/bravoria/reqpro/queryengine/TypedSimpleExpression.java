package com.bravoria.reqpro.queryengine;

/**
 * One attribute criterion of a query, written "attr(key,operator,'value'[,all])": the attribute key
 * (negative for system attributes), the operator, the value ("low,high" for the two-value operators
 * 1 and -1) and, for criteria on traced requirements, whether all traced ones must satisfy it.
 * A sort term is written "sort(key,direction)" and kept in the same shape with the direction as operator.
 */
public class TypedSimpleExpression
{
	/**
	 * Getters read through m_oSelf, so a handle made with TypedSimpleExpression(Object) sees the
	 * original's fields.
	 */
	private final TypedSimpleExpression m_oSelf;
	int m_iAttrKey;
	int m_iOperator;
	String m_sValue;
	boolean m_bAll;

	public TypedSimpleExpression(Object o) { m_oSelf = ((TypedSimpleExpression) o).m_oSelf; }

	TypedSimpleExpression(int a_iAttrKey, int a_iOperator, String a_sValue, boolean a_bAll)
	{
		m_oSelf = this;
		m_iAttrKey = a_iAttrKey;
		m_iOperator = a_iOperator;
		// A null value is kept as "", so QueryString never quotes null.
		m_sValue = (a_sValue == null) ? "" : a_sValue;
		m_bAll = a_bAll;
	}

	public int getAttrKey() { return m_oSelf.m_iAttrKey; }
	public int getOperator() { return m_oSelf.m_iOperator; }
	public String getValue() { return m_oSelf.m_sValue; }
	public boolean getAllMustSatisfy() { return m_oSelf.m_bAll; }

	/** The criterion as written in a query key string. */
	public String QueryString()
	{
		// The value is quoted, so commas in it (the "low,high" form) stay one argument when
		// QueryDef reads it back; ",all" is written only when set.
		return "attr(" + m_oSelf.m_iAttrKey + "," + m_oSelf.m_iOperator + "," + QueryDef.quote(m_oSelf.m_sValue)
			+ (m_oSelf.m_bAll ? ",all)" : ")");
	}
}
