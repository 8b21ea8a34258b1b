// Stand-in for the requirements server's root package (reached through a COM bridge): a handle on the root of the
// project's package tree Package keeps.
package com.bravoria.reqpro.rpx;

public class RootPackage extends Package
{
	public RootPackage(Object o) { super(o); }
}
