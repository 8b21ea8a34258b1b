/*
 * Renders one discussion thread as an HTML page: the discussion's users, groups, linked
 * requirements and access setting, then its opening message and all nested responses in a
 * three-column table. _jspService first checks the session's login flag. When it is set, the
 * method finds or creates shared helper objects in application, session and page scope and
 * initializes them. It then borrows an RPX instance from a pool keyed on the session's file path,
 * opens or reuses its project, and loads the discussion named by the DiscussionKey parameter. The
 * private helpers read their collaborators back from the PageContext attributes _jspService
 * stores, so they only work after that setup has run. Without a login, the page writes a script or
 * forward that sends the browser to Login_Page.jsp.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.DiscussionLinks;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Response;
import com.bravoria.reqpro.rpx.Responses;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServDisc;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * JSP page servlet for the discussion view; JspClassInformation lets the container ask it for the
 * pages it includes and its class version string.
 */
public final class _Disc_5F_Page extends HttpJspBase implements JspClassInformation {

	/**
	 * Matches by plain substring anywhere in the URI, so any path containing one of these five
	 * fragments, such as a page named "XBrowserList.jsp", counts as a popup; the match is
	 * case-sensitive.
	 */
	static private boolean isPopup(HttpServletRequest request) {
    	final String s = request.getRequestURI();
    	// A true result makes the not-logged-in branch write the script that redirects the opener
    	// window and closes this one.
    	return s.indexOf("Browser") != -1 || 
    			s.indexOf("Popup") != -1 || 
    			s.indexOf("ReqCreateFromAM_Ctl") != -1 ||
    			s.indexOf("ReqTabbedProp_Ctl") != -1 ||
    			s.indexOf("CQIntHandler_Ctl") != -1 ;
	}

	/**
	 * True when the URI contains "_Menu.jsp"; such requests get the same login-redirect script as
	 * popups.
	 */
	static private boolean isMenu(HttpServletRequest request) {
    	final String s = request.getRequestURI();
    	return s.indexOf("_Menu.jsp") != -1;
	}
	
	/**
	 * Control pages (URI containing "_Ctl.jsp") are forwarded straight to the login page when the
	 * session has no login, unless an earlier check in the same else-if chain already matched
	 * them.
	 */
	static private boolean isCtl(HttpServletRequest request) {
    	final String s = request.getRequestURI();
    	return s.indexOf("_Ctl.jsp") != -1;
    }

	/**
	 * Treated like a popup when not logged in, so the package explorer frame gets the opener-aware
	 * login script instead of a full-page redirect.
	 */
	static private boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    	final String s = request.getRequestURI();
    	return s.indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * True for the main frame or for any query string containing "Export" anywhere, e.g.
	 * "?Export=1" or "?doExportCsv"; a null query string counts only through the URI test.
	 */
	static private boolean isNotValid(HttpServletRequest request) {
    	final String s = request.getRequestURI();
    	String q = request.getQueryString();
    	return s.indexOf("MainFrame.jsp") != -1 || (q != null && q.indexOf("Export") != -1);
	}

