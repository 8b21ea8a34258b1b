// Stand-in for the requirements server's documents collection interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _Documents
{
	void Refresh();
	_Document getItem(Object oIdx, int iLookup);
	_Document Add(String sName, String sFullPath, Object oDocType, int iDocTypeLookup, String sDesc);
}
