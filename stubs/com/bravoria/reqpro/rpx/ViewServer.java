// Stand-in helper of the requirements server (reached through a COM bridge): runs a view's query over the
// project's requirements and writes the requirements as the view shows them, in the server's XML
// (<rqipos_stream> of <obj type="3" key=".."> elements; see View.GetXMLReqs).
package com.bravoria.reqpro.rpx;

import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.queryengine.TypedCompRelExpression;
import com.bravoria.reqpro.queryengine.TypedComplexExpression;
import com.bravoria.reqpro.queryengine.TypedSimpleExpression;
import com.bravoria.reqweb.vba.Collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ViewServer
{
	/** The keys of the requirements a query selects, in its sort order (else in key order). */
	static int[] keys(Project oProj, QueryDef oDef)
	{
		int iType = oDef.getProjStructSpec().getStructKey().intValue();
		List aReqs = new ArrayList();
		List aAll = oProj.self().reqs();
		for (int i = 0; i < aAll.size(); i++)
		{
			Requirement r = (Requirement) aAll.get(i);
			if (r.getReqTypeKey() == iType && matches(r, oDef))
				aReqs.add(r);
		}
		final List aSort = new ArrayList();
		Collection oSorts = new Collection(oDef.getSortExpressions());
		for (int i = 1; i <= oSorts.Count(); i++)
		{
			Collection oTerms = new Collection(new TypedComplexExpression(oSorts.Item(new Integer(i))).getTypedSimpleExpressions());
			for (int j = 1; j <= oTerms.Count(); j++)
				aSort.add(oTerms.Item(new Integer(j)));
		}
		Collections.sort(aReqs, new Comparator()
		{
			public int compare(Object a, Object b)
			{
				for (int i = 0; i < aSort.size(); i++)
				{
					TypedSimpleExpression oTerm = (TypedSimpleExpression) aSort.get(i);
					int c = compareValues(value((Requirement) a, oTerm.getAttrKey()), value((Requirement) b, oTerm.getAttrKey()));
					if (c != 0)
						return oTerm.getOperator() == 2 ? -c : c;
				}
				return ((Requirement) a).getKey() - ((Requirement) b).getKey();
			}
		});
		int[] aiKeys = new int[aReqs.size()];
		for (int i = 0; i < aiKeys.length; i++)
			aiKeys[i] = ((Requirement) aReqs.get(i)).getKey();
		return aiKeys;
	}

	/** Whether a requirement meets the criteria and trace criteria of a query. */
	static boolean matches(Requirement r, QueryDef oDef)
	{
		Collection oCrit = new Collection(oDef.getComplexExpressions());
		for (int i = 1; i <= oCrit.Count(); i++)
			if (!meets(r, new TypedComplexExpression(oCrit.Item(new Integer(i)))))
				return false;
		Collection oRels = new Collection(oDef.getRelExpressions());
		for (int i = 1; i <= oRels.Count(); i++)
		{
			TypedCompRelExpression oRel = new TypedCompRelExpression(oRels.Item(new Integer(i)));
			Set oTypes = new HashSet();
			Collection oDest = new Collection(oRel.getDestProjStruSpecs());
			for (int j = 1; j <= oDest.Count(); j++)
				oTypes.add(new ProjStructSpecifier(oDest.Item(new Integer(j))).getStructKey());
			List aTraced = traced(r, oRel.getRelType() == 1, !oRel.getDirectOnly(), oRel.getStatus(), oTypes);
			Collection oWhen = new Collection(oRel.getTypedComplexExpressions());
			for (int j = 1; j <= oWhen.Count() && !aTraced.isEmpty(); j++)
			{
				TypedComplexExpression oExpr = new TypedComplexExpression(oWhen.Item(new Integer(j)));
				Integer oWhenType = oExpr.getProjStruSpec().getStructKey();
				List aOfType = new ArrayList();
				for (int k = 0; k < aTraced.size(); k++)
					if (oWhenType.intValue() == ((Requirement) aTraced.get(k)).getReqTypeKey())
						aOfType.add(aTraced.get(k));
				if (!meetsTraced(aOfType, oExpr))
					aTraced.clear();
			}
			if ((oRel.getOperator() == -5) != aTraced.isEmpty())
				return false;
		}
		return true;
	}

	/** Whether the simple expressions all hold for a requirement. */
	private static boolean meets(Requirement r, TypedComplexExpression oExpr)
	{
		Collection oTerms = new Collection(oExpr.getTypedSimpleExpressions());
		for (int i = 1; i <= oTerms.Count(); i++)
			if (!holds(r, (TypedSimpleExpression) oTerms.Item(new Integer(i))))
				return false;
		return true;
	}

	/** When-traced criteria: each must hold for one traced requirement of its type, or for all ("all"). */
	private static boolean meetsTraced(List aReqs, TypedComplexExpression oExpr)
	{
		Collection oTerms = new Collection(oExpr.getTypedSimpleExpressions());
		for (int i = 1; i <= oTerms.Count(); i++)
		{
			TypedSimpleExpression oTerm = (TypedSimpleExpression) oTerms.Item(new Integer(i));
			int n = 0;
			for (int k = 0; k < aReqs.size(); k++)
				if (holds((Requirement) aReqs.get(k), oTerm))
					n++;
			if (oTerm.getAllMustSatisfy() ? n < aReqs.size() || n == 0 : n == 0)
				return false;
		}
		return true;
	}

	/**
	 * One criterion: 2 equal, -2 not equal, 3 greater, 4 less, 5 contains, -5 does not contain, 1 between
	 * ("low,high"), -1 not between. Numbers compare as numbers; an item of a multiple list equals the value.
	 */
	static boolean holds(Requirement r, TypedSimpleExpression oTerm)
	{
		String sValue = value(r, oTerm.getAttrKey());
		String sCrit = oTerm.getValue();
		switch (oTerm.getOperator())
		{
			case 2:
			case -2:
			{
				boolean b = sValue.equalsIgnoreCase(sCrit);
				String[] a = sValue.split("\\s*\n\\s*");
				for (int i = 0; i < a.length && !b; i++)
					b = a[i].equalsIgnoreCase(sCrit) || compareValues(a[i], sCrit) == 0 && isNumber(sCrit);
				return b == (oTerm.getOperator() == 2);
			}
			case 3: return compareValues(sValue, sCrit) > 0;
			case 4: return compareValues(sValue, sCrit) < 0;
			case 5: return sValue.toLowerCase().indexOf(sCrit.toLowerCase()) >= 0;
			case -5: return sValue.toLowerCase().indexOf(sCrit.toLowerCase()) < 0;
			case 1:
			case -1:
			{
				int iComma = sCrit.indexOf(',');
				boolean b = iComma > 0 && compareValues(sValue, sCrit.substring(0, iComma).trim()) >= 0
					&& compareValues(sValue, sCrit.substring(iComma + 1).trim()) <= 0;
				return b == (oTerm.getOperator() == 1);
			}
			default: return true;
		}
	}

	/** A requirement's value of an attribute key (-4 name, -20 text). */
	static String value(Requirement r, int iAttrKey)
	{
		if (iAttrKey == -4)
			return r.getName();
		if (iAttrKey == -20)
			return r.getText();
		try
		{
			String s = r.getAttrValue(new Integer(iAttrKey), 1).getText();
			return s == null ? "" : s;
		}
		catch (RuntimeException e)
		{
			return "";
		}
	}

	private static boolean isNumber(String s)
	{
		try { Double.parseDouble(s.trim()); return true; }
		catch (NumberFormatException e) { return false; }
	}

	/** Numbers compare as numbers, dates (MM/dd/yyyy) as dates, the rest as text ignoring case. */
	static int compareValues(String a, String b)
	{
		if (isNumber(a) && isNumber(b))
			return Double.compare(Double.parseDouble(a.trim()), Double.parseDouble(b.trim()));
		try
		{
			java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("MM/dd/yyyy");
			f.setLenient(false);
			return f.parse(a.trim()).compareTo(f.parse(b.trim()));
		}
		catch (java.text.ParseException e)
		{
			return a.compareToIgnoreCase(b);
		}
	}

	/**
	 * The requirements r traces to (bTo) or from, of the given types (all when empty): direct traces, or
	 * also those reached through other traces (bIndirect); status 1 keeps suspect traces only, 2 the others.
	 */
	static List traced(Requirement r, boolean bTo, boolean bIndirect, int iStatus, Set oTypes)
	{
		List aFound = new ArrayList();
		List aTodo = new ArrayList();
		Set oSeen = new HashSet();
		aTodo.add(r.self());
		oSeen.add(r.self());
		while (!aTodo.isEmpty())
		{
			Requirement o = (Requirement) aTodo.remove(0);
			List aRels = bTo ? o.m_aTo : o.m_aFrom;
			for (int i = 0; i < aRels.size(); i++)
			{
				Relationship oRel = (Relationship) aRels.get(i);
				Requirement oOther = bTo ? oRel.m_oDst : oRel.m_oSrc;
				if (iStatus == 1 && !oRel.m_bSuspect || iStatus == 2 && oRel.m_bSuspect || !oSeen.add(oOther))
					continue;
				if (oTypes.isEmpty() || oTypes.contains(new Integer(oOther.getReqTypeKey())))
					aFound.add(oOther);
				if (bIndirect)
					aTodo.add(oOther);
			}
		}
		return aFound;
	}

	// ---------------------------------------------------------------------------------------------
	// XML
	// ---------------------------------------------------------------------------------------------

	static String esc(String s)
	{
		if (s == null)
			return "";
		StringBuffer sb = new StringBuffer(s.length() + 8);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\n': sb.append("&#10;"); break;
				case '\r': sb.append("&#13;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** A name-value element as the attribute matrix reads it. */
	static String nvp(String sName, String sValue)
	{
		return "<nvp name=\"" + esc(sName) + "\" value=\"" + esc(sValue) + "\"/>";
	}

	/** A name-value element as the traceability tree reads it: the attribute's name is the name. */
	static String tnvp(String sName, String sValue)
	{
		return "<nvp " + sName + "=\"" + esc(sValue) + "\"/>";
	}

	/** The built-in columns an attribute matrix can show, with their headers. */
	static final String[][] COLUMNS = {
		{ "uniqueID", "Unique ID" }, { "definitionContainer:", "Location" }, { "packageName", "Package" },
		{ "author:", "Author" }, { "externalVersionAsString", "Revision" }, { "timeStamp", "Date" },
		{ "reason", "Reason" }, { "traceFromTags:", "Traced-from" }, { "traceToTags:", "Traced-to" },
		{ "rootNumber", "Root Tag" } };

	/**
	 * The attribute matrix of the given requirements: first a header object (type -1) naming the columns,
	 * then one object (type 3) a requirement with its values in column order.
	 */
	static String attrMatrix(View oView, int[] aiKeys, List aColumns)
	{
		Project oProj = oView.m_oProj;
		ReqType oType = oProj.getReqType(new Integer(oView.getPrimaryReqTypeKey()), 1);
		StringBuffer sb = new StringBuffer("<rqipos_stream><obj type=\"-1\">");
		sb.append(nvp("requirements", oType.getName()));
		for (int i = 0; i < aColumns.size(); i++)
		{
			Object o = aColumns.get(i);
			String sLabel = String.valueOf(o);
			if (o instanceof Integer)
				sLabel = new Attr(oType.getAttrs().getItem(o, 1)).getLabel();
			for (int c = 0; c < COLUMNS.length; c++)
				if (COLUMNS[c][0].equals(o))
					sLabel = COLUMNS[c][1];
			sb.append(nvp(String.valueOf(o), sLabel));
		}
		sb.append("</obj>");
		for (int k = 0; k < aiKeys.length; k++)
		{
			Requirement r = oProj.GetRequirement(new Integer(aiKeys[k]), 1, 0, 0).self();
			sb.append("<obj type=\"3\" key=\"").append(r.getKey()).append("\">");
			sb.append(nvp("requirements", r.getTag(2))).append(nvp("name", r.getName())).append(nvp("text", r.getText()));
			sb.append(nvp("projGUID", "")).append(nvp("projprefix", "")).append(nvp("tglvl", String.valueOf(r.getLevel())));
			sb.append(nvp("hasdiscs", hasDiscs(r) ? "1" : "0"));
			for (int i = 0; i < aColumns.size(); i++)
			{
				Object o = aColumns.get(i);
				if (o instanceof Integer)
					sb.append("<obj type=\"9\" key=\"").append(o).append("\" disp=\"").append(esc(value(r, ((Integer) o).intValue()))).append("\"/>");
				else if ("uniqueID".equals(o))
					sb.append(nvp("unique id", oProj.getGUID() + "." + r.getKey()));
				else if ("definitionContainer:".equals(o))
					sb.append("<obj type=\"11\" key=\"").append(r.getKey()).append("\" disp=\"").append(esc(r.getTag(2))).append("\">").append(nvp("bookmark", "")).append("</obj>");
				else if ("packageName".equals(o))
					sb.append("<obj type=\"90\" key=\"").append(r.getPackageKey()).append("\" disp=\"").append(esc(packageName(oProj, r.getPackageKey()))).append("\"/>");
				else if ("author:".equals(o))
				{
					User u = r.getVersionUser();
					sb.append("<obj type=\"39\" key=\"").append(u == null ? "" : String.valueOf(u.getKey())).append("\" disp=\"").append(esc(u == null ? "" : u.getName())).append("\"/>");
				}
				else if ("externalVersionAsString".equals(o))
					sb.append(nvp("revision", r.getVersionNumber()));
				else if ("timeStamp".equals(o))
					sb.append(nvp("date", r.getVersionDateTime()));
				else if ("reason".equals(o))
					sb.append(nvp("reason", r.getVersionReason()));
				else if ("traceFromTags:".equals(o) || "traceToTags:".equals(o))
				{
					boolean bTo = "traceToTags:".equals(o);
					List aRels = bTo ? r.m_aTo : r.m_aFrom;
					sb.append("<obj type=\"6\">");
					for (int j = 0; j < aRels.size(); j++)
					{
						Relationship oRel = (Relationship) aRels.get(j);
						Requirement oOther = bTo ? oRel.m_oDst : oRel.m_oSrc;
						sb.append("<obj type=\"5\" disp=\"").append(esc(oOther.getTag(2))).append("\">").append(nvp("found", "1"))
							.append(nvp("key", String.valueOf(oOther.getKey()))).append(nvp("suspect", oRel.m_bSuspect ? "1" : "0"))
							.append(nvp("projprefix", "")).append(nvp("projGUID", "")).append("</obj>");
					}
					sb.append("</obj>");
				}
				else if ("rootNumber".equals(o))
				{
					Requirement oRoot = r;
					while (oRoot.m_oParent != null)
						oRoot = oRoot.m_oParent.m_oSrc;
					sb.append(nvp("root tag", oRoot.getTag(2)));
				}
			}
			sb.append("</obj>");
		}
		// written as the server writes it, each element on its own line
		return sb.append("</rqipos_stream>").toString().replaceAll("><", ">\n<");
	}

	/**
	 * The traceability tree under the given requirements: each one (type 3 object) holds the requirements it
	 * traces to (forward) or from, iLevels levels deep; at the last level a requirement with further traces
	 * says so (hasMoreTraces). A requirement already on the path is not repeated.
	 */
	static String tree(View oView, int[] aiKeys, int iLevels, boolean bForward)
	{
		Project oProj = oView.m_oProj;
		StringBuffer sb = new StringBuffer("<rqipos_stream>");
		for (int k = 0; k < aiKeys.length; k++)
			treeReq(sb, oProj.GetRequirement(new Integer(aiKeys[k]), 1, 0, 0).self(), 0, iLevels, bForward, false, new HashSet());
		return sb.append("</rqipos_stream>").toString();
	}

	private static void treeReq(StringBuffer sb, Requirement r, int iDepth, int iLevels, boolean bForward, boolean bSuspect, Set oPath)
	{
		List aRels = bForward ? r.m_aTo : r.m_aFrom;
		oPath.add(r);
		sb.append("<obj type=\"3\" key=\"").append(r.getKey()).append("\">");
		sb.append(tnvp("hasdiscs", hasDiscs(r) ? "1" : "0")).append(tnvp("rtl", String.valueOf(r.getLevel())))
			.append(tnvp("depth", String.valueOf(iDepth))).append(tnvp("requirements", r.getTag(2)))
			.append(tnvp("projprefix", "")).append(tnvp("projGUID", "")).append(tnvp("name", r.getName()))
			.append(tnvp("text", r.getText())).append(tnvp("type", String.valueOf(r.getReqTypeKey())))
			.append(tnvp("suspect", bSuspect ? "1" : "0")).append(tnvp("avail", "1"));
		if (iDepth >= iLevels && !aRels.isEmpty())
			sb.append(tnvp("hasMoreTraces", "true"));
		for (int i = 0; iDepth < iLevels && i < aRels.size(); i++)
		{
			Relationship oRel = (Relationship) aRels.get(i);
			Requirement oOther = bForward ? oRel.m_oDst : oRel.m_oSrc;
			if (!oPath.contains(oOther))
				treeReq(sb, oOther, iDepth + 1, iLevels, bForward, oRel.m_bSuspect, oPath);
		}
		oPath.remove(r);
		sb.append("</obj>");
	}

	/**
	 * The traceability matrix: the column requirements (in a type -2 object), then each row requirement with
	 * one cell (type 7) per column it is related to: "to" (the row traces to it), "from", or "child"/"parent"
	 * for a hierarchical link, suspect="1" when the relationship is suspect.
	 */
	static String matrix(View oView, int[] aiRows, int[] aiCols)
	{
		Project oProj = oView.m_oProj;
		StringBuffer sb = new StringBuffer("<rqipos_stream><obj type=\"-2\">");
		Requirement[] aCols = new Requirement[aiCols.length];
		for (int c = 0; c < aiCols.length; c++)
		{
			aCols[c] = oProj.GetRequirement(new Integer(aiCols[c]), 1, 0, 0).self();
			reqHead(sb, aCols[c]);
			sb.append("</obj>");
		}
		sb.append("</obj>");
		for (int k = 0; k < aiRows.length; k++)
		{
			Requirement r = oProj.GetRequirement(new Integer(aiRows[k]), 1, 0, 0).self();
			reqHead(sb, r);
			for (int c = 0; c < aCols.length; c++)
			{
				Relationship oRel = null;
				String sKind = null;
				for (int i = 0; i < r.m_aTo.size() && sKind == null; i++)
					if (((Relationship) r.m_aTo.get(i)).m_oDst == aCols[c]) { oRel = (Relationship) r.m_aTo.get(i); sKind = "to"; }
				for (int i = 0; i < r.m_aFrom.size() && sKind == null; i++)
					if (((Relationship) r.m_aFrom.get(i)).m_oSrc == aCols[c]) { oRel = (Relationship) r.m_aFrom.get(i); sKind = "from"; }
				if (sKind == null && r.m_oParent != null && r.m_oParent.m_oSrc == aCols[c]) { oRel = r.m_oParent; sKind = "parent"; }
				if (sKind == null && aCols[c].m_oParent != null && aCols[c].m_oParent.m_oSrc == r) { oRel = aCols[c].m_oParent; sKind = "child"; }
				if (sKind != null)
					sb.append("<obj type=\"7\" key=\"").append(aCols[c].getKey()).append("\" disp=\"").append(sKind)
						.append("\" suspect=\"").append(oRel.m_bSuspect ? "1" : "0").append("\"/>");
			}
			sb.append("</obj>");
		}
		return sb.append("</rqipos_stream>").toString();
	}

	private static void reqHead(StringBuffer sb, Requirement r)
	{
		sb.append("<obj type=\"3\" key=\"").append(r.getKey()).append("\">").append(nvp("requirements", r.getTag(2)))
			.append(nvp("name", r.getName())).append(nvp("text", r.getText())).append(nvp("hasdiscs", hasDiscs(r) ? "1" : "0"));
	}

	private static boolean hasDiscs(Requirement r)
	{
		return r.GetDiscussions().getCount() > 0;
	}

	private static String packageName(Project oProj, int iPkgKey)
	{
		return Package.find(oProj, iPkgKey).getName();
	}
}
