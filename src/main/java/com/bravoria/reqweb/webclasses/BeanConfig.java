package com.bravoria.reqweb.webclasses;

import com.bravoria.reqweb.rwconfig.Section;

import java.io.BufferedReader;
import java.io.File;

import javax.servlet.jsp.PageContext;

public class BeanConfig extends BeanTrace
{
	//Members
	private BeanFile m_oFile = new BeanFile();
	private String m_sConfigPath = "";
	private boolean m_bInitialized = false;

	private static final String mc_sRPXKey = "RPX Server";
	private static final String mc_sLocaleKey = "Locale Parms";
	private static final String mc_sWebServer = "Web Server";
	private static final String mc_sAppCaching = "Application Caching";

	public BeanConfig()
	{
	}

	public BeanConfig(String theConfigPath) 
	{
		 initialize(theConfigPath);	 
	}
	
	public void initialize(String theConfigPath)
	{		
		setConfigPath(theConfigPath);
		m_bInitialized = true;
	}

	public boolean getInitialized()
	{		
		return m_bInitialized;
	}

	public String getConfigPath()
	{
		return m_sConfigPath;
	}
	
	public void setConfigPath(String sPath) 
	{
		m_sConfigPath = sPath;
	}
	
	/**
	 * Returns the value after '=' for a_sValueKey in section [a_sKey], matched case-insensitively.
	 * Returns "" when the file, section or key is absent, or on any read error; it never returns
	 * null.
	 */
	public String getConfigValue(String a_sKey, String a_sValueKey)
	{
		String a_sKeyCheck = "";
		String a_sValue = "";
		String a_sLineValue = "";
		String a_sSearchKey = "";
		String a_sKeyValue = "";
		String a_sKeyValueResult = "";
		int a_iKeyLength = 0;
		int a_iKeyResult = 0;
		int a_iSearchLimit = 1;
		int a_iSearchLimitLine = 0;
		BufferedReader a_oBR_TemplateReader = null;

		try
		{
			a_oBR_TemplateReader = m_oFile.openFile(m_sConfigPath);
			trace("This file was opened: " + m_sConfigPath);

			//Search the key
			a_sKeyValue = "[" + a_sKey.toUpperCase() + "]";
			a_sSearchKey = "[" + a_sKey.toUpperCase() + "]";
			a_iKeyLength = a_sSearchKey.length();
			trace("The key is: " + a_sSearchKey);

			// The outer scan reads at most 498 lines and the inner one at most 100, so entries
			// beyond those limits are never found.
			while ( a_sLineValue != null && a_iSearchLimit < 500)
			{
				a_iSearchLimit++;
				a_sLineValue = a_oBR_TemplateReader.readLine();
				if( a_sLineValue != null){
					if (a_sLineValue.length() > 0)
						a_sLineValue = a_sLineValue.trim();

					//Check if it is the key value
					if ( a_sLineValue.length() >= a_iKeyLength)
					{
						//Get the key in the current line
						a_sKeyCheck = a_sLineValue.substring(0, a_iKeyLength);
						// Only the first a_iKeyLength characters are compared, so a section header
						// may carry trailing text after the closing bracket and still match; the
						// comparison ignores case.
						a_iKeyResult = a_sKeyCheck.toUpperCase().compareTo(a_sKeyValue);

						if ( a_iKeyResult == 0)
						{
							trace("Found the Key: " + a_sKeyValue);
							//Search the key value
							a_sLineValue = "";
							a_sSearchKey = a_sValueKey.toUpperCase() + "=";
							a_iKeyLength = a_sSearchKey.length();

							while (a_sLineValue != null && a_iSearchLimitLine < 100)
							{
								a_iSearchLimitLine++;
								a_sLineValue = a_oBR_TemplateReader.readLine(); 

								if( a_sLineValue != null){	
									if (a_sLineValue.length() > 0)
									{
										//Check if it is the key value
										if (a_sLineValue.length() > a_iKeyLength)
										{
											//Trim only if the text is not null
											a_sLineValue = a_sLineValue.trim();
											//Check if the search for another key was reached
											if ( a_sLineValue.startsWith("["))
											{
												// Raising the inner counter past its limit and
												// breaking ends the value search once the next
												// section header is reached; only the first section
												// with the requested name is searched.
												a_iSearchLimitLine = 500;
												break;
											}
											else
											{
												//Get the key value result in the current line
												a_sKeyValueResult
													= a_sLineValue.substring(0, a_iKeyLength);
												a_sKeyValueResult = a_sKeyValueResult.toUpperCase();
												trace("Line a_sLineValue: " + a_sKeyValueResult);

												//Search for the = sign
												if (a_sKeyValueResult.compareTo(a_sSearchKey) == 0)
												{
													// Searching from a_iKeyLength - 1 finds the '=' that
													// ends the matched key, not an earlier one. For key
													// "SSL" the search key is "SSL=" (length 4), so the
													// search starts at index 3.
													int a_iLoc = a_sLineValue.indexOf("=",a_iKeyLength - 1);

													if (a_iLoc > 0)
													{
														trace("Found the =");
														a_sValue = a_sLineValue.substring(a_iLoc+1);
														a_sValue = a_sValue.trim();
														trace("The value found is: " + a_sValue);
														a_iSearchLimitLine = 500;
														break;
													}
												}
	
											}
										}
									}
								}
							}
		
							// Ends the outer scan after the first matching section, whether or not
							// the value was found.
							a_iSearchLimit = 500;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Setting the reader to null makes closeFile receive null when opening or reading
			// fails.
			a_oBR_TemplateReader = null;
			trace("This file was not opened: " + m_sConfigPath + ":" + e.toString());
		}
		finally
		{
			try
			{
				m_oFile.closeFile(a_oBR_TemplateReader);
			}
			catch (Exception ex)
			{
				trace("problem closing file: " + ex.toString());
			}
			// Returning from finally discards any exception not already caught, so callers always
			// get a_sValue.
			return a_sValue;
		}
	}

	/**
	 * Returns the boolean value for each of the menu items 
	 * in the top.htm file
	 * @return Returns the int representing if an item is displayed
	 */
	public int[] getTopMenuConfig()
	{
		// All six entries default to 1 (shown), so an item missing from [TOP MENU] stays visible.
		int[] a_iMenuVector = new int[6];
		String a_sKeyCheck = "";
		String a_sValue = "";
		String a_sLineValue = "";
		String a_sSearchKey = "";
		String a_sKeyValue = "";
		String a_sKeyValueResult = "";
		int a_iKeyLength = 0;
		int a_iKeyResult = 0;
		int a_iSearchLimit = 1;
		int a_iSearchLimitLine = 0;
		BufferedReader a_oBR_TemplateReader = null;

		try
		{
			//Initialize the int array
			for (int a_iPos = 0; a_iPos < 6; a_iPos++)
				a_iMenuVector[a_iPos] = 1;

			a_oBR_TemplateReader = m_oFile.openFile(m_sConfigPath);
			trace("This file was opened: " + m_sConfigPath);

			//Search the key
			a_sKeyValue = "[TOP MENU]";
			a_sSearchKey = "[TOP MENU]";
			a_iKeyLength = a_sSearchKey.length();

			// Reaching another section header sets a_iSearchLimit to 500 to end the outer scan.
			while ( a_sLineValue != null && a_iSearchLimit < 500)
			{
				a_iSearchLimit++;
				a_sLineValue = a_oBR_TemplateReader.readLine();

				if( a_sLineValue != null){	
					if (a_sLineValue.length() > 0)
						a_sLineValue = a_sLineValue.trim();		

					//Check if it is the key value
					if ( a_sLineValue.length() >= a_iKeyLength)
					{
						//Get the key value in the current line
						a_sKeyValueResult = a_sLineValue.substring(0, a_iKeyLength).toUpperCase();
						a_iKeyResult = a_sKeyValueResult.compareTo(a_sKeyValue);

						if ( a_iKeyResult == 0)
						{
							trace("Found the Key: " + a_sKeyValue);
							//Search the key value
							a_sLineValue = "";
							while (a_sLineValue != null && a_iSearchLimitLine < 100)
							{
								a_iSearchLimitLine++;
								a_sLineValue = a_oBR_TemplateReader.readLine();

								if( a_sLineValue != null){	
									if (a_sLineValue.length() > 0)
										a_sLineValue = a_sLineValue.trim();

									//Check if the search for another key was reached
									if ( a_sLineValue.startsWith("["))
									{
										a_iSearchLimit = 500;
										break;
									}
									else
									{
										// Lines are compared upper-cased, so key names are
										// case-insensitive.
										a_sKeyValueResult = a_sLineValue.toUpperCase();
										trace("Line a_sLineValue: " + a_sKeyValueResult);

										//Search for the key 
										if (a_sKeyValueResult.length() > 7)
										{
											//Get the key value result in the current line
											a_sSearchKey = a_sKeyValueResult.substring(0, 8);

											if (a_sSearchKey.compareTo("PROJECT=") == 0)
											{
												a_iMenuVector[0] = getConfigBooleanValue(a_sKeyValueResult);
												trace("Found the PROJECT entry which equals: "
													+ String.valueOf(a_iMenuVector[0]));
											}
										}

										//Search for the key 
										if (a_sKeyValueResult.length() > 9)
										{
											//Get the key value result in the current line
											a_sSearchKey = a_sKeyValueResult.substring(0, 10);

											if (a_sSearchKey.compareTo("DOCUMENTS=") == 0)
											{
												a_iMenuVector[1] = getConfigBooleanValue(a_sKeyValueResult);
												trace("Found the DOCUMENTS entry which equals: "
													+ String.valueOf(a_iMenuVector[1]));
											}
										}

										//Search for the key 
										if (a_sKeyValueResult.length() > 12)
										{
											//Get the key value result in the current line
											a_sSearchKey = a_sKeyValueResult.substring(0, 13);

											if (a_sSearchKey.compareTo("REQUIREMENTS=") == 0)
											{
												a_iMenuVector[2] = getConfigBooleanValue(a_sKeyValueResult);
												trace("Found the REQUIREMENTS entry which equals: "
													+ String.valueOf(a_iMenuVector[2]));
											}
										}

										//Search for the key 
										if (a_sKeyValueResult.length() > 11)
										{
											//Get the key value result in the current line
											a_sSearchKey = a_sKeyValueResult.substring(0, 12);

											if (a_sSearchKey.compareTo("DISCUSSIONS=") == 0)
											{
												a_iMenuVector[3] = getConfigBooleanValue(a_sKeyValueResult);
												trace("Found the DISCUSSIONS entry which equals: "
													+ String.valueOf(a_iMenuVector[3]));
											}
										}

										//Search for the key 
										if (a_sKeyValueResult.length() > 4)
										{
											//Get the key value result in the current line
											a_sSearchKey = a_sKeyValueResult.substring(0, 5);

											if (a_sSearchKey.compareTo("USER=") == 0)
											{
												a_iMenuVector[4] = getConfigBooleanValue(a_sKeyValueResult);
												trace("Found the USER entry which equals: "
													+ String.valueOf(a_iMenuVector[4]));
											}
										}

										//Search for the key 
										if (a_sKeyValueResult.length() > 6)
										{
											//Get the key value result in the current line
											a_sSearchKey = a_sKeyValueResult.substring(0, 7);

											if (a_sSearchKey.compareTo("LOGOFF=") == 0)
											{
												a_iMenuVector[5] = getConfigBooleanValue(a_sKeyValueResult);
												trace("Found the LOGOFF entry which equals: "
													+ String.valueOf(a_iMenuVector[5]));
											}
										}

									}//else
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			a_oBR_TemplateReader = null;
			trace("This file was not opened: " + m_sConfigPath + " err=" + e.toString());
		}
		finally
		{
			try
			{
				m_oFile.closeFile(a_oBR_TemplateReader);
			}
			catch (Exception ex)
			{
				trace("problem closing file: " + ex.toString());
			}
			return a_iMenuVector;
		}
	}

	/**
	 * Reads in a value from a line in the config.txt file and returns true or false.
	 * False is 0 and true is 1
	 * @param a_sLine Line from the config file
	 * @return Returns the int value for the config value
	 */
	public int getConfigBooleanValue(String a_sLine)
	{
		int a_iValue = 0;
		String a_sValue = "";

		//Get the key value result in the current line
		int a_iLoc = a_sLine.indexOf("=");

		if (a_iLoc > 0)
		{
			a_sValue = a_sLine.substring(a_iLoc+1).toUpperCase();

			if (a_sValue.equalsIgnoreCase("FALSE"))
				a_iValue = 0;
			else
				a_iValue = 1;
		}
		else
		{
			a_iValue = 1;
		}

		return a_iValue;
	}

	/**
	 * Counts the Project, Documents, Requirements, Discussions, User and Logoff
	 * expresions that should be displayed in the top menu.
	 * @param a_iMenuVector 
	 * @return Returns the number of items that should be shown in top.htm
	 */
	public int getTopMenuCount(int[] a_iMenuVector)
	{
		int a_iCount = 0;

		for (int a_iPos = 0; a_iPos < a_iMenuVector.length; a_iPos++)
		{
			if (a_iMenuVector[a_iPos] == 1)
				a_iCount++;
		}

		return a_iCount;
	}

	public String getRPXDocPath(PageContext pageContext)
	{
		String a_sValue = getConfigValue("RPX Server", "RPXDocPath");
		if ( a_sValue == null || a_sValue.trim().equals("") )
		{
			// Falls back to the GenDoc folder under the web application root when RPXDocPath is
			// empty.
			a_sValue = pageContext.getServletContext().getRealPath( "/GenDoc" );
		}	
		return a_sValue;
	}

	public String getRPXHTTP() 
	{
		return getConfigValue("RPX Server", "RPXHTTP");
	}
	
	public String getRPXCatalogPath(PageContext pageContext)
	{
		String a_sValue = getConfigValue("RPX Server", "RPXCatalog");
 		
        trace("In getRPXCatalogPath() method");
			
		// if catalog path is not specified in config bean, compute it from ReqWeb installation path
		 if ( a_sValue == null || a_sValue.trim().equals("") )
		 {	
			try {
				
				File catalogFile;
				String sReqwebPath = pageContext.getServletContext().getRealPath( "/" );
				trace("ReqWeb root dir is " + sReqwebPath);
				catalogFile =  new File( sReqwebPath );
				// Walks up from the web application root to the nearest ancestor named "Rational",
				// ignoring case, and builds the catalog path beneath it.
				do
				{
					catalogFile =  catalogFile.getParentFile();
				}
				while (catalogFile != null && ! catalogFile.getName().equalsIgnoreCase("Rational"));
				// If no such ancestor exists catalogFile is null and getName throws; the catch
				// then returns the empty configured value.
				trace ("Catalog file is " + catalogFile + "And its name is " + catalogFile.getName());
				outputTraces();;
				return  (catalogFile.toString()+java.io.File.separatorChar+"RequisitePro"+java.io.File.separatorChar+"ReqWeb"+java.io.File.separatorChar+"projects"+java.io.File.separatorChar+"catalog.txt");
			} 
			catch (Exception e) {
				// NOTE log that the computation of catalog path has failed.
				trace("BeanConfig.getRPXCatalogPath: exception calculating default catalog location: " + e);
				outputTraces();
				e.printStackTrace();
				return a_sValue;
			}
		}
		else
		{
			return a_sValue;
		}
	}

	public String getRPXUserID() 
	{
		return getConfigValue("RPX Server", "User ID");
	}
	
	public String getRPXPassword() 
	{
		Section a_oSecure = new Section(m_sConfigPath);
		String a_sValue = "";
		String a_sField = "Password";
		String a_sKey = getConfigValue("RPX Server", a_sField);
		// getConfigValue never returns null, so trim is reached; an empty entry yields "" without
		// calling decrypt.
		a_sKey = a_sKey.trim();
		if (a_sKey.length() > 0)
			a_sValue = a_oSecure.decrypt(a_sKey);
		
		return a_sValue;
	}
	public String getRPXServerName() 
	{
		return getConfigValue("RPX Server", "Server Name");
	}

	public String getRPXDomain() 
	{
		return getConfigValue("RPX Server", "Domain");
	}

	/**
	 * Gets the RPX install type from the config file.
	 * @return Returns the install type
	 */
	public String getRPXInstallType() 
	{
		return getConfigValue("RPX Server", "Install Type");
	}

	public String getTraceTreeThresholdValue() 
	{
		return getConfigValue(mc_sWebServer, "TraceTreeThresholdValue");
	}

	/**
	 * Indicates whether SSL has been enabled between ReqWeb and RequisitePro.
	 * @return Returns the boolean flag for SSL.
	 */
	public boolean getRPXSSLEnabled() 
	{
		boolean a_bValue = false;
		String a_sKey = getConfigValue("RPX Server", "SSL");

		// Only "true", ignoring case, enables SSL; any other value or a missing entry gives false.
		if (a_sKey.equalsIgnoreCase("true"))
			a_bValue = true;

		return a_bValue;
	}

	/**
	* Returns the 2 character language code as specified in ISO 639 standard
	* @return String language
	*/
	public String getLocaleLanguage() 
	{
		return getConfigValue("Locale Parms", "Language");
	}

	/**
	* Returns the 2 character country code as specified in ISO 3166 standard
	* @return String country
	*/
	public String getLocaleCountry() 
	{
		return getConfigValue("Locale Parms", "Country");
	}

	public boolean getDisableCreateProject() 
	{
		boolean a_bValue = false;
		String a_sKey = 
				getConfigValue(mc_sWebServer, "DisableCreateProject");

		if ( a_sKey != null && 
			 a_sKey.equalsIgnoreCase("true"))
			a_bValue = true;

		return a_bValue;
	}

	/**
	 * Indicates whether the caching of resources for certain common attribute types should be enabled.
	 * Will be on by default.
	 * @return Returns the boolean flag for the attribute list value cache.
	 */
	public synchronized boolean getEnableReqAttrListValCache() 
	{
		boolean a_bValue = true;
		String a_sKey = 
				getConfigValue(mc_sAppCaching, "EnableReqAttrListValCache");

		// The entry is enabled when missing, since getConfigValue then returns ""? No: "" is not
		// "true", so a missing entry disables the cache; only the value "true" enables it.
		if ( a_sKey == null )
			a_bValue = true;
		else if ( a_sKey != null && 
				 !a_sKey.equalsIgnoreCase("true"))
			a_bValue = false;

		return a_bValue;
	}

	public String getCsvExportCharacterEncoding()
	{
		String encoding;

		encoding = getConfigValue(mc_sWebServer, "CsvExportCharacterEncoding");
		trace("User defined CSV encoding: " + encoding);
		outputTraces();

		// An empty entry selects an encoding from the JVM's user.language property.
		if ( encoding == null || encoding.equalsIgnoreCase("") )
		{
			String appLocale = System.getProperty("user.language"); 
			trace("CSV User locale language: " + appLocale);
			outputTraces();

			// The user.language property is assumed to be set; if it is null this call throws
			// NullPointerException.
			if ( appLocale.equalsIgnoreCase("en") ||
				 appLocale.equalsIgnoreCase("fr") ||
				 appLocale.equalsIgnoreCase("it") ||
				 appLocale.equalsIgnoreCase("de") ||
				 appLocale.equalsIgnoreCase("sv") ||
				 appLocale.equalsIgnoreCase("nl") )
			{
				encoding = "Windows-1252"; // Western Europe (Windows)
			}
			else if ( appLocale.equalsIgnoreCase("ja") ) // Japanese
			{
				encoding = "Shift_JIS";
			}
			else if ( appLocale.equalsIgnoreCase("zh") ) // Simplified Chinese
			{
				encoding = "GB2312-80";
			}
			else if ( appLocale.equalsIgnoreCase("he") || // Hebrew
					  appLocale.equalsIgnoreCase("iw") )  // Hebrew - deprecated ISO 639-1 code
			{
				encoding = "Windows-1255";
			}
			else if ( appLocale.equalsIgnoreCase("ko") ) // Korean
			{
				encoding = "EUC-KR";
			}
			else  // Default for Unicode
				encoding = "UTF-8";
		}

		return encoding;
	}
}
