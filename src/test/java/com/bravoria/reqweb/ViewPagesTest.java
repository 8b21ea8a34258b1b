/*
 * Drives the view pages and checks saved View objects, their query strings, and the HTML, CSV and
 * XML the pages return. Before each test the session is logged in and the seed's FEAT1 to FEAT3
 * are read. A trace from FEAT1 to FEAT2 is added only when missing, so every test starts with
 * exactly that trace. createView posts the create form, saves the properties, then opens the
 * view's frame. That leaves the view in the session, and many later pages (attribute page, matrix,
 * tree, export) read it without a key.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServView;

/**
 * The view pages: create, open, the attribute matrix, the traceability tree and matrix (with setting and
 * clearing traces from its cells), the filter and sort of a view, its when-traced criteria, its
 * properties, delete and export. The seed project's requirements FEAT1..FEAT3 are used, with a trace
 * from the first to the second.
 */
public class ViewPagesTest extends PageTestBase {
    /**
     * The seed requirements FEAT1, FEAT2 and FEAT3, read again before each test.
     */
    private Requirement r1, r2, r3;

    @Before
    public void login() throws Exception {
        loginBehindLicence();
        r1 = req(0);
        r2 = req(1);
        r3 = req(2);
        Relationships to = new Relationships(r1.getTracesTo());
        // The trace is looked up by a key built from the project GUID and both requirement keys. A
        // null result means it is missing, and only then is it added and FEAT1 saved, so repeated
        // runs never stack duplicates.
        if (to.getItem(project().getGUID() + r2.getKey() + project().getGUID() + r1.getKey(), 1) == null) {
            to.Add(r2, 5, project(), 4, false);
            r1.Save();
        }
    }

    /** The seed project's i-th requirement (0-based, in key order) of type FEAT. */
    private Requirement req(int i) throws Exception {
        // Reads by tag, so i 0 gives FEAT1, and wraps the result in a new Requirement.
        return new Requirement(project().GetRequirement("FEAT" + (i + 1), 2, 0, 0));
    }

    /**
     * Linear scan over the keys; an empty array gives false.
     */
    private static boolean has(int[] keys, Requirement r) {
        for (int i = 0; i < keys.length; i++)
            if (keys[i] == r.getKey())
                return true;
        return false;
    }

    private ServView svView() throws Exception {
        return (ServView) session().getAttribute("s_svView");
    }

    private String error() throws Exception {
        // Asserts the redirect reached the error page before reading the message, so an unexpected
        // success fails with its location.
        assertTrue(location, location != null && location.endsWith("Error_Page.jsp"));
        return ((ServSession) session().getAttribute("s_svSession")).getErrorMessage();
    }

    /** Creates a view of a type over FEAT rows (and columns) and saves it under a name; returns its key. */
    private int createView(int type, String name) throws Exception {
        // Two rows a page, so the three FEAT rows split into a page of two and a page of one,
        // which the paging tests rely on.
        return createView(type, name, 2);
    }

    /** As createView, showing pageSize rows a page. */
    private int createView(int type, String name, int pageSize) throws Exception {
        // A view not yet saved gets a negative key in the redirect.
        post("ReqsViewCreate_Ctl.jsp", "ViewType", String.valueOf(type), "RowReqType", "1", "ColReqType", "1");
        assertTrue(location, location.contains("ViewKey=-"));
        // Saving the properties names the view, puts it in package 2 and shows the requirement
        // name and text.
        post("ReqsViewPropsTM_Ctl.jsp", "OptSaveView", "Save", "ViewName", name, "ViewVis", "2", "PageSize", String.valueOf(pageSize),
            "colPageSize", "50", "DispReqname", "on", "DispReqText", "on", "PackageID", "2");
        // The optional minus sign lets the same regex read unsaved keys, so the positive check
        // proves the save gave a real key.
        int key = Integer.parseInt(location.replaceFirst(".*ViewKey=(-?\\d+).*", "$1"));
        assertTrue(location, key > 0);
        get("ReqsView_Frame.jsp?ViewKey=" + key);
        assertEquals(200, status);
        return key;
    }

