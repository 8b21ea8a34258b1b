// Stand-in for the requirements server's requirement interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _Requirement
{
	int getKey();
	String getText();
	String getTag(int iFormat);
	boolean IsRoot();
	_Relationship getParent(int iLock);
	Relationships getChildren();
}
