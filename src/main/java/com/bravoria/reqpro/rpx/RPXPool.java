/*
 * Hands out RPXInstance objects from one RPXObjectPool fed by a factory set up for non-UI use with
 * locale en/US. getRPX borrows an instance, and if its remembered project is open read-only while
 * read-write is now available, closes it so the caller can reopen it. releaseRPX puts the instance
 * back as idle.
 */
package com.bravoria.reqpro.rpx;

public class RPXPool
{
	private RPXObjectPool m_oRPXPool;

	public RPXPool()
	{
		try
		{
			initialize();
		}
		catch (Exception e)
		{
			System.out.println("Exception occurred while initializing the RPX Pool" + e);
			// Rethrown so that a pool whose factory failed to initialize is never handed out.
			throw new IllegalStateException("Exception occurred while initializing the RPX Pool", e);
		}
	}

	public synchronized void initialize() throws Exception
	{
		RPXFactory oRPXFactory = new RPXFactory();
	    oRPXFactory.initialize(false,"en", "US");
	  	m_oRPXPool = new RPXObjectPool();
	  	m_oRPXPool.setRPXFactory(oRPXFactory);
	}

	public RPXInstance getRPX(String sUserKey) throws Exception
	{
		RPXInstance oRPX = (RPXInstance)m_oRPXPool.borrowRPXInstance();
		Project oProj = oRPX.getProject();
		
		if(oProj != null){
			if(oProj.IsOpenedReadOnly() && oProj.IsReadWriteAvailable()){
				try{
					// Close errors are swallowed; the instance is returned either way.
					oRPX.closeProject();				
				}
				catch(Exception e){}
			}
		}

		return oRPX;
	}


	public void releaseRPX(RPXInstance oRPX, String sUserKey) throws Exception
	{
		m_oRPXPool.returnRPXInstance(oRPX);
	}

	public void releasePool() throws Exception
	{
		m_oRPXPool.releaseAllRPXInstances();
		// After this, every other method here throws NullPointerException.
		m_oRPXPool = null;
	}
	public int getActiveRPXObjects()
	{
		return m_oRPXPool.getActiveRPXInstancesCount();
	}

	public int getIdleRPXObjects()
	{
		return m_oRPXPool.getIdleRPXInstancesCount();
	}
	public void releaseIdleRPXInstances()
	{
		m_oRPXPool.releaseIdleRPXInstances();
	}
}
