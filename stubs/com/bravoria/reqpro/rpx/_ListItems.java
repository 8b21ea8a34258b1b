// Stand-in for the requirements server's list items interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _ListItems
{
	int getCount();
	_ListItem getItem(Object oIdx, int iLookup);
}
