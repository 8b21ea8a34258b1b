package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.ServerInformation;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqpro.rpx.enums.rpxEnums;
import com.bravoria.rjcb.ComException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Comparator;

import javax.servlet.jsp.PageContext;

public class ServReq extends ServReqWebServlet implements rpxEnums
{
	public final static int mc_lReqAttr	=1;
	public final static int mc_lReqTrace	=4;
	
	// Context defines
	public static final int mc_lReqHier	=5;
	
	private ServRedir		m_svRedir			=null;
	private BeanMainFrame		m_bnMainFrame		=null;
	
    // The GUID of the session project
    private String m_sProjectGUID = null;
	
	// This is the tab (context) last accessed.
	private int				m_iLastAccessedTab			=0;
	
	private boolean			m_bRefreshReqPkg			=false;
	
	private String			m_sSessionReqKey			=null;
	
	// The project of the requirement. If there is none, it means that
	// the requirement is in the session project.
	private String			m_sSessionReqExtProjGUID	=null;
	
	private String			m_sSessionReqBookMark		=null;
	private String			m_sSessionReqDocKey			=null;
	private int			m_iSessionReqWeight;
	
	// orders requirements by their full tag, ignoring case
	public Comparator reqTagComparator = new Comparator()
	{
		public int compare(Object a_oFirst, Object a_oSecond)
		{
			String		l_sFirstTag		="";
			String		l_sSecondTag	="";
			try
			{
				// Tags that cannot be read compare as empty strings, so such requirements sort
				// first.
				l_sFirstTag		=((Requirement)a_oFirst).getTag(2);
				l_sSecondTag	=((Requirement)a_oSecond).getTag(2);
			}
			catch(Exception e){}
			return l_sFirstTag.compareToIgnoreCase(l_sSecondTag);
		}
	};
	
	public ServReq()
	{
	}
	
	public ServReq(PageContext a_pgContext)
	{
		initialize(a_pgContext);
	}

	public void setPageContext(PageContext a_pgContext)
	{
		super.setPageContext(a_pgContext);
		
		m_svRedir		=new ServRedir(a_pgContext);
		
		m_bnMainFrame		=(BeanMainFrame)a_pgContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	
        // Get the project GUID
        try {
        	// A missing session object is only traced, leaving the project GUID null so every
        	// project counts as external in the tag checks.
        	m_sProjectGUID = ((ServSession)session.getAttribute("s_svSession")).getProjGUID();
        } catch (Exception e) {
			trace("ServReq: exception getting session project: " + e);
			ByteArrayOutputStream l_stTrace = new ByteArrayOutputStream(1024);
			e.printStackTrace(new PrintStream(l_stTrace));
			trace("Trace of the exception is: " + l_stTrace);
        }
	}
	
	public boolean reqIsExternal(PageContext a_pgContext, Requirement a_reqReq)
	{
		ServProject		l_svProj	=(ServProject)a_pgContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		boolean			l_bExt		=false;
		Project			l_ProjReq	=null;
		
		if (null==a_reqReq){trace("passed req is nothing");}
		else
		{
			try
			{
				// Any failure reading the project counts as not external.
				l_ProjReq	=new Project(a_reqReq.getProject());
				l_bExt		=l_svProj.isProjExternal(a_pgContext, l_ProjReq);
			}
			catch(Exception e)
			{
				trace("Exception getting Project from Requirement: "+e.toString());
				l_bExt			=false;
			}
			finally
			{
				if (null!=l_ProjReq)
				{try{l_ProjReq=null;}catch(Exception e){trace("Exception occurred while releasing the Project object "+e);}l_ProjReq=null;}
			}
		}
		trace("ServReq.reqIsExternal: "+l_bExt);
		return l_bExt;
	}
	
	/**
	 *isReqProjOpen - returns whether the project containing the requirement is open
	 */
	public boolean isReqProjOpen(PageContext a_pgContext, Requirement a_reqReq)
	{
		boolean		l_bOpen	=false;
		
		if (null==a_reqReq){trace("ServReq.isReqProjOpen: null requirement, returning false");return false;}
		
		try
		{
			// A requirement in the session project is treated as open without checking.
			if (false==reqIsExternal(a_pgContext, a_reqReq)){return true;}
			
			Project			l_ProjReq	=new Project(a_reqReq.getProject());
			
			l_bOpen	=l_ProjReq!=null && l_ProjReq.IsProjectOpen();
		}
		catch (Exception e)
		{
			trace("ServReq.isReqProjOpen: raised exception: "+e);
			// was not able to get the Project object or other error
			l_bOpen = false;
		}
		
		return l_bOpen;
	}
	
	/**
	 *getReqByFullTag - obtains a requirement by giving it the full tag (can include the prefix at the beginning)
	 */
	public Requirement getReqByFullTag(PageContext a_pgContext, String a_sTag, int a_lLockType)throws Exception
	{
		// The lock type passed in is ignored; the lookup always uses 30.
		return getReqByFullTag2(a_pgContext, a_sTag, 30);
	}
	
	/**
	 *getReqByFullTag2 - obtains a requirement by giving it the full tag (can include the prefix at the beginning)
	 */
	public Requirement getReqByFullTag2(PageContext a_pgContext, String a_sTag, int a_lLockType)throws Exception
	{
		int						l_iPrefEnd	=-1;
		
		RPXInstance				l_oInst		=(RPXInstance)a_pgContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		
		Requirement				l_reqReq	=null;
		try
		{
			// The tag is looked up in the session project first; any failure, including a null
			// wrapper, falls through to the prefixed lookup.
			l_reqReq	=new Requirement(l_oInst.getProject().GetRequirement(a_sTag.trim(), 2, a_lLockType, 1));
			if (null==l_reqReq){throw new NullPointerException();}
		}
		catch(Exception e2)
		{
			// if the prefix is in the tag, look the requirement up in the project with that prefix
			if (-1!=(l_iPrefEnd=a_sTag.indexOf((int)'.')))
			{
				Application		l_oApp			=l_oInst.getBeanRPX().getRPXApplication();
				
				Project			l_oProj	=new Project(l_oApp.getProject(a_sTag.substring(0, l_iPrefEnd).trim(), 4));
				
				l_reqReq	=new Requirement(l_oProj.GetRequirement(a_sTag.substring(l_iPrefEnd+1).trim(), 2, a_lLockType, 1));
			}
			else
			{
				throw e2;
			}
		}
		
		return l_reqReq;
	}
	
	// true is returned if the session requirement is new
	public boolean sessionReqIsNew(PageContext a_pgContext)throws Exception
	{
		boolean			l_bResult	=false;
		Requirement		l_reqReq	=getSessionReq(a_pgContext);
		if (null!=l_reqReq)
		{
			l_bResult	=reqIsNew(l_reqReq);
		}
		
		return l_bResult;
	}
	
	public boolean reqIsNew(Requirement a_reqTest)
	{
		String						l_sReqState			="";
		String						l_sConvState		="";
		boolean						l_bResult			=false;
        
		Application					l_App				=null;
		ServerInformation			l_SrvInfo			=null;
        
		trace("Is req new?");
        
		if(null!=a_reqTest)
		{
			trace("checking state");
			
			try
			{
				l_App				=new Application(a_reqTest.getApplication());
				l_SrvInfo			=new ServerInformation(l_App.getServerInformation());
				l_sConvState		=l_SrvInfo.getConvContextState(1);
				l_sReqState			=a_reqTest.getState();
				
				// A requirement is new when its state matches the state of conversation context 1,
				// ignoring case.
				if(l_sReqState.equalsIgnoreCase(l_sConvState))
				{
					l_bResult=true;
				}
				trace("Req.State="+l_sReqState);
			}
			catch(Exception e)
			{
				trace("Exception in reqIsNew method: "+e.toString());
			}
			finally
			{
				if (null!=l_App){l_App=null;}
				if (null!=l_SrvInfo){l_SrvInfo=null;}
			}
		}	
		
		trace("Req is new? "+String.valueOf(l_bResult));
		return l_bResult;
	}
	
