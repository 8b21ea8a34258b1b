// Stand-in for the change-request server and its session object, which the program creates through the
// COM bridge (SOPI.createObject("CQ.Session", ...)): one in-memory server per program with its schema
// repositories, their users and user databases, and the records created in the databases. The schemas, databases
// and users come from the server file ChangeRequests.cqs on the class path (its format on its first line); records live
// in memory only.
package com.bravoria.reqweb.cqserver;

import com.bravoria.rjcb.ComException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class Session
{
	/** A user database of a schema repository: the requirements project its records follow, its records. */
	static class Database
	{
		String m_sName, m_sSchema, m_sProjGUID;
		Map m_mUsers;						// the schema repository's users: name -> password
		Map m_mRecords = new HashMap();		// record ID -> Entity
		int m_iLastId;
	}

	private static Map s_mDbs;	// the server: database name -> Database, loaded on first use

	private final Session m_oSelf;
	Database m_oDb;				// the database logged on to, null before the logon

	public Session(Object o) { m_oSelf = ((Session) o).m_oSelf; }
	/** A new session of the server, not logged on. */
	public Session() { m_oSelf = this; }

	private static synchronized Map server()
	{
		if (s_mDbs != null)
			return s_mDbs;
		Map mDbs = new HashMap(), mUsers = null;
		String sSchema = null;
		try
		{
			InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("ChangeRequests.cqs");
			if (in == null)
				in = Session.class.getClassLoader().getResourceAsStream("ChangeRequests.cqs");
			if (in == null)
				throw new ComException("The change-request server file ChangeRequests.cqs cannot be found.");
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String sLine; (sLine = r.readLine()) != null;)
			{
				String[] a = sLine.split("\\|", -1);
				if (a[0].equals("schema"))
				{
					sSchema = a[1];
					mUsers = new HashMap();
				}
				else if (a[0].equals("database"))
				{
					Database d = new Database();
					d.m_sName = a[1]; d.m_sProjGUID = a[2]; d.m_sSchema = sSchema; d.m_mUsers = mUsers;
					mDbs.put(a[1], d);
				}
				else if (a[0].equals("user"))
					mUsers.put(a[1], a[2]);
			}
			r.close();
		}
		catch (ComException e) { throw e; }
		catch (Exception e) { throw new ComException("The change-request server file cannot be read: " + e.getMessage()); }
		return s_mDbs = mDbs;
	}

	/** The schema repository and the user database whose records follow the requirements project of that GUID. */
	public String[] GetProjectDatabase(String sProjGUID)
	{
		for (java.util.Iterator it = server().values().iterator(); it.hasNext();)
		{
			Database d = (Database) it.next();
			if (d.m_sProjGUID.equalsIgnoreCase(sProjGUID))
				return new String[] {d.m_sSchema, d.m_sName};
		}
		throw new ComException("No change-request database is integrated with the project " + sProjGUID + ".");
	}

	/** Logs on to a user database of a schema repository as one of the repository's users. */
	public void UserLogon(String sUser, String sPwd, String sDb, String sSchema)
	{
		Database d = (Database) server().get(sDb);
		if (d == null || !d.m_sSchema.equals(sSchema))
			throw new ComException("The database " + sDb + " does not exist in the schema repository " + sSchema + ".");
		if (sUser == null || !String.valueOf(sPwd).equals(d.m_mUsers.get(sUser)))
			throw new ComException("The user name or the password is not correct.");
		m_oSelf.m_oDb = d;
	}

	/** A new record of that type, given its ID when first committed. */
	public Entity BuildEntity(String sType)
	{
		return new Entity(db(), sType);
	}

	/** The record of that type with that ID. */
	public Entity GetEntity(String sType, String sId)
	{
		Database d = db();
		synchronized (d)
		{
			Entity e = (Entity) d.m_mRecords.get(sId);
			if (e == null || !e.GetEntityDefName().equals(sType))
				throw new ComException("There is no " + sType + " record with the ID \"" + sId + "\".");
			return e;
		}
	}

	private Database db()
	{
		if (m_oSelf.m_oDb == null)
			throw new ComException("The session is not logged on to a database.");
		return m_oSelf.m_oDb;
	}
}
