// Stand-in for the requirements server's relationships interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _Relationships
{
	int getCount();
	Relationship getItem(Object oIdx, int iLookup);
}
