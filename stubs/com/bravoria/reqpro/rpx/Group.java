// Stand-in for the requirements server's security group (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Group implements Items.Item
{
	private final Group m_oSelf;
	Project m_oProj;
	int m_iKey;
	String m_sName, m_sDesc;
	int m_iProjPerms;						// 1 read; with 3 manage the structure, with 5 the security of the project
	int[] m_aDefPerms = {15, 15, 15};		// the rights on document types, requirement types and attributes set by no permission
	Map m_oPerms = new HashMap();			// the rights set, by what they are on (see permission)

	public Group(Object o) { m_oSelf = ((Group) o).m_oSelf; }
	Group(Project oProj, int iKey, String sName, String sDesc) { m_oSelf = this; m_oProj = oProj; m_iKey = iKey; m_sName = sName; m_sDesc = sDesc; m_iProjPerms = "Administrators".equals(sName) ? 7 : 1; }

	public int key() { return m_oSelf.m_iKey; }
	public String name() { return m_oSelf.m_sName; }
	public String guid() { return null; }

	public int getKey() { return m_oSelf.m_iKey; }
	/** Still one of the project's groups. */
	public boolean IsActive() { return m_oSelf.m_oProj.self().m_aGroups.contains(m_oSelf); }
	public String getName() { return m_oSelf.m_sName; }
	public String getDescription() { return m_oSelf.m_sDesc; }
	public void setName(String s) { m_oSelf.m_sName = s; }
	public void setDescription(String s) { m_oSelf.m_sDesc = s; }
	public int getProjPermissions() { return m_oSelf.m_iProjPerms; }
	public void setProjPermissions(int i) { m_oSelf.m_iProjPerms = i; }
	Project project() { return m_oSelf.m_oProj.self(); }
	public Users getGroupUsers() { return new Users(m_oSelf); }

	/** The rights on a thing: "doc:type", "req:type", "attr:type:attribute" (-2, -1: the name and text of the
	 *  requirements), "list:type:attribute:item", "trace:type"; traces may be linked and unlinked (0x3f) unless set. */
	int permission(String sWhat)
	{
		Integer i = (Integer) m_oSelf.m_oPerms.get(sWhat);
		return i != null ? i.intValue() : sWhat.startsWith("trace") ? 0x3f : m_oSelf.m_aDefPerms[sWhat.startsWith("doc") ? 0 : sWhat.startsWith("req") ? 1 : 2];
	}
	void setPermission(String sWhat, int i) { m_oSelf.m_oPerms.put(sWhat, new Integer(i)); }
	private Permissions perms(String sWhat, List aKeys, List aNames)
	{
		List a = new ArrayList();
		for (int i = 0; i < aKeys.size(); i++)
			a.add(new Permission(m_oSelf, sWhat + aKeys.get(i), ((Integer) aKeys.get(i)).intValue(), (String) aNames.get(i)));
		return new Permissions(a);
	}
	public Permissions getDocTypePermissions()
	{
		List aKeys = new ArrayList(), aNames = new ArrayList(), aTypes = DocType.all(project());
		for (int i = 0; i < aTypes.size(); i++) { aKeys.add(new Integer(((DocType) aTypes.get(i)).getKey())); aNames.add(((DocType) aTypes.get(i)).getName()); }
		return perms("doc:", aKeys, aNames);
	}
	public Permissions getReqTypePermissions()
	{
		List aKeys = new ArrayList(), aNames = new ArrayList(), aTypes = project().reqTypes();
		for (int i = 0; i < aTypes.size(); i++) { aKeys.add(new Integer(((ReqType) aTypes.get(i)).getKey())); aNames.add(((ReqType) aTypes.get(i)).getName()); }
		return perms("req:", aKeys, aNames);
	}
	public Permission getReqTypePermission(String sIdx, int iLookup) { return getReqTypePermissions().getItem(sIdx, iLookup); }
	public Permissions getAttrPermissions(int iReqType)
	{
		List aKeys = new ArrayList(), aNames = new ArrayList(), aAttrs = project().getReqType(new Integer(iReqType), 1).attrs();
		for (int i = 0; i < aAttrs.size(); i++) { aKeys.add(new Integer(((Attr) aAttrs.get(i)).getKey())); aNames.add(((Attr) aAttrs.get(i)).getLabel()); }
		return perms("attr:" + iReqType + ":", aKeys, aNames);
	}
	/** The rights on the names (-2) and texts (-1) of a type's requirements. */
	public Permissions getReqTypePropertyPermissions(int iReqType)
	{
		project().getReqType(new Integer(iReqType), 1);
		return perms("attr:" + iReqType + ":", java.util.Arrays.asList(new Integer[] {new Integer(-2), new Integer(-1)}), java.util.Arrays.asList(new String[] {"Name", "Text"}));
	}
	/** The rights on the items of a list attribute; refused for any other attribute. */
	public Permissions getListItemPermissions(int iReqType, int iAttr)
	{
		Attr oAttr = project().getReqType(new Integer(iReqType), 1).getAttr(new Integer(iAttr), 1);
		if (oAttr.getDataType() != 0 && oAttr.getDataType() != 10)
			throw new ComException("The attribute " + oAttr.getLabel() + " has no list items.");
		List aNames = new ArrayList(oAttr.listValues());
		return perms("list:" + iReqType + ":" + iAttr + ":", new ArrayList(oAttr.listKeys()), aNames);
	}
	/** The rights on the traces of a type's requirements: one permission, keyed by the type. */
	public Permissions getReqTraceabilityPermissions(int iReqType)
	{
		ReqType oType = project().getReqType(new Integer(iReqType), 1);
		return perms("trace:", java.util.Arrays.asList(new Integer[] {new Integer(iReqType)}), java.util.Arrays.asList(new String[] {oType.getName()}));
	}
	public Permission getReqTraceabilityPermission(int iReqType, Integer oIdx, int iLookup) { return getReqTraceabilityPermissions(iReqType).getItem(oIdx, iLookup == 1 ? 1 : 2); }
}
