/*
 * Renders the summary page shown after a CSV import of requirements. It runs the shared login
 * check and bean setup, checks out a pooled RPX instance, opens or re-reads the project,
 * re-expands the package explorer at the target package, and writes a two-column table with one
 * row for each imported row that has a recorded result. _jspService drives the whole flow: the
 * static helpers match request URIs, escape text and read parameters through the session's
 * ServGetParams, while getTableHeaders and getTableRows build table markup from BeanResource
 * strings and the session-scoped BeanCSVImport. Beans are shared across requests as application,
 * session or page attributes, each fetched or created under a lock on its scope object. Setup
 * order matters: the application bean comes before the resource bean that takes its locale, the
 * servlet containers come before the RPX pool lookup, and the RPX instance is released in a
 * finally block once rendering ends.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCSVImport;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 *	This JSP Displays Summary Page for CSV Import process
 *	This also depends on following ServLet Container classes
 *		ServGetParams
 *		ServLocation
 *		ServPkgExplorer
 *		ServProject
 *		ServRedir
 *		ServRefresh
 *		ServSession
 *		ServTabbedReqProps
 *		ServUser
 *
 *
 *	This also depends on following JavaBean
 *		BeanApplication
 *		BeanCSVImport
 *		BeanHelp
 *		BeanHTMLUtils
 *		BeanMainFrame
 *		BeanResource
 *		BeanTrace
 *		BeanUtil
 *
 *
 *	This calls following pages
 *		CSVImport_Summary_Ctl.jsp
 *		Footer.html
 */

