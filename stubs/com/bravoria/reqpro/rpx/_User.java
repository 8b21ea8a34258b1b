// Stand-in for the requirements server's user interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _User
{
	String getName();
}
