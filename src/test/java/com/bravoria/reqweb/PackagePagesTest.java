/*
 * Exercises the package pages through real HTTP requests: the explorer and its toolbar, the
 * package picker, and create, modify, delete and search. Each test logs in behind the licence
 * check and opens the explorer. It then posts forms or requests pages and inspects three things:
 * the redirect in location, the HTML, and state in the session. That state is the ServSession
 * error message and the ServPkgExplorer bean. Packages made by the tests get unique names, so the
 * seed project can be shared by every test.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServSession;

/** The packages part's pages: explorer, toolbar, package picker, create, modify, delete and search. */
public class PackagePagesTest extends PageTestBase {
    /**
     * Counter behind newName, shared by all instances of this class; it is only changed inside the
     * synchronized newName.
     */
    private static int s_iNames = 0;

    /**
     * Runs after the base class has cleared the cookie, so each test opens its own session.
     */
    @Before
    public void login() throws Exception {
        loginBehindLicence();
        // as Login_Ctl.jsp does, the explorer opens the project's root package
        get("PackageExplorer_Page.jsp");
    }

    /**
     * Controllers leave their failure text here before redirecting to Error_Page.jsp, so the tests
     * compare against it.
     */
    private String error() throws Exception {
        return ((ServSession) session().getAttribute("s_svSession")).getErrorMessage();
    }

    private ServPkgExplorer explorer() throws Exception {
        return (ServPkgExplorer) session().getAttribute("s_svPkgExplorer");
    }

    /** Creates a package with a new name under a parent (1: the root) and returns its key. */
    private int create(int parent, String name) throws Exception {
        // On success the controller redirects to the modify page of the new package; the location
        // is shown if it went elsewhere.
        post("PkgCreate_Ctl.jsp", "PackageID", String.valueOf(parent), "PkgName", name, "PkgDesc", "made by a test");
        assertTrue(location, location.contains("PkgMod_Page.jsp?PkgKey="));
        return Integer.parseInt(location.replaceAll(".*PkgKey=", ""));
    }

    /**
     * The counter and the nanosecond time together keep names distinct within a run and across
     * runs on the same seed project.
     */
    private static synchronized String newName() {
        return "Pkg" + (++s_iNames) + "_" + System.nanoTime();
    }

    @Test
    public void explorerExpandsAndCollapsesAPackage() throws Exception {
        // At first only the root is open: its child package "Features" shows, while "Login" inside
        // it does not.
        String page = get("PackageExplorer_Page.jsp");
        assertTrue(page, page.contains(">Features</a>"));
        assertFalse(page.contains(">Login</a>"));
        page = get("PackageExplorer_Page.jsp?action=expand&PkgID=2");
        assertTrue(page, page.contains(">Login</a>") && page.contains("action=collapse&PkgID=2"));
        // a requirement's context menu: create a child, start a discussion, delete
        assertTrue(page, page.contains("ReqMenuOptions, ['ReqsCreate_Ctl.jsp?ParentKey=1&Context=10','DiscCreate_Page.jsp?ReqKey=1','ReqDelete_Page.jsp?ReqKey=1&Context=9']"));
        page = get("PackageExplorer_Page.jsp?action=collapse&PkgID=2");
        assertFalse(page.contains(">Login</a>"));
        // A package key that is not a number is ignored: the page still answers 200 and nothing is
        // opened.
        page = get("PackageExplorer_Page.jsp?action=expand&PkgID=x2");
        assertEquals(200, status);
        assertFalse(page.contains(">Login</a>"));
    }

    @Test
    public void aFailedLoginCheckGivesTheInstanceBackToThePool() throws Exception {
        // The base class changes the session password so that these pages cannot open the project,
        // then checks the pool's active count stays the same.
        assertPagesGiveTheirInstanceBack("PackageExplorer_Page.jsp", "PkgBrowser.jsp?PkgID=3");
    }

    @Test
    public void toolbarOffersSearchSynchronizeAndRefresh() throws Exception {
        String page = get("PackageExplorer_ToolBar.jsp");
        assertTrue(page, page.contains("PkgSearch_Page.jsp?SearchContext=1") && page.contains("ExplorerAction=ExplorerSynch")
            && page.contains("ExplorerAction=ExplorerRefresh"));
        // Dropping the cookie makes the next request a new session without a login, so the toolbar
        // shows only the login link.
        sessionId = null;
        page = get("PackageExplorer_ToolBar.jsp");
        assertTrue(page, page.contains("Login_Page.jsp") && !page.contains("PkgSearch_Page.jsp"));
    }

    @Test
    public void pickerOpensThePathToTheGivenPackage() throws Exception {
        // A valid key reports that package's name and key to the opener and anchors it as the
        // current item.
        String page = get("PkgBrowser.jsp?PkgID=3");
        assertTrue(page, page.contains("UpdateOpenerPkg('Login',3)") && page.contains("<a name=\"CurrentItem\">"));
        // With an unreadable key the picker reports "Features" (key 2) and anchors no current
        // item.
        page = get("PkgBrowser.jsp?PkgID=x");
        assertTrue(page, page.contains("UpdateOpenerPkg('Features',2)") && !page.contains("name=\"CurrentItem\""));
    }