	/**
	 * Return the HTML to display a requirement based on its key and
	 * project GUID. The first line will have a link to display the 
	 * requirement in another context, the tag for the context, and 
	 * bold requirement name followed by the requirement text.
	 */
	public String getHtmlDisplayReq(PageContext a_pgContext, Requirement a_reqReq, boolean a_bDisplayName, boolean a_bDisplayText, int a_iCtx) 
	{
		return getHtmlDisplayReq(a_pgContext, a_reqReq, a_bDisplayName, a_bDisplayText, a_iCtx, true);
	}
	
	/**
	 * Return the HTML to display a requirement based on its key and
	 * project GUID. The first line will have a link to display the 
	 * requirement in another context, the tag for the context, and 
	 * bold requirement name followed by the requirement text.
	 */
	public String getHtmlDisplayReq(PageContext a_pgContext, Requirement a_reqReq, boolean a_bDisplayName, boolean a_bDisplayText, int a_iCtx, boolean a_bIsLinkDisplayed)
	{
		String		l_sPref			="";
		String		l_sProjGUID		="";
		
		String		l_sReqKey    	="";
		String		l_sReqTag    	="";
		String		l_sReqName   	="";
		String		l_sReqText   	="";
		
		if (null!=a_reqReq)
		{
			try
			{
				boolean		l_bExt		=reqIsExternal(a_pgContext, a_reqReq);
				
				trace("ReqKey="+String.valueOf(a_reqReq.getKey())+", Ext?="+String.valueOf(l_bExt));
				trace("ShowName?="+String.valueOf(a_bDisplayName)+", ShowText?="+String.valueOf(a_bDisplayText));
				
				if (l_bExt)
				{
					// form the prefix and GUID
					Project			l_ProjReq	=new Project(a_reqReq.getProject());
					l_sPref						=l_ProjReq.getPrefix();
					l_sProjGUID					=l_ProjReq.getGUID();
				}
				
				outputTraces();
	
				trace("get req props");
	
    	        // Data: get its requirement key
				l_sReqKey	=String.valueOf(a_reqReq.getKey());
				
                // Data: get its requirement tag
				l_sReqTag	=(String)a_reqReq.getTag(2);
				
                // Data: get its requirement name
				if (a_bDisplayName){l_sReqName   	=(String)a_reqReq.getName();}
				
                // Data: get its requirement text
				if (a_bDisplayText){l_sReqText   	=(String)a_reqReq.getText();}
				
				return getHtmlDisplayReq(l_sReqKey, l_sReqTag, l_sPref, l_sProjGUID, l_sReqName, l_sReqText, a_iCtx, a_bIsLinkDisplayed);
			}
			catch (Exception e)
			{
				trace("Exception in displayReq method: "+e);
				outputTraces();
				return t_bnResource.resStr(36108)+"\r\n"+e;
			}
		}
		else
		{
            return t_bnResource.resStr(36108)+"\r\n";
		}
	}
	
	/**
	 *reqTagNoSpace - returns the displayable tag of a requirement
	 */
	public String reqTagNoSpace(PageContext a_pgContext, Requirement a_reqReq)
	{
		return reqTagNoSpace(a_pgContext, a_reqReq, 0);
	}
	
	/*
	*Gets a requirement and returns its displayable tag, prefixed for external requirements
	*/
	public String reqTagNoSpace(PageContext a_pgContext, Requirement a_reqReq, int a_iMaxTagLen)
	{
		String		l_sTag			="";
		String		l_sPref			="";
		String		l_sProjGUID		="";
		String		l_sReturn		="";
		
		if (null==a_reqReq)
		{
			trace("ServReq.reqTagNoSpace(req): the requirement is null, cannot give tag");
			return l_sReturn;
		}
		
		try
		{
			l_sTag=(String)a_reqReq.getTag(2);
			
			// tag for new reqs
			if (reqIsNew(a_reqReq))
			{
				trace("ServReq.reqTagNoSpace: new req");
				return reqTagNoSpace(l_sTag, null, null, a_iMaxTagLen);
			}
			else if(reqIsExternal(a_pgContext, a_reqReq))
			{
				trace("ServReq.reqTagNoSpace: external old req");
				// form the prefix and GUID
				Project			l_ProjReq	=new Project(a_reqReq.getProject());
				l_sPref						=l_ProjReq.getPrefix();
				l_sProjGUID					=l_ProjReq.getGUID();
				l_ProjReq					=null;
				return reqTagNoSpace(l_sTag, l_sPref, l_sProjGUID, a_iMaxTagLen);
			}
			else
			{
				trace("ServReq.reqTagNoSpace: local old req");
				return reqTagNoSpace(l_sTag, null, null, a_iMaxTagLen);
			}
		}
		catch(Exception e)
		{
			trace("ServReq.reqTagNoSpace(req): exception: "+e);
		}
		
		return l_sReturn;
	}
	
	/*
	*getHtmlDisplayReq - returns the HTML needed to display a requirement's first line
	*(first line contain the link and the requirement name description)
	*/
	public String getHtmlDisplayReq(String a_sReqKey, String a_sReqTag, String a_sPrefix, String a_sProjGUID, String a_sReqName, String a_sReqText, int a_iCtx)
	{
		return getHtmlDisplayReq(a_sReqKey, a_sReqTag, a_sPrefix, a_sProjGUID, a_sReqName, a_sReqText, a_iCtx, true);
	}
	
	/*
	*getHtmlDisplayReq - returns the HTML needed to display a requirement's first line
	*(first line contain the link and the requirement name description)
	*/
	public String getHtmlDisplayReq(String a_sReqKey, String a_sReqTag, String a_sPrefix, String a_sProjGUID, String a_sReqName, String a_sReqText, int a_iCtx, boolean a_bIsLinkDisplayed)
	{
		StringBuffer	l_sbReturn			=new StringBuffer(512);
		String 			l_sNameEncoded		=null;
		String 			l_sTextEncoded		=null;
		
		try
		{
			// Any context other than 4 or 5 is shown with the default display context 1.
			if (4!=a_iCtx
				&& 5!=a_iCtx)
				{a_iCtx=1;}
			
			l_sNameEncoded        =(String)t_bnHTMLUtils.getHTMLEncode(a_sReqName);
			l_sTextEncoded        =(String)t_bnHTMLUtils.getHTMLEncode(a_sReqText);
			
			// The wrapping table is only opened when a name exists, and it is closed only in the
			// name branch below, so the two must stay paired.
			if (!l_sNameEncoded.equals(""))
			{
				l_sbReturn.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td nowrap>");
			}
			// only display the link if a_bIsLinkDisplayed is true
			l_sbReturn.append(a_bIsLinkDisplayed?(String)getHtmlReqLink(a_sReqKey, a_sProjGUID, a_iCtx, (String)reqTagNoSpace(a_sReqTag, a_sPrefix, a_sProjGUID), null):(String)reqTagNoSpace(a_sReqTag, a_sPrefix, a_sProjGUID)+":");
			
			if (!l_sNameEncoded.equals("") || !l_sTextEncoded.equals(""))
			{
				l_sbReturn.append(" ");
            }
			if (!l_sNameEncoded.equals(""))
			{
				l_sbReturn.append("<b>");
				l_sbReturn.append(l_sNameEncoded);
				l_sbReturn.append("</b></td></tr></table>");
			}
			
			if (!l_sTextEncoded.equals(""))
			{
				l_sbReturn.append(l_sTextEncoded);
			}
		}
		catch(Exception e)
		{
			trace("Exception in displayReq method: "+e);
		}
			
		return l_sbReturn.toString();
	}