    /**
     * Checks the create form, the saved view's name and package, its explorer link, and that it
     * moves to another package when saved there.
     */
    @Test
    public void createdViewIsSavedAndOpensInTheViewFrame() throws Exception {
        get("PackageExplorer_Page.jsp?action=expand&PkgID=2");
        String form = get("ReqsViewCreate_Page.jsp?PkgKey=2");
        assertTrue(form, status == 200 && form.contains("ReqsViewCreate_Ctl.jsp"));
        int key = createView(1, "Features");
        View v = new View(project().getView(String.valueOf(key), 1));
        assertEquals("Features", v.getName());
        assertEquals(2, v.getPackageKey());
        String frame = get("ReqsView_Frame.jsp?ViewKey=" + key);
        assertTrue(frame, frame.contains("ReqsViewAttr_Page.jsp?ViewKey=" + key) || frame.contains("viewFrame"));
        assertTrue(get("PackageExplorer_Page.jsp").contains("ReqsView_Frame.jsp?ViewKey=" + key + "\""));
        // moved to Login, it is listed once, in Login (before its FEAT2), no more in Features
        post("ReqsViewPropsTM_Ctl.jsp", "OptSaveView", "Save", "ViewName", "Features", "ViewVis", "2", "PageSize", "2", "colPageSize", "50", "PackageID", "3");
        String explorer = get("PackageExplorer_Page.jsp"), link = "ReqsView_Frame.jsp?ViewKey=" + key + "\"";
        // The first and last index being equal means the link occurs once. It must also lie after
        // package 3's node and before the link to requirement key 2.
        assertTrue(explorer, explorer.indexOf(link) == explorer.lastIndexOf(link) && explorer.indexOf(link) > explorer.indexOf("id=\"1-3\"")
            && explorer.indexOf(link) < explorer.indexOf("ReqKey=2\""));
    }

    /**
     * Checks the menu frame's actions and its row paging links for the next and previous page.
     */
    @Test
    public void menuFrameOffersTheViewsActionsAndPagesItsRows() throws Exception {
        int key = createView(2, "Menu");
        String frame = get("ReqsView_Frame.jsp?ViewKey=" + key);
        // The regex keeps the src of the ViewMenuFrame frame, so the menu page itself is
        // requested.
        String menu = get(frame.replaceFirst("(?s).*name=ViewMenuFrame marginWidth=0 marginHeight=0 src=\"([^\"]+)\".*", "$1"));
        assertEquals(200, status);
        assertTrue(menu, menu.contains("ReqsViewPropsTM_Page.jsp") && menu.contains("ReqsCreate_Page.jsp?ReqTypeKey=1")
            && menu.contains("ReqsViewDel_Ctl.jsp?ViewKey=" + key) && menu.contains("ReqsViewExportXML_Ctl.jsp")
            && menu.contains("ReqsViewMatrix_Page.jsp?isExportToCSV=true"));
        // two rows a page: the next page of rows begins at the third, the columns staying where they are
        String next = "ReqsView_Frame.jsp?ViewPosCol=1&ViewKey=" + key + "&ViewPosRow=3";
        assertTrue(menu, menu.contains(next));
        frame = get(next);
        menu = get(frame.replaceFirst("(?s).*name=ViewMenuFrame marginWidth=0 marginHeight=0 src=\"([^\"]+)\".*", "$1"));
        // On the second page the menu links back to row 1.
        assertTrue(menu, menu.contains("ReqsView_Frame.jsp?ViewPosCol=1&ViewKey=" + key + "&ViewPosRow=1\"")
            && menu.replaceFirst("(?s).*id=\"pageColNum\"", "").contains("value=\"2\""));
    }

    /**
     * An empty row type is refused; only a non-empty message is checked.
     */
    @Test
    public void createWithoutARowTypeIsRefused() throws Exception {
        post("ReqsViewCreate_Ctl.jsp", "ViewType", "1", "RowReqType", "");
        assertTrue(error().length() > 0);
    }

