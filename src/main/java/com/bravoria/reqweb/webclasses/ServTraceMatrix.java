/*
 * Builds the traceability matrix of the session view from the view's trace matrix XML.
 * processTraceMatrix parses that XML and fills four HTML fragments: the upper-left cell with
 * pagers, the column headers, the row headers and the cells. It hands them to ServView through
 * setCachedTMHTML and also rebuilds the CSV in m_sbCSV. In the XML, the root's first child holds
 * one "obj" per column, and each later child is a row whose "obj" children are its cells.
 * getTraceMatrixCSV only returns what the last processTraceMatrix call built, so that call must
 * come first.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.keycache.ViewKeyCache;

import java.io.StringReader;

import javax.servlet.jsp.PageContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Builds the traceability matrix of the session view for the current row and column pages: the HTML of
 * its four frames (kept in ServView for the TraceView_* frames) or the CSV of the whole matrix. A cell has
 * the id "row_col" (requirement keys) and a class naming its icon: req_traceto_matrix_gif when the row
 * traces to the column, req_tracefrom_matrix_gif when it is traced from it ("_suspect" before "_matrix"
 * when the trace is suspect), req_childarrow_gif for a parent and child, empty for none.
 */
public class ServTraceMatrix extends ServReqWebServlet
{
	/**
	 * Replaced at the start of each full build; it is empty until processTraceMatrix first gets
	 * past its missing-keys check.
	 */
	private StringBuffer m_sbCSV = new StringBuffer();

	public ServTraceMatrix()
	{
		super();
	}

	/** Builds the matrix of the current pages (HTML) or of all requirements (a_bCSV). */
	public void processTraceMatrix(PageContext a_oPageContext, boolean a_bCSV) throws Exception
	{
		ServView svView = (ServView) a_oPageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		View oView = svView.getSessionView(a_oPageContext);
		ViewKeyCache oRows = svView.getSessionKeyCache();
		ViewKeyCache oCols = svView.getSessionColumnKeyCache();
		// Without a view or both key caches there is nothing to lay out, so the frames are emptied
		// rather than left showing an earlier matrix.
		if (oView == null || oRows == null || oCols == null)
		{
			trace("ServTraceMatrix.processTraceMatrix: the session view has no row or column keys");
			svView.setCachedTMHTML("", new StringBuffer(), new StringBuffer(), new StringBuffer());
			return;
		}
		Element oRoot;
		// The CSV covers every row and column key of the caches, while the HTML covers only their
		// current pages.
		if (a_bCSV)
			oRoot = parse(svView.getTraceMatrixXMLReqs());
		else
			oRoot = parse(oView.GetTraceMatrixXML(oRows.getPageKeys(), oCols.getPageKeys()));
		NodeList aReqs = oRoot.getChildNodes();
		// Item 0 of the root's children is the column header element, so rows start at index 1
		// below.
		Element[] aCols = children((Element) aReqs.item(0));
		m_sbCSV = new StringBuffer();
		StringBuffer sbCols = new StringBuffer("<table id=\"TMColumnsTable\" class=\"TMColumns\" cellspacing=\"0\"><tr>");
		StringBuffer sbRows = new StringBuffer("<table id=\"TMRowsTable\" class=\"TMRows\" cellspacing=\"0\">");
		StringBuffer sbRels = new StringBuffer("<table id=\"TraceMatrix\" class=\"TMCells\" cellspacing=\"0\">");
		// As the loops pass it, the third argument is true for the last field of a line. With no
		// columns, the empty corner field therefore ends the header line at once.
		m_sbCSV.append(t_bnHTMLUtils.getCSVFieldEncode("", true, aCols.length == 0));
		for (int c = 0; c < aCols.length; c++)
		{
			sbCols.append("<td class=\"TMColumn\" id=\"col_").append(aCols[c].getAttribute("key")).append("\" title=\"")
				.append(t_bnHTMLUtils.getHTMLEncode(nvp(aCols[c], "name"))).append("\">").append(t_bnHTMLUtils.getHTMLEncode(nvp(aCols[c], "requirements")))
				.append("</td>");
			m_sbCSV.append(t_bnHTMLUtils.getCSVFieldEncode(nvp(aCols[c], "requirements"), true, c == aCols.length - 1));
		}
		// Starts at 1 because child 0 holds the columns, not a row.
		for (int r = 1; r < aReqs.getLength(); r++)
		{
			Element oRow = (Element) aReqs.item(r);
			String sRowKey = oRow.getAttribute("key");
			sbRows.append("<tr><td class=\"TMRow\" id=\"row_").append(sRowKey).append("\" title=\"")
				.append(t_bnHTMLUtils.getHTMLEncode(nvp(oRow, "text"))).append("\">").append(t_bnHTMLUtils.getHTMLEncode(nvp(oRow, "requirements")))
				.append(' ').append(t_bnHTMLUtils.getHTMLEncode(nvp(oRow, "name"))).append("</td></tr>");
			sbRels.append("<tr>");
			m_sbCSV.append(t_bnHTMLUtils.getCSVFieldEncode(nvp(oRow, "requirements"), true, aCols.length == 0));
			Element[] aCells = children(oRow);
			for (int c = 0; c < aCols.length; c++)
			{
				String sColKey = aCols[c].getAttribute("key");
				Element oCell = null;
				// Scans all of the row's cells for each column and keeps the last cell of type "7"
				// with the column's key. A column with no such cell gets null, which renders as
				// "empty".
				for (int i = 0; i < aCells.length; i++)
					if ("7".equals(aCells[i].getAttribute("type")) && sColKey.equals(aCells[i].getAttribute("key")))
						oCell = aCells[i];
				// For row key 12 and column key 40 the id is "12_40", which the page scripts
				// receive through selectCell and showTraceMenu.
				sbRels.append("<td id=\"").append(sRowKey).append('_').append(sColKey).append("\" class=\"").append(cellClass(oCell))
					.append("\" onclick=\"selectCell(this, event)\" oncontextmenu=\"return showTraceMenu(this, event)\">&nbsp;</td>");
				m_sbCSV.append(t_bnHTMLUtils.getCSVFieldEncode(cellCSV(oCell), true, c == aCols.length - 1));
			}
			sbRels.append("</tr>");
		}
		sbCols.append("</tr></table>");
		sbRows.append("</table>");
		sbRels.append("</table>");
		String sUpperLeft = "<table class=\"TMUpperLeft\"><tr><td>" + t_bnHTMLUtils.getHTMLEncode(oView.getName()) + "</td></tr><tr><td>"
			+ pager(oView.getKey(), "NewRowPage", oRows) + "</td></tr><tr><td>" + pager(oView.getKey(), "NewColPage", oCols) + "</td></tr></table>";
		svView.setCachedTMHTML(sUpperLeft, sbCols, sbRows, sbRels);
		// The header child is not counted as a row.
		trace("ServTraceMatrix.processTraceMatrix: " + (aReqs.getLength() - 1) + " rows, " + aCols.length + " columns");
	}

