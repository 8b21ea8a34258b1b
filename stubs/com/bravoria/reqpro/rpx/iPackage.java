// Stand-in for the requirements server's iPackage (reached through a COM bridge): another handle on a package of the
// tree Package keeps.
package com.bravoria.reqpro.rpx;

public class iPackage extends Package
{
	public iPackage(Object o) { super(o); }
}
