// Stand-in for the requirements server's project interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _Project
{
	String getRQSFilepath();
	String getDescription();
}
