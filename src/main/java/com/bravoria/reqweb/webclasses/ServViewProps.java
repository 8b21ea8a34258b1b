package com.bravoria.reqweb.webclasses;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads and writes a view's property string, e.g. ";showName=/b1;webPageSize=/i50;displayType=/yboth;
 * attributeKeys=/c(/i12,/yuniqueID);": one entry a name, its value typed by /b (flag), /i (number),
 * /y (text) or /c( ) (a list of such values). In a hashtable each entry is a BeanValuePair under its name,
 * holding a Boolean, Integer, String or Vector.
 */
public class ServViewProps extends ServReqWebServlet
{
	public ServViewProps()
	{
		super();
	}

	/** Reads a property string into a hashtable of BeanValuePairs; entries it cannot read are left out. */
	public Hashtable viewPropsStringToHash(String a_sProps)
	{
		Hashtable hProps = new Hashtable();
		String[] asEntries = (a_sProps == null) ? new String[0] : a_sProps.split(";");
		for (int i = 0; i < asEntries.length; i++)
		{
			int iEq = asEntries[i].indexOf('=');
			// Skips entries with no '=' or an empty name, such as the empty piece before the
			// leading ';'.
			if (iEq < 1)
				continue;
			String sName = asEntries[i].substring(0, iEq).trim();
			// An unreadable value gives null, and the whole entry is then dropped.
			Object oValue = readValue(asEntries[i].substring(iEq + 1).trim());
			if (oValue != null)
				hProps.put(sName, new BeanValuePair(sName, oValue));
			else
				trace("ServViewProps: unreadable view property: " + asEntries[i]);
		}
		return hProps;
	}

	/** Writes a hashtable of BeanValuePairs as a property string. */
	public String viewPropsHashToString(Hashtable a_hProps)
	{
		// Starts with ';' like the strings read; entries come in hashtable order, not the order
		// read.
		StringBuffer sb = new StringBuffer(";");
		for (Enumeration e = a_hProps.keys(); e.hasMoreElements();)
		{
			String sName = (String) e.nextElement();
			sb.append(sName).append('=').append(writeValue(((BeanValuePair) a_hProps.get(sName)).getValue())).append(';');
		}
		return sb.toString();
	}

	private static Object readValue(String s)
	{
		// Any flag other than exactly "1" reads as false.
		if (s.startsWith("/b")) return Boolean.valueOf(s.substring(2).equals("1"));
		if (s.startsWith("/y")) return s.substring(2);
		if (s.startsWith("/i"))
		{
			// A non-numeric or out-of-int-range number gives null, dropping the entry.
			try { return Integer.valueOf(s.substring(2).trim()); }
			catch (NumberFormatException e) { return null; }
		}
		if (s.startsWith("/c(") && s.endsWith(")"))
		{
			Vector v = new Vector();
			String[] as = s.substring(3, s.length() - 1).split(",");
			for (int i = 0; i < as.length; i++)
			{
				// Empty and unreadable items are left out, so "/c()" gives an empty list and
				// "/c(/i1,/ix)" a list of one.
				Object o = as[i].trim().length() == 0 ? null : readValue(as[i].trim());
				if (o != null) v.add(o);
			}
			return v;
		}
		return null;
	}

	private static String writeValue(Object o)
	{
		if (o instanceof Boolean) return "/b" + (((Boolean) o).booleanValue() ? "1" : "0");
		if (o instanceof Integer) return "/i" + o;
		if (o instanceof Vector)
		{
			StringBuffer sb = new StringBuffer("/c(");
			for (int i = 0; i < ((Vector) o).size(); i++)
				sb.append(i > 0 ? "," : "").append(writeValue(((Vector) o).get(i)));
			return sb.append(')').toString();
		}
		// Any other object, a String included, is written as text through its toString.
		return "/y" + o;
	}

	/** The value of a property, or null. */
	static Object getProp(Hashtable a_hProps, String a_sName)
	{
		BeanValuePair oPair = (a_hProps == null) ? null : (BeanValuePair) a_hProps.get(a_sName);
		return (oPair == null) ? null : oPair.getValue();
	}

	private static boolean isOn(Hashtable a_hProps, String a_sName, boolean a_bDefault)
	{
		Object o = getProp(a_hProps, a_sName);
		// A missing property or one that is not a flag gives the default.
		return (o instanceof Boolean) ? ((Boolean) o).booleanValue() : a_bDefault;
	}

	/** Whether the view shows requirement names. */
	public boolean isShowName(Hashtable a_hProps) { return isOn(a_hProps, "showName", true); }

	/** Whether the view shows requirement texts. */
	public boolean isShowText(Hashtable a_hProps) { return isOn(a_hProps, "showText", true); }

	/** Height in pixels of the matrix's column headers: taller when names or texts are shown. */
	public int getColHeaderHeight(Hashtable a_hProps)
	{
		return (isShowName(a_hProps) || isShowText(a_hProps)) ? 120 : 60;
	}

	/** Width in pixels of the matrix's row headers: wider when names or texts are shown. */
	public int getRowHeaderWidth(Hashtable a_hProps)
	{
		return (isShowName(a_hProps) || isShowText(a_hProps)) ? 300 : 120;
	}

	/** Height in pixels of the panes showing the selected row and column requirements. */
	public int getTextPaneHeight(Hashtable a_hProps)
	{
		return (isShowText(a_hProps)) ? 120 : 60;
	}
}
