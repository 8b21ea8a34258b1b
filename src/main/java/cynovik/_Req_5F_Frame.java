/*
 * Serves one frame request. It sets UTF-8 encoding and a cache header, then fetches or creates a
 * set of shared helper objects in application, session and page scope. Each helper is given the
 * servlet context, session or page context, plus a common trace flag, and they are initialized in
 * a fixed order. Application setup reads config.txt from the web application's WEB-INF/classes
 * folder, and if that file is unreadable the request ends with an error redirect. Otherwise the
 * main-frame object is initialized or handed the request, and the client is redirected to
 * ReqTabbedProp_Page.jsp with either ReqKey alone (logged-in session) or every request parameter,
 * while each helper's trace output is written into the response after its step.
 */
package cynovik;

import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;

import java.util.Enumeration;
import java.util.Locale;

/**
 * Runs as a servlet through the container's JSP base class, which calls _jspService once per
 * request; per-request state lives in locals, and only the static tables are shared across
 * threads.
 */
public final class _Req_5F_Frame extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {

  /**
   * Holds the four included page files this page depends on, each entry a path followed by
   * ^-separated fields; getDependants returns it as is.
   */
  private static java.lang.String[] _jspx_includes;

  static {
    _jspx_includes = (java.lang.String[])new java.lang.String[4];
    _jspx_includes[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_includes[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_includes[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_includes[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
  }

  /**
   * Returns the static array itself, so a caller that writes into it changes what every later call
   * sees.
   */
  public java.lang.String[] getDependants() {
    return _jspx_includes;
  }

  public java.lang.String getVersionInformation() {
    return _jspx_version;
  }

  public boolean isDebugClassFile() {
    return _jspx_classDebug;
  }

  private static java.lang.String _jspx_version = new java.lang.String("6.0.2.0");
  private static boolean _jspx_classDebug = false;

  /**
   * Whitespace fragments written between code blocks: seg0 is one CRLF, seg1 two, and seg2 and
   * seg3 wrap a tab pair or a space in CRLFs.
   */
  private static final char[] _jspx_seg0 = "\r\n".toCharArray();
  private static final char[] _jspx_seg1 = "\r\n\r\n".toCharArray();
  private static final char[] _jspx_seg2 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jspx_seg3 = " \r\n".toCharArray();

  static private org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;
  
  // include special methods
  private static java.lang.String getParameter(javax.servlet.jsp.PageContext pc, java.lang.String p) {
    return ((com.bravoria.reqweb.webclasses.ServGetParams)pc.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameter(pc, p);
  }
  /**
   * Same lookup as getParameter, returning every value of the parameter.
   */
  private static java.lang.String[] getParameterValues(javax.servlet.jsp.PageContext pc, java.lang.String p) {
    return ((com.bravoria.reqweb.webclasses.ServGetParams)pc.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameterValues(pc, p);
  }


  /**
   * The try block does all the work, the catch routes failures to the page's error handling, and
   * finally releases the page context on every path, including the early return when config.txt
   * cannot be read.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    java.lang.Object _page = null;


    try {
      // output content type
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Creates the page context with no error page URL, a session required, an 8192-character
      // buffer and auto-flush on; because output is buffered, the content type and headers set
      // below still take effect after the first write.
      pageContext = _jspxFactory.getPageContext(this, request, response, (String) null, true, (int) 8192, true);
      
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      _page = this;
      out.write(_jspx_seg0);
      // Replaces the plain text/html type with a UTF-8 one; the request encoding has to be set
      // before any parameter is read, and the first reads happen further down through getParameter
      // and request.getParameter.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      String ua = request.getHeader("USER-AGENT");
      // A User-Agent containing MSIE gets Cache-Control NO-CACHE, which lets a copy be kept but
      // requires revalidation; every other client, including one sending no User-Agent, gets
      // NO-STORE, which forbids keeping the response at all.
      if ( ua != null && ua.indexOf("MSIE") != -1 ) {
           response.setHeader("CACHE-CONTROL", "NO-CACHE");
      }
      else {
           response.setHeader("CACHE-CONTROL", "NO-STORE");
      };
      
                                                                        


                                                                        



                                                                        

                                                                          
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg1);
      out.write(_jspx_seg0);
    
                        
      // get / create BeanApplication bnApplication, scope "g_bnApplication", application scope (Global)
      BeanApplication bnApplication = null;
      // Each get-or-create block checks and stores under a lock on the object owning the scope
      // (application, session or page context), so concurrent requests share one instance per
      // application or session instead of both creating one.
      synchronized( application ) {
        bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
        if (bnApplication == null){
          bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
          pageContext.setAttribute("g_bnApplication", bnApplication, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
        }
      }
            out.write(_jspx_seg0);
      // get / create BeanResource bnResource, scope "g_bnResource", application scope (Global)
      BeanResource bnResource = null;
      synchronized( application ) {
        bnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
        if (bnResource == null){
          bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
          pageContext.setAttribute("g_bnResource", bnResource, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_seg0);
      // get / create BeanTrace bnTrace, scope "p_bnTrace", page scope
      BeanTrace bnTrace = null;
      // Page-scope objects such as this trace bean are new on every request, so their flags start
      // over each time, while session and application objects keep their state between requests.
      synchronized( pageContext ) {
        bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace", javax.servlet.jsp.PageContext.PAGE_SCOPE);
        if (bnTrace == null){
          bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
          pageContext.setAttribute("p_bnTrace", bnTrace, javax.servlet.jsp.PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_seg0);
      // get / create BeanHTMLUtils bnHTMLUtils, scope "s_bnHTMLUtils", session scope
      BeanHTMLUtils bnHTMLUtils = null;
      synchronized( session ) {
        bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", javax.servlet.jsp.PageContext.SESSION_SCOPE);
        if (bnHTMLUtils == null){
          bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, javax.servlet.jsp.PageContext.SESSION_SCOPE);
        }
      }
            
      out.write(_jspx_seg0);
      // get / create ServRedir svRedir, scope "p_svRedir", page scope
      ServRedir svRedir = null;
      synchronized( pageContext ) {
        svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir", javax.servlet.jsp.PageContext.PAGE_SCOPE);
        if (svRedir == null){
          svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
          pageContext.setAttribute("p_svRedir", svRedir, javax.servlet.jsp.PageContext.PAGE_SCOPE);
        }
      }
            out.write(_jspx_seg0);
      // get / create ServRefresh svRefresh, scope "s_svRefresh", session scope
      ServRefresh svRefresh = null;
      synchronized( session ) {
        svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh", javax.servlet.jsp.PageContext.SESSION_SCOPE);
        if (svRefresh == null){
          svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
          pageContext.setAttribute("s_svRefresh", svRefresh, javax.servlet.jsp.PageContext.SESSION_SCOPE);
        }
      }
            out.write(_jspx_seg0);
      // get / create ServSession svSession, scope "s_svSession", session scope
      ServSession svSession = null;
      synchronized( session ) {
        svSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession", javax.servlet.jsp.PageContext.SESSION_SCOPE);
        if (svSession == null){
          svSession = new com.bravoria.reqweb.webclasses.ServSession();
          pageContext.setAttribute("s_svSession", svSession, javax.servlet.jsp.PageContext.SESSION_SCOPE);
        }
      }
            out.write(_jspx_seg0);
      // get / create ServGetParams svGetParams, scope "s_svGetParams", session scope
      ServGetParams svGetParams = null;
      synchronized( session ) {
        svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE);
        if (svGetParams == null){
          svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
          pageContext.setAttribute("s_svGetParams", svGetParams, javax.servlet.jsp.PageContext.SESSION_SCOPE);
        }
      }
            out.write(_jspx_seg0);
      // get / create ServTabbedReqProps svTabbedReqProps, scope "s_svTabbedReqProps", page scope
      ServTabbedReqProps svTabbedReqProps = null;
      synchronized( pageContext ) {
        // This object is kept in page scope under the name s_svTabbedReqProps, so a new instance
        // is created on every request.
        svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", javax.servlet.jsp.PageContext.PAGE_SCOPE);
        if (svTabbedReqProps == null){
          svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, javax.servlet.jsp.PageContext.PAGE_SCOPE);
        }
      }
            out.write(_jspx_seg0);
      // get / create ServLocation svLocation, scope "p_svLocation", page scope
      ServLocation svLocation = null;
      synchronized( pageContext ) {
        svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation", javax.servlet.jsp.PageContext.PAGE_SCOPE);
        if (svLocation == null){
          svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
          pageContext.setAttribute("p_svLocation", svLocation, javax.servlet.jsp.PageContext.PAGE_SCOPE);
        }
      }
            out.write(_jspx_seg0);
      // get / create BeanMainFrame bnMainFrame, scope "s_bnMainFrame", session scope
      BeanMainFrame bnMainFrame = null;
      synchronized( session ) {
        bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", javax.servlet.jsp.PageContext.SESSION_SCOPE);
        if (bnMainFrame == null){
          bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", bnMainFrame, javax.servlet.jsp.PageContext.SESSION_SCOPE);
        }
      }
            out.write(_jspx_seg1);
      out.write(_jspx_seg0);
      out.write(_jspx_seg2);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
      out.write(_jspx_seg3);
      out.write(_jspx_seg0);
      out.write(_jspx_seg1);
      out.write(_jspx_seg0);
      out.write(_jspx_seg0);
            out.write(_jspx_seg0);
      // get / create BeanHelp bnHelp, scope "g_bnHelp", application scope (Global)
      BeanHelp bnHelp = null;
      synchronized( application ) {
        bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
        if (bnHelp == null){
          bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
          pageContext.setAttribute("g_bnHelp", bnHelp, javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
        }
      }
            out.write(_jspx_seg0);
      //SvcHelp.jsp
      
      if ( !bnHelp.getInitialized() ) {
         bnHelp.initialize( bnResource );
      }
      if ( !bnHelp.getInitialized() ) {
         bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }
      
      // Update com.bravoria.reqweb.webclasses.BeanHelp properties
      bnHelp.setServletContext( application );
      // bnTrace has not yet received the session's log setting, which is applied further down, so
      // bnHelp gets whatever trace flag the fresh bnTrace starts with.
      bnHelp.setShowTraces( bnTrace.getShowTraces() );
      out.write(_jspx_seg1);
      out.write(_jspx_seg0);
      // Set ServletContext and session on the beans that need them
       
      bnHTMLUtils.setServletContext( application );
      bnHTMLUtils.setSession( session );
      bnTrace.setServletContext( application );
      bnTrace.setSession( session );
      
      bnMainFrame.setServletContext( application );
      bnMainFrame.setSession( session );
      
      
      // Set property ShowTraces for all beans
      String logValue = (String)session.getAttribute( "log" );
      if ( logValue == null ) {
         logValue = getParameter( pageContext, "log" );
         session.setAttribute( "log", logValue );
      }

      if ( logValue != null ) {
         // Any integer above zero turns traces on, zero or below turns them off: "2" gives true,
         // "0" false, while text such as "yes" throws NumberFormatException, which is ignored so
         // the flag keeps its prior value.
         try{ bnTrace.setShowTraces( 0 < Integer.parseInt( logValue ) ); }catch(Exception e){}
      }
      
      // Every helper copies the same flag so all trace output in this request follows one setting.
      bnApplication.setShowTraces( bnTrace.getShowTraces() );
      bnResource.setShowTraces( bnTrace.getShowTraces() );
      svLocation.setShowTraces( bnTrace.getShowTraces() );
      svRedir.setShowTraces( bnTrace.getShowTraces() );
      
      bnHTMLUtils.setShowTraces( bnTrace.getShowTraces() );
      svRefresh.setShowTraces( bnTrace.getShowTraces() );
      svSession.setShowTraces( bnTrace.getShowTraces() );
      svGetParams.setShowTraces( bnTrace.getShowTraces() );
      svTabbedReqProps.setShowTraces( bnTrace.getShowTraces() );
      
      bnMainFrame.setShowTraces( bnTrace.getShowTraces() );
      
      // Initialize beans
      if ( !svRedir.getInitialized() ) {
         bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized" );
         svRedir.initialize( pageContext );
      } else {
         svRedir.setPageContext( pageContext );
         bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context" );
      }
      // Each object's collected traces are written into the response right after its step.
      out.print( bnTrace.outputTraces() );
      out.print( svRedir.outputTraces() );
      
      if ( !bnApplication.getInitialized() ) {
         bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!" );
         // build path to configuration file
         String reqwebPropertiesPath = pageContext.getServletContext().getRealPath( "/" );
         if ( !reqwebPropertiesPath.endsWith( java.io.File.separator ) ) { reqwebPropertiesPath += java.io.File.separator; }
         reqwebPropertiesPath += "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator + "config.txt";
         bnTrace.trace( "SvcCommonObjects: config.txt is located at: " + reqwebPropertiesPath );
         
         // check if configuration file is ok
         java.io.File reqwebPropertiesFile = new java.io.File( reqwebPropertiesPath );
         // Without a readable file the request stops here: svRedir shows the error with
         // Login_Page.jsp as target, traces are flushed, and neither the later objects nor the
         // final redirect are reached.
         if ( !reqwebPropertiesFile.exists() || !reqwebPropertiesFile.canRead() ) {
            svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + reqwebPropertiesPath);
            svRedir.showError( "The RequisiteWeb configuration file could not be read: " + reqwebPropertiesPath, "Login_Page.jsp" );
            // output traces and return
            out.print( bnTrace.outputTraces() );
            out.print( svRedir.outputTraces() );
            return;
         }
      
         // A failure in initialize is traced and swallowed, so processing continues with
         // bnApplication possibly uninitialized; if getInitialized still reports false, the next
         // request repeats this block.
         try{
            bnApplication.setServletContext( application );
            bnApplication.initialize( reqwebPropertiesPath );
            bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
            bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication" );
         }catch( Exception e ){
            bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " + e );
         }
      }
      out.print( bnTrace.outputTraces() );
      out.print( bnApplication.outputTraces() );
      
      if ( !bnResource.getInitialized() ) {
         bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized" );
         try{
            // initialize resource
            bnResource.setServletContext( application );
            // The resource locale comes from bnApplication's language and country, which is why
            // bnApplication is set up first; language "en" with country "US" gives Locale en_US.
            bnResource.initialize( new Locale( bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry() ) );
         }catch( Exception e ){
            bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " + e );
         }
      }
      out.print( bnTrace.outputTraces() );
      out.print( bnResource.outputTraces() );
      
      if ( !svRefresh.getInitialized() ) {
         bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized" );
         svRefresh.initialize( pageContext );
      } else {
         svRefresh.setPageContext( pageContext );
         bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context" );
      }
      out.print( bnTrace.outputTraces() );
      out.print( svRefresh.outputTraces() );
      
      if ( !svSession.getInitialized() ) {
         bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized" );
         svSession.initialize( pageContext );
      } else {
         svSession.setPageContext( pageContext );
         bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context" );
      }
      out.print( bnTrace.outputTraces() );
      out.print( svSession.outputTraces() );
      
      // Context and session were already set above; this branch sets them again just before
      // initialize.
      if ( !bnHTMLUtils.getInitialized() ) {
         bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized" );
         bnHTMLUtils.setServletContext( application );
         bnHTMLUtils.setSession( session );
         bnHTMLUtils.initialize();
      }
      out.print( bnTrace.outputTraces() );
      out.print( bnHTMLUtils.outputTraces() );
      
      // These three are set up without any trace message in either branch.
      if ( !svLocation.getInitialized() ) {
         svLocation.initialize( pageContext );
      } else {
         svLocation.setPageContext( pageContext );
      }
      if ( !svGetParams.getInitialized() ) {
         svGetParams.initialize( pageContext );
      } else {
         svGetParams.setPageContext( pageContext );
      }
      if ( !svTabbedReqProps.getInitialized() ) {
         svTabbedReqProps.initialize( pageContext );
      } else {
         svTabbedReqProps.setPageContext( pageContext );
      }
      
      // initialize main frame but don't handle request parameters
      if ( !bnMainFrame.getInitialized() ) {
         bnMainFrame.initialize();
      } else {
         bnMainFrame.processContentFrame( request, bnHelp );
      }
      
      out.print( bnTrace.outputTraces() );
      out.print( svLocation.outputTraces() );
      out.write(_jspx_seg0);
    
  
    // redirect to the tabbed req props page, passing on the request parameters
    String strReqKey ="";
    // If the user is logged in pass only ReqKey, otherwise pass all request parameters
    boolean blogin = false;
      // Login state comes from the Boolean session attribute s_bLogin; an absent attribute counts
      // as logged out.
      Boolean ob = (Boolean)session.getAttribute("s_bLogin");
      if (ob != null)
         blogin = ob.booleanValue();
      if (blogin)
	{
	// Only ReqKey is passed on, URL-encoded as UTF-8, so "A 1" becomes ReqKey=A+1; a missing
	// ReqKey becomes the text "null" through String.valueOf and is sent as ReqKey=null.
	strReqKey = "ReqKey=" + java.net.URLEncoder.encode(String.valueOf(request.getParameter("ReqKey")), "UTF-8");
	} else {//user is not logged in: loop through all request parameters
		// Each parameter name is sent with its first value only, both URL-encoded and each pair
		// followed by &, so a=1 and b="x y" give a=1&b=x+y& in enumeration order; with no
		// parameters the query stays empty.
		Enumeration requestparams = request.getParameterNames();
		String key;
		while (requestparams.hasMoreElements()) {
			key = requestparams.nextElement().toString();
			strReqKey = strReqKey + java.net.URLEncoder.encode(key, "UTF-8") + "=" + java.net.URLEncoder.encode(String.valueOf(request.getParameter(key)), "UTF-8") + "&";
		}
	}

    // The target always ends in ?, so an empty strReqKey yields ReqTabbedProp_Page.jsp? with
    // nothing after it.
    svRedir.reqWebReDir( "ReqTabbedProp_Page.jsp?"  + strReqKey);
    
                        
    } catch (java.lang.Throwable t) {
      // SkipPageException passes through untouched; for any other throwable, buffered output not
      // yet sent is discarded and the page context's exception handling takes over.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      // The container's skip exception has its stack trace printed only when its tracing is
      // enabled.
      if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) {			
        com.ibm.ws.jsp.runtime.WsSkipPageException sPE =
           (com.ibm.ws.jsp.runtime.WsSkipPageException) t;
        sPE.printStackTraceIfTraceEnabled();
      }			
    } finally {
      // Returns the page context to the factory; the null check covers a failure before the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
