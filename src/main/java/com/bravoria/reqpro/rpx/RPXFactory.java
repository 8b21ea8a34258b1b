package com.bravoria.reqpro.rpx;

/**
 * Makes and destroys the RPX instances of an RPXObjectPool.
 */
public class RPXFactory
{
	/**
	 * Set by initialize; makeObject passes them to every new instance.
	 */
	private boolean m_bIsUI;
	private String m_sLanguage;
	private String m_sCountry;

	/* Keeps the settings every instance made by this factory is initialized with. */
	public synchronized void initialize(boolean isUI, String sLanguage, String sCountry)
	{
		m_bIsUI = isUI;
		m_sLanguage = sLanguage;
		m_sCountry = sCountry;
	}

	/* Creates a new RPX instance connected to the requirements server. */
	public Object makeObject() throws Exception
	{
		// initialize must have run first; otherwise instances get false and null settings.
		RPXInstance oRPX = new RPXInstance();
		oRPX.initialize(m_bIsUI, m_sLanguage, m_sCountry);
		return oRPX;
	}

	/* Releases the instance's connection; errors while releasing are ignored. */
	public void destroyObject(Object oRPXInstance)
	{
		try
		{
			((RPXInstance) oRPXInstance).release();
		}
		catch (Exception e)
		{
			// destroyObject never throws; a failed release is only printed.
			System.out.println("Exception occurred while releasing the RPX instance" + e);
		}
	}
}
