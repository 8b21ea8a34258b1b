// Stand-in for the requirements server's attribute value interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _AttrValue
{
	int getDataType();
	String getText();
	void setText(String s);
	_ListItem getListItemValue(String sIdx, int iLookup);
}
