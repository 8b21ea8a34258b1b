/*
 * Checks how ServQuery turns filter choices into query key strings: attribute criteria joined
 * under a type key, between-values split from one field, and trace relcriteria merged with those
 * of an existing QueryDef.
 */
package com.bravoria.reqweb.webclasses;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;

import com.bravoria.reqpro.queryengine.QueryDef;

/** Building a view's query key string from the filter forms. */
public class ServQueryTest {
    private final ServQuery q = new ServQuery();

    @Test
    public void criteriaTakeTheOperatorOfTheirKeyAndQuoteTheirValue() {
        // Each operator pair maps an attribute key to its operator; the value for key 13 has no
        // pair and is dropped from the result.
        Vector ops = new Vector();
        ops.add(new BeanValuePair("12", 2));
        ops.add(new BeanValuePair("-4", 1));
        Vector values = new Vector();
        values.add(q.buildAttrValueBVP("12", 0, 2, " it's "));
        values.add(q.buildAttrValueBVP("-4", 1, 1, "a,b"));
        values.add(q.buildAttrValueBVP("13", 1, 2, "no operator"));
        Vector all = new Vector();
        all.add(new BeanValuePair("-4", true));
        // " it's " is trimmed and its quote doubled, "a,b" is quoted whole, the all vector appends
        // ,all to key -4, and the string ends with a space.
        assertEquals("5.criteria(attr(12,2,'it''s') attr(-4,1,'a,b',all)) ", q.buildProjStruSpecKeyCriteriaString("5", ops, values, all));
        // With no values there is no empty criteria() at all; the result is "".
        assertEquals("", q.buildProjStruSpecKeyCriteriaString("5", ops, new Vector(), null));
        assertArrayEquals(new String[] { "1", "9" }, q.splitBetweenValues(" 1 , 9"));
        // A missing second value is null, not "".
        assertNull(q.splitBetweenValues("1,")[1]);
    }

    @Test
    public void traceCriteriaKeepTheWhenTracedCriteriaOfTheirDirection() throws Exception {
        QueryDef old = new QueryDef("reqtype.key(5) 5.relcriteria(trace(1,5,0,1,'7')) 7.criteria(attr(3,2,'x',all))", "{G}", new HashMap());
        String s = q.buildViewQueryRelCriteriaString(old, "5", "7,8", new BeanValuePair("-101", -5), 1, true,
            "7", new BeanValuePair("-100", 5), 0, false, "");
        // The new trace comes first, the old trace keeps its values except its fourth field, which
        // goes from 1 to 0, and the 7.criteria of the old query is carried over.
        assertEquals("5.relcriteria(trace(2,-5,1,1,'7,8')) 5.relcriteria(trace(1,5,0,0,'7')) 7.criteria(attr(3,2,'x',all)) ", s);
        // When every trace selection is empty, the result is "".
        assertEquals("", q.buildViewQueryRelCriteriaString(old, "5", "", new BeanValuePair("-101", 0), 0, true, "", new BeanValuePair("-100", 0), 0, true, ""));
    }
}
