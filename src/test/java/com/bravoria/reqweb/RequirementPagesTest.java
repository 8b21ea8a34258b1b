/*
 * Drives the requirement JSP pages through the base class's get and post helpers, then checks the
 * redirect location, the HTTP status, the page text and the requirements read back from the
 * project. Before each test the session is logged in. Requirements are made either through the
 * project API (newReq) or by posting the new-requirement form (create). The save helper posts the
 * properties form with the requirement's key, version, name and text appended after the fields
 * under test. Some pages act on the requirement last opened elsewhere, so tests open the delete
 * page first to make a requirement current.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Revisions;
import com.bravoria.reqweb.webclasses.ServSession;

/**
 * The requirement pages: create, the properties tabs and their save, delete, hierarchy, revisions;
 * and the rules the saves rest on (attribute values, tag numbering, traces, hierarchy).
 */
public class RequirementPagesTest extends PageTestBase {
    /**
     * Runs before each test, so each one starts from a logged-in session set up by the base class.
     */
    @Before
    public void login() throws Exception {
        loginBehindLicence();
    }

    /**
     * Reads a requirement back from the project by its numeric key, passed as a string.
     */
    private Requirement req(int key) throws Exception {
        return project().GetRequirement(String.valueOf(key), 1, 0, 0);
    }

    /** A requirement saved on the server, under the parent given (or a root). */
    private Requirement newReq(String name, Requirement parent) throws Exception {
        // Without a parent, the parent key is null and the flag after it is 0. With one, the
        // parent's key is passed as a string and the flag is 1. Save is called before returning,
        // so the tests get a requirement whose key the pages can look up.
        Requirement r = project().CreateRequirement(name, name + " text.", "1", 1, "", "", parent == null ? null : String.valueOf(parent.getKey()), parent == null ? 0 : 1);
        r.Save();
        return r;
    }

    private String error() throws Exception {
        // Asserts first that the last redirect ended on the error page, so a test expecting a
        // refusal fails here with the real location as its message instead of reading an older
        // message from the session.
        assertTrue(location, location != null && location.endsWith("Error_Page.jsp"));
        return ((ServSession) session().getAttribute("s_svSession")).getErrorMessage();
    }

    /** Creates a requirement through the properties page's save, as the new-requirement form posts it. */
    private Requirement create(String name, String text, String... more) throws Exception {
        // Context 11 with ReqKey -1 posts the form as a new requirement. DoProcessRevision true
        // with RevReason "created" gives the first revision that reason, which a test reads back
        // through getVersionReason.
        String[] fields = { "Context", "11", "lstReqTypes", "1", "ReqKey", "-1", "Name", name, "Text", text,
            "DoProcessRevision", "true", "RevLabel", "", "RevReason", "created", "ReqErrorResubmit", "yes" };
        // The defaults come first and the caller's name/value pairs follow, so extra fields such
        // as PackageID are added to the post.
        String[] all = new String[fields.length + more.length];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        post("ReqTabbedProp_Ctl.jsp", all);
        // The save redirects to the properties page of the new requirement. The regex then keeps
        // only the digits after ReqKey=, so a location ending in ReqKey=42&Context=1 reads
        // requirement 42.
        assertTrue(location, location.startsWith("ReqTabbedProp_Page.jsp?ReqKey="));
        return req(Integer.parseInt(location.replaceFirst(".*ReqKey=(\\d+).*", "$1")));
    }

    /** Posts a save of the properties page for a requirement, with its version; the fields given come first. */
    private void save(Requirement r, String... fields) throws Exception {
        // The caller's fields come first because a servlet's getParameter returns the first value
        // of a repeated name, so a given Text or ReqVersionNumber wins over the default after it.
        // DoProcessRevision defaults to false, so a save makes a new revision only when a test
        // passes true first.
        String[] rest = { "ReqKey", String.valueOf(r.getKey()), "ReqVersionNumber", r.getVersionNumber(), "Name", r.getName(),
            "Text", r.getText(), "DoProcessRevision", "false", "ReqErrorResubmit", "yes" };
        String[] all = new String[fields.length + rest.length];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(rest, 0, all, fields.length, rest.length);
        post("ReqTabbedProp_Ctl.jsp", all);
    }

