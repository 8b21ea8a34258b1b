/*
 * Holds a snapshot of a related external project for pages: loadExtProjInfo copies open state,
 * naming and auto-connect settings from a related-project context, while credentials and
 * open-attempt status are set afterwards through setters. The failure flag is cleared whenever a
 * new user id is set or an open is requested, so a retry starts clean.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx._Project;
import com.bravoria.reqpro.rpx._RelatedProjectContext;

public class BeanExtProjInfo 
{

	private boolean m_bIsProjOpen;
	private String m_sDesc = ""; 
	private String m_sPrefix = "";
	private String m_sName = "";
	private boolean m_bAutoConnect;	
	private String m_sGUID;

	private String m_sUID;
	private String m_sPWD;
	private boolean m_bExtProjOpenFailed;
	private String m_sOpenExtProjError = "";
	/**
	 * Set equal to the context's auto-connect setting on each load, and forced true by
	 * setOpenProjFlag.
	 */
	private boolean m_bOpenExtProjFlag;

	// class methods
	
	public void loadExtProjInfo(_RelatedProjectContext tempContext) throws Exception
	{
		_Project tempProject = null;
		

		m_bIsProjOpen = tempContext.IsOpen();
		
		
		// The description is read only from an open project; otherwise m_sDesc keeps its previous
		// value, which is an empty string before any load.
		if (m_bIsProjOpen)
		{
			tempProject = tempContext.getThisProject();
			
			if(tempProject != null)
				m_sDesc = tempProject.getDescription();
			else
				tempProject = null;
		}
		
		m_sPrefix = tempContext.getPrefix();
		m_sName = tempContext.getName();			
		m_bAutoConnect = tempContext.isAutoConnect();	
		m_sGUID = tempContext.getGUID();

		m_bOpenExtProjFlag = tempContext.isAutoConnect();

	}


	public boolean getIsProjOpen()
	{
		return m_bIsProjOpen;
	}
	public boolean getIsAutoConnect()
	{
		return m_bAutoConnect;
	}
	public String getName()
	{
		return m_sName;
	}
	public String getPrefix()
	{
		return m_sPrefix;
	}
	public String getDesc()
	{
		return m_sDesc;
	}

	public String getGUID()
	{
		return m_sGUID;
	}

	public String getPWD(){return m_sPWD;}
	public void setPWD(String sPWD) {m_sPWD = sPWD;}

	public String getUID(){return m_sUID;}
    /**
     * Sets the user id and clears the flag that an attempt to open the external project failed.
     * @param  sUID  String
     */
    public void setUID(String sUID)	{m_bExtProjOpenFailed = false;m_sUID = sUID;}
	
	public void setFlagAttemptedToOpenExtProjFailed(){m_bExtProjOpenFailed = true;}
	public boolean getFlagAttemptedToOpenExtProjFailed(){return m_bExtProjOpenFailed;}
	
	public void setOpenProjFlag(){m_bOpenExtProjFlag = true;m_bExtProjOpenFailed = false;}
	public boolean getOpenProjFlag(){return m_bOpenExtProjFlag;}
	
	public void setProjOpenError(String sErr){m_sOpenExtProjError = sErr;}
	public String getProjOpenError(){return m_sOpenExtProjError;}
	
}
