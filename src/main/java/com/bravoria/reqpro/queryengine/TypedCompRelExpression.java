package com.bravoria.reqpro.queryengine;

import com.bravoria.reqweb.vba.Collection;

import java.util.Vector;

/**
 * A trace criterion of a query, written "K.relcriteria(trace(direction,operator,status,direct,'5,7'))":
 * direction 1 is "traced to", 2 "traced from"; operator 5 keeps requirements traced that way to a
 * requirement of one of the destination types, -5 those that are not; status 1 asks for suspect
 * traces only, 2 for not suspect ones, 0 for any; direct 1 counts direct traces only. The criteria
 * that follow it on the destination types ("when traced") are its typed complex expressions.
 */
public class TypedCompRelExpression
{
	/**
	 * Getters read through m_oSelf, so a handle made with TypedCompRelExpression(Object) sees the
	 * fields QueryDef set on the original.
	 */
	private final TypedCompRelExpression m_oSelf;
	ProjStructSpecifier m_oSource;
	int m_iDirection;
	int m_iOperator;
	int m_iStatus;
	boolean m_bDirectOnly;
	Vector m_vDest = new Vector();
	/**
	 * Filled by QueryDef with the criteria read right after this criterion on one of its
	 * destination types.
	 */
	Vector m_vWhenTraced = new Vector();

	public TypedCompRelExpression(Object o) { m_oSelf = ((TypedCompRelExpression) o).m_oSelf; }

	TypedCompRelExpression(ProjStructSpecifier a_oSource) { m_oSelf = this; m_oSource = a_oSource; }

	/** 1 for "traced to", 2 for "traced from". */
	public int getRelType() { return m_oSelf.m_iDirection; }
	public int getOperator() { return m_oSelf.m_iOperator; }
	public int getStatus() { return m_oSelf.m_iStatus; }
	public boolean getDirectOnly() { return m_oSelf.m_bDirectOnly; }

	public ProjStructSpecifier getSourceProjStruSpec() { return m_oSelf.m_oSource; }

	/** The destination requirement types, keyed by key string. */
	public Object getDestProjStruSpecs()
	{
		Collection oCol = new Collection();
		for (int i = 0; i < m_oSelf.m_vDest.size(); i++)
		{
			ProjStructSpecifier oPSS = (ProjStructSpecifier) m_oSelf.m_vDest.get(i);
			oCol.Add(oPSS, oPSS.getCorrectKey(), null, null);
		}
		return oCol;
	}

	/** The criteria on the traced requirements, keyed by the key string of their type. */
	public Object getTypedComplexExpressions()
	{
		Collection oCol = new Collection();
		for (int i = 0; i < m_oSelf.m_vWhenTraced.size(); i++)
		{
			TypedComplexExpression oExpr = (TypedComplexExpression) m_oSelf.m_vWhenTraced.get(i);
			oCol.Add(oExpr, oExpr.m_oPSS.getCorrectKey(), null, null);
		}
		return oCol;
	}

	/** The inner text of the criterion in a query key string. */
	public String QueryString(int[] a_aiKeyForm)
	{
		StringBuffer sb = new StringBuffer();
		// Destinations are written in the order they were read, comma-separated, as QueryDef
		// splits them.
		for (int i = 0; i < m_oSelf.m_vDest.size(); i++)
		{
			if (i > 0) sb.append(',');
			sb.append(((ProjStructSpecifier) m_oSelf.m_vDest.get(i)).getCorrectKey());
		}
		// The direct flag is written as 1 or 0, matching QueryDef, which reads only 1 as
		// direct-only.
		return "trace(" + m_oSelf.m_iDirection + "," + m_oSelf.m_iOperator + "," + m_oSelf.m_iStatus + ","
			+ (m_oSelf.m_bDirectOnly ? 1 : 0) + "," + QueryDef.quote(sb.toString()) + ")";
	}
}