    /**
     * Every page and control listed is requested after the frame opens the view.
     */
    @Test
    public void viewPagesGiveTheirConnectionBackWhenTheLoginNoLongerOpensTheProject() throws Exception {
        int key = createView(3, "Pooled");
        assertPagesGiveTheirInstanceBack("ReqsView_Frame.jsp?ViewKey=" + key, "ReqsViewAttr_Page.jsp", "ReqsViewMatrix_Page.jsp", "ReqsViewTree_Page.jsp",
            "ReqsViewCreate_Page.jsp?PkgKey=2", "ReqsViewCreate_Ctl.jsp?ViewType=1&RowReqType=1", "ReqsViewDel_Ctl.jsp?ViewKey=" + key, "ReqsViewExportXML_Ctl.jsp");
    }

    /**
     * Checks the attribute matrix's two pages, the create button's target, the CSV export, and
     * that the main frame still shows the view afterwards.
     */
    @Test
    public void attributeMatrixPagesTheRequirementsWithTheirValuesAndTraces() throws Exception {
        int key = createView(1, "Attrs");
        String page1 = get("ReqsViewAttr_Page.jsp");
        assertEquals(200, status);
        // With two rows a page, text found on the first page is absent from the second, and the
        // reverse.
        assertTrue(page1, page1.contains("Project catalog") && page1.contains("Log in") && !page1.contains("Log out"));
        assertTrue(page1, page1.contains("High") && page1.contains("Approved"));
        // its Create Requirement button opens the new-requirement form of the view's row type
        assertTrue(page1, page1.contains("onclick=\"openTabReq()\""));
        get(get("ReqsViewAttr_JS.js").replaceFirst("(?s).*function openTabReq\\(\\).*?window\\.open\\(\"([^\"]+)\".*", "$1"));
        assertEquals("ReqTabbedProp_Page.jsp?Context=11&IsOpenedInPopup=true&lstReqTypes=1", location);
        get("ReqsView_Frame.jsp?ViewKey=" + key + "&NewRowPage=2");
        String page2 = get("ReqsViewAttr_Page.jsp");
        assertTrue(page2, page2.contains("Log out") && !page2.contains("Project catalog") && page2.contains("Proposed"));	// FEAT3's Status is the default
        String csv = get("ReqsViewAttr_Page.jsp?isExportToCSV=true");
        // Cuts FEAT1's CSV line from its tag up to the next newline, so the check for FEAT2 covers
        // only that row.
        String row1 = csv.substring(csv.indexOf("FEAT1"), csv.indexOf("\n", csv.indexOf("FEAT1")));
        assertTrue(csv, row1.contains("FEAT2") && csv.contains("FEAT3"));	// FEAT1's traced-to column
        // the header is one line, FEAT1's location its project; a reload shows the view's frames, not the export
        assertTrue(csv, csv.substring(0, csv.indexOf("\r\n")).endsWith("\"Root Tag\"") && row1.contains("\"SeedProject\""));
        assertTrue(((BeanMainFrame) session().getAttribute("s_bnMainFrame")).getContentFrameURL().startsWith("ReqsView_Frame.jsp"));
    }

    /**
     * Checks the tree's order and icon, and the rows the handler returns for an expanded node.
     */
    @Test
    public void traceTreeNestsTracedRequirementsAndExpandsOnRequest() throws Exception {
        createView(3, "Tree");
        String page = get("ReqsViewTree_Page.jsp?TraceDepthLevel=1");
        assertEquals(200, status);
        assertTrue(page, page.contains("req_traceto.gif") && page.indexOf("FEAT1") < page.indexOf("FEAT2"));
        // The handler returns the rows under FEAT1 at depth 0, which include FEAT2.
        String rows = get("ReqsViewTraceTreeHandler_Ctl.jsp?ReqKey=" + r1.getKey() + "&Depth=0");
        assertTrue(rows, rows.contains("FEAT2") && rows.contains("<tr><td><table"));
    }

    /**
     * Checks that a tree traced into offers the TraceDepthLevel field both before and after it is
     * saved.
     */
    @Test
    public void treeTracedIntoOffersItsLevelsUnsavedAndSaved() throws Exception {
        // ViewType -3 is posted directly, so the unsaved view's menu is checked before createView
        // saves one of the same type.
        post("ReqsViewCreate_Ctl.jsp", "ViewType", "-3", "RowReqType", "1");
        String frame = get(location);
        assertTrue(get(frame.replaceFirst("(?s).*name=ViewMenuFrame marginWidth=0 marginHeight=0 src=\"([^\"]+)\".*", "$1")).contains("ID=\"TraceDepthLevel\""));
        frame = get("ReqsView_Frame.jsp?ViewKey=" + createView(-3, "Into"));
        assertTrue(get(frame.replaceFirst("(?s).*name=ViewMenuFrame marginWidth=0 marginHeight=0 src=\"([^\"]+)\".*", "$1")).contains("ID=\"TraceDepthLevel\""));
    }

