// Stand-in for the requirements server's iPackage interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _iPackage
{
	String getName();
	void AddElement(Object oElem, int iLookup, int iType);
}
