// Stand-in for the requirements server's collection (reached through a COM bridge) that callers fill with the keys of
// items to hand to the server, such as the participants of a new discussion.
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

public class ReqProCollection implements _ReqProCollection
{
	List m_aKeys = new ArrayList();

	public void Add(Object oItem, int iKey) { m_aKeys.add(new Integer(iKey)); }
}