	/*
	*Gets a tag from requirement and returns its displayable form
	*/
	public String reqTagNoSpace(String a_sReqTag, String a_sPrefix, String a_sProjGUID)
	{
		return reqTagNoSpace(a_sReqTag, a_sPrefix, a_sProjGUID, false, 0);
	}
	
	/**
	 *Gets a tag from requirement and returns its displayable form
	 *@Param    a_sReqTag        the tag of the requirement.
	 */ 
	public String reqTagNoSpace(String a_sReqTag, String a_sPrefix, String a_sProjGUID, int a_iMaxTagLen)
	{
		return reqTagNoSpace(a_sReqTag, a_sPrefix, a_sProjGUID, false, a_iMaxTagLen);
	}
	
	/**
	 *Gets a tag from requirement and returns its displayable form
	 *@Param    a_sReqTag        the tag of the requirement.
	 *@ BrowserCompatible boolean allow or forbidden char space in tag. 
	 */ 
	public String reqTagNoSpace(String a_sReqTag, String a_sPrefix, String a_sProjGUID, boolean a_bBrowserCompatible, int a_iMaxTagLen)
	{
		String			l_sReturn    	="";
		StringBuffer	l_sbReturn		=new StringBuffer(128);
		
		// full tag, with prefix
		String			l_sTagWPrefix	="";
		
		try
		{
			trace("BeanHTMLUtils.reqTagNoSpace: tag before: "+a_sReqTag);
			
			// A null, blank or session-project GUID counts as local and gets no prefix; otherwise
			// the prefix and a dot come first, e.g. "P.SR1".
			if (a_sProjGUID==null || a_sProjGUID.trim().equals("") || a_sProjGUID.equals(m_sProjectGUID)) // it is local
			{
				trace("BeanHTMLUtils.reqTagNoSpace: req is internal");
			}
			else // external 
			{
				trace("BeanHTMLUtils.reqTagNoSpace: req is external");
				l_sTagWPrefix	=a_sPrefix+'.';
			}
			
			l_sTagWPrefix += a_sReqTag;
			
			// Shortening is applied to the prefixed tag before HTML encoding, so a maximum of 0 or
			// less keeps the whole tag.
			if (a_iMaxTagLen > 0)
			{
				l_sTagWPrefix = t_bnHTMLUtils.getEllipsis(l_sTagWPrefix, a_iMaxTagLen);
			}
			
			l_sbReturn.append(t_bnHTMLUtils.getHTMLEncodeSpaces(l_sTagWPrefix, a_bBrowserCompatible));
			
			// convert hyphens to tildes
			int		l_iLen	=l_sbReturn.length();
			for (int i=0; i<l_iLen; i++)
			{
				if (l_sbReturn.charAt(i)=='-')
				{
					l_sbReturn.setCharAt(i, '~');
				}
			}
		}
		catch(Exception e)
		{
			trace("ServReq.reqTagNoSpace: raised: "+e);
		}
		
		l_sReturn    	=l_sbReturn.toString();
		trace("ServReq.reqTagNoSpace: tag after: "+l_sReturn);
		return l_sReturn;
	}
	
	public String getHtmlDisplayReqForTraceTree(String a_sReqKey, String a_sReqTag, int a_iIndent, String a_sPrefix, String a_sProjGUID, String a_sReqName, String a_sReqText, int a_iCtx, boolean a_bIsRoot) 
	{
		StringBuffer	l_sbReturn			=new StringBuffer(512);
		boolean			l_bHaveName			=true;
		boolean			l_bHaveText			=true;
		
		try
		{
			// An indent outside 0 to the tag length is reset to 0; a null tag throws and leaves
			// whatever was built so far.
			if (a_iIndent<0 || a_iIndent>a_sReqTag.length())
			{
				a_iIndent=0;
			}
			
			// check if name and text are null
			if (null==a_sReqName || a_sReqName.trim().equals("")){l_bHaveName=false;}
			if (null==a_sReqText || a_sReqText.trim().equals("")){l_bHaveText=false;}

			l_sbReturn.append(getHtmlReqLink(a_sReqKey, a_sProjGUID, checkReqLinkContext(a_iCtx), reqTagNoSpace(a_sReqTag, a_sPrefix, a_sProjGUID), null));
			
			if ( l_bHaveName || l_bHaveText)
			{
				l_sbReturn.append(" ");
			}
			
			if (l_bHaveName)
			{
				// the name is kept on one line
				l_sbReturn.append("<span style=\"white-space:nowrap;\">");
				l_sbReturn.append("<b>");
				l_sbReturn.append(t_bnHTMLUtils.getHTMLEncode(a_sReqName));
				l_sbReturn.append("</b>");
				
				l_sbReturn.append("<BR/>");
				l_sbReturn.append("</span>");
			}
			
			if (l_bHaveText)
			{
				l_sbReturn.append(t_bnHTMLUtils.getHTMLEncodeWithBRtags(a_sReqText));
			}

			if (a_bIsRoot)
			{
				l_sbReturn.append(getHtmlReqLink(a_sReqKey, a_sProjGUID, 3, t_bnHTMLUtils.getHTMLImg("disc_balloon.gif", t_bnResource.resStr(42817)), null));
			}
		}
		catch(Exception e)
		{
			trace("ServReq.getHtmlDisplayReqEx: exception: "+e);
		}
		
		return l_sbReturn.toString();
	}

	public String getHtmlDisplayReqEx(String a_sReqKey, String a_sReqTag, int a_iIndent, String a_sPrefix, String a_sProjGUID, String a_sReqName, String a_sReqText, int a_iCtx, boolean a_bIsRoot) 
	{
		StringBuffer	l_sbReturn			=new StringBuffer(512);
		boolean			l_bHaveName			=true;
		boolean			l_bHaveText			=true;
		
		try
		{
			l_sbReturn.append("<table border=\"0\"><tr>");
			
			if (a_iIndent<0 || a_iIndent>a_sReqTag.length())
			{
				a_iIndent=0;
			}
            
			if (a_iIndent>0)
			{
				l_sbReturn.append("<td>");
				// Each indent level is drawn as 25 pixels of spacer, e.g. indent 3 gives 75.
				l_sbReturn.append(t_bnHTMLUtils.getHTMLImg("shim.gif", "", Integer.toString(a_iIndent*25), "1"));
				l_sbReturn.append("</td>");
			}
			
			l_sbReturn.append("<td align=\"left\" valign=\"top\">");
			
			// check if name and text are null
			if (null==a_sReqName || a_sReqName.trim().equals("")){l_bHaveName=false;}
			if (null==a_sReqText || a_sReqText.trim().equals("")){l_bHaveText=false;}

			if (l_bHaveName)
			{
				l_sbReturn.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td nowrap>");
			}

			l_sbReturn.append(getHtmlReqLink(a_sReqKey, a_sProjGUID, checkReqLinkContext(a_iCtx), reqTagNoSpace(a_sReqTag, a_sPrefix, a_sProjGUID), null));
			
			if ( l_bHaveName || l_bHaveText)
			{
				l_sbReturn.append(" ");
			}
			
			if (l_bHaveName)
			{
				l_sbReturn.append("<b>");
				l_sbReturn.append(t_bnHTMLUtils.getHTMLEncode(a_sReqName));
				l_sbReturn.append("</b></td></tr></table>");
			}
			
			if (l_bHaveText)
			{
				l_sbReturn.append(t_bnHTMLUtils.getHTMLEncodeWithBRtags(a_sReqText));
			}
			
			l_sbReturn.append("</td>");

			if (a_bIsRoot)
			{
				l_sbReturn.append("<td align=\"right\" valign=\"middle\">");

				l_sbReturn.append(getHtmlReqLink(a_sReqKey, a_sProjGUID, 3, t_bnHTMLUtils.getHTMLImg("disc_balloon.gif", t_bnResource.resStr(42817)), null));
				
				l_sbReturn.append("</td>");
			}
			
			l_sbReturn.append("</tr></table>");
		}
		catch(Exception e)
		{
			trace("ServReq.getHtmlDisplayReqEx: exception: "+e);
		}
		
		return l_sbReturn.toString();
	}
	
