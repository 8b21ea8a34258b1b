// Stand-in for the requirements server's attributes-collection interface (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public interface _Attrs
{
	int getCount();
	_Attr getItem(Object oIdx, int iLookup);
}
