/*
 * Checks that QueryDef splits a view's query key string into its project structure spec, top-level
 * criteria, trace criteria and sort terms, and that malformed strings raise
 * IllegalArgumentException. Every case builds its QueryDef through def, so all share one prefix
 * map and GUID.
 */
package com.bravoria.reqpro.queryengine;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.bravoria.reqweb.vba.Collection;

/** Reading a view's query key string: criteria, trace criteria with their when-traced criteria, sort terms. */
public class QueryDefTest {
    /**
     * The prefix map is keyed by project structure key: key 1 reads as FEAT and key 2 as UC, which
     * the trace's destination spec checks through key 2.
     */
    private static QueryDef def(String s) {
        Map prefixes = new HashMap();
        prefixes.put("1", "FEAT");
        prefixes.put("2", "UC");
        return new QueryDef(s, "{G}", prefixes);
    }

    @Test
    public void criteriaTracesAndSortAreReadInTheirPlaces() {
        // Only the first 1.criteria is top-level; the 2.criteria and 1.criteria after the trace
        // become its when-traced criteria, and 'it''s' checks that a doubled quote reads as one.
        QueryDef d = def("ReqType.Key(1) 1.criteria(attr(1,2,'High') attr(-4,1,'a,b')) 1.relcriteria(trace(1,5,1,0,'2,1')) "
            + "2.criteria(attr(7,5,'it''s',all)) 1.criteria(attr(3,3,'2')) 1.sort(sort(3,2) sort(-4,1))");
        ProjStructSpecifier pss = d.getProjStructSpec();
        assertEquals("1", pss.getCorrectKey());
        assertEquals("FEAT", pss.getCorrectPrefix());
        assertEquals("{G}", pss.getGUID());

        Collection crit = new Collection(d.getComplexExpressions());
        assertEquals(1, crit.Count());
        TypedComplexExpression c = new TypedComplexExpression(crit.Item(Integer.valueOf(1)));
        assertEquals("attr(1,2,'High') attr(-4,1,'a,b')", c.QueryString(new int[] { 2 }));
        // Simple expressions are keyed by attribute number as a string, and the comma inside 'a,b'
        // stays in the value instead of splitting it.
        TypedSimpleExpression between = new TypedSimpleExpression(new Collection(c.getTypedSimpleExpressions()).Item("-4"));
        assertEquals("a,b", between.getValue());

        TypedCompRelExpression rel = new TypedCompRelExpression(new Collection(d.getRelExpressions()).Item(Integer.valueOf(1)));
        // trace(1,5,1,0,...) gives relation type 1, operator 5 and status 1, and its 0 reads as
        // not direct-only.
        assertEquals(1, rel.getRelType());
        assertEquals(5, rel.getOperator());
        assertEquals(1, rel.getStatus());
        assertFalse(rel.getDirectOnly());
        assertEquals("UC", new ProjStructSpecifier(new Collection(rel.getDestProjStruSpecs()).Item("2")).getCorrectPrefix());
        Collection when = new Collection(rel.getTypedComplexExpressions());
        assertEquals(2, when.Count());	// the criteria on 2 and on 1 right after the trace criterion
        TypedSimpleExpression all = new TypedSimpleExpression(new Collection(new TypedComplexExpression(when.Item("2")).getTypedSimpleExpressions()).Item("7"));
        assertEquals("it's", all.getValue());
        assertTrue(all.getAllMustSatisfy());
        assertEquals("trace(1,5,1,0,'2,1')", rel.QueryString(new int[] { 2 }));

        TypedComplexExpression sort = new TypedComplexExpression(new Collection(d.getSortExpressions()).Item(Integer.valueOf(1)));
        assertEquals("sort(3,2) sort(-4,1)", sort.QueryString(new int[] { 2 }));
    }

    @Test
    public void stringsThatAreNoQueryAreRefused() {
        // In order, the strings have no text, no ReqType key, a non-numeric key, a non-numeric
        // operand, an unclosed parenthesis, and an unknown section named filter.
        String[] bad = { "", "1.criteria(attr(1,2,'x'))", "reqtype.key(x)", "reqtype.key(1) 1.criteria(attr(1,two,'x'))",
            "reqtype.key(1) 1.criteria(attr(1,2,'x')", "reqtype.key(1) 1.filter(attr(1,2,'x'))" };
        for (int i = 0; i < bad.length; i++) {
            try {
                def(bad[i]);
                fail(bad[i]);
            } catch (IllegalArgumentException e) {
                // refused
            }
        }
    }
}
