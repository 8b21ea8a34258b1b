// Stand-in for the requirements server's relationship interface (reached through a COM bridge): the members called through it.
package com.bravoria.reqpro.rpx;

public interface _Relationship
{
	int getSourceKey();
	int getDestinationKey();
}
