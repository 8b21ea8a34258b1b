package com.bravoria.reqweb;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.cqserver.Entity;
import com.bravoria.reqweb.cqserver.Session;
import com.bravoria.reqweb.webclasses.BeanCQInt;
import com.bravoria.reqweb.webclasses.BeanMainFrame;

/**
 * The change-request pages: the change-request login, creating and refreshing the record that follows
 * a requirement, launching the record's view; and the requirement's shortcut URL the record holds.
 */
public class ChangeRequestPagesTest extends PageTestBase {
    /**
     * Every test here runs logged in behind the licence check.
     */
    @Before
    public void login() throws Exception {
        loginBehindLicence();
    }

    /** A saved requirement of the type followed by change requests (2) or of one that is not (1). */
    private Requirement newReq(String name, String type) throws Exception {
        Requirement r = project().CreateRequirement(name, name + " text.", type, 1, "", "", null, 0);
        // Saved first, because the pages look the requirement up in the project by its key.
        r.Save();
        return r;
    }

    private static String attr(Requirement r, String label) {
        return r.getAttrValue(label, 4).getText();
    }

    /** The record as a change-request user reads it on the server. */
    private static Entity record(String id) {
        // A separate change-request session, so the record is read as the server stores it, not
        // through the web session.
        Session s = new Session();
        s.UserLogon("engineer", "engineer", "REQDB", "CQMS.REQWEB");
        return s.GetEntity("Requirement", id);
    }

    /** Posts a job for requirements as the attribute matrix does, logging in to the change-request server when a user is given. */
    private String job(int context, String keys, String user, String pwd) throws Exception {
        // Without a user the login fields are left out. The handler then relies on the login the
        // web session already holds, and with none it goes back to the login page.
        return user == null ? post("CQIntHandler_Ctl.jsp", "Context", "" + context, "fromAttrMatrix", "true", "ReqKey", keys)
            : post("CQIntHandler_Ctl.jsp", "Context", "" + context, "fromAttrMatrix", "true", "ReqKey", keys,
                "txtCQUID", user, "txtCQPWD", pwd);
    }

    @Test
    public void loginFormNamesTheProjectDatabaseAndAWrongPasswordComesBackToIt() throws Exception {
        String page = get("CQIntHandler_Page.jsp?Context=1&fromAttrMatrix=true&ReqKey=1");
        assertTrue(page, page.contains("CQMS.REQWEB") && page.contains("REQDB") && page.contains("Log in to the change-request server"));
        Requirement r = newReq("Wrong password", "2");
        job(1, "" + r.getKey(), "engineer", "wrong");
        // A refused login goes back to the login page with the same context and keys, so the user
        // can try again.
        assertEquals("CQIntHandler_Page.jsp?Context=1&fromAttrMatrix=true&ReqKey=" + r.getKey(), location);
        // No change-request user is kept after a refused login.
        assertNull(((BeanCQInt) session().getAttribute("s_svBeanCQInt")).getCQUser());
        // Nor is any record created for the requirement.
        assertEquals("", attr(r, "CQ Requirement"));
        page = get(location);
        assertTrue(page, page.contains("The user name or the password is not correct."));
        // without a change-request user the job only asks for the login, keeping the requirements
        job(1, "" + r.getKey(), null, null);
        assertEquals("CQIntHandler_Page.jsp?Context=1&fromAttrMatrix=true&ReqKey=" + r.getKey(), location);
    }

