/*
 * Checks the login part's pages through the running server: successful and failed logins, logout,
 * project information, user settings and pool release. Each test reads the HTTP status, redirect
 * and page text, and also the ServSession the application keeps in the HTTP session under
 * s_svSession. A login here stops at the licence check, which answers with a 500, so tests needing
 * a project session start from loginBehindLicence. The settings tests restore the user's e-mail
 * and password in finally blocks so later tests see the seed data unchanged.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.*;

import org.junit.Test;

import com.bravoria.reqweb.webclasses.ServSession;

/** The login part's pages: login, logout, project information, user settings, pool release. */
public class LoginPagesTest extends PageTestBase {
    private ServSession svSession() throws Exception {
        // Read afresh from the session on each call, so it reflects the latest request.
        return (ServSession) session().getAttribute("s_svSession");
    }

    @Test
    public void loginPageListsTheCatalogsProjects() throws Exception {
        String page = get("Login_Page.jsp");
        assertEquals(200, status);
        // (?s) lets .* span line breaks; the option's value is the project file name and its label
        // begins with the project name.
        assertTrue(page, page.matches("(?s).*<option value=\"SeedProject.rqs\"\\s*>SeedProject.*"));
    }

    @Test
    public void loginWithoutUserNameShowsTheErrorPage() throws Exception {
        session();
        // The user name is a single space, which must still count as missing.
        post("Login_Ctl.jsp", "txtUID", " ", "txtPWD", "admin", "cboCatalog", SEED_PROJECT);
        assertTrue(location, location.contains("Error_Page.jsp"));
        assertFalse(svSession().getErrorMessage().isEmpty());
        assertNull(session().getAttribute("s_bLogin"));
    }

    @Test
    public void loginOpensTheProjectAndStopsAtTheLicenceCheck() throws Exception {
        session();
        // The count taken before login lets the last check show the connection was returned even
        // though the licence check failed.
        int active = poolManager().getRPXPool(SEED_PROJECT).getActiveRPXObjects();
        String page = post("Login_Ctl.jsp", "txtUID", "author", "txtPWD", "author", "cboCatalog", SEED_PROJECT);
        // A 500 with no Location means the refusal is shown directly rather than redirected.
        assertEquals(500, status);
        assertTrue(page, page.contains("licence server refused"));
        assertNull(location);
        ServSession sv = svSession();
        assertEquals("author", sv.getUserID());
        assertEquals(SEED_PROJECT, sv.getRQSFilePath());
        assertEquals("{5E3D2A10-7C41-4B8E-9F20-6A1B2C3D4E5F}", sv.getProjGUID());
        assertEquals("SeedProject", sv.getProjName());
        assertNull("a refused licence leaves the session logged out", session().getAttribute("s_bLogin"));
        assertEquals("the connection went back to the pool", active, poolManager().getRPXPool(SEED_PROJECT).getActiveRPXObjects());
    }

    @Test
    public void loginPageLogsInDirectlyWithoutPuttingThePasswordInARedirect() throws Exception {
        session();
        // Credentials come in the query string; the null Location shows the page logs in itself
        // instead of redirecting with the password in the URL.
        String page = get("Login_Page.jsp?txtUID=author&txtPWD=author&txtProject=SeedProject");
        assertNull(location);
        assertTrue(page, page.contains("licence server refused"));
        assertEquals("author", svSession().getUserID());
        assertEquals(SEED_PROJECT, svSession().getRQSFilePath());
    }

    @Test
    public void wrongPasswordShowsTheOpenError() throws Exception {
        session();
        post("Login_Ctl.jsp", "txtUID", "admin", "txtPWD", "wrong", "cboCatalog", SEED_PROJECT);
        assertTrue(location, location.contains("Error_Page.jsp"));
        assertTrue(svSession().getErrorMessage(), svSession().getErrorMessage().contains("user name or password is not valid"));
        // After a failed open the project GUID stays empty.
        assertEquals("", svSession().getProjGUID());
    }

    @Test
    public void logoutResetsTheSessionAndReturnsToTheLoginPage() throws Exception {
        loginBehindLicence();
        // The object is kept before logout and checked after it, so logout must clear this same
        // ServSession rather than only replace it.
        ServSession sv = svSession();
        get("Logout_Ctl.jsp");
        assertTrue(location, location.contains("Login_Page.jsp"));
        assertEquals("", sv.getUserID());
        assertEquals("", sv.getProjGUID());
    }

    @Test
    public void projectInformationPageShowsTheProject() throws Exception {
        loginBehindLicence();
        String page = get("ProjInfo_Page.jsp");
        assertEquals(200, status);
        assertTrue(page, page.contains("Seed project of the stand-in requirements server"));
        // The page must show both the FEAT tag prefix and the Feature type.
        assertTrue(page, page.contains("FEAT") && page.contains("Feature"));
        // its link to what is new in this release
        assertTrue(page, page.contains("href=\"help/reqweb_enhancements.htm\""));
        get("help/reqweb_enhancements.htm");
        assertEquals(200, status);
    }

    @Test
    public void userSettingsAreShownAndSaved() throws Exception {
        loginBehindLicence("author", "author");
        assertTrue(get("UserMod_Page.jsp").contains("author@example.com"));
        // The finally restores the e-mail and password, passing pw2 as the current password since
        // the change in the try block may have succeeded.
        try {
            get("UserMod_Ctl.jsp?UserEmail=arthur%40example.org&UserCurrPass=author&UserNewPass=pw2&UserVrfyPass=pw2"
                    + "&UserViewSize=20&UserViewSizeC=10&UserDocSize=15&UserDiscSize=5&UserShowDisc=on");
            assertFalse(location, location.contains("Error_Page"));
            // The session's password follows the new one once the change is saved.
            assertEquals("pw2", svSession().getUserPWD());
            String page = get("UserMod_Page.jsp");
            assertTrue(page, page.contains("arthur@example.org"));
            // The saved view size must come back as the field's value, 20.
            assertTrue(page, page.matches("(?s).*name=\"UserViewSize\"[^>]*value=\"20\".*"));
        } finally {
            get("UserMod_Ctl.jsp?UserEmail=author%40example.com&UserCurrPass=pw2&UserNewPass=author&UserVrfyPass=author");
        }
    }

    @Test
    public void userSettingsSavedWithoutANewPasswordKeepThePassword() throws Exception {
        loginBehindLicence("author", "author");
        try {
            get("UserMod_Ctl.jsp?UserEmail=arthur%40example.org&UserCurrPass=&UserNewPass=&UserVrfyPass=");
            assertFalse(location, location.contains("Error_Page"));
            assertEquals("author", svSession().getUserPWD());
            assertTrue(get("UserMod_Page.jsp").contains("arthur@example.org"));   // the project logs author in again
        } finally {
            get("UserMod_Ctl.jsp?UserEmail=author%40example.com&UserCurrPass=&UserNewPass=&UserVrfyPass=");
        }
    }

    @Test
    public void releasePoolPagesShowAndReleaseThePools() throws Exception {
        loginBehindLicence();
        String page = get("ReleaseRPXPool_Page.jsp");
        assertTrue(page, page.contains("SeedProject"));
        get("ReleaseRPXPool_Ctl.jsp?" + SEED_PROJECT + "=on");
        assertTrue(location, location.contains("ReleaseRPXPool_Page.jsp"));
        assertFalse(poolManager().getRPXPoolProjKeys().contains(SEED_PROJECT));
    }
}
