package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.queryengine.TypedCompRelExpression;
import com.bravoria.reqpro.queryengine.TypedComplexExpression;
import com.bravoria.reqpro.queryengine.TypedSimpleExpression;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;
import com.bravoria.reqweb.vba.Collection;

import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.jsp.PageContext;

/**
 * Builds the query key string of a view (see QueryDef) from the filter and sort forms, and writes those
 * forms from a view's query. A form row is about one attribute key: its operator (0 all values, 2 equal,
 * -2 not equal, 3 greater, 4 less, 5 contains, -5 does not contain, 1 between, -1 not between) and value,
 * and its sort order and direction (1 ascending, 2 descending). The system keys -4 and -20 stand for the
 * name and the text; -101 and -100 are the "traced from" and "traced to" rows, whose operator is 5 (traced)
 * or -5 (not traced) to requirements of the chosen types.
 */
public class ServQuery extends ServReqWebServlet
{
	/** System attribute rows the forms show after the attributes of the type. */
	public static final int[] mc_aiSystemAttrKeys = { -101, -100 };

	/** Data types of the system attribute rows (-1: a trace row). */
	public static final int[] mc_aiSystemAttrDataTypes = { -1, -1 };

	/** The key form QueryString writes keys in. */
	private static final int[] mc_aiKeyForm = { 2 };

	public ServQuery()
	{
		super();
	}

	// ---------------------------------------------------------------------------------------------
	// reading a query
	// ---------------------------------------------------------------------------------------------

	/** The criteria on the query's base type, by attribute key string. */
	public Hashtable getAttributeCriteriaExpressions(QueryDef a_oQDef)
	{
		Hashtable h = new Hashtable();
		Collection oCol = new Collection(a_oQDef.getComplexExpressions());
		// Collection items are numbered from 1. When two expressions have a criterion on the same
		// key, putAll keeps the later one.
		for (int i = 1; i <= oCol.Count(); i++)
			h.putAll(getAttributeCriteriaExpressions(new TypedComplexExpression(oCol.Item(Integer.valueOf(i)))));
		return h;
	}

	/** The criteria of one complex expression (none for null), by attribute key string. */
	public Hashtable getAttributeCriteriaExpressions(TypedComplexExpression a_oExpr)
	{
		Hashtable h = new Hashtable();
		if (a_oExpr == null)
			return h;
		Collection oCol = new Collection(a_oExpr.getTypedSimpleExpressions());
		for (int i = 1; i <= oCol.Count(); i++)
		{
			TypedSimpleExpression oTerm = new TypedSimpleExpression(oCol.Item(Integer.valueOf(i)));
			// There is one entry per key; a second term on the same key replaces the first.
			h.put(String.valueOf(oTerm.getAttrKey()), oTerm);
		}
		return h;
	}

	/** The sort terms of the query, by attribute key string: int[] { order (1 first), direction }. */
	public Hashtable getAttributeSortExpressions(QueryDef a_oQDef)
	{
		Hashtable h = new Hashtable();
		Collection oCol = new Collection(a_oQDef.getSortExpressions());
		for (int i = 1; i <= oCol.Count(); i++)
		{
			Collection oTerms = new Collection(new TypedComplexExpression(oCol.Item(Integer.valueOf(i))).getTypedSimpleExpressions());
			for (int j = 1; j <= oTerms.Count(); j++)
			{
				TypedSimpleExpression oTerm = new TypedSimpleExpression(oTerms.Item(Integer.valueOf(j)));
				// The order is the count of distinct keys seen before this term plus one: terms on
				// keys -4, 7 and 12 get 1, 2 and 3. A repeated key gets a new order and replaces
				// its earlier entry.
				h.put(String.valueOf(oTerm.getAttrKey()), new int[] { h.size() + 1, oTerm.getOperator() });
			}
		}
		return h;
	}