    /**
     * Checks the type list, the redirect for a root and for a child requirement, and the refusal
     * of an unknown type key.
     */
    @Test
    public void createPageListsTheTypesAndItsControlOpensTheNewRequirement() throws Exception {
        String page = get("ReqsCreate_Page.jsp?PkgKey=2");
        assertEquals(200, status);
        assertTrue(page, page.contains("FEAT: Feature"));
        post("ReqsCreate_Ctl.jsp", "lstReqTypes", "1");
        assertEquals("ReqTabbedProp_Page.jsp?Context=11&lstReqTypes=1", location);
        // a child (the menus' Create Child Requirement) takes its parent's type
        get("ReqsCreate_Ctl.jsp?ParentKey=1&Context=10");
        assertEquals("ReqTabbedProp_Page.jsp?Context=11&lstReqTypes=1&ParentKey=1", location);
        // Type key 99 matches no requirement type, so the control redirects to the error page.
        post("ReqsCreate_Ctl.jsp", "lstReqTypes", "99");
        assertEquals("The requirement type could not be read.", error());
    }

    /**
     * Checks that two creates in a row get consecutive tags of the type, and that a blank text
     * refuses the create without adding a requirement.
     */
    @Test
    public void newRequirementPageAndItsSaveGiveTheNextTagsOfTheTypeAndAFirstRevision() throws Exception {
        String page = get("ReqTabbedProp_Page.jsp?Context=11&lstReqTypes=1");
        assertEquals(200, status);
        assertTrue(page, page.contains("name=\"ReqKey\"") && page.contains("panelNew"));
        Requirement a = create("First", "The first new one.", "PackageID", "2");
        Requirement b = create("", "The second new one.");
        // Drops the four-letter "FEAT" prefix and parses the rest, so a tag FEAT4 gives 4. It must
        // exceed 3 because the seed already holds FEAT1 to FEAT3.
        int n = Integer.parseInt(a.getTag(2).substring(4));
        assertTrue(a.getTag(2), a.getTag(2).startsWith("FEAT") && n > 3);
        // The second create, made right after the first and with an empty name, takes the next
        // number: FEAT4 followed by FEAT5.
        assertEquals("FEAT" + (n + 1), b.getTag(2));
        assertEquals(2, a.getPackageKey());
        assertEquals("1", a.getVersionNumber());
        assertEquals("created", a.getVersionReason());
        // The count is taken before the refused create, to prove that a text of a single space
        // adds nothing to the requirements bucket.
        int count = project().getRequirementsBucket().getCount();
        post("ReqTabbedProp_Ctl.jsp", "Context", "11", "lstReqTypes", "1", "ReqKey", "-1", "Name", "x", "Text", " ",
            "DoProcessRevision", "true", "ReqErrorResubmit", "yes");
        assertEquals("The value entered for the attribute is not valid: Text", error());
        assertEquals(count, project().getRequirementsBucket().getCount());
    }

    /**
     * Opening the package explorer first leaves no package chosen, so the create posts without a
     * PackageID.
     */
    @Test
    public void aNewRequirementPutInNoPackageLiesInTheRootPackage() throws Exception {
        get("PackageExplorer_Page.jsp");
        Requirement r = create("Nowhere", "Created with no package current.");
        int root = project().GetRootPackage(false).getKey();
        assertEquals(root, r.getPackageKey());
        // The new requirement must be among the root package's elements, not only carry the root's
        // key.
        assertTrue(java.util.Arrays.asList(project().GetRootPackage(false).GetElements(8)).contains(r));
    }

