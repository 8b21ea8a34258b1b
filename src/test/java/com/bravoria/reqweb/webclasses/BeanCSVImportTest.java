/*
 * Exercises BeanCSVImport in four areas: parsing CSV into String[] rows, classifying the header
 * row, matching column labels against a requirement type of the shipped seed project, and deciding
 * per row whether a requirement is created or updated. pageContext wires servlet, config and
 * context proxies so page code can find the resource bean in application scope. seed opens the
 * seed project through an RPX pool and reuses it across tests. The conflict test fills the bean's
 * resolved data directly, then sorts it and asks for row statuses in create mode and then in
 * update mode.
 */
package com.bravoria.reqweb.webclasses;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.Test;

import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;

/** The rules of the CSV import: parsing the file, its header formats, matching columns, conflict decisions. */
public class BeanCSVImportTest {
    private static final String SEED = "src/main/webapp/WEB-INF/classes/SeedProject.rqs";

    /**
     * The file is written in the platform default charset, the encoding the parsing test expects
     * the bean to read with.
     */
    private static String file(String content) throws Exception {
        File f = File.createTempFile("import", ".csv");
        f.deleteOnExit();
        Files.write(f.toPath(), content.getBytes(Charset.defaultCharset()));
        return f.getPath();
    }

    /**
     * Each parsed row is a String[]; converting to lists lets assertEquals compare contents rather
     * than array identity.
     */
    private static List<List<String>> rows(List<?> parsed) {
        List<List<String>> a = new ArrayList<>();
        for (Object o : parsed)
            a.add(Arrays.asList((String[]) o));
        return a;
    }

    /** A page context whose application holds the strings bean, as the pages leave it. */
    private static PageContext pageContext() {
        Map<String, Object> attrs = new HashMap<>();
        BeanResource res = new BeanResource();
        res.initialize(Locale.ENGLISH);
        attrs.put("g_bnResource", res);
        // Only getAttribute is answered, from attrs; every other context call returns null. The
        // servlet, config and context proxies are chained so the page context's application scope
        // reaches the map.
        ServletContext ctx = (ServletContext) Proxy.newProxyInstance(BeanCSVImportTest.class.getClassLoader(),
                new Class[] {ServletContext.class}, (p, m, a) -> m.getName().equals("getAttribute") ? attrs.get(a[0]) : null);
        ServletConfig config = (ServletConfig) Proxy.newProxyInstance(BeanCSVImportTest.class.getClassLoader(),
                new Class[] {ServletConfig.class}, (p, m, a) -> m.getName().equals("getServletContext") ? ctx : null);
        Servlet servlet = (Servlet) Proxy.newProxyInstance(BeanCSVImportTest.class.getClassLoader(),
                new Class[] {Servlet.class}, (p, m, a) -> m.getName().equals("getServletConfig") ? config : null);
        // The request and response proxies return null for every call.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(BeanCSVImportTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, (p, m, a) -> null);
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(BeanCSVImportTest.class.getClassLoader(),
                new Class[] {HttpServletResponse.class}, (p, m, a) -> null);
        // No error page and no session are used, with a zero buffer and autoflush off.
        return new JspFactoryImpl().getPageContext(servlet, request, response, null, false, 0, false);
    }

