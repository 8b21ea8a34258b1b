package com.bravoria.reqweb.webclasses;

import java.util.Locale;
import java.util.ResourceBundle;

/** The localized strings of the application, looked up by number. */
public class BeanResource extends BeanTrace
{
	//Members
	private ResourceBundle m_oBundle = null;
	private boolean m_bInitialized = false;

	private static final String mc_sBundleName = "com.bravoria.reqweb.webclasses.ReqWebStrings";

	public BeanResource()
	{
	}

	/** Loads the strings for the locale (or the nearest one the strings file has). */
	public void initialize(Locale a_oLocale)
	{
		trace("BeanResource: loading strings for locale " + a_oLocale);
		// Falls back through parent locales to the default locale and the base file; throws
		// MissingResourceException if none exists.
		m_oBundle = ResourceBundle.getBundle(mc_sBundleName, a_oLocale);
		m_bInitialized = true;
	}

	public boolean getInitialized()
	{
		return m_bInitialized;
	}

	/**
	 * Returns string number a_iID; "[a_iID]" when the strings file lacks it. A page that asks before
	 * any page has initialized the bean (the error page does not) gets the default locale's strings.
	 */
	public String resStr(int a_iID)
	{
		String a_sKey = String.valueOf(a_iID);
		if (m_oBundle == null)
			m_oBundle = ResourceBundle.getBundle(mc_sBundleName);
		// getString throws on a missing key, hence the check; "[id]" shows the missing number on
		// the page.
		if (m_oBundle.containsKey(a_sKey))
			return m_oBundle.getString(a_sKey);
		return "[" + a_iID + "]";
	}
}
