// Stand-in for the requirements server's document type interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _DocType
{
	int getKey();
	String getName();
	String getExtension();
}