    @Test
    public void parsingKeepsQuotedCommasAndLineBreaksDropsBlankLinesPadsShortRowsInTheDefaultEncoding() throws Exception {
        // The accented name is used only when the default charset can encode it, so the round trip
        // cannot lose a character.
        String sCity = Charset.defaultCharset().newEncoder().canEncode("\u00e9") ? "Caf\u00e9" : "Cafe";
        BeanCSVImport bn = new BeanCSVImport();
        // The expected rows show the parsing rules: quoted commas and CRLF stay inside a field,
        // and the doubled quotes yield "say hi" with no quote characters. The blank line is
        // dropped, the short FEAT2 row is padded with "" to the header's three fields, and the
        // longer FEAT3 row keeps all four.
        List<?> parsed = bn.parseCSV(file("Tag,Requirement,Name\r\nFEAT1,\"one, two\",\"first\r\nsecond\"\r\n\r\n"
            + "FEAT2,\"say \"\"hi\"\"\"\r\nFEAT3," + sCity + ",x,extra\r\n"));
        assertEquals(Arrays.asList(Arrays.asList("Tag", "Requirement", "Name"), Arrays.asList("FEAT1", "one, two", "first\r\nsecond"),
            Arrays.asList("FEAT2", "say hi", ""), Arrays.asList("FEAT3", sCity, "x", "extra")), rows(parsed));
        // The bean keeps the very list it returned.
        assertSame(parsed, bn.getParsedCSV());
        // A missing file gives null instead of an exception.
        assertNull(bn.parseCSV(file("x") + ".missing"));
    }

    @Test
    public void validationTellsTheHeaderFormatOrTheError() throws Exception {
        PageContext pc = pageContext();
        BeanCSVImport bn = new BeanCSVImport();
        // The extension is checked before any reading, so a .txt name fails without touching the
        // disk.
        assertEquals(BeanCSVImport.ERROR_INVALID_EXT, bn.validateCSV(pc, "requirements.txt"));
        // The name ends in .csv but no such file exists, so reading fails.
        assertEquals(BeanCSVImport.ERROR_READING_FILE, bn.validateCSV(pc, file("") + ".missing.csv"));
        // A header with no data rows reports no requirements.
        assertEquals(BeanCSVImport.ERROR_NO_REQS, bn.validateCSV(pc, file("Requirement,Name\r\n")));
        // A single column, or Requirement placed third, is rejected as a format error.
        assertEquals(BeanCSVImport.ERROR_FORMAT, bn.validateCSV(pc, file("Requirement\r\nx\r\n")));
        assertEquals(BeanCSVImport.ERROR_FORMAT, bn.validateCSV(pc, file("Tag,Name,Requirement\r\nx,y,z\r\n")));
        // The first header picks the format: "Requirement text" gives one-column text,
        // "Requirements" gives text with tags, and "Feature tags" gives two columns with Feature
        // as the type name.
        assertEquals(BeanCSVImport.SUCCESS_ONE_COL_FORMAT_TEXT, bn.validateCSV(pc, file("Requirement text,Name\r\nx,y\r\n")));
        assertEquals(BeanCSVImport.SUCCESS_ONE_COL_FORMAT_TEXT_TAG, bn.validateCSV(pc, file("Requirements,Name\r\nx,y\r\n")));
        assertEquals(BeanCSVImport.SUCCESS_TWO_COL_FORMAT, bn.validateCSV(pc, file("Feature tags,Requirement,Name\r\nFEAT1,x,y\r\n")));
        assertEquals("1", bn.getCSVColToAttrLabelMap().get(0));   // the text is in column 1
        assertEquals("Feature", bn.getCSVReqTypeName());
        // validationComparision tells whether a result falls in a group: a format error counts as
        // an error, and the two-column success does not.
        assertTrue(BeanCSVImport.validationComparision(BeanCSVImport.ERROR_FORMAT, BeanCSVImport.ERROR));
        assertFalse(BeanCSVImport.validationComparision(BeanCSVImport.SUCCESS_TWO_COL_FORMAT, BeanCSVImport.ERROR));
    }

    private static RPXInstance seed() throws Exception {
        // The pool is looked up by project path and the instance by this test's name. The project
        // is opened only while none is open, so repeated calls reuse it.
        RPXInstance rpx = new RPXPoolManager().getRPXPool(SEED).getRPX("BeanCSVImportTest");
        if (rpx.getProject() == null)
            rpx.openProject(SEED, "localhost", "admin", "admin", 3);
        return rpx;
    }

