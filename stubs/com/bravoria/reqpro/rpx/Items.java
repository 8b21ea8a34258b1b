// Stand-in helper of the requirements server (reached through a COM bridge): looks up members of the server's collections.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;
import java.util.List;

class Items
{
	/** A member of a server collection: its key, name and GUID. */
	interface Item { int key(); String name(); String guid(); }

	/** Finds oIdx in aList: lookup 1 by key, 2 by 1-based index, 3 by GUID, anything else by name. */
	static Object find(List aList, Object oIdx, int iLookup)
	{
		String s = String.valueOf(oIdx).trim();
		for (int i = 0; i < aList.size(); i++)
		{
			Item o = (Item) aList.get(i);
			if (iLookup == 1 ? s.equals(String.valueOf(o.key()))
					: iLookup == 2 ? s.equals(String.valueOf(i + 1))
					: iLookup == 3 ? s.equalsIgnoreCase(o.guid()) : s.equalsIgnoreCase(o.name()))
				return o;
		}
		throw new ComException("Cannot find requested collection member: " + s);
	}
}