	/**
	 * Used for the display of a single requirement in the Traceability Matrix DIV.
	 */
	public String getHtmlDisplayRowReqTM(String a_sReqKey, String a_sReqTag, int a_iIndent, String a_sPrefix, String a_sProjGUID,
		boolean a_bIsReqNameAvail, String a_sReqName, boolean a_bIsReqTextAvail, String a_sReqText, int a_iCtx,
		boolean a_bIsRoot, int a_reqDisplayHeight, String a_sLabelWidth, String a_sReqDisplayHeight) 
	{
		StringBuffer	l_sbReturn			=new StringBuffer(512);
		
		try
		{
			int indentInPixels = 0;
			if (a_iIndent > 0) {
				// Negative or zero indents give no spacer and no left margin; indent 2 gives 50
				// pixels.
				indentInPixels = a_iIndent * 25;
			}
			
			/*
			*Main Table Parameters
			*cellpadding 0 = Remove unwanted white space around the cells
			*cellspacing 0 = Table cells remain compact
			*table-layout = fixed needed to lock column widths so cell can be divided
			*width = table doesn't grow inside its container
			*/
			
			l_sbReturn.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" style=\"table-layout:fixed;\""); 
			l_sbReturn.append(" width=\"").append(a_sLabelWidth).append("\">");
			l_sbReturn.append("<tr>");
	
			// Column 1 is the ID, Name
			l_sbReturn.append("<td valign=\"center\"");
			l_sbReturn.append(" width=\"100%\"");
			l_sbReturn.append(" nowrap>");
			
			//Cell Div1 - ReqID, ReqName
			l_sbReturn.append("<div style=\"width: 100%; ");
			l_sbReturn.append("overflow: hidden; position: relative; ");
			l_sbReturn.append("height:").append(a_reqDisplayHeight).append(";\">");
			
			if (indentInPixels > 0) {
				l_sbReturn.append(t_bnHTMLUtils.getHTMLImg("shim.gif", "", Integer.toString(indentInPixels), "1"));
			}
			l_sbReturn.append(getHtmlReqLink(a_sReqKey, a_sProjGUID, checkReqLinkContext(a_iCtx), 
					reqTagNoSpace(a_sReqTag, a_sPrefix, a_sProjGUID), null));
			l_sbReturn.append("&nbsp;");
			
			if (a_bIsReqNameAvail) {
				l_sbReturn.append("<b>");
				l_sbReturn.append(t_bnHTMLUtils.getHTMLEncode(a_sReqName));
				l_sbReturn.append("</b>");
			}
			l_sbReturn.append("</div>");
			//End Cell Div1 - ReqID, ReqName
			
			l_sbReturn.append("</td>");
			
			if (a_bIsRoot) { //Column 2 is the Balloon
				l_sbReturn.append("<td width=\"16\" valign=\"top\">");
				l_sbReturn.append(getHtmlReqLink(a_sReqKey, a_sProjGUID, 3, 
						t_bnHTMLUtils.getHTMLImg("disc_balloon.gif", t_bnResource.resStr(42817)), null));
				l_sbReturn.append("</td>");
			}
			//End Column 2 is the Balloon
			
			l_sbReturn.append("</tr>");
			
			//Cell Div2 - ReqText
			if (a_bIsReqTextAvail) {
				l_sbReturn.append("<tr>");
				l_sbReturn.append("<td");
				l_sbReturn.append(" width=\"100%\"");
				l_sbReturn.append(" class=\"normalTMText\"");
				
				// The text row spans both columns only when the balloon column exists.
				if (a_bIsRoot) {
					l_sbReturn.append(" colspan=\"2\"") ;
				} else {
					l_sbReturn.append(" colspan=\"1\"") ;
				}
			
				l_sbReturn.append(">");
				l_sbReturn.append("<div style=\"");
				l_sbReturn.append("width:100%; height:").append(a_sReqDisplayHeight);
				l_sbReturn.append("; overflow:hidden;");
				l_sbReturn.append(" position:relative;");
				l_sbReturn.append(" margin-left:").append(indentInPixels).append("px").append("\">");
				l_sbReturn.append(t_bnHTMLUtils.getHTMLEncode(a_sReqText));
				l_sbReturn.append("</div>");
				
				l_sbReturn.append("</td></tr>");
			}
			//End Cell Div2 - ReqText
			
			l_sbReturn.append("</table>");
		}
		catch(Exception e)
		{
			trace("ServReq.getHtmlDisplayReqEx: exception: "+e);
		}
		