    /**
     * Checks the tab chosen by Context, the fallback for a non-numeric context, and the frame's
     * redirect both logged in and not.
     */
    @Test
    public void propertiesPageShowsTheTabsOfARequirement() throws Exception {
        String page = get("ReqTabbedProp_Page.jsp?ReqKey=1&Context=4");
        assertEquals(200, status);
        // These strings must appear on the page of the seed requirement with key 1.
        assertTrue(page, page.contains("Project catalog") && page.contains("panel6") && page.contains("High"));
        assertTrue(page, page.contains("<label for=\"PkgName\">Package</label>:<"));
        assertTrue(page, page.contains("showPanel(4)"));
        // a context that is not a number shows the general tab
        page = get("ReqTabbedProp_Page.jsp?ReqKey=1&Context=x");
        assertTrue(page, page.contains("showPanel(1)"));
        get("Req_Frame.jsp?ReqKey=1&Context=4");
        assertEquals("ReqTabbedProp_Page.jsp?ReqKey=1", location);
        // before the login every parameter is passed on, for the page to return to after it
        session().removeAttribute("s_bLogin");
        get("Req_Frame.jsp?ReqKey=1&Context=4");
        assertTrue(location, location.startsWith("ReqTabbedProp_Page.jsp?") && location.contains("Context=4"));
    }

    /**
     * Checks a saved change with its revision, two refused attribute values, and a refused stale
     * form.
     */
    @Test
    public void saveWritesTheChangesAndARevisionAndRefusesWhatDoesNotFit() throws Exception {
        Requirement r = create("Saved", "To be changed.");
        // Attribute values are posted under their attribute key. As the asserts read back, 2 sets
        // Status and 3 sets Cost. DoProcessRevision true with label v2 moves the version from 1 to
        // 2.
        save(r, "Context", "6", "Text", "Changed.", "2", "Approved", "3", "4.5",
            "DoProcessRevision", "true", "RevLabel", "v2", "RevReason", "edited");
        assertTrue(location, location.endsWith("ReqKey=" + r.getKey() + "&Context=6"));
        assertEquals("Changed.", r.getText());
        assertEquals("Approved", r.getAttrValue("Status", 4).getText());
        assertEquals("4.5", r.getAttrValue("Cost", 4).getText());
        assertEquals("2", r.getVersionNumber());
        // The revision for version 2 keeps the label posted with the save.
        assertEquals("v2", new Revisions(r.getRevisions()).getItem("2", 2).getVersionLabel());
        // a value the attribute's data type refuses, or an item not in its list: nothing is kept
        save(r, "Text", "Not kept.", "3", "abc");
        assertTrue(error(), error().startsWith("The value entered for the attribute is not valid: "));
        // Attribute 1 is given an item it does not list, and the error message names that value.
        save(r, "1", "Urgent");
        assertTrue(error(), error().contains("Urgent"));
        // Neither refused save changed the text, the cost or the version, which stays at 2.
        assertEquals("Changed.", r.getText());
        assertEquals("4.5", r.getAttrValue("Cost", 4).getText());
        assertEquals("2", r.getVersionNumber());
        // a form opened before another save is refused
        save(r, "ReqVersionNumber", "1", "Text", "Late.");
        assertTrue(error(), error().startsWith("The requirement was changed by another user"));
    }

