// Stand-in for the requirements server's server information (reached through a COM bridge): the names of the states
// the server gives its elements.
package com.bravoria.reqpro.rpx;

public class ServerInformation
{
	public ServerInformation(Object o) {}

	/** Context 1 is the state of an element not yet saved ("New"), any other that of a saved one. */
	public String getConvContextState(int iContext) { return iContext == 1 ? "New" : "Saved"; }
}
