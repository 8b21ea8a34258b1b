// Stand-in for the requirements server's document interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _Document
{
	int getKey();
}