    /**
     * Checks a trace added by tag on both ends, three refused traces, the suspect mark, and the
     * trace's removal.
     */
    @Test
    public void tracesAreKeptBothWaysAndTheServersRulesRefuseTheRest() throws Exception {
        Requirement a = create("Tracing", "Traces to b.");
        Requirement b = create("Traced", "Traced from a.");
        // The trace is added by the target's tag, and isNewTraceToSuspect marks it suspect on
        // creation.
        save(a, "Add_Trace_To", b.getTag(2), "isNewTraceToSuspect", "on");
        // The same trace must show as a trace-to of a and as a trace-from of b.
        assertEquals(b.getKey(), new Relationships(a.getTracesTo()).getItem("1", 2).getDestinationKey());
        assertEquals(a.getKey(), new Relationships(b.getTracesFrom()).getItem("1", 2).getSourceKey());
        assertTrue(new Relationships(b.getTracesFrom()).getItem("1", 2).isSuspect());
        // b to a while a traces to b, a to itself, a tag that does not exist
        save(a, "Add_Trace_From", b.getTag(2));
        assertTrue(error(), error().contains("already trace the other way"));
        save(a, "Add_Trace_To", a.getTag(2));
        assertTrue(error(), error().contains("itself"));
        save(a, "Add_Trace_To", "FEAT99999");
        // A tag with no requirement yields the project's own lookup message after the trace error
        // text.
        assertEquals("The trace could not be saved: FEAT99999 Cannot find requested collection member: FEAT99999", error());
        // the suspect mark is cleared, then the trace removed
        save(a, "TraceToKeys", String.valueOf(b.getKey()));
        assertFalse(new Relationships(b.getTracesFrom()).getItem("1", 2).isSuspect());
        // a change of the text of either end marks the trace suspect again
        save(b, "Text", "Traced from a, changed.");
        assertTrue(new Relationships(a.getTracesTo()).getItem("1", 2).isSuspect());
        // DelTraceTo names b's key, and afterwards both ends have no traces left.
        save(a, "TraceToKeys", String.valueOf(b.getKey()), "DelTraceTo", String.valueOf(b.getKey()));
        assertEquals(0, a.getTracesTo().getCount());
        assertEquals(0, b.getTracesFrom().getCount());
    }

    /**
     * Checks setting a new parent by tag, refusing a loop or a blank tag, and removing the parent.
     */
    @Test
    public void hierarchyChangesAndTheirRules() throws Exception {
        Requirement parent = create("Parent", "The parent.");
        Requirement child = create("Child", "The child.");
        // ParentChoice 3 takes the parent from NewParentTag, and ParentChoice 2 later leaves no
        // parent at all.
        save(child, "Context", "5", "ParentChoice", "3", "NewParentTag", parent.getTag(2));
        assertEquals(parent.getKey(), child.getParent(0).getSourceKey());
        assertEquals(1, parent.getChildren().getCount());
        // a requirement cannot go under its own child, nor have no tag given
        save(parent, "ParentChoice", "3", "NewParentTag", child.getTag(2));
        assertTrue(error(), error().startsWith("Parent Requirement: ") && error().contains("parent and child"));
        save(parent, "ParentChoice", "3", "NewParentTag", "");
        assertEquals("Enter the tag of the new parent requirement.", error());
        save(child, "ParentChoice", "2");
        assertTrue(child.IsRoot());
    }

    /**
     * Checks that the explorer lists the child once, both under the parent and after it is made a
     * root again.
     */
    @Test
    public void theExplorerShowsARequirementOnceAfterItsParentIsSetOrRemoved() throws Exception {
        Requirement parent = newReq("Explored parent", null), child = newReq("Explored child", null);
        child.setPackageKey(3);   // in Login; under the parent it lies in the parent's package (Features)
        child.Save();
        get("PackageExplorer_Page.jsp?action=expand&PkgID=2");
        get("PackageExplorer_Page.jsp?action=expand&PkgID=3");
        String link = ">" + child.getTag(2) + ": Explored child</a>";
        save(child, "Context", "5", "ParentChoice", "3", "NewParentTag", parent.getTag(2));
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts every
        // occurrence, even one at the very end. Two links would give three pieces, which makes the
        // count 2.
        assertEquals(1, get("PackageExplorer_Page.jsp").split(link, -1).length - 1);
        save(child, "Context", "5", "ParentChoice", "2");
        assertEquals(1, get("PackageExplorer_Page.jsp").split(link, -1).length - 1);
    }

