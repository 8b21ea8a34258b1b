package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Package;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx.enums.rpxEnums;
import com.bravoria.reqpro.rpx.iPackage;
import com.bravoria.rjcb.ComException;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Reads the package tree of the project for the package explorer and writes what a node holds as
 * the XML ExpandableNodeData reads, and search hits as the XML BeanPkgSearch reads.
 */
public class BeanPkgExplorer implements rpxEnums
{
	// the package holding the item of the last getPkgHierarchyKeysForPkgElement call
	private int m_iSynchItemPkgKey;

	/** The root's contents: packages, documents, views and top-level requirements. */
	public String getRootPackageData(RPXInstance a_oRPX) throws Exception
	{
		// root() reads the root package from the project on every call; nothing is kept between
		// calls.
		return getNodeXML(a_oRPX.getProject(), root(a_oRPX), false);
	}

	/** The root's packages only, for the package picker. */
	public String getRootPackageDataForPkgPicker(RPXInstance a_oRPX) throws Exception
	{
		return getNodeXML(a_oRPX.getProject(), root(a_oRPX), true);
	}

	public String getExpandPackageData(RPXInstance a_oRPX, int a_iPkgKey) throws Exception
	{
		return getNodeXML(a_oRPX.getProject(), getPackage(a_oRPX, a_iPkgKey), false);
	}

	public String getExpandPackageDataForPkgPicker(RPXInstance a_oRPX, int a_iPkgKey) throws Exception
	{
		return getNodeXML(a_oRPX.getProject(), getPackage(a_oRPX, a_iPkgKey), true);
	}

	/** Reads the root package again from the project. */
	public void refreshRootPackage(RPXInstance a_oRPX) throws Exception
	{
		// The package is read and dropped, since no method here keeps a root.
		root(a_oRPX);
	}

	/** True when the project has a package (not the root) with the key. */
	public boolean isPkgValid(RPXInstance a_oRPX, int a_iPkgKey)
	{
		// find looks only at the elements inside packages, so the root's own key gives false.
		return find(root(a_oRPX), ENUM_TYPES_PACKAGE, a_iPkgKey) != null;
	}

	/** The package with a key (the root too); refused for unknown keys. */
	public Package getPackage(RPXInstance a_oRPX, int a_iPkgKey) throws Exception
	{
		Package oRoot = root(a_oRPX);
		// The root is checked by itself because find never returns it.
		Object oPkg = oRoot.getKey() == a_iPkgKey ? oRoot : find(oRoot, ENUM_TYPES_PACKAGE, a_iPkgKey);
		if (oPkg == null)
			throw new ComException("The package does not exist: " + a_iPkgKey);
		return new Package(oPkg);
	}

	public iPackage getIPackage(RPXInstance a_oRPX, int a_iPkgKey) throws Exception
	{
		return new iPackage(getPackage(a_oRPX, a_iPkgKey));
	}

	/** The children of a requirement, as a node of the explorer. */
	public String getRequirement(RPXInstance a_oRPX, int a_iReqKey) throws Exception
	{
		Project oProj = a_oRPX.getProject();
		Requirement oReq = new Requirement(oProj.GetRequirement(new Integer(a_iReqKey), 1, 30, 1));
		StringBuffer oXML = startNode(a_iReqKey, ENUM_TYPES_REQUIREMENT, reqName(oReq));
		int[] aiChildren = getChildKeys(oReq);
		for (int i = 0; i < aiChildren.length; i++)
		{
			Requirement oChild = new Requirement(oProj.GetRequirement(new Integer(aiChildren[i]), 1, 30, 1));
			// Only one level is read: each child says whether it has children of its own, so the
			// explorer can offer to expand it.
			item(oXML, ENUM_TYPES_REQUIREMENT, aiChildren[i], reqName(oChild), getChildKeys(oChild).length > 0, 0);
		}
		return oXML.append("</Node>").toString();
	}