public final class _CSVImport_5F_Summary_5F_Page extends HttpJspBase
    implements JspClassInformation
  {
    /**
     * Entries for the eight included fragments this page depends on, filled once in the static
     * block and handed out by getDependants; each entry packs a fragment path followed by further
     * '^'-separated fields.
     */
    private static java.lang.String[] _jspx_dependants;
    public java.lang.String[] getDependants()
        {
            return _jspx_dependants;
        }
    public java.lang.String getVersionInformation()
        {
            return _className_version;
        }
    private static java.lang.String _className_version = new java.lang.String("6.0.2.0");
    /**
     * Never reassigned here, so isDebugClassFile always reports false.
     */
    private static boolean _jspx_class_page_debug_flag_set =
        false;
    
    static
        {
            _jspx_dependants =
                (new String[8]);
            _jspx_dependants[0] =
                "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
            _jspx_dependants[1] =
                "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
            _jspx_dependants[2] =
                "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
            _jspx_dependants[3] =
                "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
            _jspx_dependants[4] =
                "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
            _jspx_dependants[5] =
                "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
            _jspx_dependants[6] =
                "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
            _jspx_dependants[7] =
                "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
        }

     
     public boolean isDebugClassFile()
         {
             return _jspx_class_page_debug_flag_set;
         }
     
     /**
      * Matches by substring anywhere in the URI, context path included, so
      * "/app/ReqBrowser_Page.jsp" counts as a popup through "Browser". The login check uses a
      * match to send back a script page that closes the popup and moves its opener to the login
      * page.
      */
     private static boolean isPopup(javax.servlet.http.HttpServletRequest request) {
         String uri = request.getRequestURI();
         return uri.indexOf("Browser") != -1
                || uri.indexOf("Popup") != -1
                || uri.indexOf("ReqCreateFromAM_Ctl") != -1
                || uri.indexOf("ReqTabbedProp_Ctl") != -1
                || uri.indexOf("CQIntHandler_Ctl") != -1;
     }
     
     /**
      * Any URI containing "_Menu.jsp" is treated like a popup by the login check and gets the same
      * script-based redirect.
      */
     private static boolean isMenu(javax.servlet.http.HttpServletRequest request) {
         String uri = request.getRequestURI();
         return uri.indexOf("_Menu.jsp") != -1;
     }
     
     /**
      * Ctl URIs get a server-side forward to the login page instead of a script redirect, as long
      * as none of the popup-style tests matched first.
      */
     private static boolean isCtl(javax.servlet.http.HttpServletRequest request) {
         String uri = request.getRequestURI();
         return uri.indexOf("_Ctl.jsp") != -1;
     }
     
     private static boolean isPkgExplorerNonDisplay(javax.servlet.http.HttpServletRequest request) {
         String uri = request.getRequestURI();
         return uri.indexOf("PackageExplorer_Page.jsp") != -1;
     }
     
     /**
      * True for any URI containing "MainFrame.jsp" or a query such as "mode=Export"; a request
      * without a query string is guarded, so only the URI test applies to it.
      */
     private static boolean isNotValid(javax.servlet.http.HttpServletRequest request) {
         String uri = request.getRequestURI();
         String query = request.getQueryString();
         return uri.indexOf("MainFrame.jsp") != -1
                || (query != null && query.indexOf("Export") != -1);
     }
     
     /**
      * Delegates to the ServGetParams kept in the session, so it needs "s_svGetParams" to exist
      * already; without it the cast yields null and the call throws NullPointerException. In
      * _jspService the only call reads "log", and it runs after that attribute has been created.
      */
     private static java.lang.String getParameter(javax.servlet.jsp.PageContext pageContext,
    		 java.lang.String name) {
         ServGetParams svGetParams = (ServGetParams)
                 pageContext.getAttribute("s_svGetParams",
                  PageContext.SESSION_SCOPE);
         return svGetParams.getParameter(pageContext, name);
     }
     
     /**
      * Same lookup as getParameter but returns every value of the named parameter, with the same
      * need for "s_svGetParams" in the session.
      */
     private static java.lang.String[] getParameterValues(javax.servlet.jsp.PageContext pageContext,
    		 java.lang.String name) {
         ServGetParams svGetParams = (ServGetParams)
                 pageContext.getAttribute("s_svGetParams",
                  PageContext.SESSION_SCOPE);
         return svGetParams.getParameterValues(pageContext, name);
     }
     
     /**
      *	Escape a value so it can be placed inside a single-quoted JavaScript string
      */
     private static java.lang.String escapeForJavaScript(java.lang.String value) {
         // The value must not be null, since its length is read at once. Example: it's <b> becomes
         // it\'s \x3Cb\x3E. Angle brackets are hex-escaped so a "</script>" inside the value
         // cannot close the surrounding script block, and CR/LF become escapes so the string
         // literal stays on one line.
         StringBuffer sb = new StringBuffer();
         for (int i = 0; i < value.length(); i++) {
             char c = value.charAt(i);
             switch (c) {
                 case '\\': sb.append("\\\\"); break;
                 case '\'': sb.append("\\'"); break;
                 case '"': sb.append("\\\""); break;
                 case '<': sb.append("\\x3C"); break;
                 case '>': sb.append("\\x3E"); break;
                 case '\r': sb.append("\\r"); break;
                 case '\n': sb.append("\\n"); break;
                 default: sb.append(c);
             }
         }
         return sb.toString();
     }
     
     /**
      *	Escape a value so it can be placed as text inside HTML
      */
     private static java.lang.String escapeForHTML(java.lang.String value) {
         // Null comes back as null, and other input is rebuilt one character at a time. Example:
         // a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Because each source character is mapped
         // once, an ampersand produced by an earlier replacement is never escaped again within the
         // same call.
         if (value == null) {
             return null;
         }
         StringBuffer sb = new StringBuffer();
         for (int i = 0; i < value.length(); i++) {
             char c = value.charAt(i);
             switch (c) {
                 case '&': sb.append("&amp;"); break;
                 case '<': sb.append("&lt;"); break;
                 case '>': sb.append("&gt;"); break;
                 case '"': sb.append("&quot;"); break;
                 case '\'': sb.append("&#39;"); break;
                 default: sb.append(c);
             }
         }
         return sb.toString();
     }
     
     /**
      *	Generate the Table Header by using resources
      */
     
     public String getTableHeaders(javax.servlet.jsp.PageContext pageContext,BeanResource bnResource) {
    	   // Each header cell carries field and dataType attributes next to a label from the
    	   // resource bean; the label text goes in without HTML escaping, and the pageContext
    	   // argument is not consulted.
    	   StringBuffer sb = new StringBuffer();
    	   sb.append("<th field=\"Requirement\" dataType=\"String\">"+bnResource.resStr(110505)+"</th>");
    	   sb.append("<th field=\"Result\" dataType=\"String\">"+bnResource.resStr(110601)+"</th>");
    	   return sb.toString();
    	   
     }
     
     /**
      *Generate Table Rows 
      */
     public String getTableRows(BeanResource bnResource,BeanCSVImport bnCSVImport,ArrayList al,HashMap rawReqTagRowToResultMap) {
    	 // Builds the tbody rows for the summary; each element of al is a String[] whose first
    	 // entry is the raw requirement tag from the import.
    	 StringBuffer sb = new StringBuffer();
    	 // Starts at index 1, so element 0 never becomes a row; a list of size 0 or 1 yields an
    	 // empty string.
    	 for (int i = 1;i<al.size();i++) {
    		 String[] s  = (String[])al.get(i);
    		 String uid = s[0];
    		 // The shown tag is first passed through the bean's conflict-resolution formatting and
    		 // only then HTML-escaped, so the escaping covers whatever the formatting adds.
    		 uid = escapeForHTML(bnCSVImport.formatReqTagBasedOnConflictResolution(uid)); //uid may need to be formatted based on conflict resolution
    		 // The lookup key joins the raw tag with the row index, e.g. tag "T7" at index 3 gives
    		 // "T73". The same key reads the display key from the passed map and the numeric
    		 // result from the bean's own map on the next line.
    		 String reqKey = escapeForHTML((String)rawReqTagRowToResultMap.get(s[0]+i));
    		 Integer iResult = (Integer)bnCSVImport.getRawReqTagRowToResultMap().get(s[0]+i);
    		 // Rows with no result entry under their key are left out entirely, so the table can
    		 // hold fewer rows than the list minus one.
    		 if (iResult != null) {
	    		 sb.append("<tr>");
	    		 sb.append("<td>"+uid+"</td>");
	    		 sb.append("<td>");
	    		 // Four message cases: error with create resolution gives resStr(36056) plus the
	    		 // tag; error otherwise gives resStr(42215) alone; success with create gives
	    		 // resStr(110602) plus the key; success otherwise gives resStr(110603) plus the
	    		 // key.
	    		 if (bnCSVImport.isErrorResult(iResult)) {
	    			 if(bnCSVImport.isCreateConflictResolution())
	    				 sb.append(bnResource.resStr(36056)+" "+uid);
	    			 else
	    				 sb.append(bnResource.resStr(42215));
	    		 } else {
	    			 
	    			 if(bnCSVImport.isCreateConflictResolution())
	    			 sb.append(bnResource.resStr(110602)+" "+reqKey);
	    			 else
	    			 sb.append(bnResource.resStr(110603)+" "+reqKey);	
	    				
	    		 }
	    		 sb.append("</td>");
	    		 sb.append("</tr>");
    		 }
    	 }
    	 return sb.toString();
    	 
     }
        
  
    /**
     * Single request handler. It sets up the page context, runs the login check, and on a
     * logged-in session creates or refreshes every shared bean in a fixed order, checks out the
     * RPX instance and renders the summary. Early returns inside the try still pass through the
     * outer finally that releases the page context.
     */
    public void _jspService (final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
          throws java.io.IOException, javax.servlet.ServletException
        
      {    
        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        final javax.servlet.ServletContext application;
        javax.servlet.jsp.JspWriter out = null;
        final Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
              
        
        try
          {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
          
            response.setContentType("text/html");
            // Arguments: no error page URL, a session is required, an 8192-character output
            // buffer, and auto-flush on, so a full buffer is flushed rather than raising an
            // overflow.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            
         
  out.write(text1);
  // The content type is set again with a UTF-8 charset, and the request encoding is set before any
  // parameter is read through getParameter further down, so parameters decode as UTF-8.
  response.setContentType("text/html;charset=UTF-8");
  request.setCharacterEncoding("UTF-8");
 /****************************************************************************
 * SvcHeaderThreadSafe.jsp
 * 
 * This page is the thread-safe Servlet Container header JSP page.
 * It performs the following:
 *
 *      1.	Set the content type for the page.
 *
 *      2.	Set the cache control directive.  Prevent the page
 *          from caching
 *
 ****************************************************************************/
 /*******************************************************************************
  * Cache control directive setting based on browser type
  *******************************************************************************/
                  
  String userAgent = request.getHeader("USER-AGENT");
  // Browsers whose user agent contains "MSIE" get NO-CACHE and all others, including requests
  // without the header, get NO-STORE; either way the browser is kept from reusing a cached copy.
  if(userAgent != null && userAgent.indexOf("MSIE") != -1)
      response.setHeader("CACHE-CONTROL", "NO-CACHE");
  else
      response.setHeader("CACHE-CONTROL", "NO-STORE");
          
  out.write(text1);
  out.write(text1);
  out.write(text1);
 /****************************************************************************
 * SvcCheckLogin.jsp
 *
 * This page checks to make sure the user is logged in.
 * If not, it redirects the page to either the popup login
 * page or the login page.
 *
 ****************************************************************************/
 /*******************************************************************************
  * Login Check
  *******************************************************************************/
  
  Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
  // A true value means logged in; null
  // or false both send the user to the login page and skip the whole page body in the else branch.
  if (bLogin == null || !bLogin.booleanValue())
  {
      // Three outcomes for an unauthenticated request: popup, package-explorer, menu or invalid
      // URIs get a script page that redirects the top window; Ctl pages are forwarded on the
      // server; every other page records where the user was going and redirects by script with the
      // query kept.
      if( isPopup(request) || isPkgExplorerNonDisplay(request) || isMenu(request) || isNotValid(request)) {
          
          /****************************************************************************
           * This redirects the user back to the login page.
           * This happens when the user tries and connect with a pop-up window.
           ****************************************************************************/
          
          out.write(text2);
          // The script in text3 focuses the opener, points the opener's top window at
          // Login_Page.jsp and closes the popup; without an opener it points its own top window
          // there.
          out.write(text3);
          out.write(text4);
          
      } else if (isCtl(request)) {
          
          /****************************************************************************
           * This forwards the user to the login page.
           * This happens when the user tries and connect with a Ctl page.
           ****************************************************************************/
              
          out.write(text5);
          // Forwarding runs Login_Page.jsp on the server; nothing after the login check renders,
          // because the rest of the page sits in the else branch.
          pageContext.forward("Login_Page.jsp");
          
      } else {
          
          /****************************************************************************
           * This redirects the user back to the login page.
           * This happens when the user tries and navigate using buttons in header or package explorer.
           ****************************************************************************/
              
          // store the request page url in the session, so that we can navigate back to it after logon
          String sRequestPage = request.getRequestURI();
          
          // Example: URI "/app/Page.jsp" with query "id=5&showMainFrame=true" is stored as
          // "/app/Page.jsp?id=5&" once the next step strips the marker.
          if (request.getQueryString() != null) {
              sRequestPage = sRequestPage + "?" + request.getQueryString();
          }
          
          // replaceFirst treats its argument as a regular expression, but "showMainFrame=true"
          // holds no special characters, so it behaves as a plain first-match removal; only the
          // first occurrence is dropped.
          session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true",""));
          
          out.write(text6);
          out.write(text7);
          // text7 ends inside the single-quoted href after "Login_Page.jsp" and text8 closes the
          // quote, so the escaped "?query" lands inside that string; the JavaScript escaping keeps
          // quotes or angle brackets in the query from breaking out of it.
          out.print(escapeForJavaScript("?" + request.getQueryString()));
          out.write(text8);
          
      }
  }
  else
  {
  // Logged-in path: everything from here to the end of the else block runs only when s_bLogin
  // holds true.
  out.write(text9);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text9);
  out.write(text1);
 /****************************************************************************
 * SvcCommonObjectsThreadSafe.jsp
 *
 * This page constitutes the shared, thread-safe part of the common code section
 * of a "Controller" servlet. It declares beans and sets their properties.
 *
 ****************************************************************************/
 /*******************************************************************************
  * Instantiate Application Bean
  *******************************************************************************/
                     
  BeanApplication bnApplication = null;
    // Get-or-create under a lock on the servlet context, so two concurrent first requests cannot
    // each store their own BeanApplication; one instance then serves the whole application.
    synchronized (application) {
      bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",
                                    PageContext.APPLICATION_SCOPE);
      if (bnApplication == null) {
        bnApplication = new BeanApplication();
        pageContext.setAttribute("g_bnApplication", bnApplication,
                     PageContext.APPLICATION_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate Resource Bean 
  *******************************************************************************/
                     
  BeanResource bnResource = null;
    // Same application-wide pattern for the resource bean, which supplies every localized string
    // on the page through resStr.
    synchronized (application) {
      bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",
                                    PageContext.APPLICATION_SCOPE);
      if (bnResource == null)
      {
        bnResource = new BeanResource();
        pageContext.setAttribute("g_bnResource", bnResource,
                     PageContext.APPLICATION_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate Trace Bean 
  *******************************************************************************/
                     
  BeanTrace bnTrace = null;
    // Page scope lasts only for this request, so the trace bean found or created here is not seen
    // by later requests; the lock guards the page context during the check-then-set.
    synchronized (pageContext) {
      bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",
                                    PageContext.PAGE_SCOPE);
      if (bnTrace == null)
      {
        bnTrace = new BeanTrace();
        pageContext.setAttribute("p_bnTrace", bnTrace,
                     PageContext.PAGE_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate HTML Utilities Bean 
  *******************************************************************************/
                     
  BeanHTMLUtils bnHTMLUtils = null;
    // Session-scoped beans are locked on the session, so parallel requests from one user share a
    // single instance per attribute name.
    synchronized (session) {
      bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",
                                    PageContext.SESSION_SCOPE);
      if (bnHTMLUtils == null) {
        bnHTMLUtils = new BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils,
                     PageContext.SESSION_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate Redir Servlet Container class 
  *******************************************************************************/
                     
  ServRedir svRedir = null;
    synchronized (pageContext) {
      svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",
                                    PageContext.PAGE_SCOPE);
      if (svRedir == null) {
        svRedir = new ServRedir();
        pageContext.setAttribute("p_svRedir", svRedir,
                     PageContext.PAGE_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate Refresh Servlet Container class
  *******************************************************************************/
                     
  ServRefresh svRefresh = null;
    synchronized (session) {
      svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",
                                    PageContext.SESSION_SCOPE);
      if (svRefresh == null) {
        svRefresh = new ServRefresh();
        pageContext.setAttribute("s_svRefresh", svRefresh,
                     PageContext.SESSION_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate Session Servlet Container class
  *******************************************************************************/
                     
  ServSession svSession = null;
    synchronized (session) {
      svSession = (ServSession)pageContext.getAttribute("s_svSession",
                                    PageContext.SESSION_SCOPE);
      if (svSession == null) {
        svSession = new ServSession();
        pageContext.setAttribute("s_svSession", svSession,
                     PageContext.SESSION_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate GetParams Servlet Container class 
  *******************************************************************************/
                     
  ServGetParams svGetParams = null;
    // Creates the ServGetParams that the static getParameter helper later looks up under
    // "s_svGetParams".
    synchronized (session) {
      svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",
                                    PageContext.SESSION_SCOPE);
      if (svGetParams == null) {
        svGetParams = new ServGetParams();
        pageContext.setAttribute("s_svGetParams", svGetParams,
                     PageContext.SESSION_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate TabbedReqProps Servlet Container class 
  *******************************************************************************/
                     
  ServTabbedReqProps svTabbedReqProps = null;
    synchronized (pageContext) {
      svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",
                                    PageContext.PAGE_SCOPE);
      if (svTabbedReqProps == null) {
        svTabbedReqProps = new ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps,
                     PageContext.PAGE_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate Location Servlet Container class 
  *******************************************************************************/
                     
  ServLocation svLocation = null;
    synchronized (pageContext) {
      svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",
                                    PageContext.PAGE_SCOPE);
      if (svLocation == null) {
        svLocation = new ServLocation();
        pageContext.setAttribute("p_svLocation", svLocation,
                     PageContext.PAGE_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate main frame bean
  *******************************************************************************/
                     
  BeanMainFrame bnMainFrame = null;
    synchronized (session) {
      bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",
                                    PageContext.SESSION_SCOPE);
      if (bnMainFrame == null) {
        bnMainFrame = new BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", bnMainFrame,
                     PageContext.SESSION_SCOPE);
      }
    }
  
  out.write(text9);
  out.write(text1);
  out.write(text10);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text11);
  out.write(text1);
  out.write(text9);
  out.write(text1);
  out.write(text1);
  out.write(text1);
 /****************************************************************************
 * SvcHelp.jsp
 *
 * This page declares the help bean and initializes it.
 *
 ****************************************************************************/
 /*******************************************************************************
  * Instantiate Help Bean
  *******************************************************************************/
                     
  BeanHelp bnHelp = null;
    // One help bean serves the whole application and is created under the same application lock as
    // the other global beans.
    synchronized (application) {
      bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",
                                    PageContext.APPLICATION_SCOPE);
      if (bnHelp == null) {
        bnHelp = new BeanHelp();
        pageContext.setAttribute("g_bnHelp", bnHelp,
                     PageContext.APPLICATION_SCOPE);
      }
    }
  
  out.write(text1);
  // Help needs an initialized resource bean, and resource initialization only happens further
  // down, so on a first request help can stay uninitialized; the check repeats on each request
  // until it succeeds.
  if (!bnHelp.getInitialized())
      bnHelp.initialize(bnResource);
  if (!bnHelp.getInitialized())
      bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
  bnHelp.setServletContext(application);
  bnHelp.setShowTraces(bnTrace.getShowTraces());
  
  out.write(text9);
  out.write(text1);
 /*******************************************************************************
  * Set the servlet context and session of the common beans
  *******************************************************************************/
                     
  bnHTMLUtils.setServletContext(application);
  // Session and application beans outlive any one request, so they get the current servlet context
  // and session again on every request before use.
  bnHTMLUtils.setSession(session);
  bnTrace.setServletContext(application);
  bnTrace.setSession(session);
  bnMainFrame.setServletContext(application);
  bnMainFrame.setSession(session);
  
 /*******************************************************************************
  * Turn traces on when the "log" value is a positive number
  *******************************************************************************/
                     
  String sLog = (String)session.getAttribute("log");
  // The "log" value is read once per session from the request parameter and cached in the session.
  // A null parameter stores null, which removes the attribute, so the parameter is checked again
  // next time. Example: "2" turns traces on, "0" or "-1" turns them off, and "abc" throws
  // NumberFormatException, which is swallowed and leaves the flag unchanged.
  if (sLog == null) {
      sLog = getParameter(pageContext, "log");
      session.setAttribute("log", sLog);
  }
  if (sLog != null) {
      try {
          bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
      } catch (Exception e) {
      }
  }
  
  // Copies the one trace flag into every bean and container so they all log, or stay quiet,
  // together.
  bnApplication.setShowTraces(bnTrace.getShowTraces());
  bnResource.setShowTraces(bnTrace.getShowTraces());
  svLocation.setShowTraces(bnTrace.getShowTraces());
  svRedir.setShowTraces(bnTrace.getShowTraces());
  bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
  svRefresh.setShowTraces(bnTrace.getShowTraces());
  svSession.setShowTraces(bnTrace.getShowTraces());
  svGetParams.setShowTraces(bnTrace.getShowTraces());
  svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
  bnMainFrame.setShowTraces(bnTrace.getShowTraces());
  
 /*******************************************************************************
  * Initialize the Redir servlet container
  *******************************************************************************/
                     
  if (!svRedir.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
      svRedir.initialize(pageContext);
  } else {
      svRedir.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
  }
  // Collected traces are printed into the page output itself, so with tracing on they appear
  // before the page markup.
  out.print(bnTrace.outputTraces());
  out.print(svRedir.outputTraces());
  
 /*******************************************************************************
  * Initialize the Application bean from WEB-INF/classes/config.txt
  *******************************************************************************/
                     
  if (!bnApplication.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
      // Example: a real path "/srv/web" gains a separator and becomes
      // "/srv/web/WEB-INF/classes/config.txt". A missing or unreadable file shows an error
      // pointing at Login_Page.jsp and ends the request; the outer finally still releases the page
      // context.
      String sRealPath = pageContext.getServletContext().getRealPath("/");
      if (!sRealPath.endsWith(File.separator)) {
          sRealPath = sRealPath + File.separator;
      }
      String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
      bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
      File fConfig = new File(sConfigFile);
      if (!fConfig.exists() || !fConfig.canRead()) {
          svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
          svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
          out.print(bnTrace.outputTraces());
          out.print(svRedir.outputTraces());
          return;
      }
      // A failure here is only traced, and the page goes on with an uninitialized application
      // bean, which is checked again on the next request.
      try {
          bnApplication.setServletContext(application);
          bnApplication.initialize(sConfigFile);
          bnApplication.setBrowserBaseCaption("RequisiteWeb");
          bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      } catch (Exception e) {
          bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
      }
  }
  out.print(bnTrace.outputTraces());
  out.print(bnApplication.outputTraces());
  
 /*******************************************************************************
  * Initialize the Resource bean with the configured locale
  *******************************************************************************/
                     
  if (!bnResource.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      try {
          bnResource.setServletContext(application);
          // The locale comes from the application bean, which is why the application bean must be
          // initialized before this step.
          bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
      } catch (Exception e) {
          bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
      }
  }
  out.print(bnTrace.outputTraces());
  out.print(bnResource.outputTraces());
  
  // Same initialize-once, then reset-page-context pattern as svRedir, applied to the refresh and
  // session containers in turn.
  if (!svRefresh.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
      svRefresh.initialize(pageContext);
  } else {
      svRefresh.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
  }
  out.print(bnTrace.outputTraces());
  out.print(svRefresh.outputTraces());
  
  if (!svSession.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
      svSession.initialize(pageContext);
  } else {
      svSession.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
  }
  out.print(bnTrace.outputTraces());
  out.print(svSession.outputTraces());
  
  // HTML utilities need the context and session set before initialize is called on their first
  // use.
  if (!bnHTMLUtils.getInitialized()) {
      bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);
      bnHTMLUtils.initialize();
  }
  out.print(bnTrace.outputTraces());
  out.print(bnHTMLUtils.outputTraces());
  
  // Location, get-params and tabbed-properties containers follow the same pattern but without
  // trace lines of their own.
  if (!svLocation.getInitialized()) {
      svLocation.initialize(pageContext);
  } else {
      svLocation.setPageContext(pageContext);
  }
  if (!svGetParams.getInitialized()) {
      svGetParams.initialize(pageContext);
  } else {
      svGetParams.setPageContext(pageContext);
  }
  if (!svTabbedReqProps.getInitialized()) {
      svTabbedReqProps.initialize(pageContext);
  } else {
      svTabbedReqProps.setPageContext(pageContext);
  }
  // A fresh main-frame bean is initialized; on later requests it processes the content frame from
  // the current request together with the help bean.
  if (!bnMainFrame.getInitialized()) {
      bnMainFrame.initialize();
  } else {
      bnMainFrame.processContentFrame(request, bnHelp);
  }
  out.print(bnTrace.outputTraces());
  out.print(svLocation.outputTraces());
  
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text9);
  out.write(text1);
 /****************************************************************************
 * SvcRPXObjectsThreadSafe.jsp
 *
 * This page constitutes the shared, thread-safe part of the RPX code section
 * of a "Controller" servlet. It declares beans and sets their properties.
 * It does not need create or open any RPX instances.
 *
 * The following beans are declared and their properties set:
 *
 *	1. svProj
 *	2. svUser
 *	3. svPkgExplorer
 *
 ****************************************************************************/
 /*******************************************************************************
  * Instantiate the RPX Pool Manager
  *******************************************************************************/
                        
  RPXPoolManager rpxPoolMgr = null;
    // The RPX pool manager is application-wide, so all sessions draw their RPX pools from one
    // manager.
    synchronized (application) {
      rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",
                                    PageContext.APPLICATION_SCOPE);
      if (rpxPoolMgr == null) {
        rpxPoolMgr = new RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr,
                     PageContext.APPLICATION_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate Project Servlet Container class 
  *******************************************************************************/
                     
  ServProject svProj = null;
    synchronized (session) {
      svProj = (ServProject)pageContext.getAttribute("s_svProj",
                                    PageContext.SESSION_SCOPE);
      if (svProj == null) {
        svProj = new ServProject();
        pageContext.setAttribute("s_svProj", svProj,
                     PageContext.SESSION_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate User Servlet Container class 
  *******************************************************************************/
                     
  ServUser svUser = null;
    synchronized (session) {
      svUser = (ServUser)pageContext.getAttribute("s_svUser",
                                    PageContext.SESSION_SCOPE);
      if (svUser == null) {
        svUser = new ServUser();
        pageContext.setAttribute("s_svUser", svUser,
                     PageContext.SESSION_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate PkgExplorer Servlet Container class
  *******************************************************************************/
                     
  ServPkgExplorer svPkgExplorer = null;
    synchronized (session) {
      svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",
                                    PageContext.SESSION_SCOPE);
      if (svPkgExplorer == null) {
        svPkgExplorer = new ServPkgExplorer();
        pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer,
                     PageContext.SESSION_SCOPE);
      }
    }
  
  out.write(text9);
 /*******************************************************************************
  * Make sure that the properties of the Application object were set.
  *******************************************************************************/
                     
  String sRPXUserID = bnApplication.getRPXUserID().trim();
  String sRPXDomain = bnApplication.getRPXDomain().trim();
  String sRPXServerName = bnApplication.getRPXServerName().trim();
  String sRPXPassword = bnApplication.getRPXPassword().trim();
  
  int iRPXInstanceIndex = 0;
  
  /*******************************************************************************
  * Initialize public variables
  *******************************************************************************/
                     
  svProj.setShowTraces(bnTrace.getShowTraces());
  svUser.setShowTraces(bnTrace.getShowTraces());
  svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
  
  /*******************************************************************************
  * Check installation type
  * The install type read from config.txt must be 1 or 2. Other values
  * are invalid.
  *******************************************************************************/
                     
  String sDefaultInstallType = "1";
  
  // Only "1" or "2" after trimming pass. Any other value, or any exception while reading it such
  // as a null install type, shows an error built from two resource strings and ends the request
  // before any RPX work.
  try {
    String sInstallType = bnApplication.getRPXInstallType().trim();
    bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
    
    if( !sInstallType.equals("1") && !sInstallType.equals("2" )) {
      throw new IllegalStateException();    // if install type invalid, throw exception
    }
  } catch ( Exception e ) {
    StringBuffer sbError = new StringBuffer();
    sbError.append(bnResource.resStr(85500));
    sbError.append(bnResource.resStr(85303));
    svRedir.showError(sbError.toString(), "");
    out.print(svRedir.outputTraces());
    out.print(bnTrace.outputTraces());
    return;
  }
  
  out.print(bnTrace.outputTraces());
 /*******************************************************************************
  *
  * Initialize the servlet container objects.
  *
  * If initialization fails, return immediately from the "Controller" servlet.
  *
  *******************************************************************************/
                     
  ServReqWebServlet[] aReqWebServlets = {
    svProj, svUser, svPkgExplorer};
  // Initializes or re-points svProj, svUser and svPkgExplorer in that order; the first one still
  // uninitialized afterwards ends the request, and the containers after it are not touched.
  for (int i = 0; i < aReqWebServlets.length; i++)
  {
    ServReqWebServlet oServlet = aReqWebServlets[i];
    if (!oServlet.getInitialized())
    {
      bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
      oServlet.initialize(pageContext);
    }
    else
    {
      oServlet.setPageContext(pageContext);
      bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
    }
    out.print(bnTrace.outputTraces());
    out.print(oServlet.outputTraces());
    
    if (!oServlet.getInitialized())
    {
      bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
      return;
    }
  }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate CSV Bean
  *******************************************************************************/
                     
  BeanCSVImport bnCSVImport = null;
    // Kept in the session, so the resolved rows and result maps recorded earlier in the same
    // session are what this page displays.
    synchronized (session) {
      bnCSVImport = (BeanCSVImport)pageContext.getAttribute("p_bnCSVImport",
                                    PageContext.SESSION_SCOPE);
      if (bnCSVImport == null) {
        bnCSVImport = new BeanCSVImport();
        pageContext.setAttribute("p_bnCSVImport", bnCSVImport,
                     PageContext.SESSION_SCOPE);
      }
    }
  
  out.write(text1);
 /*******************************************************************************
  * Instantiate Util Bean
  *******************************************************************************/
                     
  BeanUtil bnUtil = null;
    // Page-scoped util bean used only at the end to return the RPX instance to its pool.
    synchronized (pageContext) {
      bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",
                                    PageContext.PAGE_SCOPE);
      if (bnUtil == null)
      {
        bnUtil = new BeanUtil();
        pageContext.setAttribute("p_bnUtil", bnUtil,
                     PageContext.PAGE_SCOPE);
      }
    }
  
  out.write(text1);
 /****************************************************************************
 * Create and open the RPX object.
 *
 * The RPX object (oRPXInstance) is gotten from a pool.
 * Depending on whether the project was already opened by the pooled object,
 * the project itself is either opened or its information is re-read.
 *
 * The RPX pool and instance are stored as page scoped attributes
 * (oRPXPool, oRPXInstance).
 *
 ****************************************************************************/
 /*******************************************************************************
  * Local function declarations and initializations
  *******************************************************************************/
                     
  RPXPool oRPXPool = null;
  RPXInstance oRPXInstance = null;
  
  /*******************************************************************************
  * Get project information using RequisiteProAXCtl
  *******************************************************************************/
                     
  Project oProject;
  // Pools are looked up by the session's RQS file path, and the instance is tagged with this
  // page's name; the same tag is passed back on release.
  oRPXPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePath());
  oRPXInstance = oRPXPool.getRPX("CSVImport_Summary_Page.jsp");
  // Everything after the instance checkout runs inside this try so the finally releases it even
  // when opening the project or rendering throws.
  try {
  oProject = oRPXInstance.getProject();
  // A pooled instance that already holds a project only re-reads project info and switches to the
  // session's user when needed. Otherwise the project is opened with the session's path, host,
  // credentials and open type. Both paths record the project GUID in the session.
  if (oProject != null)
  {
    svProj.readProjInfo(oRPXInstance);
    svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
    
    svSession.setProjGUID(oProject.getGUID());
  }
  else
  {
    oProject = oRPXInstance.openProject(
                   svSession.getRQSFilePath(), // rqs path
                   svUser.userHostID(pageContext), // host name
                   svSession.getUserID(), // user name
                   svSession.getUserPWD(), // user pwd
                   svProj.getEnumRelProjOptionAsSpecified()); // open type
    svProj.readProjInfo(oRPXInstance);
    svSession.setProjGUID(oProject.getGUID());
  }
  
  /*******************************************************************************
  * Store the RPX pool/instance in a page scoped variable.
  *******************************************************************************/
                     
  synchronized (pageContext) {
    // Page-scoped copies make the pool and instance reachable by name through the page context for
    // the rest of this request.
    pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
    pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
  }
  
    
    /*******************************************************************************
    * Retrieve the RPX Objects Bean from the RPX instance.
    *******************************************************************************/
                       
    oRPXInstance.getBeanRPX();
    
 /*******************************************************************************
  * Local vars and initialization
  *******************************************************************************/
                     
  ArrayList RSFrows = bnCSVImport.getResolvedReqData();
  HashMap rawReqTagRowToRealReqTagMap = bnCSVImport.getRawReqTagRowToRealReqTagMap();
  
  int iPkgKey = 0;
  // With create resolution the import's own package is the target; otherwise the explorer's root
  // package is used.
  if(bnCSVImport.isCreateConflictResolution())
	 iPkgKey = bnCSVImport.getPackageKey();
  else
	  iPkgKey = svPkgExplorer.getRootPackageID();


  /*****************************************************************************************************
  * Re-Expands the nodes before the page.
  *****************************************************************************************************/
                     
  svPkgExplorer.reExpandPkg(pageContext,iPkgKey);
  //if the package is not the root package, also re-expand it through its package entry
  if (iPkgKey != svPkgExplorer.getRootPackageID())
  {
    // For a package that is not the root, a second re-expansion uses the key held by the package
    // entry fetched from the explorer.
    svPkgExplorer.reExpandPkg(pageContext,svPkgExplorer.getPackage(pageContext,iPkgKey).getPackageKey());
  }

 /*******************************************************************************
  * Update the nodes immediately in case of update conflict resolution , so that users can see the changes
  *******************************************************************************/
                     
  if(bnCSVImport.isUpdateConflictResolution())
    svPkgExplorer.refreshExpandedNodes(pageContext);

 /*******************************************************************************
  * Drawing the page
  *******************************************************************************/
  out.write(text11);
  // Output before this point is whitespace and trace text; the HTML document starts here.
  out.write(text12);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text1);
  out.write(text13);
  out.write(text1);
  out.write(text14);
  out.write(text15);
  out.write(text16);
  out.write(text5);
 /****************************************************************************
 * SvcStyleMain.jsp
 * This page includes css style sheet
 ****************************************************************************/
  out.write(text17);
  out.write(text16);
  // The explorer refresh receives "1-" joined with the package key, e.g. key 42 gives "1-42".
  out.print(svPkgExplorer.refreshPkgExplorer("1-"+iPkgKey));
  out.write(text18);
  // Becomes the form's target, so the summary form posts into the frame named ContentFrame.
  out.print("ContentFrame");
  out.write(text19);
  out.print(bnResource.resStr(110600));
  out.write(text20);
  // The first column is a narrow empty spacer and the second holds the table; the same two widths
  // are repeated for the button row so both rows line up.
  out.print(pc_sColWidth1);
  out.write(text21);
  out.print(pc_sColWidth2);
  out.write(text22);
  out.print(getTableHeaders(pageContext,bnResource));
  out.write(text23);
  // The tag-to-key map is passed as getTableRows' map argument, which supplies the key text; the
  // results themselves come from the bean.
  out.print(getTableRows(bnResource,bnCSVImport,RSFrows,rawReqTagRowToRealReqTagMap));
  out.write(text24);
  out.print(pc_sColWidth1);
  out.write(text25);
  out.print(pc_sColWidth2);
  out.write(text26);
  // The submit button uses the same resource string for its label and name and posts the form to
  // CSVImport_Summary_Ctl.jsp, as set in text18.
  out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(110604), bnResource.resStr(110604)));
  out.write(text27);
  // The footer is included with flush set to true, so everything buffered so far is sent before
  // the include runs.
  JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
  out.write(text28);
  
    }
    
    /*******************************************************************************
    * Finish rendering page. Release the RPX instance.
    *******************************************************************************/
                       
    finally {
      // Runs even when opening the project or rendering throws, and passes the same page tag used
      // at checkout so the instance goes back to its pool.
      bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"CSVImport_Summary_Page.jsp");
    }
  }
  
  return;
          }
        catch (java.lang.Throwable t)
          {
            // Any other throwable discards buffered output that has not yet been sent and hands
            // the error to the page context. WsSkipPageException only prints its trace when
            // tracing is enabled, and a plain SkipPageException is ignored.
            if (!(t instanceof SkipPageException)) {
              final JspWriter writer = _jspx_out;
              if (writer != null && writer.getBufferSize() != 0)
                writer.clearBuffer();
              if (pageContext != null) pageContext.handlePageException(t);
            } else if (t instanceof WsSkipPageException) {
              ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
          }
          finally
            {
              // Runs on every exit, including the early returns, and returns the page context to
              // the factory.
              if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            }
      }
      /**
       * A bare CRLF; the runs of writes of it reproduce the line breaks between the included
       * fragments.
       */
      private static final char[] text1 = "\r\n".toCharArray();
      private static final char[] text2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
      /**
       * Script used for popup-style pages: it moves the opener to the login page and closes the
       * popup, or moves the window itself when there is no opener.
       */
      private static final char[] text3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
      private static final char[] text4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
      private static final char[] text5 = " ".toCharArray();
      private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
      /**
       * Ends inside an open single-quoted href so the escaped query string can be written straight
       * after it.
       */
      private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
      private static final char[] text8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
      private static final char[] text9 = "\r\n\r\n".toCharArray();
      private static final char[] text10 = "\r\n\t\t\r\n".toCharArray();
      private static final char[] text11 = " \r\n".toCharArray();
      private static final char[] text12 = "\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
      private static final char[] text13 = "\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
      private static final char[] text14 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
      private static final char[] text15 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
      private static final char[] text16 = "\r\n    ".toCharArray();
      private static final char[] text17 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
      /**
       * Holds the title, the table styles and the opening of the form that posts to
       * CSVImport_Summary_Ctl.jsp; it stops inside the target attribute, which is filled in next.
       */
      private static final char[] text18 = "\r\n\t    <title>RequisiteWeb Import CSV</title>\r\n\r\n\t\t<style type=\"text/css\">\r\n\t\t/***\r\n\t\t\tThe following is just an example of how to use the table.\r\n\t\t\tYou can override any class names to be used if you wish.\r\n\t\t***/\r\n\r\n\t\ttable.tableStyle {\r\n\t\t\twidth:100%;\r\n\t\t\tcursor:default;\r\n\t\t\tborder-width: 0px;\r\n\t\t}\r\n\r\n\t\ttable.tableStyle thead th {\r\n\t\t\tborder-right:1px solid #ccc;\r\n\t\t\tbackground:#94BEFF;\r\n\r\n\t\t}\r\n\r\n\t\t\r\n\t\ttable.tableStyle tbody td {\r\n\t\t\tbackground: #FFF;\r\n\t\t\tborder-right: 1px solid #ccc;\r\n\t\t\tborder-bottom: 1px solid #ccc;\r\n\r\n\t\t}\r\n\r\n\t\tdiv.tableContainer {\t\r\n\t\t\twidth:100%;\r\n\t\t\theight:150px;\r\n\t\t\toverflow-x:visible;\r\n\t\t\toverflow-y: auto;\r\n\t\t\tborder:1px solid #ccc;\r\n\t\t}\r\n\r\n\t</style>\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Summary_Ctl.jsp\" target=\"".toCharArray();
      private static final char[] text19 = "\">\r\n\t<table width=\"95%\" border=\"0\">\r\n\t\t<tr>\r\n\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">".toCharArray();
      private static final char[] text20 = "</font></td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\"".toCharArray();
      private static final char[] text21 = "\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n\t\t\t<td width=\"".toCharArray();
      private static final char[] text22 = "\">\r\n\t\t\t\t<div class=\"tableContainer\">\r\n\t\t\t\t\t<table class=\"tableStyle\" id=\"CSVImportSummaryTable\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t\t\t\t<thead>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t".toCharArray();
      private static final char[] text23 = "\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t</thead>\r\n\t\t\t\t\t\t<tbody>\r\n\t\t\t\t\t\t\t".toCharArray();
      private static final char[] text24 = "\r\n\t\t\t\t\t\t</tbody>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\"".toCharArray();
      private static final char[] text25 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t<td width=\"".toCharArray();
      private static final char[] text26 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t".toCharArray();
      private static final char[] text27 = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n</form>\r\n".toCharArray();
      private static final char[] text28 = "\r\n</body>\r\n</html>\r\n".toCharArray();
      
      /******************************************************************************
       * Column widths of the table
       ******************************************************************************/
      private static final java.lang.String pc_sColWidth1 = "5%";
      /**
       * Percent widths of the spacer column and the content column, used for both the table row
       * and the button row.
       */
      private static final java.lang.String pc_sColWidth2 = "90%";
      
  private static ProtectedFunctionMapper functionMapper;
  	
       
}
