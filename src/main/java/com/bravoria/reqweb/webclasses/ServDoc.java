package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx._User;
import com.bravoria.reqpro.rpx.enums.rpxEnums;
import com.bravoria.reqweb.scrrun.IDictionary;
import com.bravoria.reqweb.vba._Collection;
import com.bravoria.reqweb.webdoc.Application;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * This class does the server side processing for the document maintainence.
 * It does lots of processing and validation for the document operations such as
 * take the doc offline, bring the doc online, creating html version of doc etc.
 * Methods that show the authorization check and redirect to error page request
 * processing, creating the doc html file and display on the client are important 
 * ones. It keeps the key of the Document in the current session.
 */
public class ServDoc  extends ServReqWebServlet implements rpxEnums{
	
	// work variables
	private String m_sRPXHTTP      = "";
	private String m_sRPXGenDocPath = "";
	private String m_sRPXDocPath   = "";
	private String m_sDocDir       = "";
	private String m_sDocName      = "";
	private String m_sDocFileName  = "";
	private String m_sDocFullName  = "";
	private String m_sErrMsg       = ""; // error message used by several methods
	private int m_iSessionDocKey;
	private Vector m_oFilterMatchers = null;
	private int m_iFilterKey = 0;
    // take offline related stuff
	private String m_sOfflineDocFullPath	= null;
	private String m_sOfflineReason			= null;
	private Requirements m_oPendingDBChnages = null;
	
	private BeanMainFrame m_bnMainFrame = null;
	
	private String m_sErrRedirPage = "";
	private boolean m_bIsDocOffline;
	private boolean m_bIsOfflineAuthor;
	private String m_sDocVersUserName;
	private String m_sDocVersDateTime;
	// Stuff for the bring online report
	Hashtable m_oReqsDelDictionary;
	Hashtable m_oReqsCreDictionary;
	ArrayList m_oReqsMissingNameBMDictionary;
	Hashtable m_oReqsModDictionary;
	Hashtable m_oReqsNameModDictionary;
	
	/**
	 * Initializes the servlet object. This also sets the return to page to 
	 * the home page if any error occurs.
	 */
	public void initialize(PageContext p_pageContext)
	{
		super.initialize(p_pageContext);
		BeanResource bnResource = (BeanResource)p_pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);		
		
