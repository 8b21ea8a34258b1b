// Stand-in for the requirements server's requirement type interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _ReqType
{
	String getReqPrefix();
	int getKey();
}
