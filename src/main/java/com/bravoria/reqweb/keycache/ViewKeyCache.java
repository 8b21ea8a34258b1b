package com.bravoria.reqweb.keycache;

/** The key cache of a view's rows, into which requirements created while the view is open are put. */
public class ViewKeyCache extends KeyCache
{
	public ViewKeyCache(int[] a_aiKeys, int a_iPageSize)
	{
		super(a_aiKeys, a_iPageSize);
	}

	/** Puts the key first in the cache (moving it if it is already cached) and shows the first page. */
	public void setReqKeyToTopOfCache(int a_iKey)
	{
		// One more slot than the current keys for the new key; n counts the slots filled.
		int[] aiKeys = new int[m_aiKeys.length + 1];
		int n = 1;
		aiKeys[0] = a_iKey;
		for (int i = 0; i < m_aiKeys.length; i++)
			if (m_aiKeys[i] != a_iKey) aiKeys[n++] = m_aiKeys[i];
		// If the key was already cached, n equals the old length, so the spare slot is dropped:
		// {4,7,9} with key 7 gives {7,4,9}.
		m_aiKeys = new int[n];
		System.arraycopy(aiKeys, 0, m_aiKeys, 0, n);
		// Page 1 holds the key just put first.
		m_iCurrentPage = 1;
	}
}
