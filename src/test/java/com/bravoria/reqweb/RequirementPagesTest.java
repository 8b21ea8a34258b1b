package com.bravoria.reqweb;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Revisions;
import com.bravoria.reqweb.webclasses.ServSession;

/**
 * The requirement pages: create, the properties tabs and their save, delete, hierarchy, revisions;
 * and the rules the saves rest on (attribute values, tag numbering, traces, hierarchy).
 */
public class RequirementPagesTest extends PageTestBase {
    @Before
    public void login() throws Exception {
        loginBehindLicence();
    }

    /** The seed project as the server holds it. */
    private Project project() throws Exception {
        RPXPool pool = ((RPXPoolManager) context.getServletContext().getAttribute("s_bnRPXPoolMgr")).getRPXPool(SEED_PROJECT);
        RPXInstance rpx = pool.getRPX("test");
        try {
            return rpx.getProject(SEED_PROJECT);
        } finally {
            pool.releaseRPX(rpx, "test");
        }
    }

    private Requirement req(int key) throws Exception {
        return project().GetRequirement(String.valueOf(key), 1, 0, 0);
    }

    /** A requirement saved on the server, under the parent given (or a root). */
    private Requirement newReq(String name, Requirement parent) throws Exception {
        Requirement r = project().CreateRequirement(name, name + " text.", "1", 1, "", "", parent == null ? null : String.valueOf(parent.getKey()), parent == null ? 0 : 1);
        r.Save();
        return r;
    }

    private String error() throws Exception {
        assertTrue(location, location != null && location.endsWith("Error_Page.jsp"));
        return ((ServSession) session().getAttribute("s_svSession")).getErrorMessage();
    }

    /** Creates a requirement through the properties page's save, as the new-requirement form posts it. */
    private Requirement create(String name, String text, String... more) throws Exception {
        String[] fields = { "Context", "11", "lstReqTypes", "1", "ReqKey", "-1", "Name", name, "Text", text,
            "DoProcessRevision", "true", "RevLabel", "", "RevReason", "created", "ReqErrorResubmit", "yes" };
        String[] all = new String[fields.length + more.length];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        post("ReqTabbedProp_Ctl.jsp", all);
        assertTrue(location, location.startsWith("ReqTabbedProp_Page.jsp?ReqKey="));
        return req(Integer.parseInt(location.replaceFirst(".*ReqKey=(\\d+).*", "$1")));
    }

    /** Posts a save of the properties page for a requirement, with its version; the fields given come first. */
    private void save(Requirement r, String... fields) throws Exception {
        String[] rest = { "ReqKey", String.valueOf(r.getKey()), "ReqVersionNumber", r.getVersionNumber(), "Name", r.getName(),
            "Text", r.getText(), "DoProcessRevision", "false", "ReqErrorResubmit", "yes" };
        String[] all = new String[fields.length + rest.length];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(rest, 0, all, fields.length, rest.length);
        post("ReqTabbedProp_Ctl.jsp", all);
    }

    @Test
    public void createPageListsTheTypesAndItsControlOpensTheNewRequirement() throws Exception {
        String page = get("ReqsCreate_Page.jsp?PkgKey=2");
        assertEquals(200, status);
        assertTrue(page, page.contains("FEAT: Feature"));
        post("ReqsCreate_Ctl.jsp", "lstReqTypes", "1");
        assertEquals("ReqTabbedProp_Page.jsp?Context=11&lstReqTypes=1", location);
        post("ReqsCreate_Ctl.jsp", "lstReqTypes", "99");
        assertEquals("The requirement type could not be read.", error());
    }

    @Test
    public void hierarchyPageOffersTheParentNoneOrANewOne() throws Exception {
        Requirement parent = newReq("Above", null);
        Requirement child = newReq("Below", parent);
        get("ReqDelete_Page.jsp?ReqKey=" + child.getKey() + "&Context=9");
        String page = get("ReqHieMod_Page.jsp?ReqKey=" + child.getKey());
        assertEquals(200, status);
        assertTrue(page, page.matches("(?s).*value=\"1\"[^>]*checked.*" + parent.getTag(2) + ".*NewParentTag.*"));
        // a root requirement: no parent to keep, "no parent" chosen
        get("ReqDelete_Page.jsp?ReqKey=" + parent.getKey() + "&Context=9");
        page = get("ReqHieMod_Page.jsp?ReqKey=" + parent.getKey());
        assertFalse(page, page.contains("value=\"1\""));
        assertTrue(page, page.matches("(?s).*value=\"2\"[^>]*checked.*"));
    }

    @Test
    public void deleteAsksWhatBecomesOfTheChildren() throws Exception {
        Requirement parent = newReq("Doomed", null);
        Requirement child = newReq("Orphan", parent);
        String page = get("ReqDelete_Page.jsp?ReqKey=" + parent.getKey() + "&Context=9");
        assertEquals(200, status);
        assertTrue(page, page.contains("DeleteChoice") && page.contains("Doomed"));
        post("ReqDelete_Ctl.jsp", "ReqKey", String.valueOf(parent.getKey()), "SUBMIT", "OK");
        assertEquals("Choose what to do with the child requirements.", error());
        post("ReqDelete_Ctl.jsp", "ReqKey", "1", "SUBMIT", "OK");
        assertEquals("No requirement was selected.", error());
        post("ReqDelete_Ctl.jsp", "ReqKey", String.valueOf(parent.getKey()), "SUBMIT", "OK", "DeleteChoice", "Root");
        assertTrue(location, location.contains("PkgKey="));
        assertTrue(child.IsRoot());
        assertEquals("NotInSync", parent.getDBState());
    }

    @Test
    public void revisionsPopupListsTheSavedVersions() throws Exception {
        Requirement r = newReq("Revised", null);
        r.setText("Twice.");
        r.setVersionLabel("second");
        r.setVersionReason("why");
        r.Save();
        get("ReqDelete_Page.jsp?ReqKey=" + r.getKey() + "&Context=9");
        String page = get("ReqRev_Popup.jsp");
        assertEquals(200, status);
        assertTrue(page, page.contains("second") && page.contains("why") && page.contains("<td>2&nbsp;</td>"));
    }
}
