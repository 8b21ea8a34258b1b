// Stand-in for the requirements server's package (reached through a COM bridge): a node of a project's package tree.
// The tree is made on first use from the project file's "package|key|parent key|name|description" records (the
// one with parent key 0 is the root). Documents, views and requirements each keep the key of their package
// (getPackageKey/setPackageKey; 0 counts as the root); a package's contents are those of the project's that name it.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.util.ArrayList;
import java.util.List;

public class Package implements _Package, _iPackage
{
	private final Package m_oSelf;
	Project m_oProj;			// the project (server object) whose tree this is
	Package m_oParent;			// null for the root
	int m_iKey;
	String m_sName, m_sDesc;
	List m_aPkgs = new ArrayList();	// the sub-packages, in the order they were put here

	public Package(Object o) { m_oSelf = ((Package) o).m_oSelf; }

	Package(Project oProj, Package oParent, int iKey, String sName, String sDesc)
	{
		m_oSelf = this;
		m_oProj = oProj.self();
		m_iKey = iKey;
		m_sName = sName;
		m_sDesc = sDesc == null ? "" : sDesc;
		m_oParent = oParent == null ? null : oParent.m_oSelf;
		if (m_oParent != null)
			m_oParent.m_aPkgs.add(this);
	}

	/** The root of a project's tree, made from the project file on first use. */
	static synchronized Package root(Project oProj)
	{
		Project p = oProj.self();
		if (p.m_oRootPkg == null)
		{
			for (int i = 0; i < p.m_aRecords.size(); i++)
			{
				String[] a = (String[]) p.m_aRecords.get(i);
				if (!a[0].equals("package"))
					continue;
				if (a[2].equals("0"))
					p.m_oRootPkg = new Package(p, null, Integer.parseInt(a[1]), a[3], a[4]);
				else
					new Package(p, find(p, Integer.parseInt(a[2])), Integer.parseInt(a[1]), a[3], a[4]);
			}
			if (p.m_oRootPkg == null)
				p.m_oRootPkg = new Package(p, null, p.nextKey(), p.m_sName, "");
		}
		return p.m_oRootPkg;
	}

	/** The package of a project with a key (0: the root); refused when there is none. */
	static Package find(Project oProj, int iKey)
	{
		Package o = root(oProj);
		o = iKey == 0 || iKey == o.m_iKey ? o : o.below(iKey);
		if (o == null)
			throw new ComException("The package does not exist: " + iKey);
		return o;
	}

	/** The package with a key among the packages below this one, null when there is none. */
	private Package below(int iKey)
	{
		for (int i = 0; i < m_aPkgs.size(); i++)
		{
			Package o = (Package) m_aPkgs.get(i);
			if (o.m_iKey == iKey || (o = o.below(iKey)) != null)
				return o;
		}
		return null;
	}

	/** The project's elements of a type (ENUM_TYPES_*: 2 documents, 4 views, 8 requirements), server objects. */
	private List all(int iType)
	{
		return iType == 2 ? m_oProj.docs() : iType == 4 ? m_oProj.views() : iType == 8 ? m_oProj.reqs() : new ArrayList();
	}

	/** Calls a member on an element's handle (requirement, document, view: each part's own class). */
	private static Object call(Object oElem, String sMember, Integer oArg)
	{
		try
		{
			return oArg == null ? oElem.getClass().getMethod(sMember, new Class[0]).invoke(oElem, new Object[0])
				: oElem.getClass().getMethod(sMember, new Class[] { int.class }).invoke(oElem, new Object[] { oArg });
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new ComException(String.valueOf(e.getCause()));
		}
		catch (Exception e)
		{
			throw new ComException("The element cannot " + sMember + ": " + e);
		}
	}

	/** Refuses an empty name, or one a package of oParent other than this one has already. */
	private void checkName(Package oParent, String sName)
	{
		if (sName == null || sName.trim().length() == 0)
			throw new ComException("The package name cannot be empty.");
		for (int i = 0; i < oParent.m_aPkgs.size(); i++)
		{
			Package o = (Package) oParent.m_aPkgs.get(i);
			if (o != m_oSelf && o.m_sName.equalsIgnoreCase(sName.trim()))
				throw new ComException("A package named " + sName.trim() + " already exists in " + oParent.m_sName + ".");
		}
	}

	public int getKey() { return m_oSelf.m_iKey; }
	public String getName() { return m_oSelf.m_sName; }
	public String getDescription() { return m_oSelf.m_sDesc; }
	public void setDescription(String s) { m_oSelf.m_sDesc = s == null ? "" : s; }

