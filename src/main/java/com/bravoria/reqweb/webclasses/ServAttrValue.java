package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.AttrValue;
import com.bravoria.reqpro.rpx.ListItem;
import com.bravoria.reqpro.rpx.ListItems;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.enums.rpxEnums;

import javax.servlet.jsp.PageContext;

/**
 * The page servlet of a requirement's attribute values: the rows that show or edit the system
 * attributes (package, tag, name, text, location, revision label and reason, by the negative keys
 * the pages pass) and the attributes of the requirement's type, and the updates the forms post.
 */
public class ServAttrValue extends ServReqWebServlet implements rpxEnums
{
	// the system attributes, by the keys the pages pass
	public static final int mc_iPackage		=-22;
	/**
	 * The system keys are negative; positive keys are taken as attributes of the requirement's
	 * type throughout this class.
	 */
	public static final int mc_iTag			=-2;
	public static final int mc_iName		=-20;
	public static final int mc_iText		=-4;
	public static final int mc_iLocation	=-7;
	public static final int mc_iRevLabel	=-42503;
	public static final int mc_iRevReason	=-12;

	// the labels of the system attributes: key, resource
	private static final int[][] mc_aiSysLabels	={{mc_iPackage, 88503}, {mc_iTag, 42003}, {mc_iName, 36036}, {mc_iText, 42008},
		{mc_iLocation, 42005}, {mc_iRevLabel, 42503}, {mc_iRevReason, 96603}};

	public String getHTMLSectionHeading(String a_sTitle)
	{
		// The title is inserted as given, so it must already be HTML; colspan 3 spans the three
		// cells of the attribute rows.
		return "<tr><td colspan=\"3\" class=\"SectionHeading\">"+a_sTitle+"</td></tr>\r\n";
	}

	/** A row of a label and a value given as HTML. */
	public String getHTMLAttributeRow(String a_sLabel, String a_sValue)
	{
		// Label and value are inserted as given; an empty or null value becomes &nbsp; so the cell
		// is not left empty.
		return "<tr><td width=\"3%\">&nbsp;</td><td width=\"15%\" valign=\"top\" nowrap>"+a_sLabel+":</td><td width=\"80%\">"
			+(null==a_sValue || a_sValue.length()==0 ? "&nbsp;" : a_sValue)+"</td></tr>\r\n";
	}

