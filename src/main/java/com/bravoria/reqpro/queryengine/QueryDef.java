package com.bravoria.reqpro.queryengine;

import com.bravoria.reqweb.vba.Collection;

import java.util.Map;
import java.util.Vector;

/**
 * The definition of a view's query, read from its key string: the base requirement type, the
 * criteria on it, the trace criteria (each followed by the criteria on the traced requirements: the
 * criteria right after a trace criterion on one of its types) and the sort terms, e.g.
 * <pre>reqtype.key(5) 5.criteria(attr(12,2,'High')) 5.relcriteria(trace(1,5,0,0,'7')) 7.criteria(attr(-4,5,'x',all)) 5.sort(sort(12,1))</pre>
 * Keywords are read ignoring case; values are quoted with single quotes, a quote inside doubled.
 */
public class QueryDef
{
	/**
	 * Getters read through m_oSelf, so a handle made with QueryDef(Object) sees the lists the
	 * parsing constructor filled.
	 */
	private final QueryDef m_oSelf;
	ProjStructSpecifier m_oPSS;
	Vector m_vCriteria = new Vector();
	Vector m_vRel = new Vector();
	Vector m_vSort = new Vector();

	public QueryDef(Object o) { m_oSelf = ((QueryDef) o).m_oSelf; }

	/**
	 * Reads a key string. a_oPrefixes maps requirement type key strings to their prefixes; a_sGUID is
	 * the GUID of the project whose types the keys name.
	 * @throws IllegalArgumentException when the string is not a query key string.
	 */
	public QueryDef(String a_sKeyString, String a_sGUID, Map a_oPrefixes)
	{
		m_oSelf = this;
		String s = a_sKeyString.trim();
		int i = 0;
		TypedCompRelExpression oLastRel = null;
		while (i < s.length())
		{
			if (Character.isWhitespace(s.charAt(i))) { i++; continue; }
			int iOpen = s.indexOf('(', i);
			int iClose = (iOpen < 0) ? -1 : findClose(s, iOpen);
			// The last dot before the parenthesis splits owner from kind, so in "3.5.criteria("
			// the owner is "3.5" and the kind "criteria".
			int iDot = (iOpen < 0) ? -1 : s.lastIndexOf('.', iOpen);
			// iDot < i also catches a dot that belongs to an earlier part, i.e. a part without a
			// dot of its own.
			if (iClose < 0 || iDot < i) throw new IllegalArgumentException("Bad query: " + s.substring(i));
			String sOwner = s.substring(i, iDot).trim();
			String sKind = s.substring(iDot + 1, iOpen).trim().toLowerCase();
			String sInner = s.substring(iOpen + 1, iClose);
			i = iClose + 1;
			// A second reqtype.key part replaces the first.
			if (sOwner.equalsIgnoreCase("reqtype") && sKind.equals("key"))
			{
				m_oPSS = spec(sInner, a_sGUID, a_oPrefixes);
				continue;
			}
			// Every other part needs the base type already read, so reqtype.key must come before
			// them.
			if (m_oPSS == null) throw new IllegalArgumentException("Query has no requirement type: " + s);
			ProjStructSpecifier oOwner = spec(sOwner, a_sGUID, a_oPrefixes);
			if (sKind.equals("criteria") || sKind.equals("sort"))
			{
				boolean bSort = sKind.equals("sort");
				TypedComplexExpression oExpr = new TypedComplexExpression(oOwner, bSort);
				Vector vTerms = terms(sInner);
				for (int t = 0; t < vTerms.size(); t++)
				{
					Vector vArgs = (Vector) vTerms.get(t);
					String sName = (String) vArgs.get(0);
					// Criteria terms need name, key, operator and value (4 entries), sort terms
					// name, key and direction (3); a fifth "all" entry sets all-must-satisfy.
					if (sName.equalsIgnoreCase(bSort ? "sort" : "attr") && vArgs.size() >= (bSort ? 3 : 4))
						oExpr.m_vExprs.add(new TypedSimpleExpression(num(vArgs.get(1)), num(vArgs.get(2)),
							bSort ? "" : (String) vArgs.get(3), vArgs.size() > 4 && "all".equalsIgnoreCase((String) vArgs.get(4))));
					else throw new IllegalArgumentException("Bad " + sKind + " term: " + sInner);
				}
				// Criteria whose type is a destination of the last trace criterion read belong to
				// that criterion (when traced); all others are on the base type. Sort terms are
				// never attached to a trace criterion.
				if (bSort) m_vSort.add(oExpr);
				else if (oLastRel != null && isDest(oLastRel, oOwner)) oLastRel.m_vWhenTraced.add(oExpr);
				else m_vCriteria.add(oExpr);
			}
			else if (sKind.equals("relcriteria"))
			{
				Vector vTerms = terms(sInner);
				for (int t = 0; t < vTerms.size(); t++)
				{
					Vector vArgs = (Vector) vTerms.get(t);
					// Entry 0 is the term name, so 6 entries are the name and its five arguments.
					if (!"trace".equalsIgnoreCase((String) vArgs.get(0)) || vArgs.size() < 6)
						throw new IllegalArgumentException("Bad trace term: " + sInner);
					// Each trace term becomes its own criterion; only the last one receives the
					// criteria that follow.
					oLastRel = new TypedCompRelExpression(oOwner);
					oLastRel.m_iDirection = num(vArgs.get(1));
					oLastRel.m_iOperator = num(vArgs.get(2));
					oLastRel.m_iStatus = num(vArgs.get(3));
					// Only 1 means direct traces only; any other number counts as any trace.
					oLastRel.m_bDirectOnly = num(vArgs.get(4)) == 1;
					// Empty keys are skipped, so "'5,,7'" gives two destinations and "''" none.
					String[] asKeys = ((String) vArgs.get(5)).split(",");
					for (int k = 0; k < asKeys.length; k++)
						if (asKeys[k].trim().length() > 0) oLastRel.m_vDest.add(spec(asKeys[k], a_sGUID, a_oPrefixes));
					m_vRel.add(oLastRel);
				}
			}
			else throw new IllegalArgumentException("Unknown query part: " + sKind);
		}
		// Also reached for an empty or all-blank key string.
		if (m_oPSS == null) throw new IllegalArgumentException("Query has no requirement type: " + s);
	}