	public void setName(String sName)
	{
		if (m_oSelf.m_oParent != null)
			checkName(m_oSelf.m_oParent, sName);
		else if (sName == null || sName.trim().length() == 0)
			throw new ComException("The package name cannot be empty.");
		m_oSelf.m_sName = sName.trim();
	}

	/** The key of the package holding this one, 0 for the root. */
	public int getPackageKey() { return m_oSelf.m_oParent == null ? 0 : m_oSelf.m_oParent.m_iKey; }

	public Package CreatePackage(String sName, String sDesc, int iUnused)
	{
		checkName(m_oSelf, sName);
		return new Package(m_oSelf.m_oProj, m_oSelf, m_oSelf.m_oProj.nextKey(), sName.trim(), sDesc);
	}

	/** Moves an element (iType: ENUM_TYPES_*) into this package; a package cannot go into itself or below itself. */
	public void AddElement(Object oElem, int iLookup, int iType)
	{
		Package oTo = m_oSelf;
		if (iType != 1)
		{
			call(oElem, "setPackageKey", new Integer(oTo.m_iKey));
			return;
		}
		Package oPkg = ((Package) oElem).m_oSelf;
		for (Package p = oTo; p != null; p = p.m_oParent)
			if (p == oPkg)
				throw new ComException("A package cannot be moved into itself or into one of its packages.");
		oPkg.checkName(oTo, oPkg.m_sName);
		oPkg.m_oParent.m_aPkgs.remove(oPkg);
		oPkg.m_oParent = oTo;
		oTo.m_aPkgs.add(oPkg);
	}

	public void AddElement2(Object oElem, int iLookup, int iType, boolean bUnused) { AddElement(oElem, iLookup, iType); }

	/** Handles on the elements of a type (ENUM_TYPES_*) this package holds, in the project's order. */
	public Object[] GetElements(int iType)
	{
		Package o = m_oSelf;
		if (iType == 1)
			return o.m_aPkgs.toArray();
		List a = new ArrayList(), aAll = o.all(iType);
		for (int i = 0; i < aAll.size(); i++)
		{
			int iPkg = ((Integer) call(aAll.get(i), "getPackageKey", null)).intValue();
			if (iPkg == o.m_iKey || (iPkg == 0 && o.m_oParent == null))
				a.add(aAll.get(i));
		}
		return a.toArray();
	}

	/** Deletes the package with all it holds: its packages, and its documents, views and requirements (each as its
	 *  own Delete does). The root cannot be deleted. */
	public void DeletePackage()
	{
		Package o = m_oSelf;
		if (o.m_oParent == null)
			throw new ComException("The root package cannot be deleted.");
		for (int iType = 1; iType <= 8; iType *= 2)
		{
			Object[] a = o.GetElements(iType);
			for (int i = 0; i < a.length; i++)
				if (iType == 1)
					((Package) a[i]).DeletePackage();
				else
					call(a[i], "Delete", null);
		}
		o.m_oParent.m_aPkgs.remove(o);
		o.m_oParent = null;
	}

	/** The names of the packages from the root's child down to this one, joined by "/" (the root: ""). */
	public String GetHierarchyPathName()
	{
		String s = "";
		for (Package p = m_oSelf; p.m_oParent != null; p = p.m_oParent)
			s = p.m_sName + (s.length() == 0 ? "" : "/" + s);
		return s;
	}

	/** The keys from the root down to this package (an int[]). */
	public Object GetHierarchyKeys()
	{
		int n = 0;
		for (Package p = m_oSelf; p != null; p = p.m_oParent)
			n++;
		int[] a = new int[n];
		for (Package p = m_oSelf; p != null; p = p.m_oParent)
			a[--n] = p.m_iKey;
		return a;
	}

	/** How many elements of the kinds in a mask it holds itself: 1 requirements, 2 views, 4 packages, 8 documents. */
	public int getCount(int iMask)
	{
		int n = 0;
		for (int i = 0; i < 4; i++)
			if ((iMask & (1 << i)) != 0)
				n += GetElements(new int[] { 8, 4, 1, 2 }[i]).length;
		return n;
	}

	/** How many elements of the kinds in a mask it holds with all its packages: 1 requirements, 2 packages, 4 views. */
	public int getViewCount(int iMask)
	{
		Object[] a = GetElements(1);
		int n = ((iMask & 1) != 0 ? GetElements(8).length : 0) + ((iMask & 2) != 0 ? a.length : 0)
			+ ((iMask & 4) != 0 ? GetElements(4).length : 0);
		for (int i = 0; i < a.length; i++)
			n += ((Package) a[i]).getViewCount(iMask);
		return n;
	}
}
