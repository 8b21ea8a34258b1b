/*
 * Exercises how RPXObjectPool lends and takes back RPXInstances, how it drops idle instances that
 * have expired or lost their connection, and how everything is released, both by the pool itself
 * and by the web application's shutdown listener. Each test gets a fresh pool wired to a factory
 * in setUp.
 */
package com.bravoria.reqpro.rpx;

import static org.junit.Assert.*;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.eclipse.jetty.server.handler.ContextHandler;
import org.junit.Before;
import org.junit.Test;

/** Borrowing, returning and expiry of the RPX instances of a pool. */
public class RPXObjectPoolTest {
    private RPXObjectPool pool;

    @Before
    public void setUp() {
        RPXFactory factory = new RPXFactory();
        factory.initialize(false, "en", "US");
        pool = new RPXObjectPool();
        pool.setRPXFactory(factory);
    }

    @Test
    public void returnedInstanceIsBorrowedAgain() throws Exception {
        RPXInstance first = (RPXInstance) pool.borrowRPXInstance();
        assertEquals(1, pool.getActiveRPXInstancesCount());
        RPXInstance second = (RPXInstance) pool.borrowRPXInstance();
        assertNotSame(first, second);
        pool.returnRPXInstance(first);
        assertEquals(1, pool.getActiveRPXInstancesCount());
        assertEquals(1, pool.getIdleRPXInstancesCount());
        // A returned instance waits idle and is handed out again before any new one is created.
        assertSame(first, pool.borrowRPXInstance());
        assertEquals(0, pool.getIdleRPXInstancesCount());
    }

    @Test
    public void expiredOrBrokenIdleInstancesAreReleasedAndReplaced() throws Exception {
        RPXInstance old = (RPXInstance) pool.borrowRPXInstance();
        pool.returnRPXInstance(old);
        // A negative session timeout makes the idle instance count as expired on the next borrow,
        // which releases its connection.
        pool.m_iSessionTimeout = -1;
        RPXInstance fresh = (RPXInstance) pool.borrowRPXInstance();
        assertNotSame(old, fresh);
        assertNull("the expired instance's connection is released", old.getBeanRPX());

        // With a positive timeout again, the released connection is the only reason the next
        // borrow skips fresh; the idle count of 0 shows fresh is dropped, not kept.
        pool.m_iSessionTimeout = 1000 * 60;
        pool.returnRPXInstance(fresh);
        fresh.getBeanRPX().getSOPI().release();	// the connection broke while idle
        RPXInstance next = (RPXInstance) pool.borrowRPXInstance();
        assertNotSame(fresh, next);
        assertEquals(0, pool.getIdleRPXInstancesCount());
    }

    @Test
    public void releaseAllReleasesActiveAndIdleInstances() throws Exception {
        RPXInstance active = (RPXInstance) pool.borrowRPXInstance();
        RPXInstance idle = (RPXInstance) pool.borrowRPXInstance();
        pool.returnRPXInstance(idle);
        pool.releaseAllRPXInstances();
        assertNull(active.getBeanRPX());
        assertNull(idle.getBeanRPX());
    }

    @Test
    public void shutdownReleasesEveryPoolOfTheApplication() throws Exception {
        RPXPoolManager mgr = new RPXPoolManager();
        RPXPool pool = mgr.getRPXPool("SeedProject.rqs");
        RPXInstance idle = pool.getRPX("test");
        RPXInstance active = pool.getRPX("test");
        pool.releaseRPX(idle, "test");
        // Jetty's ContextHandler supplies a working ServletContext, so the listener finds the
        // manager under the s_bnRPXPoolMgr attribute.
        ServletContext sc = new ContextHandler().getServletContext();
        sc.setAttribute("s_bnRPXPoolMgr", mgr);
        new com.bravoria.reqweb.webclasses.ServletContextListener().contextDestroyed(new ServletContextEvent(sc));
        assertNull(idle.getBeanRPX());
        assertNull(active.getBeanRPX());
        // After shutdown, the manager holds no pool for any project.
        assertTrue(mgr.getRPXPoolProjKeys().isEmpty());
    }
}
