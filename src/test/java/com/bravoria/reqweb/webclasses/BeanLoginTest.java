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
        bean.loadCatalogList(catalog("C:\\Projects\\Learning\\Learning.rqs\r\n\r\n  /srv/rp/Alpha Project.rqs  \nSeedProject.rqs\n").getPath());
        assertEquals(3, bean.getCatalogCount());
        assertArrayEquals(new Object[] {"C:\\Projects\\Learning\\Learning.rqs", "/srv/rp/Alpha Project.rqs", "SeedProject.rqs"},
                bean.getCatalogList().keySet().toArray());
        assertEquals("Alpha Project", bean.getCatalogList().get("/srv/rp/Alpha Project.rqs"));
        assertEquals("C:\\Projects\\Learning\\Learning.rqs", bean.getProjPathFromProjName("learning"));
        assertNull(bean.getProjPathFromProjName("Nowhere"));
    }

    @Test
    public void catalogIsReadAgainOnlyAfterItIsEmptied() throws Exception {
        BeanLogin bean = new BeanLogin();
        bean.loadCatalogList(catalog("A.rqs\n").getPath());
        bean.loadCatalogList(catalog("B.rqs\nC.rqs\n").getPath());
        assertEquals(1, bean.getCatalogCount());
        bean.emptyCatalogMap();
        bean.loadCatalogList(catalog("B.rqs\nC.rqs\n").getPath());
        assertEquals(2, bean.getCatalogCount());
    }

    @Test(expected = Exception.class)
    public void missingCatalogFails() throws Exception {
        new BeanLogin().loadCatalogList("no/such/catalog.txt");
    }
}
