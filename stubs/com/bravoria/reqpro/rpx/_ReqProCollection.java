// Stand-in for the requirements server's collection interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _ReqProCollection
{
	void Add(Object oItem, int iKey);
}
