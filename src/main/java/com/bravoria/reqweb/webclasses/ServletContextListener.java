package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.RPXPoolManager;

import javax.servlet.ServletContextEvent;

/**
 * Shares its simple name with the servlet interface it implements, so that interface is written
 * fully qualified here and an unqualified reference inside this package means this class.
 */
public class ServletContextListener implements javax.servlet.ServletContextListener {

    /**
     * {@inheritDoc}
     */
    @Override
    public void contextInitialized(ServletContextEvent sce) {
        // Nothing to do here
    }

    /**
     * This method is used to release all the rqProxies held by the pool manager
     */
    @Override
    public void contextDestroyed(ServletContextEvent sce) {
        //To release all the rqproxies
        Object att = sce.getServletContext().getAttribute("s_bnRPXPoolMgr");
        // The pool manager attribute may never have been stored, so shutdown skips release rather
        // than failing.
        if (att != null) {
            RPXPoolManager rpM = (RPXPoolManager) att;
            try {
                rpM.releaseAllRPXPools();
            } catch (Exception e) {
                System.out.println("ServletContextListener:contextDestroyed -> Exception occurred while releasing the RqProxies " + e);
            }
        }
    }

}