    /**
     * Checks that a second tree display still shows the expansion fetched under FEAT2, two levels
     * deep.
     */
    @Test
    public void traceTreeShowsAFetchedExpansionAtItsDepthAgain() throws Exception {
        // The extra FEAT2 to FEAT3 trace is deleted in finally, so later tests see only the FEAT1
        // trace.
        Relationship rel = new Relationships(r2.getTracesTo()).Add(r3, 5, project(), 4, false);
        try {
            createView(3, "Deeper");
            get("ReqsViewTree_Page.jsp?TraceDepthLevel=1");
            get("ReqsViewTraceTreeHandler_Ctl.jsp?ReqKey=" + r2.getKey() + "&Depth=2");
            // shown again, FEAT1 > FEAT2 > FEAT3: the expansion fetched under FEAT2 is two levels deep
            String page = get("ReqsViewTree_Page.jsp?TraceDepthLevel=1");
            // After the first cell with WIDTH="50", the next FEAT text must be FEAT3.
            int i = page.indexOf("WIDTH=\"50\"");
            assertTrue(page, i > 0 && page.indexOf("FEAT", i) == page.indexOf("FEAT3", i));
        } finally {
            rel.Delete();
        }
    }

    /**
     * Checks that a tree whose filter matches no requirement exports only its title to CSV.
     */
    @Test
    public void treeOfNoRequirementsExportsItsTitleOnly() throws Exception {
        createView(3, "Empty");	// of no requirement, as a type has none in a new project
        // A row criterion on attribute 1 with value Nothing matches no requirement.
        post("ReqsViewPropsTMQuery_Ctl.jsp", "cmd", "EditRowQuery", "PageCompleteIndicator", "PageCompleteIndicator",
            "OptSaveView", "Save", "RowCount", "1", "Row1", "1", "Operator1", "2", "RowDataType1", "0", "Value1", "Nothing",
            "Operator-100", "0", "Operator-101", "0", "Status-100", "0", "Status-101", "0", "DirectOnly-100", "true", "DirectOnly-101", "true");
        String csv = get("ReqsViewTree_Page.jsp?isExportToCSV=true");
        // A null location means the export answered directly, without redirecting.
        assertTrue(csv, status == 200 && location == null && csv.trim().equals("Traceability Tree (traced out of)"));
    }