	/**
	 * Reads through the session's ServGetParams object, so it can only be called after _jspService
	 * has stored "s_svGetParams" in session scope; before that getAttribute returns null and the
	 * call throws a NullPointerException.
	 */
	static private String getParameter(PageContext ctx, String name) {
    	return ((ServGetParams) ctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(ctx, name);
	}

	/**
	 * Same precondition as getParameter: the session must already hold "s_svGetParams".
	 */
	static private String[] getParameterValues(PageContext ctx, String name) {
    	return ((ServGetParams) ctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(ctx, name);
	}
	
	/**
	 * Builds the comma-separated, HTML-encoded group list shown after the user list in the same
	 * table cell. On any lookup failure it queues an error through p_svRedir and returns "",
	 * dropping any names already gathered.
	 */
	private String getGroups (final PageContext pageContext, final Project oDOORSProject,
							 final Discussion oDiscussion) 
	{
		// All collaborators come from PageContext attributes that _jspService sets up before the
		// discussion is drawn; p_svRedir and oRPXInstance are page-scoped, so they belong to the
		// current request.
		final ServRedir p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		final BeanResource g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
		final RPXInstance oRPXInstance = (RPXInstance) pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
		final BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
		oRPXInstance.getBeanRPX();
		final StringBuffer out = new StringBuffer(512);
		DiscussionLinks oDiscGroups = null;
		Group oGroup = null;
		int iFilterCount = 0;
		String strGroupName = null;
		String strGroupID = null;
		int iNumGroups = 0;
		
		try
		{
			// The group links are read by 1-based index in the loop below, from 1 to getCount()
			// inclusive.
			oDiscGroups = new DiscussionLinks( oDiscussion.getDiscussionGroups());
			if( oDiscGroups != null)
				iFilterCount = oDiscGroups.getCount();
			else
				iFilterCount = 0;
		}
		catch( Exception ex )
		{
			p_svRedir.trace("Exception Occurred while getting Groups information"+ex.getMessage());
			p_svRedir.showError(g_bnResource.resStr(70300),"");
			return "";
		}
		
		// getUsers is called again here only to test whether it produced text. When users are
		// listed and groups exist, the list opens with ", " so it reads as a continuation.
		// Example: users "Al" and groups Dev, QA give ", Dev, QA"; with no users it gives "Dev,
		// QA".
		if (getUsers(pageContext, oDOORSProject, oDiscussion).trim().length() > 0 && iFilterCount > 0)
			out.append(", ");
		
		for( int i = 1; i <= iFilterCount; i++ )
		{
			try
			{
				// The int getItem returns is passed to the project's getGroup as the lookup value
				// for that group.
				iNumGroups = oDiscGroups.getItem(new Integer(i), 2);
				oGroup = new Group(oDOORSProject.getGroup(new Integer(iNumGroups), 1));
				strGroupID = "";
				strGroupName = oGroup.getName();
				// A null name is treated as empty, so the entry still takes its slot and
				// separator.
				if(strGroupName == null) strGroupName = "";
				strGroupName = strGroupName.trim();
				// The comparison ignores case and trimming has already happened, so "
				// administrators " is also replaced by resource string 52075.
				if(strGroupName.equalsIgnoreCase("Administrators")) strGroupName = g_bnResource.resStr(52075); 
				out.append( s_bnHTMLUtils.getHTMLEncode(strGroupName));
			}
			catch (Exception e)
			{
				p_svRedir.trace("Exception Occurred while Getting Groups Information"+e.toString());
				p_svRedir.showError(g_bnResource.resStr(70301),"");
				return "";
			}
			
			// Adds the separator between entries only, never after the last; e.g. 3 groups give
			// two ", " separators.
			if (i < iFilterCount)
				out.append( ", ");
		}
		return out.toString();
	}

	/**
	 * Returns the sorted user list as "&nbsp;Name(email), Name". Users are keyed by encoded name
	 * in a TreeMap, so two users with the same name collapse into one entry and the later email
	 * wins. Example: Bo with b@x, then Al with none, gives "&nbsp;Al, Bo(b@x)".
	 */
	private String getUsers (final PageContext pageContext, final Project oDOORSProject, final Discussion oDiscussion) {
		final ServRedir p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		final BeanResource g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
		final RPXInstance oRPXInstance = (RPXInstance) pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
		final BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
		oRPXInstance.getBeanRPX();
		// Natural String ordering on the encoded names is case-sensitive, so "Zed" sorts before
		// "al".
		final TreeMap oDiscUsers = new TreeMap();
		DiscussionLinks oDiscLinks = null;
		int iDiscCount = 0;
		int i = 0;
		String strUserName = "";
		User oUser = null;
		int iNumUsers = 0;
		final StringBuffer out = new StringBuffer(512);

		try		{
			// Links are read by 1-based index from 1 to iDiscCount inclusive; a count of 0 skips
			// the loop and yields "".
			oDiscLinks = new DiscussionLinks( oDiscussion.getDiscussionUsers());
			iDiscCount = oDiscLinks.getCount();
		}
		catch(Exception e)	{
			p_svRedir.trace("Exception Occurred while getting the Disc Users Information"+e.toString());
			p_svRedir.showError(g_bnResource.resStr(70302),"");
			return "";
		}
		
		for(i=1; i <= iDiscCount; i++)	{
			try	{
				// The value from the link entry is used as the lookup argument for the project's
				// getUser.
				iNumUsers = oDiscLinks.getItem(new Integer(i), 2);
				oUser = new User(oDOORSProject.getUser(new Integer(iNumUsers), 1));
				String eMail = null;
				if( oUser != null)	{
					eMail = oUser.getEMailAddress();
					// A null address becomes "" and a non-empty one is wrapped as "(b@x)"; the
					// empty string stays empty, so no "()" is printed.
					if (eMail == null) eMail = "";
					else if (eMail.length() > 0) eMail = "(" + eMail + ")";
					eMail = s_bnHTMLUtils.getHTMLEncode(eMail);
					// Both the key and the value are encoded before storage, so the loop below
					// appends them without further encoding.
					oDiscUsers.put(s_bnHTMLUtils.getHTMLEncode(oUser.getName()), eMail);
				}
			}	catch (Exception e)		{
				// A failure on any single user abandons the whole list, queues error 70303 and
				// returns "", even if earlier users were read.
				p_svRedir.trace("Exception Occurred while getting the Disc Users Information"+e.toString());
				p_svRedir.showError(g_bnResource.resStr(70303),"");
				return "";
			}
		}
		
		String key;
		final Iterator it = oDiscUsers.keySet().iterator();
		strUserName = "";
		// leading space before the list, if there is a list
		if (it.hasNext())
			out.append("&nbsp;");

		while (it.hasNext()) {
			key = (String)it.next();
			out.append(key);
			out.append(oDiscUsers.get(key));
			// The separator is appended only while more keys follow, e.g. three users give "A(a),
			// B, C".
			if (it.hasNext())	{
				out.append(", ");
			}
		}
		return out.toString();
	}

	/**
	 * Builds a sorted, comma-separated list of requirement hyperlinks for the discussion, keyed by
	 * the requirement tag s_svReq produces; returns "" and queues an error if any lookup fails.
	 */
	private String getReqs (final PageContext pageContext, final Project oDOORSProject, final Discussion oDiscussion) {
		final ServRedir p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		final ServReq s_svReq = (ServReq) pageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);
		final BeanResource g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
		final RPXInstance oRPXInstance = (RPXInstance) pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
		final BeanMainFrame s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
		oRPXInstance.getBeanRPX();
		// Tag strings map to requirement keys; the TreeMap sorts tags as plain strings, so "PR10"
		// comes before "PR2", and two requirements with the same tag keep only the later key.
		final TreeMap mapDiscReqKeyToReqID = new TreeMap();
		DiscussionLinks oDiscLinks = null;
		Requirement oReq = null;
		int iDiscCount = 0;
		int i = 0, iNumReqs = 0;
		final StringBuffer out = new StringBuffer(2048);
		final String strObjectID = "";

		try	{
			// Entries are read by 1-based index in the loop below, from 1 to iDiscCount inclusive.
			oDiscLinks = new DiscussionLinks( oDiscussion.getDiscussionRequirements());
			iDiscCount = oDiscLinks.getCount();
		}	catch(Exception e)	{
			p_svRedir.trace("Exception Occurred while getting the Disc Requirements Information"+e.toString());
			p_svRedir.showError(g_bnResource.resStr(70304),"");
			return "";
		}
		
		for(i=1; i <= iDiscCount; i++)	{
			try	{
				iNumReqs = oDiscLinks.getItem(new Integer(i), 2);
				// The key taken from the link entry is passed to GetRequirement with the fixed
				// arguments 1, 2 and 0 as the code gives them.
				oReq = new Requirement(oDOORSProject.GetRequirement(new Integer(iNumReqs), 1, 2, 0));
				if( oReq != null)	{
					mapDiscReqKeyToReqID.put(s_svReq.reqTagNoSpace(pageContext, oReq), new Integer(iNumReqs));
				}
			}	catch (Exception e)	{
				p_svRedir.trace("Exception Occurred while getting the Disc Requirements Information"+e.toString());
				p_svRedir.showError(g_bnResource.resStr(70305),"");
				return "";
			}
		}
		
		String strReqID;
		final Iterator it = mapDiscReqKeyToReqID.keySet().iterator();
		while (it.hasNext())	{
			strReqID = (String)it.next();
			// Each link's query is built from the stored key, e.g. key 42 gives "ReqKey=42", and
			// the tag is the visible link text.
			String reqUrl = "ReqKey="+mapDiscReqKeyToReqID.get(strReqID);
			out.append(s_bnMainFrame.getReqHyperlink(1, reqUrl, strReqID, null));
			if (it.hasNext())	{
				out.append(", ");
			}
		}
		
		return out.toString();
	}

	/**
	 * Writes one subject cell as a nested table with three rows: icon plus bold subject, the
	 * message text, and a row holding either the closed notice or a reply link, each time followed
	 * by a link back to the page top. Output goes straight to the page writer, so an exception
	 * part-way leaves the rows already printed in place.
	 */
	private void showSubjectCell (final PageContext pageContext, 
								  final int iDepth,
								  final boolean read,
								  final String subject,
								  final String topic,
								  final boolean isClosed,
								  final int messageKey,
								  final int discussionKey,
								  final boolean isReply) {
		final ServRedir p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		final BeanResource g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
		final BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
		final BeanMainFrame s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
		final JspWriter out = pageContext.getOut();
		String icon = "";
		final String alt = "";
		String url = "";
		String text = "";
		String tempbuffer = "";
		
		try	{
			out.print("<table valign=\"top\" border=\"0\">");
			out.print("<tr>");
			out.print("<td valign=\"top\">");
			
			// Check to see if we should put any padding in
			if (iDepth > 0) {
				// Indents by nesting depth with a 1-pixel-high spacer image 25 pixels per level:
				// depth 0 draws none, depth 2 draws one 50 wide.
				out.print( s_bnHTMLUtils.getHTMLImg("shim.gif", "", (iDepth * 25) + "",  "1" ));
			}
			
			// Responses always get the reply icon whatever their read state; only the top-level
			// message switches between the dim and bright balloons by the read flag.
			if (isReply) {
				icon = "disc_reply.gif";
			}
			else if(read) {
				icon = "disc_balloon_dim.gif";
			}
			else	{
				icon = "disc_balloon.gif";
			}
			
			// Show an image
			out.print(s_bnHTMLUtils.getHTMLImg(icon, g_bnResource.resStr(52000)));
			out.print("</td>");
			
			// Show the subject
			text = subject;
			out.print("<td width=\"100%\" valign=\"top\">");
			// The subject is HTML-encoded; a null subject is passed to getHTMLEncode as is.
			out.print("<b>" + s_bnHTMLUtils.getHTMLEncode(text) + "</b>");
			out.print("</td>");
			// Drop down a row ...
			
			out.print("<tr>");
			out.print("<td>&nbsp;</td>");
			
			// Show the message topic text (second row)
			out.print("<td valign=\"top\">");
			
			// BufferedReader splits the topic at "\n", "\r" or "\r\n", so each source line is
			// encoded and ends with "<br>", e.g. "a\r\nb" prints "a<br>b<br>".
			final BufferedReader reader = new BufferedReader( new StringReader( topic));
			String strLine = reader.readLine();
			
			while (strLine != null)	{
				out.print( s_bnHTMLUtils.getHTMLEncode( strLine));
				out.print("<br>");
				strLine = reader.readLine();
			}
			
			out.print("</td></tr>");
			
			out.print("<tr>");
			out.print("<td>&nbsp;</td>");
			
			// Show empty cell, then
			// if disc locked - show message that disc is locked
			out.print("<td valign=\"top\" align=\"center\">");
			
			// A closed discussion shows the encoded notice from resource 36015 instead of any
			// reply link.
			if (isClosed)	{
				out.print( s_bnHTMLUtils.getHTMLEncode(g_bnResource.resStr(36015)));
			}
			else	{
				// show link to add a reply to the disc
				url = "";
				// Replies carry both keys so the target knows which message is answered, e.g.
				// "DiscussionKey=7&MessageKey=31"; the top-level message passes only
				// "DiscussionKey=7". Both use getDiscHyperlink type 8 with resource 94000 as the
				// text.
				if (isReply) {
					url = "DiscussionKey="+discussionKey+"&MessageKey="+messageKey;
					out.print( s_bnMainFrame.getDiscHyperlink(8,
							url,
							g_bnResource.resStr(94000),
							null ) );
				}
				else	{
					url = "DiscussionKey="+discussionKey;
					out.print( s_bnMainFrame.getDiscHyperlink(8,
							url,
							g_bnResource.resStr(94000),
							null ) );
				}
			}
			// Links to the "#top" anchor, which pairs with the NAME="TOP" anchor written before
			// the tables.
			out.print( " | <a href=\"#top\">" + g_bnResource.resStr(52004) + "</a>");
			out.print("</td></tr>");
			
			out.print("</table>");
			
		}	catch( Exception e )		{
			p_svRedir.trace("Exception Occurred while getting the Disc Requirements Information"+e);
			p_svRedir.showError(g_bnResource.resStr(70306),"");
		}
 }

	/**
	 * Writes one table row per response at the given depth and recurses into responses that have
	 * their own replies, one depth level deeper. Returns false on the first failure so the caller
	 * can release the RPX instance and show error 70307; true means every row was written.
	 */
	private boolean getResponses (final PageContext pageContext,
							   	  final Responses oResponses, 
							   	  final int iDepth, 
							   	  final boolean bLocked,
							   	  final int iDiscKey) {
		final ServRedir p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		final BeanTrace p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
		final ServUser s_svUser = (ServUser) pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
		final RPXInstance oRPXInstance = (RPXInstance) pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
		oRPXInstance.getBeanRPX();
		final JspWriter out = pageContext.getOut();
		Response oResponse = null;
		Responses responses = null;
		int responseCount = 0;
		
		try	{
			// If the count cannot be read, nothing is written and false goes back up to the
			// caller.
			responseCount = oResponses.getCount();
		}	catch (Exception e)		{
			p_svRedir.trace("Exception occurred while getting the Responses count"+e.toString());
			responseCount = 0;
			return false;
		}
		
		if( responseCount > 0)	{
			Responses oSubResponses = null;
			int iSubResponseCount = 0, i = 0, j = 0;
			// Items are read by 1-based index from 1 to responseCount inclusive.
			for(i=1; i <= responseCount; i++)	{ 
				try	{
					oResponse = new Response(oResponses.getItem(new Integer(i), 2));

					// Each row has three cells, matching the subject, author and date headings the
					// caller prints before the first row.
					out.print("<TR>");
					out.print("<td valign=\"top\">");
					// Show the subject
					showSubjectCell(pageContext,
								iDepth, 
	                            oResponse.isHasCurrentUserRead(),
	                            oResponse.getSubject(), 
	                            oResponse.getMessage(), 
	                            bLocked, 
	                            oResponse.getKey(), 
	                            iDiscKey, 
	                            true);
					out.print("</td>");

					// Show the resposne author (s_svUser access)
					out.print("<td valign=\"top\">");
					// The author's user link comes from s_svUser, which must already be in session
					// scope.
					final String link = s_svUser.getHTMLUserLink( pageContext, /* key for user */new User(oResponse.getAuthor()));
					out.print( link + "&nbsp;");
					out.print("</td>");
					
					// Show the resposne datetime
					out.print("<td valign=\"top\">");
					out.print( oResponse.getDateTimeAsString());
					out.print("&nbsp;</TD>");
					
					out.print("</TR>");
					if( oResponse.isHasResponses() )	{
						iSubResponseCount = 0;
						oSubResponses = null;

						// A failure while reading the nested responses is only traced; the count
						// stays 0 and the row is kept without its children.
						try	{
							oSubResponses = new Responses( oResponse.getResponses());

							iSubResponseCount = oResponses.getCount() ;
						}	catch (Exception e)	{
							p_svRedir.trace("Exception occurred while getting the Responses count"+e.toString());
							iSubResponseCount = 0;
						}
						// iSubResponseCount only decides whether the recursive call happens; a
						// zero or failed count skips the children.
						if( iSubResponseCount > 0)	{
							for(j=1; j <= iSubResponseCount; j++)	{
								p_bnTrace.trace("Response Has More Responses");
								// A false result from any depth propagates straight up, stopping
								// all further rows.
								if (!getResponses(pageContext, oSubResponses, iDepth + 1, bLocked, iDiscKey))	{
									return false;
								}
								break; // recurse only once
							}
						}
					}
				}	catch( Exception e)	{
					p_svRedir.trace("Exception Occurred while Displaying the Responses "+e.getMessage());
					return false;
				}
			}
		}
		return true;
	}

    /**
     * Handles one request: sets headers, checks login, and either draws the discussion for a
     * logged-in session or writes a login redirect. Any Throwable other than SkipPageException
     * clears the buffer and goes to handlePageException; the page context is always released in
     * finally.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


      try {
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        // Page context with a session, an 8192-character buffer and auto-flush on; the buffer lets
        // the error path below clear output that has not been sent yet.
        pageContext = _jspxFactory.getPageContext(this, request, response,
		  			null, true, 8192, true);
        application = pageContext.getServletContext();
        pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

        out.write(_jsp_string1);

// no caching for IE

String userAgent = request.getHeader("USER-AGENT");
// Resets the content type to declare UTF-8. Under the servlet rules setCharacterEncoding has
// effect only before any request parameter is read, so it must stay ahead of the first
// getParameter call.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");

// Internet Explorer user agents get "NO-CACHE"; every other agent, including a request with no
// user agent header, gets "NO-STORE".
if( userAgent != null && userAgent.indexOf("MSIE") != -1)	{
	response.setHeader( "CACHE-CONTROL", "NO-CACHE" );
}
else	{
	response.setHeader( "CACHE-CONTROL", "NO-STORE" );
}


        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);

// Only a Boolean TRUE under "s_bLogin" counts as logged in; a missing attribute or FALSE falls
// through to the redirect branches at the end.
Boolean loggedIn = (Boolean)session.getAttribute("s_bLogin");
if ((loggedIn != null) && (loggedIn.booleanValue() == true)) {

        out.write(_jsp_string9);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string9);
        out.write(_jsp_string1);

BeanApplication g_bnApplication = null;
// Get-or-create under a lock on the scope's owner: application objects lock the ServletContext and
// session objects the HttpSession, so two concurrent requests cannot both create an object and
// overwrite each other's.
synchronized (application)	{
	g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
	if( g_bnApplication == null) {
		g_bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication",g_bnApplication,PageContext.APPLICATION_SCOPE);
	}
}

        out.write(_jsp_string1);

// Localizible resource
BeanResource g_bnResource = null;
synchronized (application)	{
	g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
	if( g_bnResource == null)	{
		g_bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource",g_bnResource,PageContext.APPLICATION_SCOPE);
	}
}

        out.write(_jsp_string1);

// Tracing Facility
BeanTrace p_bnTrace = null;
// Page-scope objects live in this request's PageContext, so a fresh BeanTrace, ServRedir,
// ServTabbedReqProps, ServLocation and BeanUtil are made on every request while session and
// application objects persist.
synchronized (pageContext)	{
	p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
	if( p_bnTrace == null) {
		p_bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace",p_bnTrace,PageContext.PAGE_SCOPE);
	}
}


        out.write(_jsp_string1);

// HTML Utilities
BeanHTMLUtils s_bnHTMLUtils = null;
synchronized (session)	{
	s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
	if( s_bnHTMLUtils == null) {
		s_bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils",s_bnHTMLUtils,PageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);

// Re Direct / Error Redirector
ServRedir p_svRedir = null;
synchronized (pageContext)	{
	p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
	if( p_svRedir == null) {
		p_svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir",p_svRedir,PageContext.PAGE_SCOPE);
	}
}

        out.write(_jsp_string1);

// Refresh Session
ServRefresh s_svRefresh = null;
synchronized (session)	{
	s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
	if( s_svRefresh == null) {
		s_svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh",s_svRefresh,PageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);

// Session Cache
ServSession s_svSession = null;
synchronized (session)	{
	s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
	if( s_svSession == null) {
		s_svSession = new ServSession();
		pageContext.setAttribute("s_svSession",s_svSession,PageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);

// HTTP GET parameter extractor
ServGetParams s_svGetParams = null;
synchronized (session)	{
	s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
	if( s_svGetParams == null) {
		s_svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams",s_svGetParams,PageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);

// Tabbed Requirement Properties
ServTabbedReqProps s_svTabbedReqProps = null;
synchronized (pageContext)	{
	s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
	if( s_svTabbedReqProps == null) {
		s_svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps",s_svTabbedReqProps,PageContext.PAGE_SCOPE);
	}
}

        out.write(_jsp_string1);

// Initialize the current Location Tables
ServLocation p_svLocation = null;
synchronized (pageContext)	{
	p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
	if( p_svLocation == null) {
		p_svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation",p_svLocation,PageContext.PAGE_SCOPE);
	}
}

        out.write(_jsp_string1);

// Create The Main Frame object
BeanMainFrame s_bnMainFrame = null;
synchronized (session)	{
	s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
	if( s_bnMainFrame == null) {
		s_bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame",s_bnMainFrame,PageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string9);
        out.write(_jsp_string1);
        out.write(_jsp_string10);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string11);
        out.write(_jsp_string1);
        out.write(_jsp_string9);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);

// get the help object
BeanHelp g_bnHelp = null;
synchronized (application)
{
	g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
	if( g_bnHelp == null) 
  	{
		g_bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp",g_bnHelp,PageContext.APPLICATION_SCOPE);
	}
}

        out.write(_jsp_string1);

// Help initialization needs the resource bean, which is itself initialized only further down;
// since the check runs on each request, a help bean that failed to initialize is retried later.
if( ! g_bnHelp.getInitialized())
{
	g_bnHelp.initialize( g_bnResource);
}

if( ! g_bnHelp.getInitialized())
{
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since "
	    + "BeanResource is not initialized yet.");
}

// The context and trace flag are set on every request because the help bean is shared across the
// whole application.
g_bnHelp.setServletContext( application);
g_bnHelp.setShowTraces( p_bnTrace.getShowTraces());


        out.write(_jsp_string9);
        out.write(_jsp_string1);

// continue initialization by sending servletcontext and showtraces to services
s_bnHTMLUtils.setServletContext( application);
s_bnHTMLUtils.setSession( session);
p_bnTrace.setServletContext( application);
p_bnTrace.setSession( session);
s_bnMainFrame.setServletContext( application);
s_bnMainFrame.setSession( session);

// The "log" setting is cached in the session so the parameter is parsed only once. If the
// parameter is absent, setAttribute with a null value acts as removeAttribute under the servlet
// rules, so the lookup repeats on the next request.
String debug = (String)session.getAttribute("log");
// don't parse request param every time
if (debug == null) {
	debug = getParameter(pageContext,"log");
	session.setAttribute("log", debug);
}
	
// just test that this is non-null to set showtraces...
if ((debug != null))
{
	try {
		// Any number above zero turns traces on, e.g. log=1 on, log=0 off; a non-numeric value
		// such as "abc" is ignored and the default stays.
		p_bnTrace.setShowTraces( 0 < Integer.parseInt(debug));
	}
	catch (Exception e)	{
    ;
	}
}

// Copies the one trace flag to every helper so they all log together.
g_bnApplication.setShowTraces( p_bnTrace.getShowTraces());
g_bnResource.setShowTraces( p_bnTrace.getShowTraces());
p_svLocation.setShowTraces( p_bnTrace.getShowTraces());
p_svRedir.setShowTraces( p_bnTrace.getShowTraces());
s_bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces());
s_svRefresh.setShowTraces( p_bnTrace.getShowTraces());
s_svSession.setShowTraces( p_bnTrace.getShowTraces());
s_svGetParams.setShowTraces( p_bnTrace.getShowTraces());
s_svTabbedReqProps.setShowTraces( p_bnTrace.getShowTraces());
s_bnMainFrame.setShowTraces( p_bnTrace.getShowTraces());

// The page-scoped redirector is new on each request and so always goes through initialize here; it
// comes first because later steps report errors through showError.
if( ! p_svRedir.getInitialized() )
{
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	p_svRedir.initialize( pageContext);
}
else	{
	p_svRedir.setPageContext( pageContext);
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

// Traces gathered so far are written into the page after each setup step, so with traces on they
// appear inline in the HTML.
out.print(p_bnTrace.outputTraces()); 
out.print(p_svRedir.outputTraces()); 

if( ! g_bnApplication.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

	// The config path is built from the web root, e.g. root "/srv/app" becomes
	// "/srv/app/WEB-INF/classes/config.txt" on a system whose separator is "/".
	String snSystemRoot = pageContext.getServletContext().getRealPath("/");
	
	if( ! snSystemRoot.endsWith( java.io.File.separator))	{
	  snSystemRoot += java.io.File.separator;
	}
	
	String snConfigFile =
	  snSystemRoot +
	  "WEB-INF" + java.io.File.separator +
	  "classes" + java.io.File.separator +
	  "config.txt";
	
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: "
	  + snConfigFile);
	
	File fiConfigFile = new File( snConfigFile);
	
	// A missing or unreadable file stops the page at once, pointing the error at Login_Page.jsp;
	// the application bean stays uninitialized and the check repeats on the next request.
	if( ! fiConfigFile.exists() || ! fiConfigFile.canRead())
	{
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
          + snConfigFile);
	    p_svRedir.showError("The RequisiteWeb configuration file could not be read: "
          + snConfigFile, "Login_Page.jsp");
	    out.print(p_bnTrace.outputTraces());
	    out.print(p_svRedir.outputTraces()); 
	    return;
	}
	
	try
	{
	  g_bnApplication.setServletContext( application);
	  g_bnApplication.initialize( snConfigFile);
	  g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
	
	  p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	} 
	catch (Exception ex)
	{
	  g_bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: "
	    + ex);
	}
	
}

out.print(p_bnTrace.outputTraces()); 
out.print(g_bnApplication.outputTraces()); 

// Must follow the application setup because the resource bean's Locale comes from the language and
// country the application bean read from config.
if( ! g_bnResource.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

	try
	{
	  g_bnResource.setServletContext( application);
	  g_bnResource.initialize(
	    new Locale( g_bnApplication.getLocaleLanguage(),
	                g_bnApplication.getLocaleCountry()));
	
	} 
	catch (Exception ex)
	{
	  g_bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: "
	    + ex);
	}
	
}

out.print(p_bnTrace.outputTraces()); 
out.print(g_bnResource.outputTraces()); 

// Each session helper below either initializes once for the session or, when already initialized,
// is just handed the new PageContext so it writes to the current request.
if( ! s_svRefresh.getInitialized() )
{
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");

	// initialize the refresh servlet for this session
	s_svRefresh.initialize( pageContext);
}
else
{
	// just reset the page context
	s_svRefresh.setPageContext( pageContext);

	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}

out.print(p_bnTrace.outputTraces()); 
out.print(s_svRefresh.outputTraces()); 

if( ! s_svSession.getInitialized() )
{
	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	// initialize the session cache servlet for this session
	s_svSession.initialize( pageContext);
}
else
{
	// just reset the page context
	s_svSession.setPageContext( pageContext);

	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}

out.print(p_bnTrace.outputTraces()); 
out.print(s_svSession.outputTraces()); 

if( ! s_bnHTMLUtils.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

	s_bnHTMLUtils.setServletContext( application);
	s_bnHTMLUtils.setSession( session);
	s_bnHTMLUtils.initialize();
}

out.print(p_bnTrace.outputTraces()); 
out.print(s_bnHTMLUtils.outputTraces()); 

if( ! p_svLocation.getInitialized())
{
	// initialize the current location servlet for this session
	p_svLocation.initialize( pageContext);
}
else
{
	// just reset the page context
	p_svLocation.setPageContext( pageContext);
}

if( ! s_svGetParams.getInitialized())
{
	// initialize the parameter servlet for this session
	s_svGetParams.initialize( pageContext);
}
else
{
	// just reset the page context
	s_svGetParams.setPageContext( pageContext);
}

if( ! s_svTabbedReqProps.getInitialized())
{
	// initialize for the first time
    s_svTabbedReqProps.initialize( pageContext);
}
else
{
	// just reset the page context
	s_svTabbedReqProps.setPageContext( pageContext);
}

// On later requests the main frame is told about the request so it can switch its content page;
// the help bean is passed in for that.
if( ! s_bnMainFrame.getInitialized())
{
	// initialize for the first time
    s_bnMainFrame.initialize();
}
else
{
	// tell it to set the right page if the page has changed
	s_bnMainFrame.processContentFrame( request, g_bnHelp);
}

out.print(p_bnTrace.outputTraces()); 
out.print(p_svLocation.outputTraces()); 

        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string9);
        out.write(_jsp_string1);

// RPX pool manager shared by the application
RPXPoolManager rpxPoolMgr = null;
synchronized (application)	{
	rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
	if( rpxPoolMgr == null) {
		rpxPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr",rpxPoolMgr,PageContext.APPLICATION_SCOPE);
	}
}

        out.write(_jsp_string1);

ServProject s_svProj;
ServUser s_svUser;
ServPkgExplorer s_svPkgExplorer;
synchronized (session)	{
	s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
	if( s_svProj == null) {
		s_svProj = new ServProject();
		pageContext.setAttribute("s_svProj",s_svProj,PageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);

synchronized (session)	{
	s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
	if( s_svUser == null) {
		s_svUser = new ServUser();
		pageContext.setAttribute("s_svUser",s_svUser,PageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);

synchronized (session)	{
	s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
	if( s_svPkgExplorer == null) {
		s_svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer",s_svPkgExplorer,PageContext.SESSION_SCOPE);
	}
}
        out.write(_jsp_string9);

String strRPXUserID = g_bnApplication.getRPXUserID().trim();
String strRPXDomain = g_bnApplication.getRPXDomain().trim();
String strRPXServerName = g_bnApplication.getRPXServerName().trim();
String strRPXPassword = g_bnApplication.getRPXPassword().trim();
String strRPXInstallType = "";

s_svProj.setShowTraces( p_bnTrace.getShowTraces());
s_svUser.setShowTraces( p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces());

// Check the configured install type
try
{
	// The install type is trimmed before the test, so " 2 " is accepted while "3" or "" is
	// rejected; an invalid value throws on purpose so that it reaches the same error path as a
	// failing getter.
	strRPXInstallType = g_bnApplication.getRPXInstallType().trim();
	p_bnTrace.trace("SvcRPXObjects: install type: " + strRPXInstallType);
	if (!strRPXInstallType.equals("1")
		&& !strRPXInstallType.equals("2"))
	{
		// Invalid install type
		throw new java.lang.IllegalStateException();
	}
} 
catch (Exception ex)
{
	// The message joins resources 85500 and 85303; the page then stops before any project is
	// opened.
	p_svRedir.showError(g_bnResource.resStr(85500)
                      + g_bnResource.resStr(85303),"");
	out.print(p_svRedir.outputTraces());
	out.print(p_bnTrace.outputTraces()); 
	return;
}

out.print(p_bnTrace.outputTraces());

// The project, user and package explorer servlets share the ServReqWebServlet base, so one loop
// initializes or resets them; trace index 0, 1, 2 follows this array order.
Object aoServlets[] = { s_svProj, s_svUser, s_svPkgExplorer };

for( int iServlet = 0; iServlet < aoServlets.length; iServlet ++ )
{
	ServReqWebServlet oServlet = (ServReqWebServlet) aoServlets[ iServlet];

	if( ! oServlet.getInitialized() )
	{
		p_bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is not initialized");

		oServlet.initialize( pageContext);
	}
	else
	{
		oServlet.setPageContext( pageContext);

		p_bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is initialized; reset page context");
	}

	out.print(p_bnTrace.outputTraces()); 
	out.print(oServlet.outputTraces()); 

	// Checked again after initialize, so a servlet whose initialization failed halts the page here
	// instead of reaching the project code below.
	if( ! oServlet.getInitialized() )
	{
	  // initialization failed, so stop here
	  p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "
	    + iServlet);
	  return;
	}
} // for



        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);

BeanActionMenu g_bnActionMenu = null;
synchronized (application)	{
	g_bnActionMenu = (BeanActionMenu)pageContext.getAttribute("g_bnActionMenu",PageContext.APPLICATION_SCOPE);
	if( g_bnActionMenu == null) {
		g_bnActionMenu = new BeanActionMenu();
		pageContext.setAttribute("g_bnActionMenu",g_bnActionMenu,PageContext.APPLICATION_SCOPE);
	}
}

        out.write(_jsp_string1);

g_bnActionMenu.setServletContext( application);
g_bnActionMenu.setShowTraces( p_bnTrace.getShowTraces());

// The action menu is application-wide and initialized once, from the resource bean.
if( ! g_bnActionMenu.getInitialized())
{
	g_bnActionMenu.initialize( g_bnResource);
}

        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);

// Create Discussions Servlet
ServDisc s_svDisc = null;
synchronized (session)	{
	s_svDisc = (ServDisc)pageContext.getAttribute("s_svDisc",PageContext.SESSION_SCOPE);
	if( s_svDisc == null) {
		s_svDisc = new ServDisc();
		pageContext.setAttribute("s_svDisc",s_svDisc,PageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);

ServReq s_svReq = null;
synchronized (session)	{
	s_svReq = (ServReq)pageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);
	if( s_svReq == null) {
		s_svReq = new ServReq();
		pageContext.setAttribute("s_svReq",s_svReq,PageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);

// general utilities
BeanUtil p_bnUtil = null;
synchronized (pageContext)	{
	p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
	if( p_bnUtil == null) {
		p_bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil",p_bnUtil,PageContext.PAGE_SCOPE);
	}
}

        out.write(_jsp_string9);
        out.write(_jsp_string1);
        out.write(_jsp_string9);

// obtain a valid instance and project

RPXInstance oRPXInstance = null;
Project oDOORSProject = null;
// The pool is chosen by the session's file path, and the instance is tagged with this page's name;
// the same name is passed each time the instance is released.
RPXPool oRPXPool = rpxPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
oRPXInstance = oRPXPool.getRPX("Disc_Page.jsp");
try
{
// An instance that already holds a project is reused, with its login checked against the session's
// user and password; otherwise the project is opened with the session's credentials.
oDOORSProject = oRPXInstance.getProject();

if( oDOORSProject != null)
{
	s_svProj.readProjInfo( oRPXInstance);
	s_svProj.checkNchangeLoginUser( s_svSession.getUserID(), s_svSession.getUserPWD());
	s_svSession.setProjGUID(oDOORSProject.getGUID());

}
else
{
	oDOORSProject = oRPXInstance.openProject(
	  s_svSession.getRQSFilePath(),
      s_svUser.userHostID( pageContext),
      s_svSession.getUserID(), s_svSession.getUserPWD(),
      s_svProj.getEnumRelProjOptionAsSpecified());

	s_svProj.readProjInfo( oRPXInstance);
	s_svSession.setProjGUID(oDOORSProject.getGUID());

}
}
catch (Exception e)
{
	// The borrowed instance is returned to the pool before rethrowing, so a failed open does not
	// keep it out of the pool.
	if (oRPXInstance != null)
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
	throw e;
}

// cache in page scope for disconnection at end of page

synchronized (pageContext)
{
	// Storing the pool and instance in page scope lets getGroups, getUsers, getReqs and
	// getResponses fetch the same instance through the PageContext.
	pageContext.setAttribute("oRPXPool",oRPXPool,PageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance",oRPXInstance,PageContext.PAGE_SCOPE);
}

oRPXInstance.getBeanRPX();

        out.write(_jsp_string12);
try
{
        out.write(_jsp_string9);

boolean bReplies = false;

s_svReq.setShowTraces( p_bnTrace.getShowTraces());
s_svDisc.setShowTraces( p_bnTrace.getShowTraces());

// s_svReq and s_svDisc initialize only here, after the RPX instance is in page scope.
if( ! s_svReq.getInitialized() )
{
	p_bnTrace.trace("SvcRPXObjects: servlet s_svReq"
	   + "is not initialized");

	// initialize the servlet for this session
	s_svReq.initialize( pageContext);
}
else
{
	// just reset the page context
	s_svReq.setPageContext( pageContext);

	p_bnTrace.trace("SvcRPXObjects: servlet s_svReq"
	    + " is initialized; reset page context");
}

out.print(p_bnTrace.outputTraces()); 
out.print(s_svReq.outputTraces()); 

if( ! s_svDisc.getInitialized() )
{
	p_bnTrace.trace("SvcRPXObjects: servlet s_svDisc"
	   + "is not initialized");

	// initialize the servlet for this session
	s_svDisc.initialize( pageContext);
}
else
{
	// just reset the page context
	s_svDisc.setPageContext( pageContext);

	p_bnTrace.trace("SvcRPXObjects: servlet s_svDisc"
	    + " is initialized; reset page context");
}

out.print(p_bnTrace.outputTraces()); 
out.print(s_svDisc.outputTraces()); 

        out.write(_jsp_string9);

/* Control Governing the HTML view here */
int iDiscKey = 0;
boolean bCanAdd = false;
boolean bCanEdit = false;
boolean bLocked = false;
int iDepth = 0;

// A missing or non-numeric DiscussionKey ends in NumberFormatException (Integer.parseInt(null)
// throws it too), leaving key 0 for the lookup below.
try	{
	iDiscKey = Integer.parseInt(getParameter(pageContext,"DiscussionKey"));
}	catch( NumberFormatException ex)	{
	iDiscKey = 0;
}

Discussions sessionDiscussions = s_svDisc.getSessionDiscussions(pageContext);
Discussion oDiscussion = null;
// Any lookup failure is only traced and leaves oDiscussion null, which the next check turns into
// error 12001.
try {
	oDiscussion = new Discussion(sessionDiscussions.getItem(new Integer(iDiscKey), 1));
}	catch (Exception e)	{
	p_svRedir.trace("Discussion Object is Null"+e.toString());
}

if( oDiscussion == null)		{
	// discussion could not be retrieved
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
	p_svRedir.showError(g_bnResource.resStr(12001) + "<br>", "");
	p_bnTrace.outputTraces();
	return;
}

Responses responses = null;
try {
	// The discussion is refreshed and marked read before the subject cell below asks for its read
	// flag.
	oDiscussion.Refresh(true);

	if(!oDiscussion.isHasCurrentUserRead())	{
		oDiscussion.setHasCurrentUserRead(true);
	}

	// Status 2 sets bLocked, which hides reply links in every subject cell.
	if(oDiscussion.getStatus() == 2)
		bLocked = true;

	responses = new Responses( oDiscussion.getResponses());
}	catch(Exception e)	{
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
	p_bnTrace.trace("Exception occurred while refreshing the discussion and its info"+e);
	p_svRedir.showError(g_bnResource.resStr(12010) + "<br>" + e.getMessage(),
	s_bnMainFrame.getDiscsURL( 1, null));
	p_bnTrace.outputTraces();
	return;
}

try {
	// Status 2 allows editing only for a project admin or the discussion's author and never allows
	// adding; any other status allows adding but never editing. These flags pick the action menu
	// entries.
	switch(oDiscussion.getStatus())	{
		case 2:
		bLocked = true;

		 if( oDOORSProject.IsCurrentUserAdmin())
    	bCanEdit = true;
		else if( oDiscussion.getAuthorKey() == oDOORSProject.getUserKey())
			bCanEdit = true;
    break;
    
  default:
		bCanAdd = true;
  }
}
catch (Exception ex)
{
	p_bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "Disc_Page.jsp");
	p_svRedir.trace( "Exception Occured while getting Status of the discussion");
	p_svRedir.showError(g_bnResource.resStr(70200),"");
	out.print(p_svRedir.outputTraces());
	return;
}

