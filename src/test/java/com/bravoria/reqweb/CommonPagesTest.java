/*
 * Drives the shared pages with the test base's requests and checks the HTML, status and redirect
 * each one returns. It covers the error page, which reads its message and return page from the
 * session object, and the help frame, which picks its content page. It also covers the main frame
 * set, which either moves an unlogged session to the login page or builds its frames. The last
 * test changes the stored password after login so that the main frame cannot open the project,
 * then checks that the pool keeps no active instance.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.*;

import org.junit.Test;

import com.bravoria.reqweb.webclasses.ServSession;

/** The common pages: the error page, the main frame set with its banner, and the help frame. */
public class CommonPagesTest extends PageTestBase {
    @Test
    public void errorPageShowsTheStoredMessageWithItsReturnLink() throws Exception {
        // The error page reads its text and return page from the session object stored under this
        // attribute name, so the object must be stored before the request.
        ServSession sv = new ServSession();
        sv.setErrorMessage("Bad <name><br>Try again");
        sv.setErrorReturnPage("Login_Page.jsp");
        session().setAttribute("s_svSession", sv);
        String page = get("Error_Page.jsp");
        assertEquals(200, status);
        // The angle brackets in the message come back as upper-case entities, while the line break
        // tag passes through unchanged.
        assertTrue(page, page.contains("Bad &LT;name&GT;<br>Try again"));
        assertTrue(page, page.contains("forwardURL('Login_Page.jsp')"));
    }

    @Test
    public void helpFrameOpensTheHelpOfATopicOrPageAndFallsBackToTheStartPage() throws Exception {
        get("help/Help_Frame.jsp");   // the application's first request initializes the help bean only on the next
        // A topic that matches a help page is shown in the Main frame, with the contents page
        // loaded alongside it.
        String page = get("help/Help_Frame.jsp?Context=projinfo_help");
        assertEquals(200, status);
        assertTrue(page, page.contains("name=\"Main\" src=\"projinfo_help.htm\""));
        assertTrue(page, page.contains("src=\"help_contents_top.htm\""));
        page = get("help/Help_Frame.jsp?Context=no_such_help");
        // An unknown topic falls back to the start page instead of failing.
        assertTrue(page, page.contains("name=\"Main\" src=\"procgetstart.htm\""));
        // without a topic: the help of the page the content frame shows
        loginBehindLicence();
        get("MainFrame.jsp");
        get("PkgSearch_Page.jsp");
        // Without a Context parameter, the frame takes the help of the last content page
        // requested, here the package search page.
        page = get("help/Help_Frame.jsp");
        assertTrue(page, page.contains("name=\"Main\" src=\"pkgsearch_help.htm\""));
    }

    @Test
    public void mainFrameSendsASessionNotLoggedInToTheLoginPage() throws Exception {
        // A fresh session that has not logged in gets only a script sending the top window to the
        // login page, with no frame set.
        String page = get("MainFrame.jsp");
        assertEquals(200, status);
        assertTrue(page, page.contains("window.top.location.href='Login_Page.jsp'"));
        assertFalse(page, page.contains("<FRAMESET"));
    }

    @Test
    public void mainFrameBuildsTheFrameSetOfALoggedInSession() throws Exception {
        loginBehindLicence();
        String page = get("MainFrame.jsp");
        assertEquals(200, status);
        assertTrue(page, page.contains("src=\"TopBanner_Frame.jsp\""));
        // Right after login the content frame starts on the project information page.
        assertTrue(page, page.contains("<FRAME name=ContentFrame marginWidth=0 marginHeight=0 src=\"ProjInfo_Page.jsp\">"));
        page = get("TopBanner_Frame.jsp");
        assertEquals(200, status);
        assertTrue(page, page.contains("UserMod_Page.jsp"));
        // the content frame goes on showing the last content page, not a popup opened from it
        get("Discs_Page.jsp");
        get("EditAttrPopup_Page.jsp?ReqKey=1&AttrKey=2");
        page = get("MainFrame.jsp");
        assertTrue(page, page.contains("<FRAME name=ContentFrame marginWidth=0 marginHeight=0 src=\"Discs_Page.jsp\">"));
    }

    @Test
    public void mainFrameGivesItsInstanceBackToThePoolWhenTheProjectRefusesTheLogin() throws Exception {
        loginBehindLicence();
        ((ServSession) session().getAttribute("s_svSession")).setUserPWD("changed elsewhere");
        get("MainFrame.jsp");
        // The changed password makes the project refuse the login when the main frame opens it,
        // and the page must still hand its instance back, leaving none active.
        assertEquals(0, poolManager().getRPXPool(SEED_PROJECT).getActiveRPXObjects());
    }
}