    /**
     * Checks trace and trace-from classes in the matrix cells, then sets, clears and toggles
     * suspect through the hidden frame's control.
     */
    @Test
    public void traceMatrixShowsTracesAndItsCellsSetAndClearThem() throws Exception {
        // Fifty rows a page keeps all three rows, and so every cell checked, on one page.
        createView(2, "Matrix", 50);
        get("ReqsViewMatrix_Page.jsp");
        assertEquals(200, status);
        String cells = get("TraceView_RelationshipsFrame.jsp");
        assertTrue(cells, cells.contains("id=\"" + r1.getKey() + "_" + r2.getKey() + "\" class=\"req_traceto_matrix_gif\""));
        assertTrue(cells, cells.contains("id=\"" + r2.getKey() + "_" + r1.getKey() + "\" class=\"req_tracefrom_matrix_gif\""));
        assertTrue(get("TraceView_ColumnsFrame.jsp").contains("col_" + r3.getKey()));
        assertTrue(get("TraceView_RowsFrame.jsp").contains("row_" + r3.getKey()));
        assertTrue(get("TraceView_upperLeftCellFrame.jsp").contains("Matrix"));

        // Cell ids are row key, underscore, column key; this cell is FEAT3's row under FEAT1's
        // column.
        String cell = r3.getKey() + "_" + r1.getKey();
        // trace 4 adds a trace-to and trace 0 removes it; each answer repaints the cell and
        // FEAT3's trace count follows.
        String answer = post("TraceView_HiddenFrame_Ctl.jsp", "Cells", cell, "trace", "4", "suspect", "", "needSubmit", "true");
        assertTrue(answer, answer.contains("id=\"" + cell + "\" class=\"req_traceto_matrix_gif\""));
        assertEquals(1, new Relationships(r3.getTracesTo()).getCount());
        answer = post("TraceView_HiddenFrame_Ctl.jsp", "Cells", cell, "trace", "0", "suspect", "", "needSubmit", "true");
        assertTrue(answer, answer.contains("id=\"" + cell + "\" class=\"empty\""));
        assertEquals(0, new Relationships(r3.getTracesTo()).getCount());
        String traced = r1.getKey() + "_" + r2.getKey();
        // trace -1 leaves the trace as it is and changes only the suspect mark, first setting it
        // and later clearing it.
        answer = post("TraceView_HiddenFrame_Ctl.jsp", "Cells", traced, "trace", "-1", "suspect", "true", "needSubmit", "true");
        assertTrue(answer, answer.contains("id=\"" + traced + "\" class=\"req_traceto_suspect_matrix_gif\""));
        String csv = get("ReqsViewMatrix_Page.jsp?isExportToCSV=true");
        assertTrue(csv, csv.contains("->(s)") && !csv.contains("\r\n\r\n\""));	// a line a row, none blank between
        post("TraceView_HiddenFrame_Ctl.jsp", "Cells", traced, "trace", "-1", "suspect", "false", "needSubmit", "true");
        assertFalse(new Relationships(r1.getTracesTo()).getItem(String.valueOf(r2.getKey()), 4).isSuspect());
    }

    /**
     * Checks that a cell naming a missing requirement counts one error, and that an empty cell
     * list leaves the pool's active count unchanged.
     */
    @Test
    public void matrixCellsOfAMissingRequirementCountAnErrorAndNoCellsGiveTheConnectionBack() throws Exception {
        createView(2, "Missing", 50);
        int active = poolManager().getRPXPool(SEED_PROJECT).getActiveRPXObjects();
        // 99999 is used as a row key that no requirement has; the answer still returns 200 with
        // its error counter at 1.
        String answer = post("TraceView_HiddenFrame_Ctl.jsp", "Cells", "99999_" + r1.getKey(), "trace", "4", "suspect", "", "needSubmit", "true");
        assertTrue(answer, status == 200 && answer.contains("var iErrorCounter = 1;"));
        post("TraceView_HiddenFrame_Ctl.jsp", "Cells", "", "trace", "4", "suspect", "", "needSubmit", "true");
        assertEquals(active, poolManager().getRPXPool(SEED_PROJECT).getActiveRPXObjects());
    }

    /**
     * Checks that a saved filter with an attribute value, a sort and a trace criterion writes the
     * expected query and keeps FEAT1 but not FEAT3.
     */
    @Test
    public void filterKeepsTheRequirementsMeetingTheCriteriaAndSortsThem() throws Exception {
        int key = createView(2, "Filtered");
        get("ReqsViewPropsTMQuery_Page.jsp?cmd=EditRowQuery&ViewKey=" + key);
        assertEquals(200, status);
        // RowCount 3 covers three rows: attribute 1 equal to High, attribute 3 sorted, and trace
        // criterion -100 with its companion -101.
        post("ReqsViewPropsTMQuery_Ctl.jsp", "cmd", "EditRowQuery", "PageCompleteIndicator", "PageCompleteIndicator",
            "OptSaveView", "Save", "RowCount", "3", "Row1", "1", "Operator1", "2", "RowDataType1", "0", "Value1", "High",
            "Row2", "3", "Operator3", "0", "RowDataType3", "3", "SortOrder3", "1", "SortDir3", "2",
            "Row3", "-100", "Operator-100", "5", "Operator-101", "0", "TraceReqTypes-100", "1",
            "Status-100", "0", "Status-101", "0", "DirectOnly-100", "true", "DirectOnly-101", "true");
        View v = new View(project().getView(String.valueOf(key), 1));
        // The whole saved query string is compared, so its order, its spacing and the trailing
        // space all matter.
        assertEquals("reqtype.key(1) 1.criteria(attr(1,2,'High')) 1.relcriteria(trace(1,5,0,1,'1')) 1.sort(sort(3,2)) ",
            v.getPrimaryQuery().getQueryString());
        int[] keys = v.getPrimaryQuery().GetRequirementKeys();
        assertTrue(has(keys, r1) && !has(keys, r3));
    }