    /**
     * Checks which radio button the hierarchy page checks for a child and for a root requirement.
     */
    @Test
    public void hierarchyPageOffersTheParentNoneOrANewOne() throws Exception {
        Requirement parent = newReq("Above", null);
        Requirement child = newReq("Below", parent);
        get("ReqDelete_Page.jsp?ReqKey=" + child.getKey() + "&Context=9");
        String page = get("ReqHieMod_Page.jsp?ReqKey=" + child.getKey());
        assertEquals(200, status);
        // With (?s) the dots also match line breaks. The page must show, in this order, radio
        // value 1 checked, the parent's tag, then the NewParentTag field.
        assertTrue(page, page.matches("(?s).*value=\"1\"[^>]*checked.*" + parent.getTag(2) + ".*NewParentTag.*"));
        // a root requirement: no parent to keep, "no parent" chosen
        get("ReqDelete_Page.jsp?ReqKey=" + parent.getKey() + "&Context=9");
        page = get("ReqHieMod_Page.jsp?ReqKey=" + parent.getKey());
        assertFalse(page, page.contains("value=\"1\""));
        assertTrue(page, page.matches("(?s).*value=\"2\"[^>]*checked.*"));
    }

    /**
     * Checks the hierarchy form's fields, its redirect to the main frame, and that a blank tag is
     * refused without losing the parent.
     */
    @Test
    public void hierarchyPageFormGivesANewParentAndAsksForItsTag() throws Exception {
        Requirement parent = newReq("Adopting", null);
        Requirement child = newReq("Adopted", null);
        get("ReqDelete_Page.jsp?ReqKey=" + child.getKey() + "&Context=9");
        // No ReqKey is passed, yet the form must carry the child's key, the requirement opened on
        // the delete page just before.
        String form = get("ReqHieMod_Page.jsp");
        assertTrue(form, form.contains("action=\"ReqHieMod_Ctl.jsp\"") && form.contains("name=\"ReqKey\" id=\"ReqKey\" value=\"" + child.getKey() + "\""));
        get("ReqHieMod_Ctl.jsp?ReqKey=" + child.getKey() + "&ParentChoice=3&NewParentTag=" + parent.getTag(2));
        assertEquals("MainFrame.jsp", location);   // the form's target is the whole window
        // The main frame then opens the child's properties page at Context 5.
        assertTrue(get("MainFrame.jsp").contains("ReqTabbedProp_Page.jsp?ReqKey=" + child.getKey() + "&Context=5"));
        assertEquals(parent.getKey(), child.getParent(0).getSourceKey());
        get("ReqHieMod_Ctl.jsp?ReqKey=" + child.getKey() + "&ParentChoice=3&NewParentTag=");
        assertEquals("Enter the tag of the new parent requirement.", error());
        // The refused blank tag leaves the parent set by the earlier request.
        assertEquals(parent.getKey(), child.getParent(0).getSourceKey());
    }

    /**
     * Checks that a delete with children requires a choice, then that deleting with Root makes the
     * child a root.
     */
    @Test
    public void deleteAsksWhatBecomesOfTheChildren() throws Exception {
        Requirement parent = newReq("Doomed", null);
        Requirement child = newReq("Orphan", parent);
        String page = get("ReqDelete_Page.jsp?ReqKey=" + parent.getKey() + "&Context=9");
        assertEquals(200, status);
        assertTrue(page, page.contains("DeleteChoice") && page.contains("Doomed"));
        post("ReqDelete_Ctl.jsp", "ReqKey", String.valueOf(parent.getKey()), "SUBMIT", "OK");
        // The parent has a child, so the post is refused until DeleteChoice is given.
        assertEquals("Choose what to do with the child requirements.", error());
        post("ReqDelete_Ctl.jsp", "ReqKey", "1", "SUBMIT", "OK");
        assertEquals("No requirement was selected.", error());
        // Root makes the children roots; the redirect goes to a package page.
        post("ReqDelete_Ctl.jsp", "ReqKey", String.valueOf(parent.getKey()), "SUBMIT", "OK", "DeleteChoice", "Root");
        assertTrue(location, location.contains("PkgKey="));
        assertTrue(child.IsRoot());
        // The object held by the test no longer matches the database once the requirement is
        // deleted through the page.
        assertEquals("NotInSync", parent.getDBState());
    }

