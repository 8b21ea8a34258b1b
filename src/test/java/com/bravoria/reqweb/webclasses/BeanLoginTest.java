/*
 * Tests how BeanLogin reads a project catalog: one path per line, kept in file order and listed
 * under the file name without .rqs. It also covers case-insensitive lookup by project name and the
 * rules for rereading the file.
 */
package com.bravoria.reqweb.webclasses;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/** Reading the catalog of projects the login page lists. */
public class BeanLoginTest {
    private static File catalog(String text) throws Exception {
        File f = File.createTempFile("catalog", ".txt");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    @Test
    public void listsEachProjectFileUnderItsName() throws Exception {
        BeanLogin bean = new BeanLogin();
        // CRLF and LF endings both work, the blank line is skipped, and surrounding spaces are
        // trimmed. Names come from both backslash and slash paths.
        bean.loadCatalogList(catalog("C:\\Projects\\Learning\\Learning.rqs\r\n\r\n  /srv/rp/Alpha Project.rqs  \nSeedProject.rqs\n").getPath());
        assertEquals(3, bean.getCatalogCount());
        assertArrayEquals(new Object[] {"C:\\Projects\\Learning\\Learning.rqs", "/srv/rp/Alpha Project.rqs", "SeedProject.rqs"},
                bean.getCatalogList().keySet().toArray());
        assertEquals("Alpha Project", bean.getCatalogList().get("/srv/rp/Alpha Project.rqs"));
        // The lookup ignores case, so "learning" finds Learning.rqs.
        assertEquals("C:\\Projects\\Learning\\Learning.rqs", bean.getProjPathFromProjName("learning"));
        assertNull(bean.getProjPathFromProjName("Nowhere"));
    }

    @Test
    public void catalogIsReadAgainWhenItChangesOrIsEmptied() throws Exception {
        BeanLogin bean = new BeanLogin();
        File f = catalog("A.rqs\n");
        bean.loadCatalogList(f.getPath());
        // The entry is put into the map the getter returns; it survives the second load, so an
        // unchanged file is not reread.
        bean.getCatalogList().put("Stale.rqs", "Stale");
        bean.loadCatalogList(f.getPath());
        assertEquals("an unchanged catalog is not read again", 2, bean.getCatalogCount());
        // After emptying the map, loading reads the file again and the stale entry is gone.
        bean.emptyCatalogMap();
        bean.loadCatalogList(f.getPath());
        assertEquals(1, bean.getCatalogCount());
        FileWriter w = new FileWriter(f, true);
        w.write("B.rqs\n");
        w.close();
        // The modification time is pushed 2 seconds ahead so the append counts as a change even
        // where timestamps are coarse.
        f.setLastModified(f.lastModified() + 2000);
        bean.loadCatalogList(f.getPath());
        assertEquals("B.rqs", bean.getProjPathFromProjName("b"));
        // Loading a different file replaces the old entries, leaving only C.
        bean.loadCatalogList(catalog("C.rqs\n").getPath());
        assertEquals(1, bean.getCatalogCount());
        assertEquals("C.rqs", bean.getProjPathFromProjName("C"));
    }

    @Test(expected = Exception.class)
    public void missingCatalogFails() throws Exception {
        // A missing catalog makes loading throw; any Exception type satisfies the test.
        new BeanLogin().loadCatalogList("no/such/catalog.txt");
    }
}
