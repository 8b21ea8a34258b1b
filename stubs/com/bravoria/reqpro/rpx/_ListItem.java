// Stand-in for the requirements server's list item interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _ListItem
{
	String getText();
	int getKey();
	boolean isDefault();
}
