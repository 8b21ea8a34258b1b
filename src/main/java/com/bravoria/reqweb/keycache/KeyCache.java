package com.bravoria.reqweb.keycache;

/**
 * The keys of the requirements a view shows, in view order, read through in pages: page n
 * (1-based) holds the keys at positions (n-1)*size+1 .. n*size.
 */
public class KeyCache
{
	/** The cached keys in view order. */
	protected int[] m_aiKeys;

	/** Keys per page, at least 1. */
	protected int m_iPageSize;

	/** The current page, 1-based. */
	protected int m_iCurrentPage = 1;

	public KeyCache(int[] a_aiKeys, int a_iPageSize)
	{
		// A null key array becomes empty, so the counts and page arithmetic need no null checks.
		m_aiKeys = (a_aiKeys == null) ? new int[0] : a_aiKeys;
		setPageSize(a_iPageSize);
	}

	public int getCacheKeyCount() { return m_aiKeys.length; }

	public int getPageSize() { return m_iPageSize; }

	/** Sets the page size (values below 1 count as 1); the current page is kept where it still exists. */
	public void setPageSize(int a_iPageSize)
	{
		m_iPageSize = Math.max(1, a_iPageSize);
		// A larger page size can leave fewer pages: with 25 keys at size 10 on page 3, size 20
		// gives 2 pages, and page 2 becomes current.
		if (m_iCurrentPage > getPageCount()) m_iCurrentPage = getPageCount();
	}

	/** The number of pages; an empty cache has one empty page. */
	public int getPageCount() { return Math.max(1, (m_aiKeys.length + m_iPageSize - 1) / m_iPageSize); }

	public int getCurrentPage() { return m_iCurrentPage; }

	/** Makes page a_iPage current; pages outside 1..getPageCount() are refused. */
	public void setCurrentPage(int a_iPage)
	{
		if (a_iPage < 1 || a_iPage > getPageCount())
			throw new IndexOutOfBoundsException("Page " + a_iPage + " is not between 1 and " + getPageCount());
		m_iCurrentPage = a_iPage;
	}

	/** Makes current the page holding the key at 1-based position a_iPos (position 1 always exists). */
	public void setCurrentPageByKey(int a_iPos)
	{
		// Position 1 is accepted even for an empty cache, so that case always gives page 1.
		if (a_iPos < 1 || a_iPos > Math.max(1, m_aiKeys.length))
			throw new IndexOutOfBoundsException("Position " + a_iPos + " is not between 1 and " + m_aiKeys.length);
		// With size 10, position 21 is on page (20 / 10) + 1 = 3.
		m_iCurrentPage = (a_iPos - 1) / m_iPageSize + 1;
	}

	public void moveFirstPage() { m_iCurrentPage = 1; }

	/** The number of keys on the current page. */
	public int getPageKeyCount()
	{
		// With 25 keys, size 10 and page 3, iFirst is 20 and the count min(10, 5) = 5; max keeps 0
		// for the empty page of an empty cache.
		int iFirst = (m_iCurrentPage - 1) * m_iPageSize;
		return Math.max(0, Math.min(m_iPageSize, m_aiKeys.length - iFirst));
	}

	/** The keys on the current page. */
	public int[] getPageKeys()
	{
		int[] aiPage = new int[getPageKeyCount()];
		// The caller gets its own array; an empty page copies nothing.
		System.arraycopy(m_aiKeys, (m_iCurrentPage - 1) * m_iPageSize, aiPage, 0, aiPage.length);
		return aiPage;
	}
}
