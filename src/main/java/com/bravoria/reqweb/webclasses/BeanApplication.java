package com.bravoria.reqweb.webclasses;

import java.io.File;

/**
 * The application-wide settings: reads WEB-INF/classes/config.txt through BeanConfig.
 */
public class BeanApplication extends BeanTrace
{
	//Members
	private BeanConfig m_oConfig = null;
	private boolean m_bInitialized = false;
	private String m_sBrowserBaseCaption = "";

	private static final String mc_sLoginKey = "Login";

	public BeanApplication()
	{
	}

	/** Reads the settings from the config file at a_sConfigPath. */
	public void initialize(String a_sConfigPath)
	{
		m_oConfig = new BeanConfig(a_sConfigPath);
		trace("BeanApplication: config file is " + a_sConfigPath);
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
		return m_oConfig.getLocaleLanguage();
	}

	public String getLocaleCountry()
	{
		return m_oConfig.getLocaleCountry();
	}

	/**
	 * The folder of the help files, relative to help/: "<language>/" when the application has a help
	 * folder for the configured language, otherwise "" (the help folder itself).
	 */
	public String getLocaleHelpDir()
	{
		String a_sLanguage = getLocaleLanguage().trim();
		if (a_sLanguage.length() > 0 && getServletContext() != null)
		{
			String a_sDir = getServletContext().getRealPath("/help/" + a_sLanguage);
			if (a_sDir != null && new File(a_sDir).isDirectory())
				return a_sLanguage + "/";
		}
		return "";
	}

	/** The page a failed login from a URL is sent to ([Login] ErrorPage); "" for none. */
	public String getLoginErrorPage()
	{
		return m_oConfig.getConfigValue(mc_sLoginKey, "ErrorPage");
	}

	public String getRPXServerName()
	{
		return m_oConfig.getRPXServerName();
	}

	public String getRPXDomain()
	{
		return m_oConfig.getRPXDomain();
	}

	public String getRPXUserID()
	{
		return m_oConfig.getRPXUserID();
	}

	public String getRPXPassword()
	{
		return m_oConfig.getRPXPassword();
	}

	public String getRPXInstallType()
	{
		return m_oConfig.getRPXInstallType();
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
