// Stand-in for the requirements server's related-project-context interface (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public interface _RelatedProjectContext
{
	boolean IsOpen();
	Project getThisProject();
	String getPrefix();
	String getName();
	boolean isAutoConnect();
	String getGUID();
}