	/**
	 * The items of the project matching a pattern ('*' any text, '?' one character, case ignored) as
	 * &lt;Results&gt;&lt;Item Type= Key= Name= PkgKey= PkgName=/&gt;...&lt;/Results&gt;: packages by name,
	 * documents and views by name, requirements by tag, name or text.
	 * @param a_iTypes int the kinds of items to search, ORed (the search page's criteria): 1 packages,
	 * 2 requirements, 4 views, 8 documents; 0 for all.
	 */
	public String getSearchResult(RPXInstance a_oRPX, String a_sPattern, int a_iTypes) throws Exception
	{
		StringBuffer oRegex = new StringBuffer();
		for (int i = 0; i < a_sPattern.length(); i++)
		{
			char c = a_sPattern.charAt(i);
			// Every other character is quoted, so regex characters in the pattern match
			// themselves. matches() needs the whole string, so "pr*" matches "Project plan" but
			// not "A project".
			oRegex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
		}
		// DOTALL lets '*' run across line breaks in requirement text.
		Pattern oPattern = Pattern.compile(oRegex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		StringBuffer oXML = new StringBuffer("<Results>");
		// 0 becomes 15, all four kinds.
		search(root(a_oRPX), oPattern, a_iTypes == 0 ? 15 : a_iTypes, oXML);
		return oXML.append("</Results>").toString();
	}

	private void search(Package a_oPkg, Pattern a_oPattern, int a_iTypes, StringBuffer a_oXML)
	{
		// Each hit ends with its holder package's key and name. This suffix also closes the
		// element that hit() leaves open.
		String sPkg = " PkgKey=\"" + a_oPkg.getKey() + "\" PkgName=\"" + attr(a_oPkg.getName()) + "\"/>";
		// The packages are read whatever the kinds searched, because the recursion needs them.
		Object[] aoPkgs = a_oPkg.GetElements(ENUM_TYPES_PACKAGE);
		for (int i = 0; i < aoPkgs.length; i++)
		{
			Package oPkg = new Package(aoPkgs[i]);
			if ((a_iTypes & 1) != 0 && a_oPattern.matcher(oPkg.getName()).matches())
				a_oXML.append(hit(ENUM_TYPES_PACKAGE, oPkg.getKey(), oPkg.getName())).append(sPkg);
		}
		// A kind not searched gives an empty array, so its elements are never read.
		Object[] ao = (a_iTypes & 8) == 0 ? new Object[0] : a_oPkg.GetElements(ENUM_TYPES_DOCUMENT);
		for (int i = 0; i < ao.length; i++)
		{
			Document oDoc = new Document(ao[i]);
			if (a_oPattern.matcher(oDoc.getName()).matches())
				a_oXML.append(hit(ENUM_TYPES_DOCUMENT, oDoc.getKey(), oDoc.getName())).append(sPkg);
		}
		ao = (a_iTypes & 4) == 0 ? new Object[0] : a_oPkg.GetElements(ENUM_TYPES_VIEW);
		for (int i = 0; i < ao.length; i++)
		{
			View oView = new View(ao[i]);
			if (a_oPattern.matcher(oView.getName()).matches())
				a_oXML.append(hit(ENUM_TYPES_VIEW, oView.getKey(), oView.getName())).append(sPkg);
		}
		// All the package's requirements are searched, children too, whereas the explorer node
		// lists only top-level ones.
		ao = (a_iTypes & 2) == 0 ? new Object[0] : reqs(a_oPkg, false);
		for (int i = 0; i < ao.length; i++)
		{
			Requirement oReq = (Requirement) ao[i];
			// A hit on any one of tag, name or text is enough, and each requirement is listed
			// once.
			if (a_oPattern.matcher(oReq.getTag(2)).matches() || a_oPattern.matcher(oReq.getName()).matches()
				|| a_oPattern.matcher(oReq.getText()).matches())
				a_oXML.append(hit(ENUM_TYPES_REQUIREMENT, oReq.getKey(), reqName(oReq))).append(sPkg);
		}
		// Subpackages come after this package's own hits, so the results run depth-first in
		// package order.
		for (int i = 0; i < aoPkgs.length; i++)
			search(new Package(aoPkgs[i]), a_oPattern, a_iTypes, a_oXML);
	}

	private String hit(int a_iType, int a_iKey, String a_sName)
	{
		return "<Item Type=\"" + a_iType + "\" Key=\"" + a_iKey + "\" Name=\"" + attr(a_sName) + "\"";
	}

	/**
	 * The keys of the packages from the root down to the one holding an item (the item itself for a
	 * package); the holder's key is then given by getSynchItemPkgKey.
	 */
	public int[] getPkgHierarchyKeysForPkgElement(RPXInstance a_oRPX, int a_iKey, int a_iType, int a_iRootKey, int a_iItemKey) throws Exception
	{
		Package oRoot = root(a_oRPX);
		// A package's chain ends at the package itself; any other item ends at the package holding
		// it.
		Package oPkg = a_iType == ENUM_TYPES_PACKAGE ? getPackage(a_oRPX, a_iKey) : holder(oRoot, a_iType, a_iItemKey);
		if (oPkg == null)
			oPkg = oRoot;
		// Kept for getSynchItemPkgKey, so that call must follow this one on the same bean.
		m_iSynchItemPkgKey = oPkg.getKey();
		return (int[]) oPkg.GetHierarchyKeys();
	}

	public int getSynchItemPkgKey() { return m_iSynchItemPkgKey; }

	/** The keys of a requirement's parents, nearest first. */
	public int[] getReqHierarchyKeys(RPXInstance a_oRPX, int a_iReqKey) throws Exception
	{
		Project oProj = a_oRPX.getProject();
		ArrayList oKeys = new ArrayList();
		Requirement oReq = new Requirement(oProj.GetRequirement(new Integer(a_iReqKey), 1, 30, 1));
		// a parent is never its own ancestor; the bound only stops a damaged hierarchy
		while (oReq.getParent(0) != null && oKeys.size() < 100)
		{
			// The parent relationship's source is the parent. Only the first parent is followed.
			int iParent = new Relationship(oReq.getParent(0)).getSourceKey();
			oKeys.add(new Integer(iParent));
			oReq = new Requirement(oProj.GetRequirement(new Integer(iParent), 1, 30, 1));
		}
		// Example: for a grandchild the keys are its parent, then the grandparent.
		int[] aiKeys = new int[oKeys.size()];
		for (int i = 0; i < aiKeys.length; i++)
			aiKeys[i] = ((Integer) oKeys.get(i)).intValue();
		return aiKeys;
	}

	public int getEnumForPkgElementType() { return ENUM_TYPES_PACKAGE; }
	public int getEnumContextStateDeleted() { return ENUM_CONTEXTSTATE_DELETED; }
	public int getEnumContextStateInvalid() { return ENUM_CONTEXTSTATE_INVALID; }

	private Package root(RPXInstance a_oRPX)
	{
		return new Package(a_oRPX.getProject().GetRootPackage(false));
	}

	/** The element of a type and key held in a package or below it (the handle held), null if none. */
	private Object find(Package a_oPkg, int a_iType, int a_iKey)
	{
		// Two passes: the holder is found first, then its elements are read again to return the
		// handle itself.
		Package oHolder = holder(a_oPkg, a_iType, a_iKey);
		if (oHolder == null)
			return null;
		Object[] ao = oHolder.GetElements(a_iType);
		for (int i = 0; i < ao.length; i++)
			if (key(ao[i], a_iType) == a_iKey)
				return ao[i];
		return null;
	}

	/** The package, a_oPkg or one below it, whose contents hold an element; null if none. */
	private Package holder(Package a_oPkg, int a_iType, int a_iKey)
	{
		// The package's own elements are checked before its subpackages, depth-first, so the first
		// holder found wins.
		Object[] ao = a_oPkg.GetElements(a_iType);
		for (int i = 0; i < ao.length; i++)
			if (key(ao[i], a_iType) == a_iKey)
				return a_oPkg;
		ao = a_oPkg.GetElements(ENUM_TYPES_PACKAGE);
		for (int i = 0; i < ao.length; i++)
		{
			Package oPkg = holder(new Package(ao[i]), a_iType, a_iKey);
			if (oPkg != null)
				return oPkg;
		}
		return null;
	}

	private int key(Object a_oElem, int a_iType)
	{
		switch (a_iType)
		{
		case ENUM_TYPES_PACKAGE: return new Package(a_oElem).getKey();
		case ENUM_TYPES_VIEW: return new View(a_oElem).getKey();
		case ENUM_TYPES_DOCUMENT: return new Document(a_oElem).getKey();
		// Any other type is read as a requirement.
		default: return new Requirement(a_oElem).getKey();
		}
	}

	/** A package's node: its packages, then documents, views and requirements (top-level ones only). */
	private String getNodeXML(Project a_oProj, Package a_oPkg, boolean a_bPkgsOnly)
	{
		// The root is told by its holder key 0 and is shown under the project's name.
		boolean bRoot = a_oPkg.getPackageKey() == 0;
		StringBuffer oXML = startNode(a_oPkg.getKey(), ENUM_TYPES_PACKAGE, bRoot ? a_oProj.getName() : a_oPkg.getName());
		Object[] ao = a_oPkg.GetElements(ENUM_TYPES_PACKAGE);
		for (int i = 0; i < ao.length; i++)
		{
			Package oPkg = new Package(ao[i]);
			// Packages are always marked as having children, without looking inside them.
			item(oXML, ENUM_TYPES_PACKAGE, oPkg.getKey(), oPkg.getName(), true, 0);
		}
		if (!a_bPkgsOnly)
		{
			ao = a_oPkg.GetElements(ENUM_TYPES_DOCUMENT);
			for (int i = 0; i < ao.length; i++)
			{
				Document oDoc = new Document(ao[i]);
				item(oXML, ENUM_TYPES_DOCUMENT, oDoc.getKey(), oDoc.getName(), false, oDoc.IsOffline() ? 1 : 0);	// 1: offline
			}
			ao = a_oPkg.GetElements(ENUM_TYPES_VIEW);
			for (int i = 0; i < ao.length; i++)
			{
				View oView = new View(ao[i]);
				item(oXML, ENUM_TYPES_VIEW, oView.getKey(), oView.getName(), false, viewKind(oView));
			}
			ao = reqs(a_oPkg, true);
			for (int i = 0; i < ao.length; i++)
			{
				Requirement oReq = (Requirement) ao[i];
				item(oXML, ENUM_TYPES_REQUIREMENT, oReq.getKey(), reqName(oReq), getChildKeys(oReq).length > 0, 0);
			}
		}
		return oXML.append("</Node>").toString();
	}

	/** The requirements a package holds; with a_bTopOnly, those without a parent. */
	private Object[] reqs(Package a_oPkg, boolean a_bTopOnly)
	{
		Object[] ao = a_oPkg.GetElements(ENUM_TYPES_REQUIREMENT);
		ArrayList oList = new ArrayList();
		for (int i = 0; i < ao.length; i++)
		{
			Requirement oReq = new Requirement(ao[i]);
			if (!a_bTopOnly || oReq.getParent(0) == null)
				oList.add(oReq);
		}
		return oList.toArray();
	}

	/** The icon kind of a view (as ServPkgExplorer.getViewIcon takes it): its type, then 1 public or 2 private. */
	private int viewKind(View a_oView)
	{
		// Example: a view of type 3 with visibility 2 gives 31; the same view with any other
		// visibility gives 32.
		return a_oView.getViewType() * 10 + (a_oView.getViewVisibility() == 2 ? 1 : 2);
	}

	private int[] getChildKeys(Requirement a_oReq)
	{
		// A requirement with no children gives an empty array, never null.
		if (a_oReq.getChildren() == null)
			return new int[0];
		Relationships oRels = new Relationships(a_oReq.getChildren());
		int[] aiKeys = new int[oRels.getCount()];
		// The relationship collection counts from 1, so item i goes to slot i - 1. The destination
		// is the child.
		for (int i = 1; i <= aiKeys.length; i++)
			aiKeys[i - 1] = new Relationship(oRels.getItem(new Integer(i), LOOKUP_INDEX)).getDestinationKey();
		return aiKeys;
	}

	private String reqName(Requirement a_oReq)
	{
		// The tag comes first, then ": " and the name.
		return a_oReq.getTag(2) + ": " + a_oReq.getName();
	}

	private StringBuffer startNode(int a_iKey, int a_iType, String a_sName)
	{
		return new StringBuffer("<Node Key=\"" + a_iKey + "\" Type=\"" + a_iType + "\" Name=\"" + attr(a_sName) + "\">");
	}

	private void item(StringBuffer a_oXML, int a_iType, int a_iKey, String a_sName, boolean a_bChildren, int a_iViewType)
	{
		a_oXML.append("<Item Type=\"").append(a_iType).append("\" Key=\"").append(a_iKey).append("\" Name=\"")
			.append(attr(a_sName)).append("\" Children=\"").append(a_bChildren ? 1 : 0).append("\" ViewType=\"")
			.append(a_iViewType).append("\"/>");
	}

	/** Text as an XML attribute value. */
	private static String attr(String a_s)
	{
		// Null gives the text "null". The ampersand is replaced first so the entities added after
		// it are not encoded twice; '>' is legal in an XML attribute value.
		return String.valueOf(a_s).replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;");
	}
}
