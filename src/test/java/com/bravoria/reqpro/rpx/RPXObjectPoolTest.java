package com.bravoria.reqpro.rpx;

import static org.junit.Assert.*;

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
        assertSame(first, pool.borrowRPXInstance());
        assertEquals(0, pool.getIdleRPXInstancesCount());
    }

    @Test
    public void expiredOrBrokenIdleInstancesAreReleasedAndReplaced() throws Exception {
        RPXInstance old = (RPXInstance) pool.borrowRPXInstance();
        pool.returnRPXInstance(old);
        pool.m_iSessionTimeout = -1;
        RPXInstance fresh = (RPXInstance) pool.borrowRPXInstance();
        assertNotSame(old, fresh);
        assertNull("the expired instance's connection is released", old.getBeanRPX());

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
}
