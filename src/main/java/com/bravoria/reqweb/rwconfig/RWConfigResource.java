package com.bravoria.reqweb.rwconfig;

import java.io.InputStream;
import java.util.Properties;

//The RWConfigResource class gives the config tool its console messages.
//They are read once from RWConfigStrings.properties beside this class, one message per line in the form <Number>=<Text>.
public class RWConfigResource
{
	//The messages of the strings file, loaded at the first resStr call
	private static Properties m_oStrings = null;

	//----------------------------------------------------------------------------------------------------
	//This is the default constructor
	//----------------------------------------------------------------------------------------------------
	public RWConfigResource()
	{
	}

	//----------------------------------------------------------------------------------------------------
	//This is a constructor taking a name (a switch, or the config path BeanConfig passes);
	//the messages are the same whatever the name
	//----------------------------------------------------------------------------------------------------
	public RWConfigResource(String sName)
	{
	}

	//----------------------------------------------------------------------------------------------------
	//method to get a message by its number; "" when the strings file has no such number
	//----------------------------------------------------------------------------------------------------
	public String resStr(int iId)
	{
		// m_oStrings is static and shared by all instances, so the check and load are done under
		// the class lock to load it once.
		synchronized (RWConfigResource.class)
		{
			if (m_oStrings == null)
			{
				// The Properties is set before loading, so a failed load is not retried and every
				// later resStr returns "".
				m_oStrings = new Properties();
				try
				{
					// The file is looked up in this class's package; when it is missing the stream
					// is null, load fails and the exception is printed.
					InputStream oStream = RWConfigResource.class.getResourceAsStream("RWConfigStrings.properties");
					m_oStrings.load(oStream);
					oStream.close();
				}
				catch (Exception e)
				{
					System.out.println("RWConfigStrings.properties: " + e.toString());
				}
			}
		}
		// getProperty with "" as default, so an unknown number gives "" rather than null.
		return m_oStrings.getProperty(String.valueOf(iId), "");
	}
}
