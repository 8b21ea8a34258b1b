// Stand-in for the requirements server's query interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _Query
{
	String getQueryString();
	void setQueryKeyString(String sKeyString);
}