		m_bnMainFrame = (BeanMainFrame)p_pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		m_sErrRedirPage = m_bnMainFrame.getHomePageURL();
		m_iFilterKey = 0;
	}

	/**
	 * Binds the servlet to the current request. A request that names a document (DocKey) makes
	 * it the session document, which getSessionDocument loads; on a page that has its connection
	 * already it is read at once, so that its file is the one isDocFileValid checks.
	 */
	public void setPageContext(PageContext p_pageContext)
	{
		super.setPageContext(p_pageContext);
		try
		{
			int iDocKey = Integer.parseInt(p_pageContext.getRequest().getParameter("DocKey"));
			if (iDocKey != m_iSessionDocKey)
				m_sOfflineDocFullPath = null;
			m_iSessionDocKey = iDocKey;
			if (p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE) != null)
				retrieveDocument(p_pageContext, m_iSessionDocKey);
		}
		catch (Exception e) {}
	}
	
	/**
	 * Retrieve the doc thats identified by p_iDocKey from the RPX project.
	 * Remembers the key as the session doc key and refreshes the doc 
	 * properties kept by this object.
	 * 
	 * @param p_pageContext
	 * @param p_iDocKey
	 * @return com.bravoria.reqpro.rpx.Document
	 */
	public Document retrieveDocument(PageContext p_pageContext, int p_iDocKey)
	{
		ServProject svProj     = (ServProject)p_pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);		
		ServRedir   svRedir    = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		RPXInstance rpxInstance    = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		ServSession svSession  = (ServSession)p_pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		Project    oProject      = rpxInstance.getProject();
		Document   oDoc          = null;
		if (m_iSessionDocKey != p_iDocKey)
			m_sOfflineDocFullPath = null;
		// The key is stored before the lookup, so getSessionDocument and the error URLs use this
		// key even if loading the document fails below.
		m_iSessionDocKey = p_iDocKey;		
		
		try
		{					
			Integer oDocKey = new Integer(p_iDocKey);
			oDoc = new Document (oProject.getDocument(oDocKey, LOOKUP_KEY));
			// get the updated values of the doc from DB
			oDoc.Refresh();
											
			// Refresh the context object instance variables from doc obj
			m_sDocName     = oDoc.getName();
			m_sDocFileName = oDoc.getFilename();
			m_sDocFullName = m_sDocFileName + "." + oDoc.getFileExtension();

			m_sDocDir      = oDoc.getFileDirectory();
									
			// make sure the dir ends with the file separator
			String sSlash = File.separator;
			// Later code joins m_sDocDir directly with the file name, so it must end with a
			// separator. For example, "C:\docs" becomes "C:\docs\".
			if (!m_sDocDir.endsWith(sSlash)) 
				m_sDocDir += sSlash;
								
			// populate the offline status variables
			m_bIsDocOffline = oDoc.IsOffline();
			m_sDocVersUserName = oDoc.getVersionUser().getName();
			m_sDocVersDateTime = oDoc.getVersionDateTime();
			// The version user name is compared with the session user ID, ignoring case.
			m_bIsOfflineAuthor = m_sDocVersUserName.equalsIgnoreCase(svSession.getUserID());
						
			if (m_bIsDocOffline)
			{
				// The offline path is fetched only while the field is null or empty. Once it has
				// been set, here or in prepareOfflineDoc, it is kept for later calls on the same
				// document.
				if (m_sOfflineDocFullPath == null || m_sOfflineDocFullPath.length() == 0)
				{
					String sRedirPage = m_bnMainFrame.getDocURL(1, "DocKey" + "=" + m_iSessionDocKey);
					try 
					{
						m_sOfflineDocFullPath = oDoc.getFullOfflinePath();
					}
					catch (Exception ex)
					{
						trace("Unable to Get the offline full path: " + ex.toString());
						String sErrMsg = t_bnResource.resStr(98249);
						svRedir.showError(sErrMsg + ex.toString(), sRedirPage);
						// Returning null tells the caller that the error page has already been
						// shown.
						return null;
					}
				}
			}			
		} catch (Exception e)  {	// problem getting document from project	
			trace("Problem getting the Document object from the Project: " + e.toString());
			// On failure, oDoc may be null or only partly loaded. It is still returned after the
			// error is shown.
			svRedir.showError(t_bnResource.resStr(75400) + e , m_sErrRedirPage);
		}
		return oDoc;	
	}
	
	/**
	 * Check if user is allowed to read the doc
	 * @param p_oDoc
	 * @param p_pageContext
	 * @return boolean
	 */
	private boolean isDocReadPermitted(Document p_oDoc, PageContext p_pageContext)
	{
		ServRedir   svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		
		try
		{
			// Permission failures that throw are reported here, and false is returned. The caller
			// then also shows its own not-permitted message.
			return p_oDoc.IsPermitted(1);
		}
		catch (Exception e)
		{
			trace("Problem getting the permissions for the Document: " + e);
			svRedir.showError(t_bnResource.resStr(75401) + e + getDocVarValuesErrMsg(), m_sErrRedirPage);			
			return false;
		}				
	}
	
	/**
	 * Check if temp path is valid. Get temp dir path, rpxhttp path and guid 
	 * and sets instance variables.
	 * @param p_pageContext
	 * @return boolean
	 */
	private boolean createDocTempPath(PageContext p_pageContext)
	{
		// context objects
		ServProject svProj      = (ServProject)p_pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		ServRedir   svRedir     = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		BeanApplication bnApplication = (BeanApplication)p_pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		RPXInstance     oRPXInstance  = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);

		boolean     bRetVal     = true;
		String      sGuid       = "";		
		m_sErrMsg = "";
		
		// work area props
		Project oProject = oRPXInstance.getProject();		
		
		//get Bean Config so we can get vals from file
		BeanConfig oBeanConfig = bnApplication.getBeanConfig();
		// set showtraces to session-specific value
		oBeanConfig.setShowTraces( getShowTraces() );
		
		try
		{
			sGuid = oProject.getGUID();
		}
		catch (Exception e)
		{
		    trace("ServDoc:createDocTempPath: Problem getting the Project guid, " + e.toString());
			m_sErrMsg = t_bnResource.resStr(30004);
			bRetVal = false;
		}				
		
		// If the GUID could not be read, sGuid is still "" and this becomes "/ReqWeb/GenDoc/".
		// getDownloadHTMLFile copes with that trailing slash.
		m_sRPXHTTP = "/ReqWeb/GenDoc" + "/" + sGuid;		
		// m_sRPXGenDocPath keeps the configured base, which LockWord and UnlockWord use.
		// m_sRPXDocPath gets the GUID folder appended below.
		m_sRPXGenDocPath = oBeanConfig.getRPXDocPath(p_pageContext);
		m_sRPXDocPath = m_sRPXGenDocPath;
		
		// Check the existance of the "RPXDocPath" entry in the config file.
		if (m_sRPXDocPath.length() == 0)
		{
			trace("ServDoc:createDocTempPath: The 'RPXDocPath' entry in the 'config.txt file is blank." );
			m_sErrMsg = t_bnResource.resStr(75403);
			bRetVal = false;
		}

		trace( oBeanConfig.outputTraces().toString() );
		
		// The GUID folder is joined with File.separator. For example, "D:\gen" and "D:\gen\" both
		// become "D:\gen\<guid>\".
		if (m_sRPXDocPath.endsWith("\\") || m_sRPXDocPath.endsWith(File.separator))
			m_sRPXDocPath += sGuid + File.separator;
		else 
			m_sRPXDocPath += File.separator + sGuid + File.separator;
		
		return bRetVal;
	}	
	
	/**
	 * Checks that the requested doc's file exists
	 * @param p_pageContext
	 * @return boolean
	 */
	public boolean isDocFileValid(PageContext p_pageContext)
	{
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		boolean retVal;
		try
		{
			File rpxDocFile = new File(m_sDocDir + m_sDocFullName);
			retVal = rpxDocFile.exists();
			retVal = retVal && rpxDocFile.isFile(); 
			return retVal;
		}
		catch (Exception e)
		{
			trace("Problem checking if the document file exists: " + e);
			svRedir.showError(t_bnResource.resStr(75404) + e + getDocVarValuesErrMsg(), m_sErrRedirPage);
			return false;
		}
	}
	
	/**
	 * Gets the requirement URL passed to the HTML doc generation; the generated HTML is served
	 * from another folder, so the URL starts at the application's context path
	 * @param p_pageContext
	 * @return java.lang.String
	 */
	public String getDestReqURL(PageContext p_pageContext)
	{		
		String sRetVal = ((HttpServletRequest)p_pageContext.getRequest()).getContextPath() + "/" + m_bnMainFrame.getReqURL(0, null);
		return sRetVal;
	}

	/**
	 * This method contains all the steps involved to prepare the doc one a doc is requested
	 * 1. check the read permission, the temp path and the doc file
	 * 2. call the RqWebDoc.Application.IsHTMLDocUpdateRequired method to check if doc needs
	 *     updating - if needed then create the temp dir and lock word
	 * 3. then call GenerateHTMLDoc to generate the html doc
	 * 4. unlock word
	 * @param p_oDocument, p_pageContext
	 */
	public void createHTMLFile(Document p_oDocument, PageContext p_pageContext)
	{	
	 	String sGenDocPath = "";
	 	String sDLDocName  = "";		
	 	Application oRqWebDocApp = null;
	
		// context objects
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		ServProject svProj = (ServProject)p_pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		ServRefresh svRefresh = (ServRefresh)p_pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		Project oProject = oRPXInstance.getProject();

		m_sErrMsg = "";
		
		trace("Start createHTMLFile");
		
		// When a refresh is flagged for the session, the document is reloaded so the fields used
		// below (name, directory, file name) match the database.
		if (svRefresh.getRefresh())
		{
			try 
			{
				// reload the document from the project
				retrieveDocument(p_pageContext, p_oDocument.getKey());
			} catch (Exception e)  {		
				//trace
				trace("Problem dropping document objects from Project: " + e);
				svRedir.showError(t_bnResource.resStr(75405) + e, m_sErrRedirPage);
				return;
			}
		}
		
		//get RBW Doc App if possible
		oRqWebDocApp = null;
		try 
		{
			// If this fails, oRqWebDocApp stays null and the checks below still run before it is
			// first used.
			oRqWebDocApp = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();
		}	
		catch (Exception e) 
		{
			trace("ServDoc: exception creating RqWebDoc.Application via SOPI: " + e);
			outputTraces();
		}
									
		// Check the document permissions
		if (!isDocReadPermitted(p_oDocument, p_pageContext))
		{
			svRedir.showError(t_bnResource.resStr(75410) + m_sDocName, m_sErrRedirPage);
			return;
		}
		
		//Check the document temp path
		if (!createDocTempPath(p_pageContext))
		{
			svRedir.showError(m_sErrMsg, m_sErrRedirPage);
			return; // error message in m_sErrMsg
		}

		//Check the document file
		if (!isDocFileValid(p_pageContext))
		{
			svRedir.showError(t_bnResource.resStr(36020) + m_sDocDir + m_sDocFullName, m_sErrRedirPage);
			return;
		}
	
		trace("Doc File Valid");
		try
		{
			String sCompleteDocPath = m_sRPXDocPath + m_sDocFullName;
			byte[] bArr = sCompleteDocPath.getBytes("UTF8");
			
			// The limit is checked on the UTF-8 byte count, not the character count. Each
			// non-ASCII character in the temp path or file name therefore uses two to four bytes
			// of the 244, so a path of 200 characters can still be rejected.
			if (bArr.length > 244)
			{
				trace("The temp doc path name is" + m_sRPXDocPath + m_sDocFullName );
				outputTraces();
				svRedir.showError(t_bnResource.resStr(75420) + "<BR>" + m_sRPXDocPath + m_sDocFullName, "");
				return;
			}
			// When the generated HTML is already current, the method returns without creating the
			// temp path or locking Word, and no error is shown.
			if (!oRqWebDocApp.IsHTMLDocUpdateRequired(m_sRPXDocPath, p_oDocument))
			{
				return;
			}
			trace("Update Required for Doc");
			String sDestReqURL = getDestReqURL(p_pageContext);
			boolean bWordLocked = false;
	
			try 
			{
				// The temp directory is created only when regeneration is required, and before
				// Word is locked.
				oRqWebDocApp.createTempPath( m_sRPXDocPath);				
			}
				catch (Exception e)
			{
				trace("couldn't create temp path " + e.toString());
				String sErrMsg = t_bnResource.resStr(75406) + "\"" + m_sRPXDocPath;
				sErrMsg += "\" " + e.toString();
				svRedir.showError(sErrMsg + getDocVarValuesErrMsg(), m_sErrRedirPage);
				return;
			}	
			try
			{			
				// If Word i available then create HTML version of doc, otherwise 
				// show an error.	
				bWordLocked = oRqWebDocApp.LockWord(m_sRPXGenDocPath);
				if  (bWordLocked)
				{							
					oRqWebDocApp.GenerateHTMLDoc(p_oDocument, m_sDocDir, m_sRPXDocPath, sDestReqURL);
				} 
				else
				{
					//display error message
					trace("couldn't lock word ");			
					svRedir.showError(t_bnResource.resStr(75407), m_sErrRedirPage);
					return;
				}
			} // end try
			catch (Exception e)
			{
				trace("couldn't generate the doc into html " + e.toString());			
				String sErrMsg = t_bnResource.resStr(75408);
				sErrMsg += e.toString();
				svRedir.showError(sErrMsg + getDocVarValuesErrMsg(), m_sErrRedirPage);			
				return;
			}
			finally
			{
				// The finally block runs on every exit from the try. This includes the returns in
				// the else branch and in the catch. UnlockWord is called only when LockWord
				// succeeded, with the same m_sRPXGenDocPath that was passed to LockWord.
				if (bWordLocked && !oRqWebDocApp.UnlockWord(m_sRPXGenDocPath))
				{
					svRedir.showError(t_bnResource.resStr(75409) +
						m_sRPXDocPath + t_bnResource.resStr(75411), m_sErrRedirPage);
				}
			} // end finally
		}
		catch (Exception e)
		{
			trace("Unable to verify if the HTML Document needs updating: " + e.toString());			
			String sErrMsg = t_bnResource.resStr(75412) + e.toString();
			svRedir.showError(sErrMsg + getDocVarValuesErrMsg(), m_sErrRedirPage);
		}				
	}	

	/**
	 * Returns all the doc's doc dirs, name etc... which will be used in
	 * case when errors happened
	 * @return java.lang.String
	 */
	public String getDocVarValuesErrMsg()
	{
		// This text is appended to error pages. It lists the document directory, the temp path,
		// the generation base path and the download URL as they are at the time of the error.
		StringBuffer sbErrMsg = new StringBuffer(512);
		
		sbErrMsg.append("<br><br>" + t_bnResource.resStr(30010));
		sbErrMsg.append("<br>" + t_bnResource.resStr(30011) + m_sDocDir);
		sbErrMsg.append("<br>" + t_bnResource.resStr(30012) + m_sRPXDocPath);
		sbErrMsg.append("<br>" + t_bnResource.resStr(30013) + m_sRPXGenDocPath);
		sbErrMsg.append("<br>" + t_bnResource.resStr(30014) + getDownloadHTMLFile());		

		return sbErrMsg.toString();		
	}
	
	/**
	 * Access method for rpxhttp
	 * @return java.lang.String
	 */
	public String getRPXHTTP()
	{
		return m_sRPXHTTP;
	}
	
	/**
	 * Access method for rpxpath which already ends with the project guid
	 * @return java.lang.String
	 */
	public String getRPXDocPath()
	{
		return m_sRPXDocPath;
	}
	
	/**
	 * Access method for directory of the doc
	 * @return java.lang.String
	 */
	public String getDocDir()
	{
		return m_sDocDir;
	}
	
	/**
	 * Access method for the doc name
	 * @return java.lang.String
	 */
	public String getDocName()
	{
		return m_sDocName;
	}
	
	/**
	 * Access method for docname + ext
	 * @return java.lang.String
	 */
	public String getDocFullName()
	{
		return m_sDocFullName;
	}
	
	/**
	 * get the url for the html docfile either for download or display
	 * @return java.lang.String
	 */
	public String getDownloadHTMLFile()
	{	
		// The file name is URL-encoded and ".html" is added. For example, "/ReqWeb/GenDoc/abc"
		// with file name "My Doc" gives "/ReqWeb/GenDoc/abc/" plus the encoded name plus ".html".
		if (m_sRPXHTTP.endsWith("/"))	
			return m_sRPXHTTP + t_bnHTMLUtils.getURLEncode(m_sDocFileName) + ".html";
		else			
			return m_sRPXHTTP + "/" + t_bnHTMLUtils.getURLEncode(m_sDocFileName) + ".html";
	}
	
	/**
	 * Retrieves the document of the current session by its key
	 * @param p_pageContext
	 * @return Document
	 */
	public Document getSessionDocument(PageContext p_pageContext)
	{
		// This reloads by the last key given to retrieveDocument, which is 0 if none was set yet.
		return retrieveDocument(p_pageContext, m_iSessionDocKey);
	}

	
	/**
	 * This method takes the doc offline. It prepares the offline copy of the 
	 * doc in the temp offline directory, records the offline path, the offline 
	 * reason and the DB time stamp in the project and sets the original doc
	 * to read only. For this we need the App object of the RqWebDoc.dll.
	 * @param p_pageContext
	 * @param p_oDoc
	 */
	public void prepareOfflineDoc(PageContext p_pageContext, Document p_oDoc)
	{
		trace("==>In prepareOfflineDoc method of ServDoc <==");
		// local initializations
		int nDocKey = 0;
		String sDocURL = null;
		String sErrMsg = "";
		String sFileName = "";
		String sExtension = "";
		String sDocTitle = "";
		String sOfflineCompleteReason = "";
		// context objects
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		ServProject svProj = (ServProject)p_pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		Project oProject = oRPXInstance.getProject();
 		
 		// RqDoc-->take offline: its checks first; an error or the pending-changes page ends it here
 		if (!verifyTakeOfflinePermissions(p_pageContext, p_oDoc) || p_pageContext.getResponse().isCommitted())
 			return;
 		Application oRqWebDocApp = null;
 		String sTempDir;
 		String sDBDate = "";
 		String sDBTime = "";
		String sDBTimeStamp;
		
 		// get doc url, used in case of error
 		try {
 			System.out.println("oDoc amd  m_bnMainFrame is " + m_bnMainFrame + "and " + p_oDoc);
 			// sDocURL is set first so the error handlers below have a page to return to.
 			sDocURL = m_bnMainFrame.getDocURL(1, "DocKey" + "=" + p_oDoc.getKey());
 			// get temp dir path being used
 			sTempDir = getTempOfflineDir(p_pageContext);
 			if (sTempDir == null)
 				return;
 			trace("offline Temp dir is = " + sTempDir);
 			
 			// The offline copy path is the temp offline directory, followed by the file name, a
 			// dot and the extension.
 			m_sOfflineDocFullPath = sTempDir + p_oDoc.getFilename() + "." + p_oDoc.getFileExtension();
 			trace("complete offline path= " + sTempDir );
 			outputTraces();
 		} 
 			catch(Exception e){
 				trace("Exception occurred while getting the real path" + e.toString());
 				outputTraces();
 				e.printStackTrace();
				sErrMsg = t_bnResource.resStr(98200);
				svRedir.showError(sErrMsg + "<BR>" + e.toString(), sDocURL);
				return; 				 				
 			}
 			
  		// get date and time from database
		try
		{
			// get the project DB time stamp
			sDBTimeStamp = oProject.getDBTimestamp();
			trace( "Project DB time stamp is " + sDBTimeStamp );
			// The timestamp is split on whitespace. The first token is the date and the second is
			// the time, and a missing token leaves that part empty. A null or blank timestamp
			// leaves both empty.
			if (sDBTimeStamp != null && sDBTimeStamp.trim().length() > 0)
			{
				StringTokenizer stk = new StringTokenizer( sDBTimeStamp );
				if (stk.hasMoreTokens()) sDBDate = stk.nextToken();
				else sDBDate = "";
				if (stk.hasMoreTokens()) sDBTime = stk.nextToken();
				else sDBTime = "";
				trace( "DB Date is " + sDBDate );
				trace( "DB Time is " + sDBTime );
			}
			outputTraces();
		}
		catch (Exception e)
		{
			trace( "Exception occurred while getting the DB date time" + e);
			outputTraces();
			// These nulls are never used, because the method returns immediately after.
			sDBDate = null;
			sDBTime = null;
			trace("Unable to verify if the HTML Document needs updating: " + e.toString());			
			sErrMsg = t_bnResource.resStr(98201);			
			svRedir.showError(sErrMsg + "<BR>" + e.toString(), sDocURL);
			return;
		}			
				
		//get RBW Doc App if possible
		oRqWebDocApp = null;
		try 
		{
			oRqWebDocApp = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();
		}	
		catch (Exception e) 
		{
			trace("ServDoc: exception creating RqWebDoc.Application via SOPI: " + e);
			outputTraces();
			e.printStackTrace();
		}
				
		//Prepare the offline document	
		try 
		{
			//prepare offline doc			
			trace( "Offline Path" + sTempDir );
			trace( "Traces" + outputTraces() );
			// The offline copy is prepared before any database update. If a later step fails, the
			// copy already exists on disk.
			oRqWebDocApp.prepareOfflineDoc(p_oDoc, sTempDir, sDBDate, sDBTime);
		} 
		catch (Exception e)
 		{
 			trace("Exception occurred while preparing the offline document");
 			sErrMsg = "";
 			e.printStackTrace();
			trace("Unable to verify if the HTML Document needs updating: " + e.toString());			
			sErrMsg = t_bnResource.resStr(98202);
			svRedir.showError(sErrMsg + "<BR>" + e.getMessage(), sDocURL);
			return;
 		}
 		
 		try
 		{
			User oUser = null;
			// get user. it may be not there at this point.
			oUser = ((ServUser)p_pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE)).getSessionUser(p_pageContext);
			String sUserName;
			if ( oUser != null ) sUserName = oUser.getName();
			else sUserName = ""; // shouldn't happen if user is logged in.
			
       		String sMachineName = "";
       		//get current machine's line separator.
       		StringWriter sw = new StringWriter();
       		PrintWriter pw = new PrintWriter(sw);
       		pw.println();
       		pw.flush();
       		String sEOL = sw.toString();
       		if ( sEOL == null ) 
       			sEOL = "\n";
       		
	 		String sDateTime = oRqWebDocApp.getFormDateTime(sDBDate, sDBTime);
			trace("Formatted date for offline reason is" + sDateTime);
			String[] asOfflineReasonValues = {
 												sUserName,
 												sDateTime
 											};
 			String sOfflineReasonFormat = t_bnResource.resStr(98203);
			// Placeholder {0} of the format gets the user name and {1} gets the formatted date and
			// time. The free-text reason set through setOfflineReason follows on a new line.
			sOfflineCompleteReason = MessageFormat.format(sOfflineReasonFormat, asOfflineReasonValues) + sEOL + t_bnResource.resStr(98205) + " " + m_sOfflineReason;			 
 			trace("Offline reason is " + sOfflineCompleteReason + " <==> And path is " + m_sOfflineDocFullPath);
 			outputTraces();
 			
 			// It returns true if there are pending db-only changes.
 			if (isDBChangePending(p_pageContext, p_oDoc, false))
 				throw new Exception(t_bnResource.resStr(97602));
 					
 			// The offline path, reason and raw DB timestamp are saved only when no database-only
 			// changes are pending.
 			updateOfflineInfoInDB(p_oDoc, m_sOfflineDocFullPath, sOfflineCompleteReason, sDBTimeStamp);
 		}
 		catch (Exception exp)
 		{
 			trace("Exception while updating the offline status");
 			sErrMsg = "";
 			//If it is thrown here try to restore it back to the orignal doc
 			try
 			{
				// After the copy was prepared but the database update failed,
				// setOriginalDocToReadWrite is called with false.
				setOriginalDocToReadWrite(p_pageContext, p_oDoc, false);
 			}
 			catch (Exception ex)
 			{
 				sErrMsg += t_bnResource.resStr(98206) + ex.getMessage();
 				sErrMsg += "<BR>";
			}
			trace("Unable to update the offline info in DB: " + exp.toString());			
			sErrMsg = t_bnResource.resStr(98208);
			svRedir.showError(sErrMsg + "<BR>" + exp.getMessage(), sDocURL);
			return;
 		}
 
		trace("Trying to set the original doc to read only");
		outputTraces();
		try
		{
			// This runs only after the offline info was saved. It calls setOriginalDocToReadWrite
			// with true, as revertGetBringOnlineReport does.
			setOriginalDocToReadWrite(p_pageContext, p_oDoc, true);
 		}
 		catch (Exception exp1)
 		{
			svRedir.showError( t_bnResource.resStr(98209) + exp1.getMessage() + "<BR>", sDocURL );
			return;
		}
		
		trace("Done with the take offline");
		outputTraces();
		
		// ref handling, re-expand the package - method eats error, trace is displayed
		try {
			trace("Re expanding the package");
			outputTraces();
			ServPkgExplorer oServPkg = (ServPkgExplorer)p_pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
			oServPkg.reExpandPkg( p_pageContext, p_oDoc.getPackage().getKey() );
		} catch (Exception e) {
			trace("Exception occured while expanding the package" + e);
			outputTraces();
		}
		
	}
	// End of method - prepareOfflineDoc()
	
	
	/**
	 * This method sets the original doc back to read only after the bring 
	 * online report. Errors are shown to the user.
	 * @param p_pageContext
	 * @param p_oDoc
	 */
	public void revertGetBringOnlineReport(PageContext p_pageContext, Document p_oDoc)
	{
		// context objects
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		
		trace("Trying to set the original doc to read only");
		outputTraces();
		try
		{
			// This uses the same call and argument as the last step of prepareOfflineDoc.
			setOriginalDocToReadWrite(p_pageContext, p_oDoc, true);
 		}
 		catch (Exception e)
 		{
			svRedir.showError( t_bnResource.resStr(98210) + e , "");
			return;
		}
	}
	
	/**
	 * Gets the temporary offline directory
	 * @param p_pageContext
	 * @return java.lang.string
	 */
	public String getTempOfflineDir(PageContext p_pageContext)
	{
		// context objects
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		ServProject svProj = (ServProject)p_pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		HttpServletRequest request = (HttpServletRequest)p_pageContext.getRequest();
		RPXInstance oRPXInstance = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		String sErrMsg = "";
		String sGUID = null;
		String sDocURL = null;
		String basePath = null;
		String sServletPath = null;
		int nDocKey = 0;
 		
		try
 		{
 			//get guid
 			Project oProject = oRPXInstance.getProject();
			sGUID = oProject.getGUID();
			
			// get doc url, used in case of error
			if (m_iSessionDocKey > 0 )
			{
				nDocKey = m_iSessionDocKey;
				sDocURL = m_bnMainFrame.getDocURL(1, "DocKey" + "=" + nDocKey);
			}
			else sDocURL = "";
			
			//get server path for temp dir
			sServletPath = application.getRealPath(request.getServletPath());
			trace("complete servlet path = " + sServletPath);
			
			//get temp dir path being used
			String sSlash = File.separator;
			// lastIndexOf plus one keeps the trailing separator. For example, "C:\app\doc.jsp"
			// gives "C:\app\", and the temp directory becomes "C:\app\WEB-INF\<guid>\". If there
			// is no separator, the index is 0 and basePath is "".
			int nIdx = sServletPath.toUpperCase().lastIndexOf(sSlash) + 1;
			basePath = sServletPath.substring(0,nIdx);
			trace("basePath = " + basePath);
						
			//calculate offline temp dir path of doc
			String sTempDir = basePath + "WEB-INF" + sSlash + sGUID + sSlash;			
			trace("complete offline path= " + sTempDir);
			
			return sTempDir;
		} 
		catch(Exception e)
 		{
 			trace("Exception occurred while getting the real path" + e.toString());
 			outputTraces();
 			e.printStackTrace();
 			sErrMsg = "";
			sErrMsg = t_bnResource.resStr(98211);
			svRedir.showError(sErrMsg + "<br>" + e, sDocURL);
			// A null return tells the caller the error page has already been shown.
			// prepareOfflineDoc then stops.
			return null;
 		}				
	}
	
	/**
	 * This method updates the document in the project with the offline path
	 * where the offline document is stored, the reason for offline and the DB 
	 * time stamp, then saves the document. Update to RPX is done with the 
	 * IDocument save method.
	 */	
	public void updateOfflineInfoInDB(Document p_oDoc, String p_sOfflineFullPath, String p_sOfflineReason, String p_sDBTimeStamp) throws Exception
	{
		//Call back the IRPXDocument methods to change the offline 
		try
		{
		 	p_oDoc.SetOfflineInfo(p_sOfflineFullPath, p_sOfflineReason, p_sDBTimeStamp);
		 	p_oDoc.Save();	
		}
		catch (Exception e)	{
			// Only the message is carried over. The original exception type and stack trace are
			// dropped.
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * This method sets the original document file to read only or read/write
	 * @param p_pageContext
	 * @param p_oDoc
	 * @param p_bIsReadWrite
	 */	
	public void setOriginalDocToReadWrite(PageContext p_pageContext, Document p_oDoc, boolean p_bIsReadWrite) throws Exception
	{
		String sFullPath = null;
		
		sFullPath = p_oDoc.getFullPath();
		
		RPXInstance oRPXInstance = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		
		Application oRqWebDocApp = null;
		try 
		{
			oRqWebDocApp = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();
		}	
		catch (Exception e) 
		{
			trace("ServDoc: exception creating RqWebDoc.Application via SOPI: " + e);
			outputTraces();
		}
				
		try
		{
			// The exception is rethrown so that each caller can choose its own message and
			// recovery.
			oRqWebDocApp.setDocToReadOrWrite(sFullPath, p_bIsReadWrite);				
		} 
		catch (Exception e)
		{
			throw e;
		}
	}
	
	/**
	 * This method verifies if the user is priviledged to get the offline the doc
	 * the calling of this method applicable to RqDoc-->take offline only.
	 * @param p_oDoc
	 */	
	public boolean verifyTakeOfflinePermissions(PageContext p_pageContext, Document p_oDoc)
	{
		String sDocURL = null;
		String sErrMsg = "";
		String sFullPath = "";
		String[] sOpenedExternalProgramName = new String[1];
			
		
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		ServProject svProj = (ServProject)p_pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		
		// get svRqWebDoc ref from src L0 jsp
		BeanRPX svRqWebDoc = (BeanRPX)p_pageContext.getAttribute("s_bnRPX", PageContext.SESSION_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		// get doc url, used in case of error
		sDocURL = m_bnMainFrame.getDocURL(1, "DocKey" + "=" + m_iSessionDocKey);
		Project oProject = oRPXInstance.getProject();
		
		try
		{
			//check if doc file is valid
			if (!isDocFileValid(p_pageContext))
	   		{
				svRedir.showError(t_bnResource.resStr(36020) + m_sDocDir + m_sDocFullName, "");
				return false;
	   		}
	   		
	   		if (p_oDoc.IsOffline())
	   		{
	   			trace("The selected document is already offline: ");
				sErrMsg = t_bnResource.resStr(98212);
				svRedir.showError(sErrMsg, sDocURL);				
				return false;
			}
					
			if (oProject.IsOpenedReadOnly())
			{
				trace("Project opened read only: ");
				sErrMsg = t_bnResource.resStr(98213);
				svRedir.showError(sErrMsg, sDocURL);				
				return false;
			}
			
			// The document is checked with IsPermitted(3). The trace text is the same as for the
			// read-only project check above.
			if (!p_oDoc.IsPermitted(3))
			{
				trace("Project opened read only: ");
				sErrMsg = t_bnResource.resStr(98214);
				svRedir.showError(sErrMsg, sDocURL);				
				return false;		
			}
			
			sFullPath = p_oDoc.getFullPath();
		} 
		catch (Exception e)
		{
			trace("Exception while verifying the permissions");
			sErrMsg = t_bnResource.resStr(98215);
			svRedir.showError(sErrMsg + "<BR>" + e.toString(), sDocURL);
			return false;
		}
		// method shows the error if the original doc is missing or read only
		verifyIsOrigDocReadOnly( p_pageContext, p_oDoc );
		// if doc is opened, show error msg
		if( verifyIsDocOpenedExternal( p_pageContext, p_oDoc, sOpenedExternalProgramName ) )
		{
			 Object[] values = {
 												sFullPath,
 												sOpenedExternalProgramName[ 0 ]
 											};
			sErrMsg = t_bnResource.resStr(98217);
			sErrMsg = MessageFormat.format(sErrMsg, values);
			svRedir.showError(sErrMsg, sDocURL);
		}
		// don't know if project has pending dbchanges, send user to page if req'd 
		if (isDBChangePending(p_pageContext, p_oDoc))
		{
			trace("There are some DB changes pending");
			outputTraces();
		}
		return true;
	}
		
	/**
	 * This method verifies if the user is priviledged to bring the doc online.
	 * Errors are shown to the user.
	 * @param p_oDoc 
	 * @param isBringOnline
	 */	
	public boolean verifyBringOnlinePermissions(PageContext p_pageContext, Document p_oDoc, boolean isBringOnline)
	{
		String sDocURL = null;
		String sErrMsg = "";
	
		String sFullPath = "";
		String[] sOpenedExternalProgramName = new String[ 1 ];
			
		
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		ServProject svProj = (ServProject)p_pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		// get svRqWebDoc ref from src L0 jsp
		BeanRPX svRqWebDoc = (BeanRPX)p_pageContext.getAttribute("s_bnRPX", PageContext.SESSION_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		// get doc url, used in case of error
		
		try
		{
			int nDocKey = p_oDoc.getKey();
			// The error URL is built from p_oDoc's own key, not from the session key.
			sDocURL = m_bnMainFrame.getDocURL(1, "DocKey" + "=" + nDocKey);
			sFullPath = p_oDoc.getFullPath();		
	    } catch (Exception e) {
	    	sErrMsg = t_bnResource.resStr(98221);
	    	svRedir.showError( sErrMsg + "<BR>" + e.getLocalizedMessage(), sDocURL );
	    	return false;
	    }
	    
	    //check if doc file is valid
		if (!isDocFileValid(p_pageContext))
   		{
			svRedir.showError(t_bnResource.resStr(36020) + m_sDocDir + m_sDocFullName, "");
			return false;
   		}
   		
  		// An external open blocks both bring online and the report. isBringOnline only selects the
  		// message resource.
  		if( verifyIsDocOpenedExternal( p_pageContext, p_oDoc, sOpenedExternalProgramName ) )
		{
			 if ( !isBringOnline )
			 {
				 Object[] values = {
	 												sFullPath,
	 												sOpenedExternalProgramName[ 0 ]
	 											};
				sErrMsg = t_bnResource.resStr( 98222 );
				sErrMsg = MessageFormat.format(sErrMsg, values); 
			}
			else
			{
				 Object[] values = {
	 											sFullPath,
	 											sOpenedExternalProgramName[ 0 ]
	 										};
				sErrMsg = t_bnResource.resStr( 98225 );
				sErrMsg = MessageFormat.format(sErrMsg, values );
 			}
 			svRedir.showError(sErrMsg, sDocURL );
 			return false;
  		}
  		Project oProject = oRPXInstance.getProject();
		try
		{
			if( !p_oDoc.IsOffline() )
			{
				trace("The selected document is not taken offline: ");
				
				if ( !isBringOnline )
				{
					sErrMsg = t_bnResource.resStr( 98228 );
				}
				else
				{
					sErrMsg = t_bnResource.resStr( 98229 );
				}
				svRedir.showError(sErrMsg, sDocURL );
				return false;
			}
					
			if (oProject.IsOpenedReadOnly())
			{
				trace("Project opened read only: ");
				if ( !isBringOnline )
				{
					sErrMsg = t_bnResource.resStr( 98230 );
				}
				else
				{
					sErrMsg = t_bnResource.resStr( 98231 );
				}	
						
				svRedir.showError(sErrMsg, sDocURL );
				return false;
			}
			
			if (!p_oDoc.IsPermitted(3))
			{
				trace("Document update is not permitted: ");
				if ( !isBringOnline )
				{
					sErrMsg = t_bnResource.resStr( 98232 );
				}
				else
				{
					sErrMsg = t_bnResource.resStr( 98233 );
				}		
				svRedir.showError(sErrMsg, sDocURL );
				return false;		
			}
			// only the offline author or an admin may continue when security is enabled
			int nCurrentUserKey = oProject.getUserKey();
             int nOfflineUserKey = p_oDoc.getVersionUserKey();
             // The offline user is looked up before the check, so the name is ready for the
             // message. A failed lookup ends in the catch below.
             _User oOfflineUser = oProject.getUser(new Integer(nOfflineUserKey), LOOKUP_KEY);
             
             if ((oProject.isSecurityEnabled()) && (nCurrentUserKey != nOfflineUserKey) && !oProject.IsCurrentUserAdmin())
			 {
				trace("Bring online user is not same as the Offline author or not an admin ");
				
				if ( !isBringOnline )
				{
					sErrMsg = t_bnResource.resStr( 98234 ) + oOfflineUser.getName() + t_bnResource.resStr( 98235 );
				}	
				else
				{
					sErrMsg = t_bnResource.resStr( 98236 ) + oOfflineUser.getName() + t_bnResource.resStr( 98237 );
				}
				svRedir.showError(sErrMsg, sDocURL );
				return false;		
			}
			 
		}
		catch (Exception e)
		{
			trace("Exception while verifying the permissions");
			sErrMsg = t_bnResource.resStr( 98238 );
			svRedir.showError(sErrMsg + "<BR>" + e.toString(), sDocURL );
			return false;

		}
		
		return true;
	
	}
	
	/**
	 * This method checks whether the original doc is missing or read only 
	 * and shows an error if so. Used for take offline/bring online operations.
	 * @param p_pageContext
	 * @param p_oDoc
	 */	
	 
	public void verifyIsOrigDocReadOnly(PageContext p_pageContext, Document p_oDoc)
	{
		String sOfflineReason = "";
		String sDocURL = null;
		String sErrMsg = "";
	
		String sDocFileName = "";
		String sExtension = "";
		String sDocDir = "";
		String sDocTitle = "";
		String sFullPath = "";
		File oOrigDocFile = null;
						
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		
		sDocURL = m_bnMainFrame.getDocURL(1, "DocKey" + "=" + m_iSessionDocKey);

		try
		{
			//full path of selected doc
			sFullPath = p_oDoc.getFullPath(); 
			//doc name
			sDocFileName = p_oDoc.getFilename();
			sExtension = p_oDoc.getFileExtension();			
			sDocFileName = sDocFileName + "." + sExtension; 
			sDocDir = p_oDoc.getFileDirectory();
			sDocTitle = p_oDoc.getName();
		} 
		catch (Exception e)
		{
			sErrMsg = t_bnResource.resStr( 98239 );
			svRedir.showError( sErrMsg + "<BR>" + e.getLocalizedMessage(), sDocURL );
	    	return;
		}
		
		//Check if original doc got deleted
		File oDocFile = new File( sFullPath );
		// A missing file is reported first. The write check runs only on a file that exists.
		if (!oDocFile.exists())
		{
			Object[] values = {
									sDocFileName,
									sDocDir
								};
			sErrMsg = t_bnResource.resStr( 98240 );
			sErrMsg = MessageFormat.format(sErrMsg, values );
			svRedir.showError( sErrMsg, sDocURL);
			return;
		}
		
		if ( !oDocFile.canWrite() )
		{
			Object[] values = {
									sDocTitle,
									sFullPath.toUpperCase()
									
								};
			sErrMsg = t_bnResource.resStr( 98242 );
			sErrMsg = MessageFormat.format(sErrMsg, values );
			svRedir.showError( sErrMsg, sDocURL);
			return;
		}
	}	
		
	
	/**
	 * This method verifies if the given document is opened external to RqW
	 * 
	 * @return trurn if the given document os currently opened externally.
	 */
	public boolean verifyIsDocOpenedExternal(PageContext p_pageContext, Document p_oDoc, String[] p_sOpenedExternalProgramName)
	{
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		
		String sDocFileName = "";
		String sExtension = "";
		String sDocDir = "";
		String sDocTitle = "";
		String sFullPath = "";
		File oOrigDocFile = null;
						
		
		trace("Trying to verify is doc opened externally");
					
		String sDocURL = m_bnMainFrame.getDocURL(1, "DocKey" + "=" + m_iSessionDocKey);

		try
		{
			//full path of the doc to verify
			sFullPath = p_oDoc.getFullPath(); 
		} 
		catch (Exception e)
		{
			String sErrMsg = t_bnResource.resStr( 98245 );
			svRedir.showError( sErrMsg + "<BR>" + e.getLocalizedMessage(), sDocURL );
	    	return false;
		}
	
		// get RBW Doc App if possible
		Application oRqWebDocApp = null;
		try 
		{
			oRqWebDocApp = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();
		}	
		catch (Exception e) 
		{
			trace("ServDoc: exception creating RqWebDoc.Application via SOPI: " + e);
			outputTraces();
		}
		
		try
		{
			String[] asProgramName = new String[1];
			String sProgramName = null;
			if ( oRqWebDocApp.isFileOpenedExternal(sFullPath, asProgramName) )
			{
				// When the program name is missing or blank, a resource string is used in its
				// place, so callers always get a non-empty name when true is returned.
				if ( asProgramName != null )
				{
					sProgramName = asProgramName[0];
				}
				trace("File is opened externally");
				if ( sProgramName == null ||
					sProgramName.trim().length() <= 0 )	
				{
					sProgramName = t_bnResource.resStr( 98246 );
				}
				p_sOpenedExternalProgramName[0] = sProgramName;
				return true;
			}
			else
			{
				trace("Doc is not opened externally");
				// The output slot is cleared when the file is not open, so callers never read a
				// stale name.
				p_sOpenedExternalProgramName[0] = "";
				outputTraces();
				return false;
			}	
		} 
		catch (Exception e)
		{
			outputTraces();
			String sErrMsg = t_bnResource.resStr( 98247 );
			// On failure, false is returned after the error is shown, so callers go on as if the
			// file were not open.
			svRedir.showError( sErrMsg + e.getLocalizedMessage(), sDocURL );
	    	return false;
		}
	
	}
	/**
	 * a quick method for determining if changing top-down structure would
	 * hit an "on-line" doc; returns true if on-line doc, false if off-line doc.
	 * This method writes error to the web connection.
	 * @param p_pageContext, p_oReq
	 * @return true if the hierarchy of the requirement may be changed
	 */
	public boolean verifyChangeHierarchyPermissions(PageContext p_pageContext, Requirement p_oReq)
	{
		String sOfflineReason = "";
		String sDocURL = null;
		String sErrMsg = "";
		String sFullPath = null;
		int nDocKey;
		String[] sOpenedExternalProgramName = new String[ 1 ];
			
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		ServProject svProj = (ServProject)p_pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		
		// get svRqWebDoc ref from src L0 jsp
		BeanRPX svRqWebDoc = (BeanRPX)p_pageContext.getAttribute("s_bnRPX", PageContext.SESSION_SCOPE);
		BeanMainFrame svMainFrame	=  (BeanMainFrame)p_pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);

		RPXInstance oRPXInstance = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		
		// get doc url, used in case of error
		Document oDoc = null;
		String sGetDocHref = "";
		Project oProject = oRPXInstance.getProject();
		
		try
		{
			sGetDocHref = svMainFrame.getReqURL( 1, "ReqKey" + "=" + p_oReq.getKey());
			// The document is wrapped from the requirement. If the getKey call here fails, the
			// catch below reports it as a permissions error.
			oDoc = new Document( p_oReq.getDocument() );
			nDocKey = oDoc.getKey();
						
			if (oDoc == null)
			{
				trace("ServTabbedReqProps.porcessHierarchyChanges: Internal error: The document containing this requirement cannot be read from the project. Key=");
				svRedir.showError(t_bnResource.resStr(72202) + p_oReq.getDocKey(), sGetDocHref);	 
				return false;
			}
			
			//find out if it's on another doc, if so, set the ServRqDoc to that one.
			if (m_iSessionDocKey != nDocKey )
			{
				oDoc = retrieveDocument(p_pageContext, nDocKey);
			}
								
			
			//check if file is valid
			if (!isDocFileValid(p_pageContext))
   			{
				svRedir.showError(t_bnResource.resStr(36020) + m_sDocDir + m_sDocFullName, "");
				return false;
   			}
		
			// Hierarchy changes are allowed only on an online document in a project not opened
			// read-only, with IsPermitted(3) on that document.
			if (oDoc.IsOffline())
			{
				trace("(Document containing requirement is offline.)");
				sErrMsg = t_bnResource.resStr( 36414 );
				svRedir.showError(sErrMsg, sGetDocHref );
				return false;
			}
			
			if (oProject.IsOpenedReadOnly())
			{
				trace("Project opened read only: ");
				sErrMsg = t_bnResource.resStr( 40005 );
				svRedir.showError( sErrMsg, sGetDocHref );
				return false;
			}
			
			if (!oDoc.IsPermitted(3))
			{
				trace("You must have security permissions to update the document that contains this requirement.");
				sErrMsg = t_bnResource.resStr( 72203 );
				svRedir.showError( sErrMsg, sGetDocHref );
				return false;		
			}
			
			sFullPath = oDoc.getFullPath();
		} 
		catch (Exception e)
		{
			trace("There was an error finding security permissions for the document:" + e);
			sErrMsg = t_bnResource.resStr( 75401 );
			svRedir.showError( sErrMsg + "<BR>" + e.toString(), sGetDocHref );
			return false;
		}

		// method shows the error if the original doc is missing or read only
		verifyIsOrigDocReadOnly( p_pageContext, oDoc );
		File oOrigDocFile = new File( sFullPath );
		if (!oOrigDocFile.exists() || !oOrigDocFile.canWrite())
			return false;
		// if doc is opened, write error msg and return false
		if( verifyIsDocOpenedExternal( p_pageContext, oDoc,  sOpenedExternalProgramName ) )
		{
			 Object[] values = {
 												sFullPath,
 												sOpenedExternalProgramName[ 0 ]
 											};
			sErrMsg = t_bnResource.resStr(98216);
			sErrMsg = MessageFormat.format(sErrMsg, values);
			svRedir.showError(sErrMsg, sGetDocHref );
			return false;
		}
		return true;
	}
	
	/**
	* Wrapper method without ability to suppress redirect to show project changed page.
	 */
	public boolean isDBChangePending(PageContext p_pageContext, Document p_oDoc)
	{
		// This always allows the redirect to the pending-changes page.
		return isDBChangePending( p_pageContext,  p_oDoc, true );
	}
		
	/**
	 * This method trys to find if there are any database only changes pending 
	 * for the currently using document, if so it shows a page indicating that 
	 * the project was opened but haven't got refreshed with the db changes to 
	 * the GUI.  Any pkg operation performed on this doc will result an error.
	 * Errors will be displayed to user unless suppressed.
	 * @param  p_pageContext, p_oDoc, p_bShowErrorRedirect 
	 */	
	
	public boolean isDBChangePending(PageContext p_pageContext, Document p_oDoc, boolean p_bShowErrorRedirect)
	{
		String sErrMsg = "";
		String sDocURL = null;
		
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		
		// The starting value is always replaced or left unused. A failed lookup returns true, so
		// it counts as pending.
		int nPendingChngCount = 100;
		int nMaxCntToQuery = 1;
		
		sDocURL = m_bnMainFrame.getDocURL(1, "DocKey" + "=" + m_iSessionDocKey);
		
		try
		{
			 // If getPendingDBChanges returns null after showing its own error, getCount throws,
			 // and the catch then shows a second error and returns true.
			 nPendingChngCount = (getPendingDBChanges(p_pageContext, p_oDoc)).getCount();
		} 	
		catch (Exception e)
		{
			Requirements oPendingDBChnages = null;
			
			trace("Unable to Get the information about pending DB changes: " + e.toString()); 
			sErrMsg = t_bnResource.resStr(98248);
			svRedir.showError(sErrMsg + e.getMessage(), sDocURL);
			return true;
		}			
		
		if (nPendingChngCount > 0 )
		{
			if ( p_bShowErrorRedirect )
			{
				// Page 17 is requested with the session document key, not with p_oDoc's key.
				svRedir.reqWebReDir( m_bnMainFrame.getDocURL( 17, "DocKey" + "=" + m_iSessionDocKey ) );
			}
			return true;
		}
		
		return false;
	}

	/**
	 * Gets the pending db changes only DB operations which are invisible to GUI
	 * used in doc take offline/bring online process.
	 * @param  p_pageContext, p_oDoc
	 * @return  com.bravoria.reqpro.rpx.Requirements
	 */	
	public Requirements getPendingDBChanges(PageContext p_pageContext, Document p_oDoc)
	{
		String sErrMsg = "";
		String sDocURL = null;
		
		ServRedir svRedir = (ServRedir)p_pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)p_pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		sDocURL = m_bnMainFrame.getDocURL(1, "DocKey" + "=" + m_iSessionDocKey);
		
		// get RBW Doc App if possible
		Application oRqWebDocApp = null;
		try 
		{
			oRqWebDocApp = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();
		}	
		catch (Exception e) 
		{
			trace("ServDoc: exception creating RqWebDoc.Application via SOPI: " + e);
			outputTraces();
		}
		
		try 
		{
			// The result is also kept in m_oPendingDBChnages, which is replaced on every call.
			m_oPendingDBChnages = new Requirements(oRqWebDocApp.GetPendingDBChanges(p_oDoc));
		} 	
		catch (Exception e)
		{
			trace("Unable to Get the information about pending DB changes: " + e.toString());
			sErrMsg = t_bnResource.resStr(98248);
			svRedir.showError(sErrMsg + e.getMessage(), sDocURL);
			return null;
		}			
		return m_oPendingDBChnages;
	}	
		
	/**
	 * Access method for offline full path
	 * @return java.lang.String
	 */
	public String getOfflineDocFullPath()
	{
		return m_sOfflineDocFullPath;
	}

	/**
	 * This method sets the Offline reason.
	 * @param p_sOfflineReason
	 */	
	 
	public void setOfflineReason(String p_sOfflineReason) {
		m_sOfflineReason = p_sOfflineReason;
	}

	// filter key of the doc
	public void setDocFilter(int p_iFilterKey) {
		m_iFilterKey = p_iFilterKey;
	}
	
	public int getDocFilter() {
		return m_iFilterKey;
	}
	
	/**
	 * Method inherited from ServReqWebServlet
	 */
	public void release() throws Exception {
		super.release();
	}

	public boolean isDocOffline() {
		return m_bIsDocOffline;
	}

	public boolean isOfflineAuthor() {
		return m_bIsOfflineAuthor;
	}

	public String getDocVersUserName() {
		return m_sDocVersUserName;
	}

	public String getDocVersDateTime() {
		return m_sDocVersDateTime;
	}
	
	public int getSessionDocKey() {
		return m_iSessionDocKey;
	}

	/**
	 * Stores copies of the bring online report data in this object and 
	 * releases the report data in the Application.
	 * @param p_oApp
	 */	
	public void saveBringOnlineDataInSession( Application p_oApp ) throws Exception
	{
		m_oReqsDelDictionary		= copyScrRunColToHashTable( p_oApp.getReqsDeleted() );
		m_oReqsCreDictionary 		= copyScrRunColToHashTable( p_oApp.getReqsCreated() );
		m_oReqsMissingNameBMDictionary = copyVBACollToArrayList( p_oApp.getReqsMissingNameBMs() );
		m_oReqsModDictionary 		= copyScrRunColToHashTable( p_oApp.getReqsModified() );
		m_oReqsNameModDictionary 	= copyScrRunColToHashTable( p_oApp.getReqsNameModified() );
		// The copies are taken before the Application data is released. Reversing these steps
		// would copy released collections.
		p_oApp.releaseGetBringOnlineReportData();
	}
	
	public Hashtable copyScrRunColToHashTable( IDictionary p_oIDic ) throws Exception
	{
		Hashtable oHashtable = new Hashtable();
		Object[] oKeys;
		// Keys() is cast to Object[]. Each key is then looked up again with getItem.
		oKeys = (Object[])p_oIDic.Keys();
		for (int i = 0; i < oKeys.length; i++  )
		{
			Object oKey = oKeys[i];
			Object oObject = p_oIDic.getItem(oKey);
			// Hashtable rejects null keys and values, so a null item from the dictionary throws
			// here.
			oHashtable.put(oKey,oObject);
		}
		return oHashtable;
	}
	
	public void copyHashTableToScrRunCol( Hashtable p_oHashTable, IDictionary p_oIDic ) throws Exception
	{
		Object oKey;
		Object oObject;
		Enumeration eKeys = p_oHashTable.keys();
		// The dictionary is emptied first, so it ends up holding exactly the table's entries.
		// Hashtable gives no defined key order.
		p_oIDic.RemoveAll();
		while ( eKeys.hasMoreElements() )
		{
			oKey = eKeys.nextElement();
			oObject = p_oHashTable.get( oKey );
			p_oIDic.Add( oKey, oObject );
		}
		
	}
	
  public ArrayList copyVBACollToArrayList( _Collection p_oICol ) throws Exception
  {
  	ArrayList oArrList = new ArrayList();
  	Object oObject;
  	java.util.Enumeration oEnum;
  	// The collection's own enumerator preserves its order in the list.
  	oEnum = p_oICol._NewEnum();
   	while ( oEnum.hasMoreElements() )
  	{
  		oObject = oEnum.nextElement();
  		oArrList.add( oObject );
     }
  	return oArrList;
  }

  public void copyArrayListToVBAColl( ArrayList p_oArrList, _Collection p_oICol ) throws Exception
  {
  	//Logic for vbaColl.Add(Object val, Object Key, OBject Before, Object After);
  	Object oObject;
  	// The list is cleared beforehand in the target collection only if the caller does so. This
  	// method only appends.
  	oObject = p_oArrList.iterator();
   	while ( ((java.util.Iterator) oObject).hasNext())
  	{
  		// With null key, before and after, each item is appended at the end, so list order is
  		// kept.
  		p_oICol.Add(((java.util.Iterator) oObject).next() , null, null, null);
     }
  }
  
  /**
	 * Initiliases app reference in rqwebDoc.dll wiht the bring online report data
	 * @param p_oApp
	 */	
  public void setBringOnlineDatainRqWebDocApp( Application p_oApp ) throws Exception 
  {
  	// This restores the five report collections saved by saveBringOnlineDataInSession. Each of the
  	// four dictionaries is emptied before it is refilled.
  	copyHashTableToScrRunCol( m_oReqsDelDictionary, p_oApp.getReqsDeleted() );
	copyHashTableToScrRunCol( m_oReqsCreDictionary, p_oApp.getReqsCreated() );
	copyArrayListToVBAColl( m_oReqsMissingNameBMDictionary, p_oApp.getReqsMissingNameBMs() );
	copyHashTableToScrRunCol( m_oReqsModDictionary, p_oApp.getReqsModified() );
	copyHashTableToScrRunCol( m_oReqsNameModDictionary, p_oApp.getReqsNameModified() );
  }
	
}