	/** The trace criterion of a direction (1 traced to, 2 traced from), or null. */
	public TypedCompRelExpression getRelExpr(QueryDef a_oQDef, int a_iTraceDir)
	{
		Collection oCol = new Collection(a_oQDef.getRelExpressions());
		for (int i = 1; i <= oCol.Count(); i++)
		{
			TypedCompRelExpression oRel = new TypedCompRelExpression(oCol.Item(Integer.valueOf(i)));
			// The first expression of the direction is returned; any later one of the same
			// direction is not looked at.
			if (oRel.getRelType() == a_iTraceDir)
				return oRel;
		}
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// the forms
	// ---------------------------------------------------------------------------------------------

	/**
	 * The label, operator and value cells of a form row. Field names are a_sPrefix (may be null) followed
	 * by "Row"+row, "RowDataType"+key, "Operator"+key and "Value"+key; a trace row (-101, -100) has
	 * "TraceReqTypes", "Status" and "DirectOnly" fields and a button to its when-traced criteria.
	 */
	public String getHTMLAttrOpValueColumns(PageContext a_oPageContext, String a_sPrefix, int a_iRow, int a_iAttrKey, String a_sLabel,
		int a_iDataType, Attr a_oAttr, QueryDef a_oQDef, Project a_oProject, TypedSimpleExpression a_oTerm)
	{
		// The prefix applies to these cells only. The trace cells built by traceCells are named
		// without it.
		String p = (a_sPrefix == null) ? "" : a_sPrefix;
		String k = String.valueOf(a_iAttrKey);
		StringBuffer sb = new StringBuffer("<td>");
		sb.append(t_bnHTMLUtils.getHTMLControlLabel(p + "Operator" + k, t_bnHTMLUtils.getHTMLEncode(a_sLabel)));
		// The hidden row field carries the key, which the reading side needs to find the operator:
		// row 3 on key 12 sends Row3=12 and Operator12.
		sb.append(t_bnHTMLUtils.getHTMLInputHidden(p + "Row" + a_iRow, k));
		sb.append(t_bnHTMLUtils.getHTMLInputHidden(p + "RowDataType" + k, String.valueOf(a_iDataType)));
		sb.append("</td><td>");
		// Data type -1 marks a trace row (see mc_aiSystemAttrDataTypes).
		if (a_iDataType == -1)
			return sb.append(traceCells(a_iAttrKey, a_oQDef, a_oProject)).toString();
		// Without a term the row shows operator 0, all values.
		int iOp = (a_oTerm == null) ? 0 : a_oTerm.getOperator();
		// The operators offered depend on the data type. Types 0 and 10 get only equal and not
		// equal, type 1 adds contains and does not contain, and every other type gets the
		// comparisons and between.
		int[] aiOps = (a_iDataType == 0 || a_iDataType == 10) ? new int[] { 0, 2, -2 } : (a_iDataType == 1)
			? new int[] { 0, 2, -2, 5, -5 } : new int[] { 0, 2, -2, 3, 4, 1, -1 };
		sb.append(t_bnHTMLUtils.getHTMLHandlerSelectBegin(p + "Operator" + k, 1, false, ""));
		for (int i = 0; i < aiOps.length; i++)
			sb.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(aiOps[i]), operatorText(aiOps[i]), aiOps[i] == iOp));
		sb.append(t_bnHTMLUtils.getHTMLSelectEnd()).append("</td><td>");
		String sValue = (a_oTerm == null) ? "" : a_oTerm.getValue();
		sb.append(t_bnHTMLUtils.getHTMLInputTextbox(p + "Value" + k, sValue, 30, 255));
		return sb.append("</td>").toString();
	}

	/** The operator, types, status and "direct only" cells of a trace row. */
	private String traceCells(int a_iKey, QueryDef a_oQDef, Project a_oProject)
	{
		// -101 ("traced from") reads direction 2 and -100 ("traced to") direction 1, the same
		// pairing relCriteria writes.
		TypedCompRelExpression oRel = (a_oQDef == null) ? null : getRelExpr(a_oQDef, a_iKey == -101 ? 2 : 1);
		int iOp = (oRel == null) ? 0 : oRel.getOperator();
		String k = String.valueOf(a_iKey);
		StringBuffer sb = new StringBuffer(t_bnHTMLUtils.getHTMLHandlerSelectBegin("Operator" + k, 1, false, ""));
		sb.append(t_bnHTMLUtils.getHTMLSelectOption("0", operatorText(0), iOp == 0));
		sb.append(t_bnHTMLUtils.getHTMLSelectOption("5", t_bnResource.resStr(a_iKey == -101 ? 43725 : 43723), iOp == 5));
		sb.append(t_bnHTMLUtils.getHTMLSelectOption("-5", "not " + t_bnResource.resStr(a_iKey == -101 ? 43725 : 43723), iOp == -5));
		sb.append(t_bnHTMLUtils.getHTMLSelectEnd()).append("</td><td>");
		// Keys are held as getCorrectKey strings and compared with String.valueOf of each type's
		// key. A type is preselected only when the two strings are equal.
		java.util.Set oDest = new java.util.HashSet();
		if (oRel != null)
		{
			Collection oCol = new Collection(oRel.getDestProjStruSpecs());
			for (int i = 1; i <= oCol.Count(); i++)
				oDest.add(new ProjStructSpecifier(oCol.Item(Integer.valueOf(i))).getCorrectKey());
		}
		sb.append(t_bnHTMLUtils.getHTMLHandlerSelectBegin("TraceReqTypes" + k, 3, true, ""));
		// When the types cannot be listed, the error is traced and the select is still closed. The
		// row is written with fewer options or none.
		try
		{
			ReqTypes oTypes = new ReqTypes(a_oProject.getReqTypes());
			for (int i = 1; i <= oTypes.getCount(); i++)
			{
				ReqType oType = new ReqType(oTypes.getItem(Integer.valueOf(i), 2));
				String sKey = String.valueOf(oType.getKey());
				sb.append(t_bnHTMLUtils.getHTMLSelectOption(sKey, oType.getReqPrefix() + " " + oType.getName(), oDest.contains(sKey)));
			}
		}
		catch (Exception e)
		{
			trace("ServQuery.traceCells: cannot list the requirement types: " + e);
		}
		sb.append(t_bnHTMLUtils.getHTMLSelectEnd());
		// Without a criterion the status is 0.
		int iStatus = (oRel == null) ? 0 : oRel.getStatus();
		sb.append(t_bnHTMLUtils.getHTMLHandlerSelectBegin("Status" + k, 1, false, ""));
		sb.append(t_bnHTMLUtils.getHTMLSelectOption("0", "*", iStatus == 0));
		sb.append(t_bnHTMLUtils.getHTMLSelectOption("1", "(s)", iStatus == 1));
		sb.append(t_bnHTMLUtils.getHTMLSelectOption("2", "-", iStatus == 2));
		sb.append(t_bnHTMLUtils.getHTMLSelectEnd());
		// DirectOnly is "true" unless an existing criterion has getDirectOnly false.
		sb.append(t_bnHTMLUtils.getHTMLInputHidden("DirectOnly" + k, (oRel != null && !oRel.getDirectOnly()) ? "false" : "true"));
		// Each direction has its own button name, so the submit shows which trace row's
		// when-traced criteria to open.
		sb.append(t_bnHTMLUtils.getHTMLInputNamedButtonSubmit(a_iKey == -101 ? "SubmitTracedFrom" : "SubmitTracedTo", "..."));
		return sb.append("</td>").toString();
	}

	/** The sort order and direction cells of a form row ("SortOrder"+key, "SortDir"+key); none for trace rows. */
	public String getHTMLSortColumns(int a_iAttrKey, Hashtable a_hSortExpressions, String a_sLabel)
	{
		// Trace rows cannot be sorted. The two empty cells keep the row's column count.
		if (a_iAttrKey == -101 || a_iAttrKey == -100)
			return "<td>&nbsp;</td><td>&nbsp;</td>";
		int[] ai = (int[]) a_hSortExpressions.get(String.valueOf(a_iAttrKey));
		StringBuffer sb = new StringBuffer("<td>");
		sb.append(t_bnHTMLUtils.getHTMLHandlerSelectBegin("SortOrder" + a_iAttrKey, 1, false, ""));
		// Orders run 0 to 3, and 0, shown blank, means the row is not sorted.
		for (int i = 0; i <= 3; i++)
			sb.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(i), i == 0 ? "" : String.valueOf(i), ai == null ? i == 0 : ai[0] == i));
		sb.append(t_bnHTMLUtils.getHTMLSelectEnd()).append("</td><td>");
		sb.append(t_bnHTMLUtils.getHTMLHandlerSelectBegin("SortDir" + a_iAttrKey, 1, false, ""));
		// Any direction other than 2 shows as A-Z.
		sb.append(t_bnHTMLUtils.getHTMLSelectOption("1", "A-Z", ai == null || ai[1] != 2));
		sb.append(t_bnHTMLUtils.getHTMLSelectOption("2", "Z-A", ai != null && ai[1] == 2));
		return sb.append(t_bnHTMLUtils.getHTMLSelectEnd()).append("</td>").toString();
	}

	/** The "when traced" cell of a row: whether the criterion must hold for any or for all traced requirements. */
	public String getHTMLColumnWhenTraced(String a_sPrefix, int a_iAttrKey, TypedSimpleExpression a_oTerm)
	{
		// Without a term the cell shows "any".
		boolean bAll = a_oTerm != null && a_oTerm.getAllMustSatisfy();
		StringBuffer sb = new StringBuffer("<td>");
		sb.append(t_bnHTMLUtils.getHTMLHandlerSelectBegin(a_sPrefix + "WhenTraced" + a_iAttrKey, 1, false, ""));
		sb.append(t_bnHTMLUtils.getHTMLSelectOption("any", "1+", !bAll));
		sb.append(t_bnHTMLUtils.getHTMLSelectOption("all", "*", bAll));
		return sb.append(t_bnHTMLUtils.getHTMLSelectEnd()).append("</td>").toString();
	}

	private static String operatorText(int a_iOp)
	{
		// The texts are HTML entities because they go straight into option markup. 0 and any
		// unlisted operator show "*".
		switch (a_iOp)
		{
			case 2: return "=";
			case -2: return "&lt;&gt;";
			case 3: return "&gt;";
			case 4: return "&lt;";
			case 5: return "*=*";
			case -5: return "!*=*";
			case 1: return "[a,b]";
			case -1: return "![a,b]";
			default: return "*";
		}
	}

	// ---------------------------------------------------------------------------------------------
	// reading the forms
	// ---------------------------------------------------------------------------------------------

	/** The operators of rows 1..a_iRowCount ("Row"+i names the key, "Operator"+key the operator); rows with operator 0, none or a trace row are left out. */
	public Vector buildAttrOperatorsVector(PageContext a_oPageContext, int a_iRowCount)
	{
		// The parameter reader must be in session scope as "s_svGetParams".
		ServGetParams svGetParams = (ServGetParams) a_oPageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		Vector v = new Vector();
		for (int i = 1; i <= a_iRowCount; i++)
		{
			String sKey = svGetParams.getParameter(a_oPageContext, "Row" + i);
			String sOp = (sKey == null) ? null : svGetParams.getParameter(a_oPageContext, "Operator" + sKey);
			// A null key gives a null operator and is skipped before sKey.equals is reached, so
			// this order of tests matters. Trace rows are left out because relCriteria writes
			// their operators.
			if (sOp == null || sOp.trim().length() == 0 || sOp.trim().equals("0") || sKey.equals("-101") || sKey.equals("-100"))
				continue;
			try
			{
				// An operator that is not a number is traced and its row is left out.
				v.add(new BeanValuePair(sKey, Integer.parseInt(sOp.trim())));
			}
			catch (NumberFormatException e)
			{
				trace("ServQuery.buildAttrOperatorsVector: bad operator for " + sKey + ": " + sOp);
			}
		}
		return v;
	}

	/** The value of a criterion on an attribute key (as entered; two values for 1 and -1). */
	public BeanValuePair buildAttrValueBVP(String a_sAttrKey, int a_iDataType, int a_iOperator, String a_sValue)
	{
		// Only the key and the trimmed value are kept; a null value gives "".
		return new BeanValuePair(a_sAttrKey, a_sValue == null ? "" : a_sValue.trim());
	}

	/**
	 * "key.criteria(attr(...) ...) " for the criteria on one requirement type: one term per value, with the
	 * operator of its key and, when given, whether all traced requirements must meet it. "" when there are none.
	 */
	public String buildProjStruSpecKeyCriteriaString(String a_sKey, Vector a_vOperators, Vector a_vValues, Vector a_vAllMustSatisfy)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < a_vValues.size(); i++)
		{
			BeanValuePair oValue = (BeanValuePair) a_vValues.get(i);
			// A value whose key has no operator is left out.
			Object oOp = valueOf(a_vOperators, oValue.getName());
			if (oOp == null)
				continue;
			Object oAll = valueOf(a_vAllMustSatisfy, oValue.getName());
			// Key 12, operator 2 and value "it's" give attr(12,2,'it''s'); with all-must-satisfy
			// TRUE they give attr(12,2,'it''s',all). A null flag counts as not all.
			sb.append(sb.length() == 0 ? "" : " ").append("attr(").append(oValue.getName()).append(',').append(oOp).append(',')
				.append(quote((String) oValue.getValue())).append(Boolean.TRUE.equals(oAll) ? ",all)" : ")");
		}
		// The trailing space lets criteria strings be concatenated. No terms means no empty
		// criteria() is written.
		return (sb.length() == 0) ? "" : a_sKey + ".criteria(" + sb + ") ";
	}

	private static Object valueOf(Vector a_vPairs, String a_sName)
	{
		// A null vector gives null. The first pair with the name wins.
		for (int i = 0; a_vPairs != null && i < a_vPairs.size(); i++)
			if (((BeanValuePair) a_vPairs.get(i)).getName().equals(a_sName))
				return ((BeanValuePair) a_vPairs.get(i)).getValue();
		return null;
	}

	private static String quote(String s)
	{
		// Single quotes are doubled inside the quotes: it's becomes 'it''s'.
		return "'" + s.replaceAll("'", "''") + "'";
	}

	/**
	 * The trace criteria: "key.relcriteria(trace(dir,op,status,direct,'types')) " for "traced from" (dir 2)
	 * and "traced to" (dir 1) when their operator is not 0, each followed by the when-traced criteria the
	 * query had for that direction.
	 * @throws ReqWebException when a trace criterion names no requirement type.
	 */
	public String buildViewQueryRelCriteriaString(QueryDef a_oQDef, String a_sKey, String a_sTypesFrom, BeanValuePair a_oOpFrom,
		int a_iStatusFrom, boolean a_bDirectFrom, String a_sTypesTo, BeanValuePair a_oOpTo, int a_iStatusTo, boolean a_bDirectTo,
		String a_sErrPage) throws ReqWebException
	{
		// "Traced from" is always written before "traced to".
		return relCriteria(a_oQDef, a_sKey, 2, a_sTypesFrom, a_oOpFrom, a_iStatusFrom, a_bDirectFrom, a_sErrPage)
			+ relCriteria(a_oQDef, a_sKey, 1, a_sTypesTo, a_oOpTo, a_iStatusTo, a_bDirectTo, a_sErrPage);
	}

	private String relCriteria(QueryDef a_oQDef, String a_sKey, int a_iDir, String a_sTypes, BeanValuePair a_oOp, int a_iStatus,
		boolean a_bDirect, String a_sErrPage) throws ReqWebException
	{
		// The operator value must be an Integer, as buildAttrOperatorsVector builds it.
		int iOp = (a_oOp == null) ? 0 : ((Integer) a_oOp.getValue()).intValue();
		if (iOp == 0)
			return "";
		if (a_sTypes == null || a_sTypes.trim().length() == 0)
			throw new ReqWebException(t_bnResource.resStr(13406) + " " + t_bnResource.resStr(a_iDir == 2 ? 43725 : 43723), a_sErrPage);
		// Key "5", direction 2, operator 5, status 0, direct only, types "3,7" give
		// 5.relcriteria(trace(2,5,0,1,'3,7')) followed by a space.
		StringBuffer sb = new StringBuffer(a_sKey + ".relcriteria(trace(" + a_iDir + "," + iOp + "," + a_iStatus + ","
			+ (a_bDirect ? 1 : 0) + "," + quote(a_sTypes.trim()) + ")) ");
		// For "not traced" (-5), the when-traced criteria the query had for this direction are not
		// carried over.
		TypedCompRelExpression oOld = (a_oQDef == null || iOp == -5) ? null : getRelExpr(a_oQDef, a_iDir);
		if (oOld != null)
		{
			Collection oCol = new Collection(oOld.getTypedComplexExpressions());
			for (int i = 1; i <= oCol.Count(); i++)
			{
				TypedComplexExpression oExpr = new TypedComplexExpression(oCol.Item(Integer.valueOf(i)));
				// Each criterion is written back under its own type's key, in the key form
				// mc_aiKeyForm.
				sb.append(oExpr.getProjStruSpec().getCorrectKey()).append(".criteria(").append(oExpr.QueryString(mc_aiKeyForm)).append(") ");
			}
		}
		return sb.toString();
	}

	/** "key.sort(sort(attr,dir) ...) " from the rows' "SortOrder"/"SortDir" fields, in sort order; "" for none. */
	public String buildViewQuerySortCriteriaString(PageContext a_oPageContext, QueryDef a_oQDef, int a_iRowCount)
	{
		ServGetParams svGetParams = (ServGetParams) a_oPageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		TreeMap oTerms = new TreeMap();
		for (int i = 1; i <= a_iRowCount; i++)
		{
			String sKey = svGetParams.getParameter(a_oPageContext, "Row" + i);
			try
			{
				// A row without a SortOrder field, or with one that is not a number, throws here
				// and is skipped by the catch.
				int iOrder = Integer.parseInt(svGetParams.getParameter(a_oPageContext, "SortOrder" + sKey).trim());
				String sDir = svGetParams.getParameter(a_oPageContext, "SortDir" + sKey);
				// Order 0 means the row is not sorted.
				if (iOrder > 0)
					oTerms.put(Integer.valueOf(iOrder * 1000 + i), "sort(" + sKey + "," + ("2".equals(sDir) ? 2 : 1) + ")");
			}
			catch (Exception e)
			{
				// no sort order on this row
			}
		}
		if (oTerms.isEmpty())
			return "";
		StringBuffer sb = new StringBuffer();
		for (java.util.Iterator it = oTerms.values().iterator(); it.hasNext();)
			sb.append(sb.length() == 0 ? "" : " ").append(it.next());
		// The sort is written on the key of the query's base.
		return new ProjStructSpecifier(a_oQDef.getProjStructSpec()).getCorrectKey() + ".sort(" + sb + ") ";
	}

	/** Requirement type keys chosen in a form, made relative to the query's project ("3.5" for a related project 3). */
	public void convertReqTypeKeysToCorrectPerspective(PageContext a_oPageContext, QueryDef a_oQDef, String[] a_asKeys)
	{
		String sKey = a_oQDef.getProjStructSpec().getCorrectKey();
		// The project part is everything up to and including the first dot: "3.5" gives "3.", and
		// a key without a dot after its first character gives "".
		String sProj = sKey.indexOf('.') > 0 ? sKey.substring(0, sKey.indexOf('.') + 1) : "";
		// The array is changed in place. A key already holding a dot is kept, and key "7" becomes
		// "3.7".
		for (int i = 0; a_asKeys != null && i < a_asKeys.length; i++)
			if (a_asKeys[i] != null && a_asKeys[i].indexOf('.') < 0)
				a_asKeys[i] = sProj + a_asKeys[i].trim();
	}

	/** The values joined by commas ("" for none). */
	public String stringArrayToCSV(String[] a_asValues)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; a_asValues != null && i < a_asValues.length; i++)
			sb.append(i == 0 ? "" : ",").append(a_asValues[i]);
		return sb.toString();
	}

	/** The two values of "low,high"; a missing one is null. */
	public String[] splitBetweenValues(String a_sValue)
	{
		String[] as = new String[2];
		// Only the first comma splits: "10, 20" gives {"10","20"}, "10," gives {"10",null},
		// "1,2,3" gives {"1","2,3"}, and "10" with no comma gives {null,null}.
		int iComma = (a_sValue == null) ? -1 : a_sValue.indexOf(',');
		if (iComma >= 0)
		{
			as[0] = a_sValue.substring(0, iComma).trim();
			as[1] = a_sValue.substring(iComma + 1).trim();
		}
		for (int i = 0; i < 2; i++)
			if (as[i] != null && as[i].length() == 0)
				as[i] = null;
		return as;
	}

	/**
	 * Whether a value fits a data type (2 integer, 3 real, 4 date MM/dd/yyyy, 5 time HH:mm; other types take
	 * any text). A value that does not is shown as an error returning to a_sErrPage.
	 */
	public boolean validateDataOrShowError(PageContext a_oPageContext, String a_sAttrKey, int a_iDataType, String a_sValue, String a_sErrPage)
	{
		// An empty value fails for types 2 to 5 because each parse rejects "". Any other type
		// accepts it.
		String s = (a_sValue == null) ? "" : a_sValue.trim();
		try
		{
			if (a_iDataType == 2)
				Integer.parseInt(s);
			else if (a_iDataType == 3)
				Double.parseDouble(s);
			else if (a_iDataType == 4 || a_iDataType == 5)
			{
				SimpleDateFormat f = new SimpleDateFormat(a_iDataType == 4 ? "MM/dd/yyyy" : "HH:mm");
				// Non-lenient parsing rejects a month 13 or a minute 61 instead of rolling it
				// over. parse reads from the start of the text and can leave trailing text unread.
				f.setLenient(false);
				f.parse(s);
			}
			return true;
		}
		catch (Exception e)
		{
			trace("ServQuery.validateDataOrShowError: value of " + a_sAttrKey + " does not fit type " + a_iDataType + ": " + s);
			// The error page helper must be in page scope as "p_svRedir". The value is
			// HTML-encoded into the message.
			ServRedir svRedir = (ServRedir) a_oPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
			svRedir.showError(t_bnResource.resStr(80701) + t_bnHTMLUtils.getHTMLEncode(s), a_sErrPage);
			return false;
		}
	}
}
