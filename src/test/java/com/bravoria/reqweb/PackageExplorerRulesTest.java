/*
 * Drives the package explorer through real HTTP requests and checks what stays expanded,
 * synchronizing, paging and searching. Each test logs in behind the licence check and then loads
 * the explorer page. Actions go in as query strings, and the results are read back from the
 * ServPkgExplorer bean in the session or from the returned HTML. Paging is the exception: it is
 * tested on an ExpandableNodeView built from an XML string, with no request at all.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.ExpandableNodeData;
import com.bravoria.reqweb.webclasses.ExpandableNodeView;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;

/** The rules the package explorer rests on: what stays expanded, synchronizing, paging, and what a search finds. */
public class PackageExplorerRulesTest extends PageTestBase {
    /**
     * JUnit runs the base class's startServer first, which clears the session cookie, so every
     * test logs into a fresh session; loading the explorer page then puts the explorer bean there.
     */
    @Before
    public void login() throws Exception {
        loginBehindLicence();
        get("PackageExplorer_Page.jsp");
    }

    /**
     * Reads the very bean the pages change, so the asserts see the server-side state rather than
     * only the HTML.
     */
    private ServPkgExplorer explorer() throws Exception {
        return (ServPkgExplorer) session().getAttribute("s_svPkgExplorer");
    }

    private String search(String text, int criteria) throws Exception {
        return get("PkgSearch_Page.jsp?SearchContext=2&SearchString=" + text + "&SearchCriteria=" + criteria);
    }

    @Test
    public void onlyPackagesWithItemsStayExpandedAndCollapsedOnesAreDroppedOnRefresh() throws Exception {
        post("PkgCreate_Ctl.jsp", "PackageID", "1", "PkgName", "Empty" + System.nanoTime(), "PkgDesc", "");
        // The create controller redirects to PkgMod_Page.jsp?PkgKey=n; everything after "PkgKey="
        // is the new key.
        int empty = Integer.parseInt(location.replaceAll(".*PkgKey=", ""));
        get("PackageExplorer_Page.jsp?action=expand&PkgID=" + empty);
        // The new package has no items, so expanding it leaves nothing recorded as expanded.
        assertFalse(explorer().isPkgExpanded(empty));
        get("PackageExplorer_Page.jsp?action=expand&PkgID=2");
        get("PackageExplorer_Page.jsp?action=expand&PkgID=3");
        get("PackageExplorer_Page.jsp?action=collapse&PkgID=3");
        // A collapse alone does not remove package 3 from the expanded set; only the refresh below
        // drops it.
        assertTrue(explorer().isPkgExpanded(3));
        String page = get("PackageExplorer_Page.jsp?ExplorerAction=ExplorerRefresh");
        assertTrue(explorer().isPkgExpanded(2));
        assertFalse(explorer().isPkgExpanded(3));
        // After the refresh package 2 is still open, so its "Login" entry shows, but the collapsed
        // package's requirement "Log in" does not.
        assertTrue(page, page.contains(">Login</a>") && !page.contains(": Log in</a>"));
    }

    @Test
    public void synchronizingOpensThePackagesDownToTheItem() throws Exception {
        // The sync target (package 3, item 8) is set straight on the bean, standing for the item
        // the user last viewed.
        explorer().setSyncItem(3, 8);
        String page = get("PackageExplorer_Page.jsp?ExplorerAction=ExplorerSynch");
        // Synchronizing opens the whole path, the parent package 2 as well as package 3, and makes
        // 3 current.
        assertTrue(explorer().isPkgExpanded(2) && explorer().isPkgExpanded(3));
        assertEquals(3, explorer().getCurrPkgID());
        assertTrue(page, page.contains("<a name=\"CurrentItem\"></a><a id=\"8-3\" class=\"Highlight\""));
    }

    @Test
    public void aNodeShowsFiftyItemsAPage() throws Exception {
        // 120 items, so paging by 50 gives 50, then 100, then 120 shown.
        StringBuilder xml = new StringBuilder("<Node Key=\"1\" Type=\"1\" Name=\"P\">");
        for (int i = 0; i < 120; i++)
            xml.append("<Item Type=\"8\" Key=\"").append(i).append("\" Name=\"R\" Children=\"0\" ViewType=\"0\"/>");
        ExpandableNodeView view = new ExpandableNodeView(new ExpandableNodeData(xml.append("</Node>").toString(), new BeanResource()));
        assertEquals(50, view.getShownCount());
        view.moveCurrentPosToNextPage(50);
        assertTrue(view.hasNextPage());
        view.moveCurrentPosToNextPage(50);
        // The third page is capped at the item count: 120, not 150, and no further page is
        // offered.
        assertEquals(120, view.getShownCount());
        assertFalse(view.hasNextPage());
    }

    @Test
    public void searchMatchesWildcardsWithoutCaseInTheChosenKinds() throws Exception {
        // "%3F" is an encoded "?", one wildcard character; "LOG?N" in upper case still matches
        // "Login", so case is ignored.
        String page = search("LOG%3FN", 1);
        assertTrue(page, page.contains(">Login</a>") && !page.contains(": Log in</a>"));
        page = search("password", 2);
        assertTrue(page, page.contains(": Log in</a>") && !page.contains(": Log out</a>"));
        // The word found under criteria 2 yields nothing under criteria 1, so the criteria value
        // chooses what is searched.
        page = search("password", 1);
        assertTrue(page, page.contains("No items were found."));
    }
}