    @Test
    public void columnsMatchTheNameOrAnAttributeByLabelIgnoringCaseAndSpaces() throws Exception {
        // Requirement type 1 of the seed project supplies the attribute labels to match.
        ReqType type = seed().getProject().getReqType(new Integer(1), 1);
        BeanCSVImport bn = new BeanCSVImport();
        // Matching ignores case and surrounding spaces: " name " matches the Name column,
        // "PRIORITY " the Priority attribute, and an unknown label gives null.
        assertEquals("Name", bn.lookupAttrUsingLabel(type, "Name", " name "));
        assertEquals("Priority", bn.lookupAttrUsingLabel(type, "Name", "PRIORITY "));
        assertNull(bn.lookupAttrUsingLabel(type, "Name", "Owner"));
    }

    @Test
    public void conflictDecisionCreatesChildrenUnderTheirParentRowsOrUpdatesTheRequirementsFound() throws Exception {
        PageContext pc = pageContext();
        BeanCSVImport bn = new BeanCSVImport();
        // Validating a header first gives the bean a column layout before its resolved data is
        // replaced by hand.
        bn.validateCSV(pc, file("Tag,Requirement\r\nx,y\r\n"));
        bn.setReqTypeKey("1");
        bn.s_sReqTypePrefix = "FEAT";
        // Row 0 is the header; the data rows are deliberately out of order.
        bn.p_aResolvedReqData = new ArrayList(Arrays.asList(new String[][] {{"1", "Tag"}, {"FEAT2", "b"}, {"FEAT1.1", "a1"}, {"FEAT1", "a"}, {"FEAT9", "z"}}));
        // Sorting leaves row 0 in place and orders the rest by tag, so parent FEAT1 comes just
        // before its child FEAT1.1.
        bn.sortResolvedReqData();
        assertEquals("FEAT1,FEAT1.1,FEAT2,FEAT9", ((String[]) bn.getResolvedReqData().get(1))[0] + "," + ((String[]) bn.getResolvedReqData().get(2))[0]
            + "," + ((String[]) bn.getResolvedReqData().get(3))[0] + "," + ((String[]) bn.getResolvedReqData().get(4))[0]);

        bn.setCreateConflictResolution();
        Map<?, ?> status = bn.processRequirementStatus(pc);
        // Statuses are keyed by row index from 1. FEAT1.1 becomes a child because its parent FEAT1
        // is among the rows, and getParentReqTag drops the last dotted part.
        assertEquals(BeanCSVImport.STATUS_CREATE_NEW_REQUIREMENT, status.get(1));
        assertEquals(BeanCSVImport.STATUS_CREATE_NEW_CHILD_REQUIREMENT, status.get(2));
        assertEquals(BeanCSVImport.STATUS_CREATE_NEW_REQUIREMENT, status.get(3));
        assertEquals("FEAT1", bn.getParentReqTag("FEAT1.1"));
        // In create mode a tag is rewritten into the new-requirement form shown.
        assertEquals("FEATnew1-new1", bn.formatReqTagBasedOnConflictResolution("FEAT1.1"));

        // the seed project has FEAT1 and FEAT2, not FEAT1.1 or FEAT9
        bn.setUpdateConflictResolution();
        // Update mode looks requirements up in the project held under oRPXInstance. FEAT1 and
        // FEAT2 are found, and FEAT1.1 and FEAT9 are not.
        pc.setAttribute("oRPXInstance", seed());
        status = bn.processRequirementStatus(pc);
        assertEquals(BeanCSVImport.STATUS_UPDATE_ATTRIBUTES, status.get(1));
        assertEquals(BeanCSVImport.STATUS_REQUIREMENT_NOT_FOUND, status.get(2));
        assertEquals(BeanCSVImport.STATUS_UPDATE_ATTRIBUTES, status.get(3));
        assertEquals(BeanCSVImport.STATUS_REQUIREMENT_NOT_FOUND, status.get(4));
        // In update mode the tag is kept as given.
        assertEquals("FEAT1.1", bn.formatReqTagBasedOnConflictResolution("FEAT1.1"));
    }
}
