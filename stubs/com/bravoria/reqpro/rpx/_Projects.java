// Stand-in for the requirements server's projects-collection interface (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public interface _Projects
{
	int getCount();
	Project getItem(Object oIdx, int iLookup);
}
