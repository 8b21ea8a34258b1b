// Stand-in for the requirements server's requirements interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _Requirements
{
	int getCount();
	_Requirement getItemCurrent();
}