	/** Whether a type is a destination of a trace criterion. */
	private static boolean isDest(TypedCompRelExpression a_oRel, ProjStructSpecifier a_oPSS)
	{
		// Key strings are compared as written, so "5" and "3.5" are different types.
		for (int i = 0; i < a_oRel.m_vDest.size(); i++)
			if (((ProjStructSpecifier) a_oRel.m_vDest.get(i)).getCorrectKey().equals(a_oPSS.getCorrectKey()))
				return true;
		return false;
	}

	/** The base requirement type of the query. */
	public ProjStructSpecifier getProjStructSpec() { return m_oSelf.m_oPSS; }

	/** The criteria on the base requirement type (TypedComplexExpression items). */
	public Object getComplexExpressions() { return collect(m_oSelf.m_vCriteria); }

	/** The trace criteria (TypedCompRelExpression items). */
	public Object getRelExpressions() { return collect(m_oSelf.m_vRel); }

	/** The sort terms (TypedComplexExpression items). */
	public Object getSortExpressions() { return collect(m_oSelf.m_vSort); }

	private static Collection collect(Vector v)
	{
		Collection oCol = new Collection();
		// Items are added without keys, so the collection is read by position only.
		for (int i = 0; i < v.size(); i++) oCol.Add(v.get(i), null, null, null);
		return oCol;
	}

	private static ProjStructSpecifier spec(String a_sKey, String a_sGUID, Map a_oPrefixes)
	{
		String sKey = a_sKey.trim();
		// Accepts "5" or "3.5"; "3.", ".5" and blanks are refused. The prefix is looked up under
		// the trimmed key.
		if (!sKey.matches("(\\d+\\.)?\\d+")) throw new IllegalArgumentException("Bad requirement type key: " + a_sKey);
		return new ProjStructSpecifier(sKey, a_oPrefixes == null ? null : (String) a_oPrefixes.get(sKey), a_sGUID);
	}

	private static int num(Object o)
	{
		// A bad number is reported as IllegalArgumentException, the one exception type the
		// constructor throws for bad text.
		try { return Integer.parseInt(((String) o).trim()); }
		catch (NumberFormatException e) { throw new IllegalArgumentException("Not a number in query: " + o); }
	}

	/** Index of the parenthesis closing the one at a_iOpen, skipping quoted text; -1 if none. */
	private static int findClose(String s, int a_iOpen)
	{
		int iDepth = 0;
		boolean bQuote = false;
		for (int i = a_iOpen; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// A doubled quote toggles twice, so "'it''s (x)'" stays quoted and its parentheses are
			// not counted.
			if (c == '\'') bQuote = !bQuote;
			else if (!bQuote && c == '(') iDepth++;
			else if (!bQuote && c == ')' && --iDepth == 0) return i;
		}
		return -1;
	}

	/** Splits "name(a,'b',c) name(...)" into vectors of name followed by its unquoted arguments. */
	private static Vector terms(String s)
	{
		Vector vTerms = new Vector();
		int i = 0;
		while (i < s.length())
		{
			if (Character.isWhitespace(s.charAt(i))) { i++; continue; }
			int iOpen = s.indexOf('(', i);
			int iClose = (iOpen < 0) ? -1 : findClose(s, iOpen);
			if (iClose < 0) throw new IllegalArgumentException("Bad query term: " + s.substring(i));
			Vector vArgs = new Vector();
			vArgs.add(s.substring(i, iOpen).trim());
			StringBuffer sbArg = new StringBuffer();
			boolean bQuote = false;
			for (int j = iOpen + 1; j < iClose; j++)
			{
				char c = s.charAt(j);
				if (c == '\'')
				{
					// Inside quotes a doubled quote gives one quote; other quotes only switch
					// quoting and are dropped, so 'a,b' is one argument "a,b".
					if (bQuote && j + 1 < iClose && s.charAt(j + 1) == '\'') { sbArg.append(c); j++; }
					else bQuote = !bQuote;
				}
				else if (c == ',' && !bQuote) { vArgs.add(sbArg.toString()); sbArg.setLength(0); }
				else sbArg.append(c);
			}
			// The last argument is added after the loop, so "x()" gives the name and one empty
			// argument.
			vArgs.add(sbArg.toString());
			vTerms.add(vArgs);
			i = iClose + 1;
		}
		return vTerms;
	}

	/** A value quoted for a query key string. */
	static String quote(String s)
	{
		// The inverse of the unquoting in terms(): "it's" becomes "'it''s'".
		return "'" + s.replaceAll("'", "''") + "'";
	}
}
