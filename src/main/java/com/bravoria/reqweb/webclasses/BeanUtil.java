package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;

/** Small helpers the pages share. */
public class BeanUtil extends BeanTrace
{
	/**
	 * Gives the page's server connection back to its pool; a missing pool or connection, or a
	 * failure to return it, is only traced, since the pages call this on their error paths.
	 */
	public void releaseRPXInstance(RPXPool a_oPool, RPXInstance a_oRPX, String a_sPage)
	{
		// With no pool or connection there is nothing to return, and nothing is traced.
		if (a_oPool == null || a_oRPX == null)
			return;
		try
		{
			a_oPool.releaseRPX(a_oRPX, a_sPage);
		}
		catch (Exception e)
		{
			// Swallowed so the page's own error is not replaced by this one.
			trace("BeanUtil.releaseRPXInstance: " + a_sPage + ": " + e);
		}
	}
}