        out.write(_jsp_string13);
        out.write(_jsp_string1);
        out.write(_jsp_string14);
        out.write(_jsp_string15);
        out.write(_jsp_string16);
        out.write(_jsp_string5);
        out.write(_jsp_string17);
        out.write(_jsp_string18);

// The action menu receives the key and the three flags worked out above, so its links match the
// discussion's state.
out.print(g_bnActionMenu.getDiscActionMenu(iDiscKey, bCanAdd, bCanEdit, bLocked));

// Writes the "TOP" anchor that the back-to-top links in each subject cell point to.
out.write(_jsp_string19);

// Draw discs metadata table
out.print("<table width=\"100%\" border=\"0\" bgcolor=\"#EFEFEF\">");
out.print("<tr>");
out.print("<td>");
String strImg = "";
String strAlt = "";
String strDiscDetailURL = "";

// check to see if the disc is locked
strDiscDetailURL = "";
strImg = "disc_closedx.gif";
strAlt = g_bnResource.resStr(52030);
// The lock image only appears for a locked discussion; strImg and strAlt are then reused for the
// priority image.
if(bLocked)	{
	out.print( s_bnHTMLUtils.getHTMLImg(strImg, strAlt));
}

// Priority 1 gets the high-priority image and 3 the low one; any other value clears both strings
// so no image is drawn.
switch(oDiscussion.getPriority())	{
	case 1:
		strImg =  "disc_prio_high.gif";
		strAlt = g_bnResource.resStr(52031);
	break;
	case 3:
		strImg =  "disc_prio_low.gif";
		strAlt = g_bnResource.resStr(52032);
	break;
	default: strImg = strAlt = ""; break;
}

if( strImg.length() > 0)
	out.print(s_bnHTMLUtils.getHTMLImg(strImg, strAlt));

out.print("</td>");

out.print("<td>");
out.print("<B>");
out.print(g_bnResource.resStr(52011));
out.print("</B>");
// Users, then groups, in one cell. Example: users "Al" and groups "Dev" print "&nbsp;" +
// "&nbsp;Al" + "&nbsp;" + ", Dev". After each call the redirector's traces are printed, so a
// lookup error shows up in this cell.
out.print( "&nbsp;" + getUsers(pageContext, oDOORSProject, oDiscussion));
out.print(p_svRedir.outputTraces());
out.print( "&nbsp;" + getGroups(pageContext, oDOORSProject, oDiscussion));
out.print(p_svRedir.outputTraces());
out.print("</td>");

out.print("<td>");
out.print("<B>");
out.print(g_bnResource.resStr(52013));
out.print("</B>");
out.print( "&nbsp;" + getReqs(pageContext, oDOORSProject, oDiscussion));
out.print(p_svRedir.outputTraces());
out.print("</td>");

int iLocks = 0;
strDiscDetailURL = "";

out.print("<td>");
out.print("<B>");
out.print(g_bnResource.resStr(52014));
out.print("</B>");

String strKeyValue = g_bnResource.resStr(36016);
// A restricted value of 1 shows resource 36017; any other value shows 36016.
if(oDiscussion.getRestricted() == 1)
	strKeyValue = g_bnResource.resStr(36017);

out.print( "&nbsp;" + strKeyValue);
out.print("</td>");

out.print("</tr>");
out.print("</table>");

// Draw disc/response table
out.print("<table width=\"100%\" rules=\"ALL\" border=\"1\" cellpadding=\"2\">");

// first row is headings
out.print("<tr>");
// Three headings matching the three cells that showSubjectCell's callers write per row: subject,
// author, date.
out.print("<th align=\"left\">" + g_bnResource.resStr(36018) + "&nbsp;</TH>");
out.print("<th align=\"left\">" + g_bnResource.resStr(52016) + "&nbsp;</TH>");
out.print("<th align=\"left\">" + g_bnResource.resStr(52017) + "&nbsp;</TH>");

out.print("</tr>");


out.print("<TR>");

out.print("<td valign=\"top\">");

// The top-level message uses depth 0 (no spacer) and isReply false, so its reply link carries only
// the discussion key.
showSubjectCell(pageContext,
                iDepth, 
                oDiscussion.isHasCurrentUserRead(),
                oDiscussion.getSubject(), 
                oDiscussion.getMessage(), 
                bLocked, 
                oDiscussion.getKey(), 
                iDiscKey, 
                false);


out.print(p_svRedir.outputTraces());

out.print("</td>");

out.print("<td valign=\"top\">");
String strLink = s_svUser.getHTMLUserLink( pageContext, new User(oDiscussion.getAuthor()));
out.print( strLink + "&nbsp;");
out.print("</td>");

out.print("<td nowrap valign=\"top\">");
out.print(( s_bnHTMLUtils.getHTMLEncode(oDiscussion.getDateTimeAsString())));
out.print("&nbsp;</TD>");

out.print("</TR>");

bReplies = false;

// Responses start at depth 1, so first-level replies are indented by 25 pixels and each deeper
// level by 25 more.
if( responses.getCount() > 0)
{
	bReplies = true;
  if (!getResponses(pageContext, responses, iDepth + 1, bLocked, iDiscKey) )
  {
		// On failure the instance goes back to the pool and error 70307 is queued before the page
		// stops, leaving the table unclosed in output.
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
		p_svRedir.trace("Exception Occurred while Displaying the Responses "+p_bnTrace.outputTraces());
	
		out.print(p_svRedir.outputTraces());
		p_svRedir.showError(g_bnResource.resStr(70307),"");
		return;

  }
}

out.print("</Table>");