		return l_sbReturn.toString();
	}
	
	public String getHtmlDisplayColReqTM(String a_sReqKey, String a_sReqTag, String a_sPrefix, String a_sProjGUID,
		String a_sReqName, String a_sReqText, int a_iCtx, boolean a_bIsDocReq, int a_reqDisplayHeight) 
	{
		StringBuffer	l_sbReturn			=new StringBuffer(512);
		
		try
		{
			l_sbReturn.append(getHtmlReqLink(a_sReqKey, a_sProjGUID, checkReqLinkContext(a_iCtx), reqTagNoSpace(a_sReqTag, a_sPrefix, a_sProjGUID, true, 0), null));
			if (a_bIsDocReq) {
				l_sbReturn.append(getHtmlReqLink(a_sReqKey, a_sProjGUID, 3,
						t_bnHTMLUtils.getHTMLImg("disc_balloon.gif", t_bnResource.resStr(42817)), null));
				l_sbReturn.append("<br>");
			}
			l_sbReturn.append(t_bnHTMLUtils.getHTMLImg("shim.gif", "", Integer.toString(a_reqDisplayHeight), "1"));
			l_sbReturn.append("<br>");
		} catch(Exception e) {
			trace("ServReq.getHtmlDisplayReqEx: exception: "+e);
		}
		return l_sbReturn.toString();
	}
	
	/**
	 *getHtmlDisplayHiddenReq - returns the HTML needed to display a requirement's first line
	 *(first line contain the link and the requirement name description)
	 */
	public String getHtmlDisplayHiddenReq(String a_sReqKey, String a_sReqTag, String a_sPrefix, String a_sProjGUID, String a_sReqName, String a_sReqText, int a_iCtx)
	{
		StringBuffer	l_sbReturn			=new StringBuffer(512);
		
		try
		{	
			l_sbReturn.append("<div class=\"HiddenText\" id=\"");
			
			l_sbReturn.append(a_sReqKey);
			
			l_sbReturn.append("\">");
			
			l_sbReturn.append(getHtmlReqLink(a_sReqKey, a_sProjGUID, checkReqLinkContext(a_iCtx), reqTagNoSpace(a_sReqTag, a_sPrefix, a_sProjGUID), null));
			
			l_sbReturn.append("&nbsp;");
			
			l_sbReturn.append("<b class=\"HiddenText\">");
			
			l_sbReturn.append(t_bnHTMLUtils.getHTMLEncode(a_sReqName));
			
			l_sbReturn.append("</b>");
			
			// A null name throws here after the name part was written, so the text part is left
			// out of the result.
			if (!a_sReqName.trim().equals("")) {
				l_sbReturn.append("<br>");
			}
			
			l_sbReturn.append("<font class=\"HiddenText\">");
			
			l_sbReturn.append(t_bnHTMLUtils.getHTMLEncodeWithBRtags(a_sReqText));
			
			l_sbReturn.append("</font>");
			
			l_sbReturn.append("</div>");
			
        } catch(Exception e) {
        	trace("ServReq.getHtmlDisplayHiddenReq: exception: "+e);
        }
		            
        return l_sbReturn.toString();
	}
	
	/**
	 * Used to create a CSV formatted string for a single requirement.
	 */
	public String getCSVReqTM(String a_sReqTag, String a_sPrefix, String a_sProjGUID,
		boolean a_bIsReqNameAvail, String a_sReqName, boolean a_bIsReqTextAvail, String a_sReqText,
		boolean a_bIsDocReq) 
	{
		StringBuffer	l_sbReturn			=new StringBuffer(512);
		
		String msg = "";
		boolean	l_bIsReqFromExtProj = false; 
		
		try
		{
			// The prefix is only added for a project other than the session project and only when
			// it is not blank.
			if (a_sProjGUID != null && !a_sProjGUID.trim().equals("") && !a_sProjGUID.equals(m_sProjectGUID)) {
				l_bIsReqFromExtProj = true;
			}
			if (l_bIsReqFromExtProj && 
					a_sPrefix != null && !a_sPrefix.trim().equals("")) {
				l_sbReturn.append(a_sPrefix).append('.');
			}
				
			l_sbReturn.append(a_sReqTag);
			
			if (a_bIsReqNameAvail && a_sReqName != null && !a_sReqName.trim().equals("")) {
				l_sbReturn.append(": ").append(a_sReqName);
			}
			if (a_bIsReqTextAvail && a_sReqText != null && !a_sReqText.trim().equals("")) {
				l_sbReturn.append(": ").append(a_sReqText);
			}
        } catch(Exception e) {
        	trace("ServReq.getHtmlDisplayReqEx: exception: "+e);
        }
        
        msg = l_sbReturn.toString();
        
        // The whole string, including the prefix and separators, is CSV-encoded as one field.
        msg = t_bnHTMLUtils.getCSVFieldEncode(msg, a_bIsDocReq, false);
        
        return msg;
	}
	
	/*
	*getFullReqKeyQueryString - builds the ReqKey URL parameter. For an external
	*requirement the key is prefixed by the URL encoded project GUID and a dot.
	*/
	private String getFullReqKeyQueryString(String a_sReqKeyLocal, String a_sReqKeyExternal)
	{
		StringBuffer	l_sbReturn			=new StringBuffer(64);
		
		l_sbReturn.append("ReqKey");
		l_sbReturn.append("=");
		// A blank or null external key leaves just "ReqKey=" followed by the local key.
		if (a_sReqKeyExternal!=null && !a_sReqKeyExternal.trim().equals(""))
		{
			l_sbReturn.append(t_bnHTMLUtils.getURLEncode(a_sReqKeyExternal));
			l_sbReturn.append(".");
		}
		l_sbReturn.append(a_sReqKeyLocal);
		
		return l_sbReturn.toString();
	}

	/**
	 * getHtmlReqLink -- returns the HTML needed to create a link to display requirement 
	 * 
	 * @param a_sReqKey
	 * @param a_sProjGUID
	 * @param a_ReqClickAction
	 * @param a_sLinkTitle the link content
	 * @param a_sTooltip additional attributes of the link, may be null
	 * @return the HTML anchor
	 */
	public String getHtmlReqLink(String a_sReqKey, String a_sProjGUID, int a_ReqClickAction,
		String a_sLinkTitle, String a_sTooltip) throws Exception {
		StringBuffer	l_sbReturn			=new StringBuffer(128);
		
		l_sbReturn.append("<a href=");
		l_sbReturn.append("\"");
		
		// The context number is appended as "&Context=n" after the key parameter.
		l_sbReturn.append(m_bnMainFrame.getReqURL(1,
			(String)getFullReqKeyQueryString(a_sReqKey, a_sProjGUID)
			+"&"
			+"Context"
			+"="
			+a_ReqClickAction));
		
        l_sbReturn.append("\"");

		// add the extra attributes if defined
		if (null!=a_sTooltip)
        {
			l_sbReturn.append(" ");
			l_sbReturn.append(a_sTooltip);
		}
          
        l_sbReturn.append(" target=\"ContentFrame\">");
		
        l_sbReturn.append(a_sLinkTitle);
        l_sbReturn.append("</a>");
		
        return l_sbReturn.toString();
	}
	
	/**
	 * It will return either the current click action if valid, else redefine as being
	 * the default display context.
	 */
	private static int checkReqLinkContext(int a_iCurrentClickAction) {
		// Only 1, 4 and 5 are accepted as link contexts; any other value becomes 1.
		if (4!=a_iCurrentClickAction
				&& 5!=a_iCurrentClickAction
				&& 1!=a_iCurrentClickAction) {
			a_iCurrentClickAction = 1;
		}
		return a_iCurrentClickAction;
	}
	
	/**
	 * Get the tool tip handlers for the columns (TR, link)
	 */
	private String getColReqTooltipHandlers(String a_sReqName, String a_sReqText) {
		StringBuffer	l_sbReqHandlers			=new StringBuffer();
		
		boolean			l_bHaveName			=true;
		boolean			l_bHaveText			=true;
		
		// check if name and text are null
	    if (null==a_sReqName || a_sReqName.trim().equals(""))	{l_bHaveName=false;}
	    if (null==a_sReqText || a_sReqText.trim().equals(""))	{l_bHaveText=false;}
			
	    // tooltip text based on name OR text 
	    if (l_bHaveName)
	    {
	    	//tooltip with name when available
	    	l_sbReqHandlers.append("onmouseover=" 
			        + "\"starttip(this, event, '"
			        + t_bnHTMLUtils.getJavaScriptEncode(a_sReqName, true)
			        + "')\"" 
			        + " onmouseout=" 
			        + "\"hidetip()\"");
	    }
	    else if (l_bHaveText)
	    {
	    	//tooltip with text only when no name available	    	
	    	l_sbReqHandlers.append("onmouseover=" 
			        + "\"starttip(this, event, '"
			        + t_bnHTMLUtils.getJavaScriptEncode(a_sReqText, true)
			        + "')\"" 
			        + " onmouseout=" 
			        + "\"hidetip()\"");
	    } // else neither name nor text no tooltip needed.
	         
	    return l_sbReqHandlers.toString();
	}
	
	/**
	 * getSessionReq - returns the session requirement, showing an error if there is none
	 */
	public Requirement getSessionReq(PageContext a_pgContext)
	{
		Requirement		l_reqReq	=null;
		
		l_reqReq	=getSessionReqNoErr(a_pgContext);
		
		if (null==l_reqReq)
		{m_svRedir.showError(t_bnResource.resStr(36109), "");}
		
		return l_reqReq;
	}
	
	// the requirement object that the user has currently selected in the session,
	// found by its key (in the session or an external project) or by its
	// document key and bookmark. Returns null if it cannot be obtained.
	public Requirement getSessionReqNoErr(PageContext a_pgContext)
	{
		RPXInstance		l_oInst				=(RPXInstance)a_pgContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		BeanUtil		l_bnUtil			=(BeanUtil)a_pgContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		RPXPool			l_oPool				=(RPXPool)a_pgContext.getAttribute("oRPXPool", PageContext.PAGE_SCOPE);
		BeanTrace		l_bnTrace			=(BeanTrace)a_pgContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		ServProject		l_svProj			=(ServProject)a_pgContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		
		int				l_lReqGetOption		=30;
		
		Requirement		l_oReq				=null;
		_Requirement	l_oReqRPX			=null;
		
		// Get the Project object from BeanRPX
		Project			l_oProjSess			=l_oInst.getProject();
		Project			l_oProjReq			=null;
		
		// the location of the Web Home Page.  Used for error handling.
		String			webHomePageURL		=m_bnMainFrame.getHomePageURL();
		
		// With no session key, l_oProjReq stays null and the bookmark branch below uses the
		// session project instead.
		if (null!=m_sSessionReqKey && !m_sSessionReqKey.trim().equals(""))
		{
			l_bnTrace.trace("ServReq: comparing req key with session req key");
			if (null!=m_sSessionReqExtProjGUID && !m_sSessionReqExtProjGUID.trim().equals(""))
			{
				l_bnTrace.trace("ServReq: Looking for Rel ProjCont by GUID="+m_sSessionReqExtProjGUID);
				int[]					l_lProjType	=new int[1];
				// The project type is returned through the one-element array and not used further
				// here.
				l_oProjReq		=(Project)l_svProj.getBaseRelProjByGUID(l_oInst, m_sSessionReqExtProjGUID,l_lProjType);
				if(null==l_oProjReq)
				{
					m_svRedir.trace("ServReq: cannot get requested requirement: cannot get project by GUID: "+m_sSessionReqExtProjGUID);
					
					// The instance is released before the error is shown, and a failure to release
					// is ignored so the error page still appears.
					try{l_bnUtil.releaseRPXInstance(l_oPool, l_oInst, "ServReq.java");}
					catch(Exception e){}
					
					m_svRedir.showError(t_bnResource.resStr(40001)+m_sSessionReqExtProjGUID, webHomePageURL);
					m_svRedir.outputTraces();
					return null;
				}
			}
			else
			{
				// the req is in the session project
				l_bnTrace.trace("ServReq: req is in session proj");
				l_oProjReq		=l_oProjSess;
			}
		}

		l_bnTrace.outputTraces();
		try
		{
			if (m_sSessionReqKey!=null && !m_sSessionReqKey.trim().equals(""))
			{
				// only a positive key is looked up in the requirement's project
				if (0<Integer.parseInt(m_sSessionReqKey))
				{
					// l_oProjReq is only set above when a key is present, which is also the
					// condition of this branch, so it is non-null here unless the session project
					// itself is null.
					l_oReqRPX	=l_oProjReq.GetRequirement(m_sSessionReqKey, 1, l_lReqGetOption, 1);
					if(null==l_oReqRPX)
					{
						m_svRedir.trace("ServReq: can't get the requested requirement: "+m_sSessionReqKey);
						throw new ReqWebException(t_bnResource.resStr(40002)+m_sSessionReqKey, webHomePageURL);
					}
					else
					{		
						l_oReq	=new Requirement(l_oReqRPX);
					}
				}
			}
			else if(null!=m_sSessionReqBookMark && !m_sSessionReqBookMark.trim().equals(""))
			{
				l_bnTrace.trace("ServReq: DocKey: " + m_sSessionReqDocKey);
				l_bnTrace.trace("ServReq: BookMark: " + m_sSessionReqBookMark);
				
				// Document key and bookmark are joined with a comma, e.g. "3,REQ_X"; a null
				// document key is joined as the text "null".
				String		l_sKombinedDocBk	=m_sSessionReqDocKey+","+m_sSessionReqBookMark;
				
				l_oReqRPX	=l_oProjSess.GetRequirement(l_sKombinedDocBk, 7, l_lReqGetOption, 1);
				if(null==l_oReqRPX)
				{
					m_svRedir.trace("ServReq: can't get the requested requirement by docKey.bookmark: "+m_sSessionReqDocKey+"."+m_sSessionReqBookMark);
					throw new ReqWebException(t_bnResource.resStr(40003)+m_sSessionReqBookMark, webHomePageURL);
				}
				else
				{		
					l_oReq	=new Requirement(l_oReqRPX);
				}
			}
		}
		catch (ReqWebException tt)
		{
			try{l_bnUtil.releaseRPXInstance(l_oPool, l_oInst, "ServReq.java");}
			catch(Exception e){}
			m_svRedir.showError(tt.toString(), tt.getReturnURL());
			m_svRedir.outputTraces();
			
			return null;
		}
		catch(Exception t)
		{
			m_svRedir.trace("ServReq: can't get the requested requirement");
			
			try{l_bnUtil.releaseRPXInstance(l_oPool, l_oInst, "ServReq.java");}
			catch(Exception e){}
			m_svRedir.showError(t.toString(), webHomePageURL);
			m_svRedir.outputTraces();
			
			return null;
		}

		return l_oReq;
	}
	
	public void setSessionReqKey(String a_sValue)
	{
		m_sSessionReqKey	=a_sValue;
	}
	
	public String getSessionReqKey()
	{
		return	m_sSessionReqKey;
	}
	
	/**
	 *setSessionReqToGUID - set the requirement in parameter as being the current requirement by specifying its GUID
	 */
	public boolean setSessionReqToGUID(Project a_oProj, String a_sReqGUID)
	{
		boolean			l_bResult	=false;
		
		Requirement		l_oReq		=null;
		
		trace("Looking for req by guid: 9");
		
		try
		{
			// Lookup type 9 finds the requirement by GUID with lock option 30.
			l_oReq	=new Requirement(a_oProj.GetRequirement(a_sReqGUID, 9, 30, 1));
			
			if (null!=l_oReq)
			{
				trace("Found req.");
				setSessionReqKey(Integer.toString(l_oReq.getKey()));
				
				// The external GUID is set for another project and cleared when a
				// session-project requirement is chosen.
				if (!a_oProj.getGUID().equalsIgnoreCase(m_sProjectGUID))
				{
					m_sSessionReqExtProjGUID	=a_oProj.getGUID();
				}
				else
				{
					m_sSessionReqExtProjGUID	=null;
				}
				l_bResult	=true;
			}
		}
		catch(Exception e)
		{
			trace("Exception in method setSessionReqToGUID: "+e.toString());
		}
		
		return l_bResult;
	}
	
	public boolean saveReq(Requirement a_reqReq, String a_sReturnURL)
	{
		return saveReq(a_reqReq, a_sReturnURL, false);
	}
	
	public boolean saveReq(Requirement a_reqReq, String a_sReturnURL, boolean a_bForceSave)
	{
		boolean		l_bReturn		=true;
		long		l_iErr			=0;
		
		try
		{
			// only save requirements that have been modified, unless forced
			if (a_bForceSave || a_reqReq.IsModified()) 
			{
				trace("ServReq.saveReq: requirement is modified; saving req");
				a_reqReq.Save();		
			}
		}
		catch(ComException e)
		{
			// The COM code is reduced by the facility base -2147221504 so the remaining number can
			// be compared with the fixed codes below; 1146 gets a refresh and a two-part message,
			// anything else shows the reduced number with the exception.
			l_iErr	=e.getCode()-(-2147221504);
			trace("ServReq.saveReq: exception while saving requirement: "+e);
			trace("ServReq.saveReq: error number: "+l_iErr);
			if (l_iErr==1146)
			{
				try{a_reqReq.Refresh(0);}catch(Exception f){trace("ServReq.saveReq: Exception refreshing requirement: "+f);}
				outputTraces();
				m_svRedir.showError(t_bnResource.resStr(42215)+"<br>"+t_bnResource.resStr(42216), a_sReturnURL);
				
				l_bReturn	=false;
			}
			else if (l_iErr == 525434)
			{
				try{Thread.sleep(1000);a_reqReq.Refresh(0);}catch(Exception f){trace("ServReq.saveReq: Exception refreshing requirement: "+f);}
				outputTraces();
				m_svRedir.showError(t_bnResource.resStr(92700), a_sReturnURL);
				
				l_bReturn	=false;
			}
			else
			{
				outputTraces();
				m_svRedir.showError("("+l_iErr+") "+e, a_sReturnURL);
				
				l_bReturn	=false;
			}
		}
		catch(Exception e)
		{
			outputTraces();
			m_svRedir.showError(e.toString(), a_sReturnURL);
			
			l_bReturn	=false;
		}
		
		return l_bReturn;
	}
	
	public void releaseSessionReq()
	{
		// Clearing the project GUID makes later tag checks treat every GUID-bearing requirement as
		// external until the page context is set again.
		m_sProjectGUID				=null;
		m_sSessionReqKey			=null;
		m_sSessionReqExtProjGUID	=null;
		m_sSessionReqBookMark		=null;
		m_sSessionReqDocKey			=null;
		m_iSessionReqWeight			=0;
		m_iLastAccessedTab			=0;
		m_bRefreshReqPkg			=false;
	}
	
	public void release()throws Exception
	{
		releaseSessionReq();
		m_svRedir=null;
		m_bnMainFrame=null;
	}
	
	/**
	 * createTraceRelationship - creates a trace relationship between two requirements.
	 * At most one of them may be external.
	 */
	public Relationship createTraceRelationship(PageContext a_pgContext, Requirement a_reqFrom, Requirement a_reqTo, boolean a_bSuspect)
	throws ReqWebException
	{
		Relationship	l_oRel				=null;
		Relationships	l_oRels				=null;
		
		try
		{
			// When the source is local the link is added to its traces-to list; otherwise it is
			// added to the target's traces-from list, so the local side always owns the change.
			if (false==reqIsExternal(a_pgContext, a_reqFrom))
			{
				l_oRels	=new Relationships(a_reqFrom.getTracesTo());
				l_oRel	=new Relationship(l_oRels.Add(a_reqTo, 5, new Project(a_reqTo.getProject()), 4, a_bSuspect));
			}
			// source req is external
			else
			{
				// Two external requirements cannot be linked and raise a message exception.
				if (reqIsExternal(a_pgContext, a_reqTo))
				{
					throw new ReqWebException(t_bnResource.resStr(108300), null);
				}
				l_oRels	=new Relationships(a_reqTo.getTracesFrom());
				l_oRel	=new Relationship(l_oRels.Add(a_reqFrom, 5, new Project(a_reqFrom.getProject()), 4, a_bSuspect));
			}
		}
		catch(ReqWebException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new ReqWebException(e.toString(), null);
		}
		
		return l_oRel;
	}
	
	/**
	 *setRelationshipSuspect - change the suspicion of a relationship; returns whether it changed
	 */
	public boolean setRelationshipSuspect(Relationship a_oRel, boolean a_bSuspect)
	throws ReqWebException
	{
		boolean		l_bOption		=false;
		
		try
		{
			// The relationship is only written when the suspect flag actually changes.
			if (a_oRel.isSuspect()==a_bSuspect){l_bOption=false;}
			else{l_bOption=true;a_oRel.setSuspect(a_bSuspect);}
		}
		catch(Exception e)
		{
			throw new ReqWebException(e.toString(), null);
		}
		
		return l_bOption;
	}
	
	/**
	 * getLastAccessedTab - this is the tab (context) last accessed.
	 */
	public int getLastAccessedTab()
	{
		return m_iLastAccessedTab;
	}
	
	/**
	 * setLastAccessedTab - this is the tab (context) last accessed.
	 */
	public void setLastAccessedTab(int a_iVal)
	{
		m_iLastAccessedTab=a_iVal;
	}
    