	/** A row that shows an attribute of the requirement: the tag, the location or an attribute's text. */
	public String getHTMLAttributeRow(PageContext a_pgContext, Requirement a_reqReq, int a_iKey)
	{
		String	l_sValue	="";
		try
		{
			// Keys with no branch here, the other system keys among them, show an empty value.
			if (mc_iTag==a_iKey)
			{l_sValue	=t_bnHTMLUtils.getHTMLEncode(a_reqReq.getTag(2));}
			else if (mc_iLocation==a_iKey)
			{l_sValue	=((ServLocation)a_pgContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE)).getHTMLReqLocationLink(a_pgContext, a_reqReq);}
			else if (0<a_iKey)
			{l_sValue	=t_bnHTMLUtils.getHTMLEncodeWithBRtags(getAttrValue(a_reqReq, a_iKey).getText());}
		}
		catch(Exception e)
		{
			trace("ServAttrValue.getHTMLAttributeRow: "+a_iKey+": "+e);
		}
		return getHTMLAttributeRow(getHTMLDisplayAttrName(a_reqReq, a_iKey), l_sValue);
	}

	/** A row that edits an attribute of the requirement; one that cannot be edited is shown. */
	public String getHTMLEditAttrRow(PageContext a_pgContext, Requirement a_reqReq, int a_iKey)
	{
		String	l_sLabel	=getHTMLDisplayAttrName(a_reqReq, a_iKey);
		try
		{
			// Tag, location and any other non-positive key not listed fall out of the switch to
			// the read-only row at the end.
			switch (a_iKey)
			{
				case mc_iPackage:
				{
					ServPkgExplorer	l_svPkgExplorer	=(ServPkgExplorer)a_pgContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
					// a new requirement goes to the package the explorer shows
					int		l_iPkg	=a_reqReq.IsNew() && a_reqReq.IsRoot() ? l_svPkgExplorer.getCurrPkgID() : a_reqReq.getPackageKey();
					// The root package shows the project's name.
					String	l_sPkg	=l_iPkg==l_svPkgExplorer.getRootPackageID() ? a_reqReq.getProject().getName() : l_svPkgExplorer.getPackage(a_pgContext, l_iPkg).getName();
					// only a root requirement is moved between packages
					return getHTMLAttributeRow(t_bnHTMLUtils.getHTMLControlLabel("PkgName", l_sLabel),
						t_bnHTMLUtils.getHTMLInputTextbox("PkgName", l_sPkg, 40, 255, "readonly")
						+(a_reqReq.IsRoot() ? t_bnHTMLUtils.getHTMLInputHidden("PackageID", String.valueOf(l_iPkg))
						+"&nbsp;"+t_bnHTMLUtils.getHTMLInputButton("button", "cmdPkgBrowse", t_bnResource.resStr(80300),
							"onClick=\"ShowPkgBrowserFromCmd(self.document.forms[0].PkgName, "+l_iPkg+")\"") : ""));
				}
				case mc_iName:
					return getHTMLAttributeRow(t_bnHTMLUtils.getHTMLControlLabel("Name", l_sLabel),
						t_bnHTMLUtils.getHTMLInputTextbox("Name", a_reqReq.getName(), 60, 255));
				case mc_iText:
					return getHTMLAttributeRow(t_bnHTMLUtils.getHTMLControlLabel("Text", l_sLabel),
						t_bnHTMLUtils.getHTMLTextArea("Text", a_reqReq.getText(), 60, 8, 16000));
				case mc_iRevLabel:
					return getHTMLAttributeRow(t_bnHTMLUtils.getHTMLControlLabel("RevLabel", l_sLabel),
						t_bnHTMLUtils.getHTMLInputTextbox("RevLabel", "", 40, 255));
				case mc_iRevReason:
					return getHTMLAttributeRow(t_bnHTMLUtils.getHTMLControlLabel("RevReason", l_sLabel),
						t_bnHTMLUtils.getHTMLTextArea("RevReason", "", 50, 4, 255));
				default:
					if (0<a_iKey){return getHTMLEditAttrRow(getAttrValue(a_reqReq, a_iKey));}
			}
		}
		catch(Exception e)
		{
			trace("ServAttrValue.getHTMLEditAttrRow: "+a_iKey+": "+e);
			// A failure shows the label with an error text instead of a control.
			return getHTMLAttributeRow(l_sLabel, t_bnResource.resStr(72501));
		}
		return getHTMLAttributeRow(a_pgContext, a_reqReq, a_iKey);
	}

	/**
	 * A row that edits a value of an attribute of the requirement's type: a list of its items for a
	 * list attribute (several may be chosen for data type 10), else a text box. The field is named
	 * after the attribute's key.
	 */
	public String getHTMLEditAttrRow(AttrValue a_oValue)
	{
		StringBuffer	l_sbCtl		=new StringBuffer(256);
		String			l_sName		=String.valueOf(a_oValue.getAttrKey());
		String			l_sText		=a_oValue.getText();
		int				l_iType		=a_oValue.getDataType();
		// Data types 0 and 10 are list attributes; 10 allows several choices.
		if (0==l_iType || 10==l_iType)
		{
			ListItems	l_oItems	=new ListItems(a_oValue.getAttr().getListItems());
			// Wrapping the value and each item in \n matches whole lines only: with "Low\nHigh",
			// "High" is selected and "Hi" is not.
			String		l_sSel		="\n"+l_sText+"\n";
			l_sbCtl.append(t_bnHTMLUtils.getHTMLHandlerSelectBegin(l_sName, 10==l_iType ? 4 : 1, 10==l_iType, null));
			// List items are numbered from 1.
			for (int i=1; i<=l_oItems.getCount(); i++)
			{
				String	l_sItem	=l_oItems.getItem(new Integer(i), 3).getText();
				l_sbCtl.append(t_bnHTMLUtils.getHTMLSelectOption(t_bnHTMLUtils.getHTMLEncode(l_sItem), t_bnHTMLUtils.getHTMLEncode(l_sItem), -1!=l_sSel.indexOf("\n"+l_sItem+"\n")));
			}
			l_sbCtl.append(t_bnHTMLUtils.getHTMLSelectEnd());
		}
		else
		{
			// the change-request attribute that holds the record's ID: its right-click menu offers the change-request jobs
			l_sbCtl.append(t_bnHTMLUtils.getHTMLInputTextbox(l_sName, l_sText, 40, 255, a_oValue.getLabel().equals("CQ "+t_bnResource.resStr(41015))
				? "oncontextmenu=\"return showCQIntMenu(event, "+(l_sText.trim().length()>0)+")\"" : null));
		}
		return getHTMLAttributeRow(t_bnHTMLUtils.getHTMLControlLabel(l_sName, t_bnHTMLUtils.getHTMLEncode(a_oValue.getLabel())), l_sbCtl.toString());
	}

	/** The label of a system attribute or of an attribute of the requirement's type, HTML encoded. */
	public String getHTMLDisplayAttrName(Requirement a_reqReq, int a_iKey)
	{
		// System keys take their label from the strings file by this table; any other key is
		// looked up on the requirement's type.
		for (int i=0; i<mc_aiSysLabels.length; i++)
		{
			if (mc_aiSysLabels[i][0]==a_iKey){return t_bnResource.resStr(mc_aiSysLabels[i][1]);}
		}
		try
		{
			return t_bnHTMLUtils.getHTMLEncode(getAttrValue(a_reqReq, a_iKey).getLabel());
		}
		catch(Exception e)
		{
			trace("ServAttrValue.getHTMLDisplayAttrName: "+a_iKey+": "+e);
			// A key the type lacks shows as its number, so the row still renders.
			return String.valueOf(a_iKey);
		}
	}

	/** The value of the requirement for the attribute of its type with the given key. */
	public AttrValue getAttrValue(Requirement a_reqReq, int a_iKey)
	{
		return a_reqReq.getAttrValue(new Integer(a_iKey), LOOKUP_KEY);
	}

	/**
	 * Sets the posted name and text on the requirement, where changed. The text must not be empty.
	 * Returns false after showing the error, the requirement reverted.
	 */
	public boolean updateReqNameAndText(PageContext a_pgContext, Requirement a_reqReq, String a_sName, String a_sText, String a_sReturnURL)
	{
		try
		{
			// Blank text is refused; a null name leaves the name unchanged.
			if (null==a_sText || a_sText.trim().length()==0)
			{
				revertReq(a_pgContext, a_reqReq, t_bnResource.resStr(80701)+t_bnResource.resStr(42008), a_sReturnURL);
				return false;
			}
			if (null!=a_sName && !a_sName.equals(a_reqReq.getName())){a_reqReq.setName(a_sName);}
			if (!a_sText.equals(a_reqReq.getText())){a_reqReq.setText(a_sText);}
		}
		catch(Exception e)
		{
			revertReq(a_pgContext, a_reqReq, t_bnResource.resStr(80701)+e.getMessage(), a_sReturnURL);
			return false;
		}
		return true;
	}

	/**
	 * Sets a posted value: the revision label or reason, or the value of an attribute of the
	 * requirement's type (the items chosen of a list one a line) where changed. Nothing posted
	 * changes nothing. A value the server refuses shows the error, the requirement reverted, and
	 * returns false.
	 */
	public boolean updateAttrValue(PageContext a_pgContext, Requirement a_reqReq, int a_iKey, String[] a_asValues, String a_sReturnURL)
	{
		// null means no field was posted for this key; an empty array still sets an empty value.
		if (null==a_asValues){return true;}
		StringBuffer	l_sbValue	=new StringBuffer();
		for (int i=0; i<a_asValues.length; i++)
		{
			// Each value is trimmed and joined a line apart: {" A ", "B"} gives "A\nB".
			l_sbValue.append(0<i ? "\n" : "").append(a_asValues[i].trim());
		}
		String			l_sValue	=l_sbValue.toString();
		try
		{
			// the label and reason go to the revision the next save writes
			if (mc_iRevLabel==a_iKey){a_reqReq.setVersionLabel(l_sValue);}
			else if (mc_iRevReason==a_iKey){a_reqReq.setVersionReason(l_sValue);}
			else
			{
				AttrValue	l_oValue	=getAttrValue(a_reqReq, a_iKey);
				// Posted list values are mapped through the items first, so a posted key is stored
				// as its item's text.
				if (0==l_oValue.getDataType() || 10==l_oValue.getDataType()){l_sValue=getListItemTexts(l_oValue, a_asValues);}
				// Compared after the mapping, so reposting the same choices changes nothing.
				if (!l_sValue.equals(l_oValue.getText())){l_oValue.setText(l_sValue);}
			}
		}
		catch(Exception e)
		{
			trace("ServAttrValue.updateAttrValue: "+a_iKey+": "+e);
			revertReq(a_pgContext, a_reqReq, t_bnResource.resStr(80701)+e.getMessage(), a_sReturnURL);
			return false;
		}
		return true;
	}

	/**
	 * The items of a list attribute's value, one a line: each value posted is an item's text or, as
	 * the CSV import posts them, an item's key.
	 */
	private String getListItemTexts(AttrValue a_oValue, String[] a_asValues)
	{
		ListItems		l_oItems	=new ListItems(a_oValue.getAttr().getListItems());
		StringBuffer	l_sbValue	=new StringBuffer();
		for (int i=0; i<a_asValues.length; i++)
		{
			String		l_sItem		=a_asValues[i].trim();
			String		l_sByKey	=null;
			boolean		l_bText		=false;
			for (int j=1; j<=l_oItems.getCount(); j++)
			{
				ListItem	l_oItem		=l_oItems.getItem(new Integer(j), 3);
				// A match on an item's text wins over a match on a key: with items key 5 "7" and
				// key 7 "Low", posting "7" stores "7". A value matching neither is stored as
				// posted.
				l_bText	|=l_sItem.equals(l_oItem.getText());
				if (l_sItem.equals(String.valueOf(l_oItem.getKey()))){l_sByKey=l_oItem.getText();}
			}
			l_sbValue.append(0<i ? "\n" : "").append(!l_bText && null!=l_sByKey ? l_sByKey : l_sItem);
		}
		return l_sbValue.toString();
	}

	/** Discards the requirement's unsaved changes and shows the error with a link to the page given. */
	public void revertReq(PageContext a_pgContext, Requirement a_reqReq, String a_sError, String a_sReturnURL)
	{
		// A failed revert is only traced; the error is shown either way.
		try{a_reqReq.Revert(true);}
		catch(Exception e){trace("ServAttrValue.revertReq: "+e);}
		new ServRedir(a_pgContext).showError(a_sError, a_sReturnURL);
	}
}
