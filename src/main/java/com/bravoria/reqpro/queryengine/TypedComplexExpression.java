package com.bravoria.reqpro.queryengine;

import com.bravoria.reqweb.vba.Collection;

import java.util.HashSet;
import java.util.Vector;

/**
 * The criteria (or the sort terms) a query puts on one requirement type: simple expressions that
 * must all hold, e.g. "5.criteria(attr(12,2,'High') attr(-4,5,'login'))", or sort terms in their
 * order, e.g. "5.sort(sort(12,1) sort(-4,2))".
 */
public class TypedComplexExpression
{
	/**
	 * Getters read through m_oSelf, so a handle made with TypedComplexExpression(Object) sees the
	 * original's expressions.
	 */
	private final TypedComplexExpression m_oSelf;
	ProjStructSpecifier m_oPSS;
	boolean m_bSort;
	Vector m_vExprs = new Vector();

	public TypedComplexExpression(Object o) { m_oSelf = ((TypedComplexExpression) o).m_oSelf; }

	TypedComplexExpression(ProjStructSpecifier a_oPSS, boolean a_bSort) { m_oSelf = this; m_oPSS = a_oPSS; m_bSort = a_bSort; }

	/** The requirement type the expression is about. */
	public ProjStructSpecifier getProjStruSpec() { return m_oSelf.m_oPSS; }

	/** The simple expressions in their order, the first one on each attribute keyed by attribute key string. */
	public Object getTypedSimpleExpressions()
	{
		Collection oCol = new Collection();
		HashSet oKeys = new HashSet();
		for (int i = 0; i < m_oSelf.m_vExprs.size(); i++)
		{
			TypedSimpleExpression oExpr = (TypedSimpleExpression) m_oSelf.m_vExprs.get(i);
			String sKey = String.valueOf(oExpr.getAttrKey());
			// HashSet.add is false for an attribute seen before, so with "attr(12,..) attr(12,..)"
			// the first is keyed "12" and the second is added without key.
			oCol.Add(oExpr, oKeys.add(sKey) ? sKey : null, null, null);
		}
		return oCol;
	}

	/** The inner text of the expression in a query key string (keys are always written as key strings). */
	public String QueryString(int[] a_aiKeyForm)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < m_oSelf.m_vExprs.size(); i++)
		{
			TypedSimpleExpression oExpr = (TypedSimpleExpression) m_oSelf.m_vExprs.get(i);
			if (i > 0) sb.append(' ');
			// Sort terms are written with key and direction only, the three-entry form QueryDef
			// reads for sort; terms are separated by a space, which terms() skips.
			sb.append(m_oSelf.m_bSort ? "sort(" + oExpr.getAttrKey() + "," + oExpr.getOperator() + ")" : oExpr.QueryString());
		}
		return sb.toString();
	}
}