    @Test
    public void createPutsANewPackageUnderTheParent() throws Exception {
        String page = get("PkgCreate_Page.jsp?PkgKey=2");
        assertTrue(page, page.contains("value=\"Features\"") && page.contains("action=\"PkgCreate_Ctl.jsp\""));
        get("PkgCreate_Page.jsp");
        assertEquals("The parent package is missing or not valid.", error());
        String name = newName();
        int key = create(2, name);
        // The new package becomes the explorer's current node.
        assertEquals(key, explorer().getCurrNodeID());
        page = get("PackageExplorer_Page.jsp?action=expand&PkgID=2");
        assertTrue(page, page.contains(">" + name + "</a>"));
        // A name of blanks only is refused, and the message carries the cause.
        post("PkgCreate_Ctl.jsp", "PackageID", "2", "PkgName", "  ", "PkgDesc", "");
        assertTrue(location, location.endsWith("Error_Page.jsp"));
        assertTrue(error(), error().startsWith("The package could not be created: ") && error().contains("empty"));
    }

    @Test
    public void modifyPageShowsTheRootWithoutAParent() throws Exception {
        // The root has no parent, so the form shows parent id 0.
        String page = get("PkgMod_Page.jsp?PkgKey=1");
        assertTrue(page, page.contains("name=\"PkgName\" id=\"PkgName\" value=\"SeedProject\"") && page.contains("id=\"PackageID\" value=\"0\""));
    }

    @Test
    public void modifyRenamesAndMovesAPackage() throws Exception {
        int key = create(2, newName());
        String name = newName();
        // Moves the package under the root and renames it; success comes back as the modify page
        // with SuccessMessage=true.
        post("PkgMod_Ctl.jsp", "PkgKey", String.valueOf(key), "PackageID", "1", "PkgName", name, "PkgDesc", "moved");
        assertTrue(location, location.endsWith("PkgMod_Page.jsp?PkgKey=" + key + "&SuccessMessage=true"));
        String page = get("PkgDelete_Page.jsp?PkgKey=" + key);
        // The delete page is used to read the package back; no "Features/" path appears because it
        // now sits under the root.
        assertTrue(page, page.contains(name) && page.contains("moved") && !page.contains("Features/"));
        int child = create(key, newName());
        // Moving a package under its own child is refused.
        post("PkgMod_Ctl.jsp", "PkgKey", String.valueOf(key), "PackageID", String.valueOf(child), "PkgName", name, "PkgDesc", "");
        assertTrue(location, location.endsWith("Error_Page.jsp"));
        assertTrue(error(), error().startsWith("The package could not be moved: "));
    }

    @Test
    public void deleteRemovesThePackageWithItsContents() throws Exception {
        String name = newName();
        int key = create(1, name);
        int child = create(key, newName());
        // Creates a requirement inside the child package through the requirement controller
        // (ReqKey -1 for a new one), so the delete must reach two levels down.
        post("ReqTabbedProp_Ctl.jsp", "Context", "11", "lstReqTypes", "1", "ReqKey", "-1", "Name", name, "Text", "In the package.",
            "DoProcessRevision", "true", "RevLabel", "", "RevReason", "created", "ReqErrorResubmit", "yes", "PackageID", String.valueOf(child));
        // Takes the digits after "ReqKey=" in the redirect; "x?ReqKey=17&y" gives "17".
        String req = location.replaceFirst(".*ReqKey=(\\d+).*", "$1");
        assertEquals(child, project().GetRequirement(req, 1, 0, 0).getPackageKey());
        String page = get("PkgDelete_Page.jsp?PkgKey=" + key);
        assertTrue(page, page.contains(name) && page.contains("action=\"PkgDelete_Ctl.jsp\""));
        // Deleting the parent also removes its child package and the requirement in it, as the two
        // checks after it show.
        post("PkgDelete_Ctl.jsp", "PkgKey", String.valueOf(key));
        assertTrue(location, location.contains("ProjInfo_Page.jsp"));
        get("PkgDelete_Page.jsp?PkgKey=" + child);
        assertTrue(error(), error().startsWith("The package could not be read: "));
        assertNull(project().GetRequirement(req, 1, 0, 0));
        // A key that is not a number is reported as not found.
        post("PkgDelete_Ctl.jsp", "PkgKey", "none");
        assertTrue(location, location.endsWith("Error_Page.jsp"));
        assertEquals("The package could not be found.", error());
    }

    @Test
    public void searchFindsItemsByTextAndShowsTheChosenOne() throws Exception {
        get("PkgSearch_Ctl.jsp?SearchContext=2&SearchString=log&SearchCriteria=0");
        assertTrue(location, location.endsWith("PkgSearch_Page.jsp?SearchString=log&SearchContext=2&SearchCriteria=0"));
        String page = get("PkgSearch_Page.jsp?SearchString=log&SearchContext=2&SearchCriteria=0");
        assertTrue(page, page.contains(">Login</a>") && page.contains(": Log in</a>") && page.contains(": Log out</a>"));
        get("PkgSearch_Ctl.jsp?SearchContext=3&CurrNodeID=2&ItemType=8");
        assertTrue(location, location.endsWith("?ReqKey=2"));
        assertEquals(2, explorer().getCurrNodeID());
        get("PkgSearch_Ctl.jsp?SearchContext=2&SearchString=%20%20&SearchCriteria=0");
        assertTrue(location, location.contains("PkgSearch_Ctl.jsp?SearchString=") && location.endsWith("SearchContext=1"));
    }
}