/**
 * Reads the requirement given by the request parameters into the session
 * and checks that it can be fetched and, for a deletion, changed.
 * Returns false if not, after an error is shown (a requirement that is not named is reported by
 * the caller's getSessionReq).
 */
public synchronized boolean validateReq(PageContext a_pgContext)
throws Exception
{
	RPXInstance		l_oInst				=(RPXInstance)a_pgContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
	BeanUtil		l_bnUtil			=(BeanUtil)a_pgContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	RPXPool			l_oPool				=(RPXPool)a_pgContext.getAttribute("oRPXPool", PageContext.PAGE_SCOPE);
	BeanTrace		l_bnTrace			=(BeanTrace)a_pgContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	ServProject		l_svProj			=(ServProject)a_pgContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	ServGetParams	l_svGetParams		=(ServGetParams)a_pgContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    ServPkgExplorer l_svPkgExplorer     =(ServPkgExplorer)a_pgContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	
	// the ReqKey parameter as given
	String			l_sReqKeyParam		=null;
	
	// the key of the requirement we want to display
	String			l_sReqKey			=null;
    
	int				l_iContext			=0;
	
	// the GUID of the external project of the requirement, if any
	String			l_sExtProjGUID		=null;
	
	// A missing or non-numeric Context falls back to 1, and any value outside 1 to 11 is also
	// forced to 1 below.
	try{l_iContext=Integer.parseInt(l_svGetParams.getParameter(a_pgContext,"Context"));}catch(NumberFormatException e){l_iContext=1;}
	m_bnMainFrame.getHomePageURL();
	if (l_iContext>11
	|| l_iContext<1)
	{
		l_iContext=1;
	}
	l_bnTrace.trace("ServReq: Context is: "+l_iContext);
    
	l_sReqKeyParam=l_svGetParams.getParameter(a_pgContext, "ReqKey");
    l_bnTrace.trace("ServReq: ReqKey parameter is: "+l_sReqKeyParam);
    
    // the parameter has the form [project GUID.]requirement key
	if (null!=l_sReqKeyParam && !l_sReqKeyParam.trim().equals(""))
	{
		// The last dot splits the parameter, so "G.12" gives project GUID "G" and key "12"; a GUID
		// that itself contains dots stays whole because only the final dot separates the key.
		int		l_iSep	=l_sReqKeyParam.lastIndexOf(".");
		if (-1!=l_iSep)
		{
			l_sExtProjGUID	=l_sReqKeyParam.substring(0, l_iSep);
			l_sReqKey		=l_sReqKeyParam.substring(l_iSep+1);
		}
		else
		{
			l_sReqKey		=l_sReqKeyParam;
		}
	}
	
	l_bnTrace.trace("ServReq: a_sExtProjGUID: "+l_sExtProjGUID);
	l_bnTrace.trace("ServReq: a_sReqKey: "+l_sReqKey);
	l_bnTrace.outputTraces();
	
	if (null==l_sReqKeyParam) {l_sReqKeyParam="";}
	
	// Look if a Bookmark ID is defined, if it is, then it means that we
	// must search for the requirement using this book mark.  Store this
	// value in the session object
	m_sSessionReqBookMark = l_svGetParams.getParameter(a_pgContext, "BookMark");
	// name bookmarks are looked up by the matching requirement bookmark
	if (null!=m_sSessionReqBookMark && m_sSessionReqBookMark.trim().startsWith("RQN"))
	{
		l_bnTrace.trace("ServReq: This bookmark is a name bookmark");
		// Only the first "RQN" is replaced, so "RQN_X" becomes "REQ_X"; the check uses the trimmed
		// value but the replacement works on the untrimmed one.
		m_sSessionReqBookMark	=m_sSessionReqBookMark.replaceFirst("RQN", "REQ");
	}
	
	// Get the Document Key as well
    m_sSessionReqDocKey = l_svGetParams.getParameter(a_pgContext, "DocKey");
	
	// These session fields must be set before getSessionReqNoErr, which reads them to find the
	// requirement.
	m_sSessionReqKey=l_sReqKey;
	m_sSessionReqExtProjGUID	=l_sExtProjGUID;
	// Context 1 maps to weight 30, every other context to 2.
	m_iSessionReqWeight			=getContextualRequirementWeight(l_iContext);
	
	l_bnTrace.trace("ServReq: session ReqKey: "+m_sSessionReqKey);
	
	Requirement	oReq			=getSessionReqNoErr(a_pgContext);
	// A failed lookup has already released the instance and shown its error; with no key to look
	// up, the caller's getSessionReq reports the missing requirement.
	if (null==oReq) {return false;}
	
	Project	l_oProjReq;
	try
	{
		l_oProjReq	=new Project(oReq.getProject());
		if (null==l_oProjReq){throw new NullPointerException("ServReq: requirement's project is null");}
	}
	catch(Exception ge)
	{
		l_bnTrace.trace("ServReq: could not get requirement's project: "+ge);
		l_bnTrace.outputTraces();
		
		l_bnUtil.releaseRPXInstance(l_oPool, l_oInst, "ServReq.java");
		m_svRedir.showError(t_bnResource.resStr(71900)+ge, "");
		m_svRedir.outputTraces();
		return false;
	}
	l_bnTrace.trace("ServReq: session req project GUID: "+l_oProjReq.getGUID());
	l_bnTrace.outputTraces();
	
	String	l_sReqDspURL;
	l_sReqDspURL=m_bnMainFrame.getReqURL(1, "ReqKey="+l_sReqKeyParam);
	switch(l_iContext)
	{
		// DEL. Delete requirement
		case 9:
		{
			// Check to see if the project that is currently set is read-only
			if (null!=l_oProjReq)
			{
				if (l_oProjReq.getFlags()==1)
				{
					// Project is read-only , so we can not change this requirement
					m_svRedir.trace("ServReq: we can't change this req: Proj is r/o");
					l_bnUtil.releaseRPXInstance(l_oPool, l_oInst, "ServReq.java");
					
					m_svRedir.showError(t_bnResource.resStr(40005), l_sReqDspURL);
					m_svRedir.outputTraces();
					
					return false;
				}
			}
			
            // Check to see if the current user has the proper rights to change
			// the requirement. 
			if ((3&(oReq.getPermissions()))==0)
			{
				m_svRedir.trace("ServReq: we can't change this req: no rights!");
				l_bnUtil.releaseRPXInstance(l_oPool, l_oInst, "ServReq.java");
				
				m_svRedir.showError(t_bnResource.resStr(40006), l_sReqDspURL);
				m_svRedir.outputTraces();
				
				return false;
			}
			
			int[]	l_iUnsaveReqs	=new int[1];
			// a document based requirement cannot be deleted here
			if(oReq.IsDocBased())
			{
				m_svRedir.trace("ServReq: Doc Based???");
				l_bnUtil.releaseRPXInstance(l_oPool, l_oInst, "ServReq.java");
				
				m_svRedir.showError(t_bnResource.resStr(36095), l_sReqDspURL);
				m_svRedir.outputTraces();
				
				return false;
			}

			// check for the deleting permissions
			l_iUnsaveReqs[0]=2;
			if (!oReq.IsPermittedFor(15, l_iUnsaveReqs))
			{
				m_svRedir.trace("ServReq: No permission to delete");
				l_bnUtil.releaseRPXInstance(l_oPool, l_oInst, "ServReq.java");
				
				m_svRedir.showError(t_bnResource.resStr(36096), l_sReqDspURL);
				m_svRedir.outputTraces();
				
				return false;
			}
			break;
		}
		default:
			break;
	}
	
	// synching the package explorer. If a PackageID has been provided,
    // we will use it for the synch
	try
	{
		// A non-numeric or null key throws and is swallowed, so the package explorer is simply not
		// synchronised.
		if (Integer.parseInt(l_sReqKey)>0)
		{
			String	l_sPkgID	=l_svGetParams.getParameter(a_pgContext, "PackageID");
			if (l_sPkgID == null || l_sPkgID.trim().equals("")) {
				// A requirement with no parent synchronises to its own package; a child
				// requirement uses package 0.
				if (null==oReq.getParent(0))
				{l_sPkgID	=String.valueOf(oReq.getPackageKey());}
				else
				{l_sPkgID	="0";}
			}
			l_svPkgExplorer.setSynchAndContents(Integer.parseInt(l_sReqKey), Integer.parseInt(l_sPkgID), 8);
		}
	}
	catch(Exception be)
	{}
	
	l_bnTrace.outputTraces();
	return true;
}

