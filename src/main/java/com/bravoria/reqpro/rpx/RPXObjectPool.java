package com.bravoria.reqpro.rpx;

import java.util.Enumeration;
import java.util.Hashtable;

// In this class, we are having two objects the first one being the idle ones in a hashtable with key as the RPXInstance and value as the time it was returned
// The other object is the active one in another hashtable which uses the same RPXInstance object as key and value as the time it was borrowed
// So whenever someone requests a connection object, we move from idle hashtable to active hashtable
// In a successive time, as needed the content in active list are moved to idle list
public class RPXObjectPool
{
	private RPXFactory m_oRPXFactory;//holds reference to the RPXFactory object that creates and destroys the instances
	/**
	 * Compared against how long an instance has sat idle, measured from when it was returned.
	 */
	int m_iSessionTimeout;//time in milliseconds only this is used

	/* Data structures that contains idle and active objects */
	//key - type com.bravoria.reqpro.rpx.RPXInstance, value - type java.lang.Long
	Hashtable m_oInuseRPXInstances, m_oIdleRPXInstances;   
	
	public RPXObjectPool()
	{
		m_iSessionTimeout = 1000*60*30;//30 minutes 
		m_oInuseRPXInstances = new Hashtable();
		m_oIdleRPXInstances = new Hashtable();
	}

	/**
	 * @param oRPXFactory The oRPXFactory to set.
	 */
	public synchronized void setRPXFactory(RPXFactory oRPXFactory)
	{
		this.m_oRPXFactory = oRPXFactory;
	}

	/*
	Returns an idle instance from the pool if there is a valid one that has 
	not outlived the session timeout, otherwise creates a new one through 
	the factory. Expired or invalid idle instances are released on the way.
	*/
	
	public synchronized Object borrowRPXInstance() throws Exception
	{
		Object oReqAppObj = null;
		long currentTime = System.currentTimeMillis();
		long lastModTime ;
		if(m_oIdleRPXInstances.size()>0)	
		{
			// Removing entries while walking this enumeration does not throw, because Hashtable's
			// keys() Enumeration is not fail-fast.
			Enumeration enumList = m_oIdleRPXInstances.keys();
			while(enumList.hasMoreElements())
			{
				Object oIdleRPXInstance = enumList.nextElement();
				lastModTime = ((Long)m_oIdleRPXInstances.get(oIdleRPXInstance)).longValue();
				// The test is strictly greater, so an instance idle exactly 30 minutes is still
				// reused.
				if ((currentTime - lastModTime) > m_iSessionTimeout) 
				{ //these are very old objects which has out lived the session time
    				m_oIdleRPXInstances.remove(oIdleRPXInstance);//remove the object from the pool
    				releaseRPXInstance(oIdleRPXInstance);//make the real connection close
					oReqAppObj = null;
				}
				else
				{
					/*Valid connection reusing it  */
					if(validateRPXInstance(oIdleRPXInstance))
					{
						// isValid may have closed an out-of-sync project, so an instance handed
						// out here can have no open project.
						m_oIdleRPXInstances.remove(oIdleRPXInstance);
						m_oInuseRPXInstances.put(oIdleRPXInstance,new Long(currentTime));
						return oIdleRPXInstance;
					}
					else
					{
						/*Connection is bad. Have to create a new one*/
						m_oIdleRPXInstances.remove(oIdleRPXInstance);
						releaseRPXInstance(oIdleRPXInstance);
						oReqAppObj = null;
					}
				}//end of else

			}//end of while enumlist
		}//end of if
		/*if we reach this point in the control, that means we have not found a good connection and created any ourself*/
		oReqAppObj =  createRPXInstance();
		// Reached when the idle table is empty or every idle entry expired or failed validation;
		// if the factory throws, nothing is recorded.
		m_oInuseRPXInstances.put(oReqAppObj,new Long(currentTime));
		return oReqAppObj;

	}

	/*Returns an instance to the pool.*/
	synchronized void returnRPXInstance(Object oReqAppObj)
	{
		// The idle timestamp is the return time, which drives expiry in borrowRPXInstance. An
		// object that was never borrowed is still added as idle.
		m_oInuseRPXInstances.remove(oReqAppObj);
		m_oIdleRPXInstances.put(oReqAppObj, new Long(System.currentTimeMillis()));
	}

	/*Destroys the given instance through the factory.*/
	public synchronized void releaseRPXInstance(Object oReqAppObj)
	{
				// Requires setRPXFactory to have been called first.
				m_oRPXFactory.destroyObject(oReqAppObj);

	}

	/*Returns false if the specified object is not valid and should be 
	dropped from the pool, true otherwise.*/
	public synchronized boolean validateRPXInstance(Object oReqAppObj)
	{
		if (oReqAppObj != null) 
		{
			RPXInstance oRPX = (RPXInstance) oReqAppObj;
			return oRPX.isValid();
		}
		return false;
	}

	/**
	 * Creates a new RPX instance through the factory
	 * @return Object
	 * @throws Exception
	 */
	public synchronized Object createRPXInstance() throws Exception
	{
		return m_oRPXFactory.makeObject();
	}


	/*Release all the active and idle objects*/
	public synchronized void releaseAllRPXInstances()
	{
		// Idle instances are released first, then in-use ones, including any a caller still holds.
		releaseIdleRPXInstances();
		Enumeration enumList = m_oInuseRPXInstances.keys();
		while(enumList.hasMoreElements())
		{
				Object oReqAppObj = enumList.nextElement();
			// Destroy failures are swallowed so the remaining instances are still released.
			try 
			{
				m_oInuseRPXInstances.remove(oReqAppObj);
				releaseRPXInstance(oReqAppObj);
				oReqAppObj = null;
			}
			catch (Exception ex)
			{
				oReqAppObj = null;
			}
			finally
			{
				oReqAppObj = null;
			}
		}//end of while enumlist
		
		// After this, every other call on this pool throws NullPointerException.
		m_oIdleRPXInstances = null;
		m_oInuseRPXInstances = null;

	}
	/*
	Releases all the pooled idle objects; errors while destroying an 
	object are ignored.*/
	public synchronized void releaseIdleRPXInstances()
	{
		//idle objects
		Enumeration enumList = m_oIdleRPXInstances.keys();
		while(enumList.hasMoreElements())
		{
				Object oReqAppObj = enumList.nextElement();
			try 
			{
				// Removal happens before destroying, so a failing destroy still leaves the entry
				// out of the idle table.
				m_oIdleRPXInstances.remove(oReqAppObj);
				releaseRPXInstance(oReqAppObj);
				oReqAppObj = null;
			}
			catch (Exception ex)
			{
				oReqAppObj = null;
			}
			finally
			{
				oReqAppObj = null;
			}
		}//end of while enumlist

	}
	/**
	 * @return returns the current count of active connections.
	 */
	public synchronized int getActiveRPXInstancesCount()
	{
		return m_oInuseRPXInstances.size();
	}
	/**
	 * @return returns the current count of idle connections.
	 */
	public synchronized int getIdleRPXInstancesCount()
	{
		return m_oIdleRPXInstances.size();
	}
	
}
