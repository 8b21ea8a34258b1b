/*
 * Keeps one lazily created default RPXPool plus one pool per string key, created on first request.
 * Every method is synchronized on the manager, so pool creation and release do not interleave.
 * releaseAllRPXPools releases the default pool first, then each keyed pool, removing each entry as
 * it goes.
 */
package com.bravoria.reqpro.rpx;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class RPXPoolManager
{
	private RPXPool m_oDefaultRPXPool;
	//hash table, keeps track of multiple connection pools. The key is a string, the value the RPXPool.
	Hashtable m_oHashTable = new Hashtable();

	public synchronized RPXPool getRPXPool()
	{
		if (m_oDefaultRPXPool == null)
			m_oDefaultRPXPool = new RPXPool();
		return m_oDefaultRPXPool;
	}

	/**
	 * An unknown key creates and stores a new pool. A null key throws NullPointerException from
	 * Hashtable.
	 */
	public synchronized RPXPool getRPXPool(String sKey)
	{
		RPXPool oPool = null;
		if (m_oHashTable.containsKey(sKey))
			oPool = (RPXPool)m_oHashTable.get(sKey);
		else
		{
			oPool = new RPXPool();
			m_oHashTable.put(sKey, oPool);
		}
		return oPool;

	}

	public synchronized void releaseAllRPXPools() throws Exception
	{
		try
		{
			if (m_oDefaultRPXPool != null)
			{
				m_oDefaultRPXPool.releasePool();
				m_oDefaultRPXPool = null;
			}

			//Release all other conn pools
			String sKey = "";
			// Entries are removed through the iterator to avoid ConcurrentModificationException.
			// releaseRPXPool finds each key already present, so it adds nothing during the loop.
			Iterator itr = m_oHashTable.keySet().iterator();
			while (itr.hasNext())
			{
				sKey = (String)itr.next();
				this.releaseRPXPool(sKey);
				itr.remove();
			}
		}
		catch (Exception e)
		{
			throw e;
		}
		// Reached only when no release threw; on an exception the remaining entries stay in the
		// table.
		m_oHashTable.clear();
	}

	/**
	 * An unknown key creates and stores a pool before releasing it. The released pool stays in the
	 * table, so a later getRPXPool(sKey) returns it.
	 */
	public synchronized void releaseRPXPool(String sKey) throws Exception
	{
		RPXPool oPool = getRPXPool(sKey);
		if (oPool != null)
		{
			oPool.releasePool();
			oPool = null;
		}
	}

	public synchronized Set getRPXPoolProjKeys()
	{
		// The Hashtable's live key view, so removing a key from it also removes that pool from the
		// table.
		return m_oHashTable.keySet();
	}
}