/*
* Get the weight of the Requirement depending on the selected
* Context the user would like to navigate.
*/
private int getContextualRequirementWeight(int a_lContextID)
{
	int weight;
	switch(a_lContextID)
	{
	case 1:
		weight = 30;
		break;
	default:
		weight = 2;
	}  
	return weight;
}

public Requirement createNewReq(PageContext a_pgContext, String a_sText, String a_sPkg, String a_sName, String a_sTag, boolean a_bIsMockReq)
{
	RPXInstance		l_oInst				=(RPXInstance)a_pgContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
	BeanUtil		l_bnUtil			=(BeanUtil)a_pgContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	RPXPool			l_oPool				=(RPXPool)a_pgContext.getAttribute("oRPXPool", PageContext.PAGE_SCOPE);
	BeanTrace		l_bnTrace			=(BeanTrace)a_pgContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	ServProject		l_svProj			=(ServProject)a_pgContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	
	Project			l_oProj				=l_oInst.getProject();
	
	// 1 when a package is given
	int				l_iHavePkg			=(null==a_sPkg)?0:1;
	
	Requirement 	l_oReq 				=null;
	
	try
	{
		if (a_bIsMockReq)
		{
			// Mock and real requirements are created with the same arguments; only the create call
			// differs.
			l_oReq	=new Requirement(l_oProj.CreateMockRequirement("", t_bnResource.resStr(36055), a_sText, 1, "", "", a_sPkg, l_iHavePkg));
		}
		else
		{
			l_oReq	=new Requirement(l_oProj.CreateRequirement("", t_bnResource.resStr(36055), a_sText, 1, "", "", a_sPkg, l_iHavePkg));
		}
		if (null==l_oReq){throw new NullPointerException();}
	}
	catch(Exception e)
	{
		m_svRedir.trace("Exception occurred while creating the Requirement: "+e);
		
		// The release is labelled with the page name used for creation, not this class.
		try{l_bnUtil.releaseRPXInstance(l_oPool, l_oInst, "ReqsCreate_Ctl.jsp");}
		catch(Exception ge){}
		
		m_svRedir.showError(t_bnResource.resStr(36056)+e, "");
		m_svRedir.outputTraces();
		
		return null;
	}

	l_bnTrace.trace("created requirement");
	l_bnTrace.outputTraces();
	return l_oReq;
}

public void setRefreshReqPkg(boolean a_bValue)
{
	m_bRefreshReqPkg	=a_bValue;
}

public boolean getRefreshReqPkg(){return m_bRefreshReqPkg;}
}
