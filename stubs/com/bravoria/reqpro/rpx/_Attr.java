// Stand-in for the requirements server's attribute interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _Attr
{
	int getKey();
	String getLabel();
}