    /**
     * Checks that a Cost value that is not a number is refused and the view keeps its bare query.
     */
    @Test
    public void filterRefusesAValueOfTheWrongType() throws Exception {
        int key = createView(2, "Typed");
        post("ReqsViewPropsTMQuery_Ctl.jsp", "cmd", "EditRowQuery", "PageCompleteIndicator", "PageCompleteIndicator",
            "OptSaveView", "Save", "RowCount", "1", "Row1", "3", "Operator3", "3", "RowDataType3", "3", "Value3", "cheap",
            "Operator-100", "0", "Operator-101", "0", "Status-100", "0", "Status-101", "0", "DirectOnly-100", "true", "DirectOnly-101", "true");
        assertTrue(error(), error().contains("cheap"));
        // The refused save leaves the query holding only the row type.
        assertEquals("ReqType.Key(1)", new View(project().getView(String.valueOf(key), 1)).getPrimaryQuery().getQueryString());
    }

    /**
     * Checks that the package chosen in the properties is carried through the query pages, and
     * that a when-traced criterion narrows the trace filter.
     */
    @Test
    public void whenTracedCriteriaNarrowTheTraceCriterion() throws Exception {
        int key = createView(2, "WhenTraced");
        // the package of the properties goes on through the query pages to their saves
        post("ReqsViewPropsTM_Ctl.jsp", "OptSaveView", "Save", "ViewName", "WhenTraced", "ViewVis", "2", "PageSize", "2",
            "colPageSize", "50", "PackageID", "2", "EditRowQuery", "on");
        String pkg = "name=\"PackageID\" id=\"PackageID\" value=\"2\"";
        assertTrue(location, get(location).contains(pkg));
        post("ReqsViewPropsTMQuery_Ctl.jsp", "cmd", "EditRowQuery", "PageCompleteIndicator", "PageCompleteIndicator",
            "OptSaveView", "Save", "RowCount", "0", "Operator-100", "5", "Operator-101", "0", "TraceReqTypes-100", "1",
            "Status-100", "0", "Status-101", "0", "DirectOnly-100", "true", "DirectOnly-101", "true", "PackageID", "2", "SubmitTracedTo", "on");
        String page = get(location);
        assertTrue(page, page.contains("PSKey_1_RowCount") && page.contains("PageCompleteIndicator") && page.contains(pkg));
        // For the row's type, attribute 2 must equal Proposed on every traced requirement ("all"),
        // and that criterion ends the query.
        post("ReqsViewWhenTraced_Ctl.jsp", "cmd", "EditRowQuery", "PageCompleteIndicator", "PageCompleteIndicator", "OptSaveView", "Save",
            "TraceDir", "1", "ReqType_Count", "1", "CompKey_1", "1", "PSKey_1_RowCount", "1", "PSKey_1_Row1", "2",
            "PSKey_1_Operator2", "2", "PSKey_1_RowDataType2", "0", "PSKey_1_Value2", "Proposed", "PSKey_1_WhenTraced2", "all");
        View v = new View(project().getView(String.valueOf(key), 1));
        assertTrue(v.getPrimaryQuery().getQueryString(), v.getPrimaryQuery().getQueryString().endsWith("1.criteria(attr(2,2,'Proposed',all)) "));
        assertFalse(has(v.getPrimaryQuery().GetRequirementKeys(), r1));	// FEAT1 traces to FEAT2, which is Incorporated
    }