    @Test
    public void createLinksARecordAndRefreshBringsBothInLine() throws Exception {
        Requirement r = newReq("Follow me", "2"), plain = newReq("Not followed", "1");
        // Both keys go in one job. The type-1 requirement fails without stopping the other.
        String page = job(1, r.getKey() + "," + plain.getKey(), "engineer", "engineer");
        String id = attr(r, "CQ Requirement");
        // The record ID begins with the database name.
        assertTrue(id, id.startsWith("REQDB"));
        assertEquals("Submitted", attr(r, "CQ State"));
        Entity rec = record(id);
        assertEquals("Follow me", rec.GetFieldValue("Headline"));
        assertEquals("Follow me text.", rec.GetFieldValue("Description"));
        // the requirement of a type without the change-request attributes is listed as failed
        assertTrue(page, page.contains(plain.getTag(2)) && page.contains("Failed") && page.contains("CQ Requirement"));

        // a change-request user moves the record on; the requirement is renamed
        rec.SetFieldValue("State", "Opened");
        rec.Commit();
        r.setName("Followed");
        r.Save();
        // Context 3 refreshes: the state comes from the record, and the headline from the
        // requirement's name.
        page = job(3, "" + r.getKey(), null, null);
        // The page reloads the window that opened it and closes itself.
        assertTrue(page, page.contains("opener.location.reload(true);window.close();"));
        assertEquals("Opened", attr(r, "CQ State"));
        assertEquals("Followed", record(id).GetFieldValue("Headline"));
        // creating again keeps the record
        job(1, "" + r.getKey(), null, null);
        assertEquals(id, attr(r, "CQ Requirement"));

        // refreshing a requirement with no record fails with the server's message
        Requirement unlinked = newReq("Unlinked", "2");
        page = job(3, "" + unlinked.getKey(), null, null);
        assertTrue(page, page.contains(unlinked.getTag(2)) && page.contains("There is no Requirement record with the ID"));
    }

    @Test
    public void launchOpensTheRecordWithTheUsersLogin() throws Exception {
        Requirement r = newReq("Launch me", "2");
        // The record is made with cqadmin's login, which the launch page must then carry.
        job(1, "" + r.getKey(), "cqadmin", "cqadmin");
        // Context 2 launches the record's view.
        job(2, "" + r.getKey(), null, null);
        assertEquals("CQLaunchShortCut_Page.jsp", location);
        String page = get(location);
        assertTrue(page, page.contains("action=\"/cqweb/main?command=GenerateMainFrame&amp;service=CQ&amp;schema=CQMS.REQWEB&amp;contextid=REQDB&amp;entityID="
            + attr(r, "CQ Requirement") + "&amp;entityDefName=Requirement\""));
        assertTrue(page, page.contains("name=\"username\" value=\"cqadmin\"") && page.contains("name=\"password\" value=\"cqadmin\""));
        // a requirement with no record cannot be launched: the server's message, no list of tags
        page = job(2, "" + newReq("No record", "2").getKey(), null, null);
        // No redirect: the failure is shown directly on the page.
        assertNull(location);
        assertTrue(page, page.contains("The change request could not be launched") && page.contains("There is no Requirement record with the ID")
            && !page.contains("Failed"));
    }

    @Test
    public void pagesGiveTheConnectionBackWhenTheProjectCannotBeOpened() throws Exception {
        assertPagesGiveTheirInstanceBack("CQIntHandler_Page.jsp?Context=1", "CQIntHandler_Ctl.jsp?Context=1");
    }

    @Test
    public void theRecordsShortcutOpensTheRequirementInItsProjectOnly() throws Exception {
        Requirement r = newReq("Shortcut", "2");
        job(1, "" + r.getKey(), "engineer", "engineer");
        String url = record(attr(r, "CQ Requirement")).GetFieldValue("ReqURL");
        String query = "ReqKey=" + r.getKey() + "&shortCut=true&txtProject=SeedProject&showMainFrame=true";
        // The parameters must come in this order for the match.
        assertTrue(url, url.matches("http://[^/]+/ReqWeb/ReqTabbedProp_Page\\.jsp\\?" + query));
        get("ReqTabbedProp_Page.jsp?" + query);
        assertEquals("MainFrame.jsp", location);
        // The content frame is given the URL without showMainFrame; the trailing & stays as the
        // page builds it.
        assertEquals("/ReqWeb/ReqTabbedProp_Page.jsp?ReqKey=" + r.getKey() + "&shortCut=true&txtProject=SeedProject&",
            ((BeanMainFrame) session().getAttribute("s_bnMainFrame")).getContentFrameURL());
        // a shortcut into another project goes to the login, which opens it there
        get("ReqTabbedProp_Page.jsp?ReqKey=1&shortCut=true&txtProject=Other&showMainFrame=true");
        // The whole query is passed on to the login page.
        assertEquals("Login_Page.jsp?ReqKey=1&shortCut=true&txtProject=Other&showMainFrame=true", location);
    }
}
