package com.bravoria.reqweb.webclasses;

/**
 * The HTML pieces of the administration tool's tables. A row of an object (user, group, type, ...) carries the
 * object's data as rwJsonIdentifier, an object literal in single quotes the tool's script reads when the row is
 * selected; its cells have ids the script reads the shown values from.
 */
public class BeanProjAdminCommon
{
	private final BeanHTMLUtils m_bnHTMLUtils = new BeanHTMLUtils();

	public String getTableOpen(boolean a_bAdmin) { return getTableOpen(a_bAdmin, null); }

	/** A table; an admin table is the tool's full-width list (class AdminTable). */
	public String getTableOpen(boolean a_bAdmin, String a_sAttributes)
	{
		// a_sAttributes is written as it is, so it must already be valid attribute text; null adds
		// nothing.
		return "<table " + (a_bAdmin ? "class=\"AdminTable\" width=\"100%\" cellspacing=\"0\" " : "") + (a_sAttributes == null ? "" : a_sAttributes) + ">";
	}

	public String getTableClose() { return "</table>"; }

	public String getTableRowOpen() { return "<tr>"; }

	/** With a_bOpenTag the row's start tag is left open for the caller's attributes and closing "&gt;". */
	public String getTableRowOpen(boolean a_bOpenTag) { return a_bOpenTag ? "<tr " : "<tr>"; }

	public String getTableRowClose() { return "</tr>"; }

	public String getTableHeader(String a_sText, String a_sWidth) { return getTableHeader(a_sText, a_sWidth, true); }

	/** A column header; a sortable one sorts its table by the column when clicked. */
	public String getTableHeader(String a_sText, String a_sWidth, boolean a_bSortable)
	{
		// Only the text is encoded; a_sWidth goes into the attribute as given.
		return "<th width=\"" + a_sWidth + "\"" + (a_bSortable ? " onclick=\"rwSortTable(this)\"" : "") + ">" + m_bnHTMLUtils.getHTMLEncode(a_sText) + "</th>";
	}

	public String getTableCell(String a_sContent, boolean a_bNoWrap, String a_sClass, boolean a_bEncode)
	{
		return getTableCell(a_sContent, a_bNoWrap, a_sClass, a_bEncode, null, null);
	}

	/** A cell of a_sContent, HTML-encoded with a_bEncode (otherwise it is HTML). */
	public String getTableCell(String a_sContent, boolean a_bNoWrap, String a_sClass, boolean a_bEncode, String a_sWidth, String a_sAttributes)
	{
		// a_sClass must not be null; pass "" for no class. The four-argument overload passes null
		// width and attributes, which adds neither.
		return "<td" + (a_bNoWrap ? " nowrap" : "") + (a_sClass.length() > 0 ? " class=\"" + a_sClass + "\"" : "")
			+ (a_sWidth != null ? " width=\"" + a_sWidth + "\"" : "") + (a_sAttributes != null ? " " + a_sAttributes : "") + ">"
			+ (a_bEncode ? m_bnHTMLUtils.getHTMLEncode(a_sContent) : a_sContent) + "</td>";
	}

	/** The row of an object: id a_sType + key, selected by a click; a_sJsonIdentifier is its rwJsonIdentifier attribute. */
	public String getAdminTableRowOpen(String a_sType, int a_iKey, String a_sJsonIdentifier)
	{
		// The id joins type and key, e.g. "rwUser" and 7 give "rwUser7". a_sJsonIdentifier is
		// inserted unencoded, so it must be a complete, already-escaped attribute.
		return "<tr id=\"" + a_sType + a_iKey + "\" RWType=\"AdminRow\" onclick=\"rwSelectRow(this, '" + a_sType + "')\" " + a_sJsonIdentifier + ">";
	}

	/** A cell of an object's row showing a_sValue; a_sId (or null) is the id the script reads the value by. */
	public String getAdminTableCell(String a_sValue, String a_sId)
	{
		// A null value shows as an empty cell.
		return "<td" + (a_sId != null ? " id=\"" + a_sId + "\"" : "") + ">" + m_bnHTMLUtils.getHTMLEncode(a_sValue == null ? "" : a_sValue) + "</td>";
	}

	public String getJsonAttrPair(String a_sName, String a_sValue) { return getJsonAttrPair(a_sName, a_sValue, false, false); }

	/**
	 * 'name':'value' of the object literal of a row, opening it with a_bFirst and closing it with a_bLast (else a comma
	 * follows). The value is escaped for a single-quoted script string inside a double-quoted HTML attribute.
	 */
	public String getJsonAttrPair(String a_sName, String a_sValue, boolean a_bFirst, boolean a_bLast)
	{
		// Backslashes are doubled first; doing it later would double the backslashes just added
		// for quotes and line breaks. Example: it's\ becomes it\'s\\.
		String a_sEsc = (a_sValue == null ? "" : a_sValue).replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
		// Example: ("k","1",true,false) then ("n","x",false,true) give {'k':'1','n':'x'}. The name
		// is neither escaped nor encoded.
		return (a_bFirst ? "{" : "") + "'" + a_sName + "':'" + m_bnHTMLUtils.getHTMLEncode(a_sEsc) + "'" + (a_bLast ? "}" : ",");
	}
}
