package com.bravoria.reqweb.webclasses;

import java.util.ArrayList;

/**
 * The hits of a search, each a String[] {type, key, name, package key, package name}; kept in the
 * session between the pages of a search until release.
 */
public class BeanSearch extends BeanTrace
{
	protected ArrayList m_oHits = new ArrayList();

	public BeanSearch()
	{
	}

	/** Forgets the hits. */
	public void release()
	{
		// A new list, not clear(), so a reference to the old list keeps its hits.
		m_oHits = new ArrayList();
	}
}
