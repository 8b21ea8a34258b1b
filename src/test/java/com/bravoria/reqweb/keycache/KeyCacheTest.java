/*
 * Checks KeyCache paging and ViewKeyCache's move-to-top on small key arrays. Pages are numbered
 * from 1, and setCurrentPageByKey takes a 1-based position in the cache rather than a key value.
 * Each test builds a fresh cache, changes the page or page size, and asserts what the page then
 * shows.
 */
package com.bravoria.reqweb.keycache;

import static org.junit.Assert.*;

import org.junit.Test;

/** Paging over a view's requirement keys. */
public class KeyCacheTest {
    @Test
    public void pagesHoldPageSizeKeysAndTheLastOneTheRest() {
        // Five keys with page size 2 give ceil(5/2) = 3 pages, so page 3 holds the single leftover
        // key.
        KeyCache c = new KeyCache(new int[] { 5, 6, 7, 8, 9 }, 2);
        assertEquals(3, c.getPageCount());
        c.setCurrentPage(3);
        assertArrayEquals(new int[] { 9 }, c.getPageKeys());
        assertEquals(1, c.getPageKeyCount());
        // Position 4 is key 8, and with two keys a page positions 3 and 4 make up page 2.
        c.setCurrentPageByKey(4);
        assertEquals(2, c.getCurrentPage());
        assertArrayEquals(new int[] { 7, 8 }, c.getPageKeys());
        // With size 3 there are ceil(5/3) = 2 pages and the current page stays 2; with size 10
        // only one page exists, so it falls back to 1.
        c.setPageSize(3);
        assertEquals(2, c.getCurrentPage());
        c.setPageSize(10);
        assertEquals(1, c.getCurrentPage());
    }

    @Test
    public void positionsOutsideTheCacheAreRefusedButAnEmptyCacheHasItsFirstPage() {
        KeyCache c = new KeyCache(new int[] { 5, 6 }, 2);
        try {
            // Two keys at page size 2 make one page, so page 2 is refused and the current page
            // stays 1.
            c.setCurrentPage(2);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals(1, c.getCurrentPage());
        }
        try {
            c.setCurrentPageByKey(3);
            fail();
        } catch (IndexOutOfBoundsException e) {
            // only positions 1 and 2 exist
        }
        KeyCache empty = new KeyCache(new int[0], 50);
        // An empty cache still reports one page and accepts position 1 without an exception,
        // though that page has no keys.
        empty.setCurrentPageByKey(1);
        assertEquals(1, empty.getPageCount());
        assertEquals(0, empty.getPageKeys().length);
    }

    @Test
    public void aKeyPutOnTopIsShownFirstOnce() {
        ViewKeyCache c = new ViewKeyCache(new int[] { 5, 6, 7 }, 2);
        c.setCurrentPage(2);
        // Moving key 7 to the top also moves the view to page 1, where 7 comes before the
        // remaining key 5.
        c.setReqKeyToTopOfCache(7);
        assertEquals(1, c.getCurrentPage());
        assertArrayEquals(new int[] { 7, 5 }, c.getPageKeys());
        // Key 9 was not in the cache, so putting it on top adds it and the count grows from 3 to
        // 4.
        c.setReqKeyToTopOfCache(9);
        assertEquals(4, c.getCacheKeyCount());
    }
}