    /**
     * Checks the new matrix's display type, a rename saved twice, and the refusal of a blank name.
     */
    @Test
    public void propertiesRenameAndRefuseAViewWithoutAName() throws Exception {
        post("ReqsViewCreate_Ctl.jsp", "ViewType", "2", "RowReqType", "1", "ColReqType", "1");
        String fresh = get("ReqsViewPropsTM_Page.jsp");   // the new matrix's form keeps its display type
        assertTrue(fresh, fresh.contains("name=\"displayType\" id=\"displayType\" value=\"both\""));
        int key = createView(2, "Named");
        String form = get("ReqsViewPropsTM_Page.jsp?ViewKey=" + key);
        assertTrue(form, form.contains("action=\"ReqsViewPropsTM_Ctl.jsp\"") && form.contains("value=\"Named\"")
            && form.contains("name=\"PackageID\" id=\"PackageID\" value=\"2\"") && form.contains("EditColQuery"));
        // The same rename is posted twice to show a second save over the kept display type also
        // redirects.
        post("ReqsViewPropsTM_Ctl.jsp", "OptSaveView", "Save", "ViewName", "Renamed", "ViewVis", "2", "PageSize", "5", "colPageSize", "5");
        post("ReqsViewPropsTM_Ctl.jsp", "OptSaveView", "Save", "ViewName", "Renamed", "ViewVis", "2", "PageSize", "5", "colPageSize", "5");
        assertEquals(302, status);   // saved again over a display type the form did not send
        assertEquals("Renamed", new View(project().getView(String.valueOf(key), 1)).getName());
        // The session's page size follows the saved value 5.
        assertEquals(5, svView().getSessionViewPageSize());
        // A name of a single space is refused, and the name stays Renamed.
        post("ReqsViewPropsTM_Ctl.jsp", "OptSaveView", "Save", "ViewName", " ", "ViewVis", "2", "PageSize", "5", "colPageSize", "5");
        assertTrue(error().length() > 0);
        assertEquals("Renamed", new View(project().getView(String.valueOf(key), 1)).getName());
    }

    /**
     * Checks that a view's explorer menu targets that view and not the one open in the session.
     */
    @Test
    public void explorerMenuOfAViewOpensThatViewsPages() throws Exception {
        int key = createView(1, "Picked");
        createView(1, "Open");   // the session's view
        get("PackageExplorer_Page.jsp");
        String page = get("PackageExplorer_Page.jsp?action=expand&PkgID=2");
        // The menu entries carry the Picked view's key, although Open is the session's view.
        assertTrue(page, page.contains("ViewMenuOptions, ['ReqsViewPropsTM_Page.jsp?ViewKey=" + key + "','ReqsCreate_Page.jsp','ReqsViewDel_Ctl.jsp?ViewKey=" + key + "']"));
        String form = get("ReqsViewPropsTM_Page.jsp?ViewKey=" + key);
        assertTrue(form, form.contains("value=\"Picked\""));
    }

    /**
     * Checks that a deleted view can no longer be read and is closed in the session, and that an
     * unsaved view is deleted too.
     */
    @Test
    public void deletedViewLeavesTheProject() throws Exception {
        int key = createView(1, "Doomed");
        post("ReqsViewDel_Ctl.jsp", "ViewKey", String.valueOf(key));
        assertTrue(location, location.contains("PkgKey=2"));
        try {
            // Reading a deleted view throws a RuntimeException, which the catch takes as success.
            project().getView(String.valueOf(key), 1);
            fail("view still there");
        } catch (RuntimeException e) {
            // gone
        }
        assertFalse(svView().isViewOpened());
        get("ReqsViewCreate_Page.jsp?PkgKey=2");
        post("ReqsViewCreate_Ctl.jsp", "ViewType", "2", "RowReqType", "1", "ColReqType", "1");	// a view not saved yet, of package 2
        // The regex requires the minus sign, so it reads the unsaved view's negative key.
        post("ReqsViewDel_Ctl.jsp", "ViewKey", location.replaceFirst(".*ViewKey=(-\\d+).*", "$1"));
        assertTrue(location, location.endsWith("PkgKey=2"));
    }

    /**
     * Checks that the XML export is a single stream element holding FEAT3 as an object of type 3.
     */
    @Test
    public void exportWritesTheViewsRequirementsAsXML() throws Exception {
        createView(3, "Export");
        String xml = get("ReqsViewExportXML_Ctl.jsp").trim();
        assertTrue(xml, xml.startsWith("<rqipos_stream>") && xml.endsWith("</rqipos_stream>"));
        assertTrue(xml, xml.contains("<obj type=\"3\" key=\"" + r3.getKey() + "\">"));
    }
}
