// Stand-in for the requirements server's attribute interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _Attr
{
	int getKey();
	String getLabel();
	int getDataType();
	boolean IsCustom();
	CustomType GetCustomType();
	_ListItem getListItem(String sIdx, int iLookup);
	_ListItems getListItems();
	String getDefText();
}