    /**
     * Checks that the delete page's Browse button opens the requirement browser, and that the
     * browser lists the requirement and writes back into its opener.
     */
    @Test
    public void browseButtonsPopupListsTheRequirementsAndFillsTheControlItIsNamedAfter() throws Exception {
        Requirement r = newReq("Picked", null);
        newReq("Child", r);	// with a child the delete page asks for a new parent, with a Browse button
        String page = get("ReqDelete_Page.jsp?ReqKey=" + r.getKey() + "&Context=9");
        // The popup window is named after the tag control, and that control is NewParentTag in the
        // first form.
        assertTrue(page, page.contains("window.open(\"ReqBrowser.jsp\", TagControl.name") && page.contains("forms[0].NewParentTag"));
        String popup = get("ReqBrowser.jsp");
        assertEquals(200, status);
        assertTrue(popup, popup.contains(">" + r.getTag(2) + "</a></td><td>Picked</td>"));
        // The popup writes back into the opener's form element whose name equals the popup
        // window's name.
        assertTrue(popup, popup.contains("self.opener.document.forms[0].elements[self.name]"));
    }

    /**
     * Checks that the revisions popup shows the second version's label, reason and number.
     */
    @Test
    public void revisionsPopupListsTheSavedVersions() throws Exception {
        Requirement r = newReq("Revised", null);
        // A second save with a new text, label and reason gives version 2, which the popup lists
        // in its own row.
        r.setText("Twice.");
        r.setVersionLabel("second");
        r.setVersionReason("why");
        r.Save();
        get("ReqDelete_Page.jsp?ReqKey=" + r.getKey() + "&Context=9");
        // No key is passed; the popup shows the requirement opened on the delete page just before.
        String page = get("ReqRev_Popup.jsp");
        assertEquals(200, status);
        assertTrue(page, page.contains("second") && page.contains("why") && page.contains("<td>2&nbsp;</td>"));
    }

