package com.bravoria.reqweb.webclasses;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The hits of a package explorer search (the XML ServPkgExplorer.getSearchResults gives:
 * &lt;Results&gt;&lt;Item Type= Key= Name= PkgKey= PkgName=/&gt;...&lt;/Results&gt;) and their HTML rows.
 */
public class BeanPkgSearch extends BeanSearch
{
	private String m_sXML;

	/** a_bnResource: the page's strings; the rows need none. */
	public BeanPkgSearch(String a_sXML, BeanResource a_bnResource)
	{
		m_sXML = a_sXML;
	}

	/**
	 * One table row a hit: its icon, its name linked to PkgSearch_Ctl.jsp (which shows it and
	 * synchronizes the explorer) and the package holding it; "" for no hits.
	 */
	public String getHTMLForSearchResults() throws Exception
	{
		// Null or blank XML gives no rows and is never parsed.
		release();
		if (m_sXML == null || m_sXML.trim().length() == 0)
			return "";
		NodeList oItems = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new InputSource(new StringReader(m_sXML))).getDocumentElement().getElementsByTagName("Item");
		BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
		StringBuffer oHTML = new StringBuffer();
		for (int i = 0; i < oItems.getLength(); i++)
		{
			Element o = (Element) oItems.item(i);
			// getAttribute gives "" for a missing attribute, so each hit always has five strings.
			String[] asHit = { o.getAttribute("Type"), o.getAttribute("Key"), o.getAttribute("Name"), o.getAttribute("PkgKey"), o.getAttribute("PkgName") };
			// The hit is recorded before its Type is parsed, so a hit whose Type is not a number
			// stays in m_oHits even though the call then throws NumberFormatException.
			m_oHits.add(asHit);
			trace("BeanPkgSearch: hit " + asHit[0] + "-" + asHit[1]);
			int iType = Integer.parseInt(asHit[0]);
			// Types 1, 2 and 4 have their own icons, and any other type gets crtrqrmnt.gif. The
			// name and package name are HTML-encoded; the package key (asHit[3]) is kept in the
			// hit but not shown.
			oHTML.append("<tr><td>").append(bnHTMLUtils.getHTMLImg(iType == 1 ? "crtpackg.gif" : iType == 2 ? "word.gif" : iType == 4 ? "att_mtrx_v.gif" : "crtrqrmnt.gif", ""))
				.append("</td><td>&nbsp;</td><td><a href=\"PkgSearch_Ctl.jsp?SearchContext=3&CurrNodeID=").append(asHit[1])
				.append("&ItemType=").append(asHit[0]).append("\">").append(bnHTMLUtils.getHTMLEncode(asHit[2]))
				.append("</a></td><td>").append(bnHTMLUtils.getHTMLEncode(asHit[4])).append("</td></tr>\r\n");
		}
		return oHTML.toString();
	}
}
