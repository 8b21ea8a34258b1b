/*
 * Wraps one BeanRPX connection and remembers one current project on it. openProject opens a
 * project through the bean's web services and keeps the first one opened, which getProject() hands
 * back. isValid pings the connection and closes that project once its database state reads
 * NotInSync. The lookups by GUID or path only build a new Project wrapper and do not change the
 * remembered one. release drops the bean and the project, so the instance cannot be used
 * afterwards.
 */
package com.bravoria.reqpro.rpx;

import com.bravoria.reqweb.webclasses.BeanRPX;

public class RPXInstance
{
	/**
	 * Single-slot array passed to LicenseProjectOpen on every open; the same array is reused
	 * across calls.
	 */
	String[] m_sExtProjConnErrors = { null };
	private Project m_oProj;	
	private BeanRPX m_oBeanRPX;

	public RPXInstance()
	{
		m_oBeanRPX = new BeanRPX();
	}

	/**
	 * A failed initialize is only printed, so this constructor can leave an instance whose bean
	 * was never initialized.
	 */
	public RPXInstance(boolean isUI, String sLocale, String sCountry)
	{
		m_oBeanRPX = new BeanRPX();
		try
		{
			initialize(isUI, sLocale, sCountry);
		}
		catch (Exception e)
		{
			System.out.println("Exception occurred while initializing the BeanRPX" + e);
		}
	}

	public synchronized void initialize(boolean isUI, String sLocale, String sCountry) throws Exception
	{
		m_oBeanRPX.initialize(isUI, "", "", "", "", sLocale, sCountry);
		m_oBeanRPX.getSOPI().setKeepAliveInterval(1200000); //Set the KeepAliveInterval to 20 minutes --> 1200000 ms = 20 minutes
	}

	/**
	 * Returns false only when the ping or the state check or close throws; a NotInSync project is
	 * closed and the result is still true.
	 */
	public synchronized boolean isValid()
	{	
		try{
			m_oBeanRPX.getSOPI().ping();
			if(m_oProj != null){
				if(m_oProj.getDBState().equalsIgnoreCase("NotInSync")){
					closeProject();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public synchronized BeanRPX getBeanRPX()
	{
		return m_oBeanRPX;
	}

	/**
	 * When getWebSvcs gives null, nothing is opened and null is returned. The first project opened
	 * is stored; a later open returns its own project but does not replace the stored one.
	 */
	public synchronized Project openProject(String sProjectName, String sVer, String sUserName, String sPwd, int iEditMode) throws Exception
	{
		Project oProj = null;		
		com.bravoria.reqweb.webservices.Application webSvcs = m_oBeanRPX.getWebSvcs();
		if(webSvcs!=null)
		{
			m_oBeanRPX.getRPXApplication();
			try
			{				
				oProj = new Project(webSvcs.LicenseProjectOpen(sProjectName, sVer, 1, sUserName, sPwd, 4, iEditMode, m_sExtProjConnErrors));
				oProj.setLogRelationshipRevisions(true);
			}
			catch(Exception e)
			{
				throw e;
			}
		}		
		if (m_oProj == null)
			m_oProj = oProj;
		return oProj;
	}

	/**
	 * The "Cannot find requested collection member" error means no such project and yields null;
	 * any other error propagates. A hit is fetched again from the project collection before
	 * wrapping.
	 */
	public Project getProjectByGUID(String guid) throws Exception  {
		Project oProj = null;	
		String sGUID = guid;
		_Project oTempProj = null;
		if ( m_oBeanRPX != null && m_oBeanRPX.getRPXApplication() != null)
		{		
			try {
				oTempProj = m_oBeanRPX.getRPXApplication().getProject(sGUID, 3);				
			}
			catch(Exception e) {
				oTempProj = null;
				if (e.getMessage().indexOf("Cannot find requested collection member") >= 0)
					oTempProj = null;
				else
					throw e;
			}
				
			if (oTempProj != null) {
				oTempProj = m_oBeanRPX.getRPXApplication().getProjects().getItem(sGUID, 3);
				oProj = new Project(oTempProj);
			}
		}
		return oProj;
	}
	
	/**
	 * Walks collection indices 1 to getCount() and stops at the first project whose RQS path
	 * occurs inside pathName, e.g. pathName "/x/a.rqs" matches a project stored at "/x/a.rqs".
	 */
	public Project getProject(String pathName) throws Exception  {
		Project oProj = null;	
		_Project oTempProj = null;
		_Projects oProjs = null;
		boolean bOK = false;
		
		if ( m_oBeanRPX != null && m_oBeanRPX.getRPXApplication() != null)
		{		
			oProjs = m_oBeanRPX.getRPXApplication().getProjects();
			for(int i=1; bOK==false && i<=oProjs.getCount() ; i++) {
				try {
					oTempProj = oProjs.getItem(Integer.toString(i), 2);				
				}
				catch(Exception e) {
					oTempProj = null;
					if (e.getMessage().indexOf("Cannot find requested collection member") >= 0)
						oTempProj = null;
					else
						throw e;
				}
	
				if (oTempProj != null) {				
					String sProjFileLoc = oTempProj.getRQSFilepath(); 
					if (pathName.indexOf(sProjFileLoc) >= 0) {
						//Got the right project object
						oProj = new Project(oTempProj);
						bOK = true;
					}
				}
			}
		}
		return oProj;
	}
	
	public Project getProject() {
		return m_oProj;
	}

	/**
	 * The finally block clears the stored project even when closing throws.
	 */
	public void closeProject() throws Exception
	{
		try
		{
			m_oProj.CloseProject();
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			m_oProj = null;
		}
	}

	public void release() throws Exception
	{
		m_oBeanRPX.release();
		m_oBeanRPX = null;		
		m_oProj = null;
	}
}