    /**
     * Checks creating from the session's view, editing Cost for one and for two requirements, and
     * setting a suspect trace from a matrix cell.
     */
    @Test
    public void viewPopupsEditAValueAndATraceAndCreateAFromTheViewsType() throws Exception {
        // without a view in the session there is no requirement type to create one of
        get("ReqCreateFromAM_Ctl.jsp");
        assertEquals("The requirement type could not be read.", error());
        Requirement a = newReq("Row", null), b = newReq("Column", null);
        // Creates and saves a traceability matrix over type 1 rows and columns, then opens it, so
        // the session holds a view whose row type the create control reads.
        post("ReqsViewCreate_Ctl.jsp", "ViewType", "2", "RowReqType", "1", "ColReqType", "1");
        post("ReqsViewPropsTM_Ctl.jsp", "OptSaveView", "Save", "ViewName", "Popups", "ViewVis", "2", "PageSize", "50",
            "colPageSize", "50", "DispReqname", "on", "DispReqText", "on", "PackageID", "2");
        get("ReqsView_Frame.jsp?ViewKey=" + location.replaceFirst(".*ViewKey=(-?\\d+).*", "$1"));
        get("ReqCreateFromAM_Ctl.jsp");
        assertEquals("ReqTabbedProp_Page.jsp?Context=11&IsOpenedInPopup=true&lstReqTypes=1", location);

        String page = get("EditAttrPopup_Page.jsp?ReqKey=" + a.getKey() + "&AttrKey=2");
        assertEquals(200, status);
        assertTrue(page, page.contains("Incorporated") && page.contains("RevReason"));
        // AttrKey 3 is Cost, and the non-numeric "abc" is refused.
        post("EditAttrPopup_Ctl.jsp?AttrKey=3", "RequirementKeys", String.valueOf(a.getKey()), "3", "abc", "RevLabel", "", "RevReason", "");
        assertTrue(error(), error().startsWith("The value entered for the attribute is not valid: "));
        // RequirementKeys holds comma-separated keys, so one post sets Cost to 7 on both a and b
        // and gives both the revision reason.
        post("EditAttrPopup_Ctl.jsp?AttrKey=3", "RequirementKeys", a.getKey() + "," + b.getKey(), "3", "7", "RevLabel", "", "RevReason", "costed");
        assertEquals(200, status);
        assertEquals("7", a.getAttrValue("Cost", 4).getText());
        assertEquals("costed", b.getVersionReason());

        page = get("EditTracePopup_Page.jsp?RowKey=" + a.getKey() + "&ColKey=" + b.getKey());
        // Between a and b there is no trace yet, so radio value 0 is checked.
        assertTrue(page, page.contains("value=\"0\" checked") && page.contains("name=\"suspect\""));
        // trace 4 with suspect on adds a suspect trace from row to column. The answer page
        // repaints that cell with the suspect trace-to class.
        page = post("EditTracePopup_Ctl.jsp?RowKey=" + a.getKey() + "&ColKey=" + b.getKey(), "trace", "4", "suspect", "on");
        assertTrue(page, page.contains("<td id=\"" + a.getKey() + "_" + b.getKey() + "\" class=\"req_traceto_suspect_matrix_gif\">"));
        assertEquals(a.getKey(), new Relationships(b.getTracesFrom()).getItem("1", 2).getSourceKey());
        // A row and column that are the same requirement are refused.
        post("EditTracePopup_Ctl.jsp?RowKey=" + a.getKey() + "&ColKey=" + a.getKey(), "trace", "4");
        assertTrue(error(), error().contains("cannot be related to itself"));
    }

    /**
     * Checks that a matrix cell whose row is the column's child marks only that parent link
     * suspect, and that an error leaves the pool's active count unchanged.
     */
    @Test
    public void traceMatrixPopupsMarkTheParentLinkOfThePairAndGiveBackTheirConnection() throws Exception {
        Requirement top = newReq("Top", null), mid = newReq("Middle", top), low = newReq("Low", mid);
        post("ReqsViewCreate_Ctl.jsp", "ViewType", "2", "RowReqType", "1", "ColReqType", "1");
        post("ReqsViewPropsTM_Ctl.jsp", "OptSaveView", "Save", "ViewName", "Hierarchy", "ViewVis", "2", "PageSize", "50",
            "colPageSize", "50", "DispReqname", "on", "DispReqText", "on", "PackageID", "2");
        get("ReqsView_Frame.jsp?ViewKey=" + location.replaceFirst(".*ViewKey=(-?\\d+).*", "$1"));
        // Records the seed project's active pooled objects, so the check at the end shows the
        // popups, including the refused one, gave theirs back.
        int active = poolManager().getRPXPool(SEED_PROJECT).getActiveRPXObjects();
        // the row's parent is the column, and the column has a parent of its own
        post("EditTracePopup_Ctl.jsp?RowKey=" + low.getKey() + "&ColKey=" + mid.getKey(), "suspect", "on");
        assertTrue(low.getParent(0).isSuspect());
        assertFalse(mid.getParent(0).isSuspect());
        String page = get("EditTracePopup_Page.jsp?RowKey=" + low.getKey() + "&ColKey=" + mid.getKey());
        assertTrue(page, page.contains("name=\"suspect\" id=\"suspect\" checked"));
        post("EditTracePopup_Ctl.jsp?RowKey=" + low.getKey() + "&ColKey=" + low.getKey(), "trace", "4");
        assertTrue(error(), error().contains("cannot be related to itself"));
        assertEquals(active, poolManager().getRPXPool(SEED_PROJECT).getActiveRPXObjects());
    }
}
