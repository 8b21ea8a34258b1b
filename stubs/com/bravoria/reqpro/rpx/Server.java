// Stand-in of the requirements server (reached through a COM bridge): the entry of the connection objects
// (SOPI, web services) into the one in-memory server of the program.
package com.bravoria.reqpro.rpx;

public class Server
{
	/** Opens a project file's project for a user and password in a connection. */
	public static Project open(Application oApp, String sPath, String sUser, String sPwd) { return Project.open(oApp, sPath, sUser, sPwd); }

	/** Closes the projects of a connection that ends. */
	public static void closeAll(Application oApp) { oApp.closeAll(); }
}