	/** The CSV built by the last processTraceMatrix. */
	public String getTraceMatrixCSV()
	{
		return m_sbCSV.toString();
	}

	/**
	 * For example, disp "to" with suspect "1" gives "req_traceto_suspect_matrix_gif". Any disp
	 * other than "to" or "from" falls through to the child arrow.
	 */
	private static String cellClass(Element a_oCell)
	{
		if (a_oCell == null)
			return "empty";
		String sKind = a_oCell.getAttribute("disp");
		String sSuspect = "1".equals(a_oCell.getAttribute("suspect")) ? "_suspect" : "";
		if (sKind.equals("to") || sKind.equals("from"))
			return "req_trace" + sKind + sSuspect + "_matrix_gif";
		return "req_childarrow" + sSuspect + "_gif";
	}

	/**
	 * "to" becomes "->" and "from" becomes "<-", and any other disp is written as it stands. A
	 * suspect trace gets "(s)" appended, so a suspect "from" reads "<-(s)".
	 */
	private static String cellCSV(Element a_oCell)
	{
		if (a_oCell == null)
			return "";
		String sKind = a_oCell.getAttribute("disp");
		return (sKind.equals("to") ? "->" : sKind.equals("from") ? "<-" : sKind) + ("1".equals(a_oCell.getAttribute("suspect")) ? "(s)" : "");
	}

	/** Links to the pages of a key cache, the current one in bold; the view frame reloads on the page chosen. */
	private static String pager(int a_iViewKey, String a_sParam, ViewKeyCache a_oCache)
	{
		StringBuffer sb = new StringBuffer();
		// The loop runs only when there is more than one page, so a single page gives an empty
		// string. With 3 pages and page 2 current, it gives a link for 1, a bold 2 and a link for
		// 3, each followed by a space.
		for (int i = 1; i <= a_oCache.getPageCount() && a_oCache.getPageCount() > 1; i++)
			sb.append(i == a_oCache.getCurrentPage() ? "<b>" + i + "</b> "
				: "<a href=\"javascript:parent.parent.location.href='ReqsView_Frame.jsp?ViewKey=" + a_iViewKey + "&amp;" + a_sParam + "=" + i + "'\">" + i + "</a> ");
		return sb.toString();
	}

	private static Element parse(String a_sXML) throws Exception
	{
		// Parses the whole string in memory and returns its root element.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(a_sXML))).getDocumentElement();
	}

	private static Element[] children(Element a_oElt)
	{
		NodeList aNodes = a_oElt.getChildNodes();
		java.util.List a = new java.util.ArrayList();
		// Keeps only element nodes named "obj", so whitespace text and "nvp" children are skipped.
		for (int i = 0; i < aNodes.getLength(); i++)
			if (aNodes.item(i).getNodeType() == Node.ELEMENT_NODE && "obj".equals(aNodes.item(i).getNodeName()))
				a.add(aNodes.item(i));
		return (Element[]) a.toArray(new Element[a.size()]);
	}

	private static String nvp(Element a_oElt, String a_sName)
	{
		NodeList aNodes = a_oElt.getChildNodes();
		// Returns the value of the first "nvp" child whose name matches, or "" when there is none.
		// A missing field therefore renders and exports as empty.
		for (int i = 0; i < aNodes.getLength(); i++)
			if (aNodes.item(i) instanceof Element && "nvp".equals(aNodes.item(i).getNodeName())
				&& a_sName.equals(((Element) aNodes.item(i)).getAttribute("name")))
				return ((Element) aNodes.item(i)).getAttribute("value");
		return "";
	}
}
