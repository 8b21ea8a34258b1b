// Stand-in for the requirements server's package interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _Package
{
	int getKey();
	Package CreatePackage(String sName, String sDesc, int iUnused);
	void AddElement2(Object oElem, int iLookup, int iType, boolean bUnused);
	Object GetHierarchyKeys();
}
