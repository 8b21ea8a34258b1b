package com.bravoria.reqweb.webclasses;

import java.io.File;

/**
 * The application-wide settings: reads WEB-INF/classes/config.txt through BeanConfig, the ones
 * every page reads once, when the application starts, the others when they are asked for.
 */
public class BeanApplication extends BeanTrace
{
	//Members
	private BeanConfig m_oConfig = null;
	/**
	 * Set only at the end of initialize, so it stays false when reading the config fails.
	 */
	private boolean m_bInitialized = false;
	private String m_sBrowserBaseCaption = "";
	//The settings every page's prologue reads, read once from the config file
	private String m_sLocaleLanguage, m_sLocaleCountry, m_sRPXServerName, m_sRPXDomain, m_sRPXUserID, m_sRPXPassword,
		m_sRPXInstallType;

	/**
	 * Section of the config file holding the login settings.
	 */
	private static final String mc_sLoginKey = "Login";

	public BeanApplication()
	{
	}

	/** Reads the settings from the config file at a_sConfigPath. */
	public void initialize(String a_sConfigPath)
	{
		// Each call makes a new BeanConfig, so calling initialize again re-reads every setting.
		m_oConfig = new BeanConfig(a_sConfigPath);
		trace("BeanApplication: config file is " + a_sConfigPath);
		// These settings are kept as read now; later getters return them without going back to the
		// config, unlike the getters that ask m_oConfig each time.
		m_sLocaleLanguage = m_oConfig.getLocaleLanguage();
		m_sLocaleCountry = m_oConfig.getLocaleCountry();
		m_sRPXServerName = m_oConfig.getRPXServerName();
		m_sRPXDomain = m_oConfig.getRPXDomain();
		m_sRPXUserID = m_oConfig.getRPXUserID();
		m_sRPXPassword = m_oConfig.getRPXPassword();
		m_sRPXInstallType = m_oConfig.getRPXInstallType();
		m_bInitialized = true;
	}

	public boolean getInitialized()
	{
		return m_bInitialized;
	}

	public BeanConfig getBeanConfig()
	{
		return m_oConfig;
	}

	public String getBrowserBaseCaption()
	{
		return m_sBrowserBaseCaption;
	}

	public void setBrowserBaseCaption(String a_sCaption)
	{
		m_sBrowserBaseCaption = a_sCaption;
	}

	public String getLocaleLanguage()
	{
		return m_sLocaleLanguage;
	}

	public String getLocaleCountry()
	{
		return m_sLocaleCountry;
	}

	/**
	 * The folder of the help files, relative to help/: "<language>/" when the application has a help
	 * folder for the configured language, otherwise "" (the help folder itself).
	 */
	public String getLocaleHelpDir()
	{
		// initialize must have run first; before it the language is null.
		String a_sLanguage = getLocaleLanguage().trim();
		// Without a servlet context no folder can be checked, so the help folder itself is used.
		if (a_sLanguage.length() > 0 && getServletContext() != null)
		{
			// getRealPath gives null when the path has no folder on disk, for instance when the
			// application runs from an unpacked archive; the help folder itself is then used.
			String a_sDir = getServletContext().getRealPath("/help/" + a_sLanguage);
			if (a_sDir != null && new File(a_sDir).isDirectory())
				return a_sLanguage + "/";
		}
		return "";
	}

	/** The page a failed login from a URL is sent to ([Login] ErrorPage); "" for none. */
	public String getLoginErrorPage()
	{
		// Read from the config on every call, not kept at initialize.
		return m_oConfig.getConfigValue(mc_sLoginKey, "ErrorPage");
	}

	public String getRPXServerName()
	{
		return m_sRPXServerName;
	}

	public String getRPXDomain()
	{
		return m_sRPXDomain;
	}

	public String getRPXUserID()
	{
		return m_sRPXUserID;
	}

	public String getRPXPassword()
	{
		return m_sRPXPassword;
	}

	public String getRPXInstallType()
	{
		return m_sRPXInstallType;
	}

	public boolean getDisableCreateProjFeat()
	{
		return m_oConfig.getDisableCreateProject();
	}

	public String getCsvExportCharacterEncoding()
	{
		return m_oConfig.getCsvExportCharacterEncoding();
	}

	public String getTraceTreeThresholdValue()
	{
		return m_oConfig.getTraceTreeThresholdValue();
	}
}
