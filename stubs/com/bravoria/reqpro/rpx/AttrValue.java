// Stand-in for the requirements server's attribute value (reached through a COM bridge): the value a requirement has
// for an attribute of its type, its default until set. The server refuses a value that does not fit the data type: a
// list value (the items of a multiple list one a line) must be items of the list, a number or date must parse.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

import java.text.SimpleDateFormat;

public class AttrValue implements _AttrValue
{
	private final Requirement m_oReq;
	private final Attr m_oAttr;

	public AttrValue(Object o) { m_oReq = ((AttrValue) o).m_oReq; m_oAttr = ((AttrValue) o).m_oAttr; }
	AttrValue(Requirement oReq, Attr oAttr) { m_oReq = oReq.self(); m_oAttr = new Attr(oAttr); }

	public Attr getAttr() { return m_oAttr; }
	public int getAttrKey() { return m_oAttr.getKey(); }
	public String getLabel() { return m_oAttr.getLabel(); }
	public int getDataType() { return m_oAttr.getDataType(); }

	/** The item of a list attribute's list a value names (lookup 4: by text). */
	public ListItem getListItemValue(String sIdx, int iLookup) { return m_oAttr.getListItem(sIdx, iLookup); }

	public String getText()
	{
		String s = (String) m_oReq.m_mValues.get(new Integer(getAttrKey()));
		return s != null ? s : ((Attr) Items.find(m_oReq.m_oType.attrs(), new Integer(getAttrKey()), 1)).m_sDefault;
	}

	public void setText(String s)
	{
		s = s == null ? "" : s.trim();
		int iType = getDataType();
		try
		{
			if (iType == 0 || iType == 10)
			{
				String[] a = s.length() == 0 ? new String[0] : s.split("\\s*\n\\s*");
				if (iType == 0 && a.length > 1)
					throw new ComException("Only one item of the list can be chosen.");
				for (int i = 0; i < a.length; i++)
					if (!m_oAttr.listValues().contains(a[i]))
						throw new ComException("The value is not an item of the list: " + a[i]);
			}
			else if (s.length() > 0 && iType == 2)
				Integer.parseInt(s);
			else if (s.length() > 0 && iType == 3)
				Double.parseDouble(s);
			else if (s.length() > 0 && (iType == 4 || iType == 5))
			{
				SimpleDateFormat f = new SimpleDateFormat(iType == 4 ? "MM/dd/yyyy" : "HH:mm");
				f.setLenient(false);
				f.parse(s);
			}
		}
		catch (ComException e) { throw e; }
		catch (Exception e) { throw new ComException("The value does not fit the data type of " + getLabel() + ": " + s); }
		m_oReq.change();
		m_oReq.m_mValues.put(new Integer(getAttrKey()), s);
	}
}