        out.write(_jsp_string1);
        // The footer is included with a flush, so output written before it is sent to the client
        // at that point.
        JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
        out.write(_jsp_string20);

	// Normal end: the borrowed instance goes back to the pool under the same page name it was
	// taken with.
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
}
catch (Exception e)
{
	// Any exception while drawing returns the instance before rethrowing to the outer handler,
	// which clears the buffer and calls handlePageException.
	if (oRPXInstance != null)
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
	throw e;
}

}
else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) 
{
	// The script sends an opener window (if any) to the login page and closes this one, or
	// otherwise sends the top window there.
	out.write(_jsp_string2);
	out.write(_jsp_string3);
	out.write(_jsp_string4);
}
else if (isCtl(request)) 
{
	out.write(_jsp_string5);
	// forward clears the buffered output first, so the single space written above never reaches
	// the client.
	pageContext.forward("Login_Page.jsp");
}
else 
{
	String requestURI = request.getRequestURI();
	if (request.getQueryString() != null)			{
		requestURI = requestURI + "?" + request.getQueryString();
	}
	// The requested URL is saved for after login, without its first "showMainFrame=true". Example:
	// "/app/Disc_Page.jsp?DiscussionKey=7&showMainFrame=true" is saved as
	// "/app/Disc_Page.jsp?DiscussionKey=7&".
	session.setAttribute("s_sRequestPage", requestURI.replaceFirst("showMainFrame=true", ""));
	out.write(_jsp_string6);
	out.write(_jsp_string7);
	// keep the query string from breaking out of the JavaScript string literal
	String queryString = String.valueOf(request.getQueryString());
	// String.valueOf turns a missing query string into "null", so the script then targets
	// "Login_Page.jsp?null". Example of the escaping: "a'b" becomes "a%27b".
	out.print("?" + queryString.replace("\\", "%5C").replace("'", "%27").replace("<", "%3C").replace(">", "%3E"));
	out.write(_jsp_string8);
}

      } catch (Throwable t) {
	// SkipPageException ends the page quietly; other failures discard unsent buffered output
	// before the container's error handling.
	if (!(t instanceof SkipPageException)){
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
	        out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
	}
	else {
	    if(t instanceof WsSkipPageException)
      ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
	}
      } finally {
        // Runs on every path, including the early returns above, so the PageContext is always
        // handed back to the factory.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    }

  private static ProtectedFunctionMapper _jspx_fnmap = null;

    private static String[] _jspx_dependants;

    private static final char _jsp_string14[];

    private static final char _jsp_string15[];

    private static final char _jsp_string16[];

    private static final char _jsp_string12[];

    private static final char _jsp_string13[];

    private static final char _jsp_string10[];

    private static final char _jsp_string11[];

    private static final char _jsp_string6[];

    private static final char _jsp_string9[];

    private static final char _jsp_string8[];

    private static final char _jsp_string7[];

    private static final char _jsp_string18[];

    private static final char _jsp_string19[];

    private static final char _jsp_string20[];

    private static final char _jsp_string17[];

    private static final char _jsp_string2[];

    private static final char _jsp_string3[];

    private static final char _jsp_string4[];

    private static final char _jsp_string5[];

    /**
     * Holds the CRLF written between template sections throughout _jspService.
     */
    private static final char _jsp_string1[];

    static {
        // Names the pages whose content this page includes; getDependants returns this array.
        _jspx_dependants = new String[9];
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
        _jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
        _jspx_dependants[6] = "/SvcActionMenu.jsp^1230003578000^Mon Dec 22 22:39:38 EST 2008";
        _jspx_dependants[7] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
        _jspx_dependants[8] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
    }

    public _Disc_5F_Page() {
    }

    public String[] getDependants() {
        return _jspx_dependants;
    }

    private static String _jspx_classVersion = new String("6.0.2.0");

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    private static boolean _jspx_isDebugClassFile = false;

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    static {
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        // The popup variant: focuses the opener, moves its top window to Login_Page.jsp and closes
        // this window, falling back to the top window when there is no opener.
        _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
        _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        _jsp_string5 = " ".toCharArray();
        _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        // Split before the closing quote so _jspService can print the escaped query string between
        // this array and _jsp_string8.
        _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
        _jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        _jsp_string9 = "\r\n\r\n".toCharArray();
        _jsp_string10 = "\r\n\t\t\r\n".toCharArray();
        _jsp_string11 = " \r\n".toCharArray();
        _jsp_string12 = " \r\n\r\n".toCharArray();
        _jsp_string13 = "\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
        _jsp_string14 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
        _jsp_string15 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
        _jsp_string16 = "\r\n    ".toCharArray();
        _jsp_string17 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
        _jsp_string18 = "\r\n</HEAD>\r\n<BODY >\r\n\r\n".toCharArray();
        _jsp_string19 = "\r\n\r\n<A NAME=\"TOP\">\r\n".toCharArray();
        _jsp_string20 = "\r\n</body>\r\n</html>\r\n".toCharArray();
    }
}
