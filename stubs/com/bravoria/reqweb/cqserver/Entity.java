// Stand-in for a record of the change-request server (an entity, reached through the COM bridge): its field
// values, changed in the session and written by Commit; the first commit gives the ID (the database name and a
// number) and the state Submitted. Headline is mandatory.
package com.bravoria.reqweb.cqserver;

import com.bravoria.rjcb.ComException;

import java.util.HashMap;
import java.util.Map;

public class Entity
{
	private final Entity m_oSelf;
	Session.Database m_oDb;
	String m_sType, m_sId;
	Map m_mFields = new HashMap();	// the committed values: field -> value
	Map m_mEdit = new HashMap();	// the values set since

	Entity(Session.Database oDb, String sType) { m_oSelf = this; m_oDb = oDb; m_sType = sType; }

	public String GetEntityDefName() { return m_oSelf.m_sType; }
	/** The ID; empty until the record is first committed. */
	public String GetDisplayName() { return m_oSelf.m_sId == null ? "" : m_oSelf.m_sId; }

	public String GetFieldValue(String sField)
	{
		synchronized (m_oSelf.m_oDb)
		{
			Object o = m_oSelf.m_mEdit.containsKey(sField) ? m_oSelf.m_mEdit.get(sField) : m_oSelf.m_mFields.get(sField);
			return o == null ? "" : (String) o;
		}
	}

	public void SetFieldValue(String sField, String sValue)
	{
		synchronized (m_oSelf.m_oDb) { m_oSelf.m_mEdit.put(sField, sValue == null ? "" : sValue); }
	}

	public void Commit()
	{
		Entity e = m_oSelf;
		synchronized (e.m_oDb)
		{
			if (GetFieldValue("Headline").trim().length() == 0)
				throw new ComException("The field Headline of the " + e.m_sType + " record is mandatory.");
			e.m_mFields.putAll(e.m_mEdit);
			e.m_mEdit.clear();
			if (e.m_sId == null)
			{
				String sNum = "0000000" + ++e.m_oDb.m_iLastId;
				e.m_sId = e.m_oDb.m_sName + sNum.substring(sNum.length() - 8);
				e.m_mFields.put("State", "Submitted");
				e.m_oDb.m_mRecords.put(e.m_sId, e);
			}
		}
	}
}
