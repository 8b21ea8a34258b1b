package com.bravoria.reqweb.webclasses;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The items under one node of the package explorer (a package's contents or a requirement's
 * children), read from the XML BeanPkgExplorer writes:
 * &lt;Node Key= Type= Name=&gt;&lt;Item Type= Key= Name= Children= ViewType=/&gt;...&lt;/Node&gt;.
 */
public class ExpandableNodeData
{
	private int m_iNodeID, m_iNodeType;
	private String m_sName;
	// one String[] {type, key, name, children, view type} per item, in document order
	private ArrayList m_oItems = new ArrayList();

	/**
	 * @param a_sXML String the node's XML.
	 * @param a_bnResource BeanResource strings for the parse error.
	 */
	public ExpandableNodeData(String a_sXML, BeanResource a_bnResource) throws Exception
	{
		Element oNode;
		try
		{
			oNode = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(a_sXML))).getDocumentElement();
		}
		catch (Exception oEx)
		{
			// The parser's message follows the localized text so the user sees the cause.
			throw new Exception(a_bnResource.resStr(90502) + oEx);
		}
		// Key and Type must be integers; a missing attribute reads as "" and parseInt throws
		// NumberFormatException outside the wrapping above.
		m_iNodeID = Integer.parseInt(oNode.getAttribute("Key"));
		m_iNodeType = Integer.parseInt(oNode.getAttribute("Type"));
		m_sName = oNode.getAttribute("Name");
		// Finds Item elements at any depth, in document order.
		NodeList oList = oNode.getElementsByTagName("Item");
		for (int i = 0; i < oList.getLength(); i++)
		{
			Element oItem = (Element) oList.item(i);
			// Missing attributes are stored as "", as getAttribute returns them.
			m_oItems.add(new String[] { oItem.getAttribute("Type"), oItem.getAttribute("Key"), oItem.getAttribute("Name"),
				oItem.getAttribute("Children"), oItem.getAttribute("ViewType") });
		}
	}

	public int getNodeID() { return m_iNodeID; }
	public int getNodeType() { return m_iNodeType; }
	public String getName() { return m_sName; }
	public int getCount() { return m_oItems.size(); }

	public int getItemType(int i) { return Integer.parseInt(item(i)[0]); }
	public int getItemKey(int i) { return Integer.parseInt(item(i)[1]); }
	public String getItemName(int i) { return item(i)[2]; }
	/** True when the item can be expanded: a package, or a requirement with children. */
	public boolean getItemHasChildren(int i) { return "1".equals(item(i)[3]); }
	/**
	 * An empty ViewType reads as 0, unlike the other numeric getters, which throw on "".
	 */
	public int getItemViewType(int i) { return item(i)[4].length() == 0 ? 0 : Integer.parseInt(item(i)[4]); }

	private String[] item(int i) { return (String[]) m_oItems.get(i); }
}
