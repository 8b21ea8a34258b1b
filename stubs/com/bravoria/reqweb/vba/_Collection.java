// Stand-in for the VBA collection interface of the requirements server's COM bridge: called members only.
package com.bravoria.reqweb.vba;

import java.util.Enumeration;

public interface _Collection
{
	void Add(Object oItem, Object oKey, Object oBefore, Object oAfter);
	Enumeration _NewEnum();
}
