/*
 * Serves a page that, for a signed-on session, writes a hidden HTML form pre-filled with the
 * session bean's CQ shortcut URL, user name and password, plus a script that posts the form as
 * soon as the page loads. The Boolean session attribute s_bLogin controls the page. Without it,
 * the request is either forwarded to Login_Page.jsp, or saved in s_sRequestPage and answered with
 * a script that redirects to the login page, or answered with a script that sends the opener or
 * top window to the login page. The URI tests isPopup, isMenu, isCtl, isPkgExplorerNonDisplay and
 * isNotValid choose among these paths. The static char arrays hold the fixed HTML written between
 * the dynamic values.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqweb.webclasses.BeanCQInt;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 *  Shortcut page for signing on to CQ: it writes a hidden login form with the CQ
 *  credentials and submits it automatically when loaded.
 */
public final class _CQLaunchShortCut_5F_Page extends HttpJspBase
    implements JspClassInformation {


  /**
   * Filled by the static block and handed out as this same array by getDependants; each entry
   * joins an included page path and its timestamps with '^'.
   */
  private static String _jspx_dependants[] = new String[3];

  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;

    private static final char[] newline = "\r\n".toCharArray();
    private static final char[] htmlHeadOpen = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * Used when the requested page is not remembered: if another window opened this one, that
     * opener is focused, its top frame is sent to the login page and this window closes; otherwise
     * this window's top frame goes there.
     */
    private static final char[] showLoginScriptOpen = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    private static final char[] showLoginBodyClose = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char[] space = " ".toCharArray();
    private static final char[] indentedHtmlHeadOpen = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    /**
     * Ends inside a single-quoted JavaScript string after the login page name, so the escaped
     * query string printed next is appended to the redirect target before
     * indentedShowLoginBodyClose closes the quote.
     */
    private static final char[] indentedShowLoginScriptOpen = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
    private static final char[] indentedShowLoginBodyClose = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char[] doubleNewline = "\r\n\r\n".toCharArray();
    private static final char[] panelStyle = "\r\n<html>\r\n\t<head>\r\n\t\t<style>\r\n\t\t     .panel{\r\n\t\t          position: absolute;\r\n\t\t          top: 32;\r\n\t\t          left: 10;\r\n\t\t          width: 100%;\r\n\t\t          z-index: 1;\r\n\t\t          height: 100%;\r\n\t\t          visibility: hidden;\r\n\t\t          font: 12pt Verdana,sans-serif;\r\n\t\t          color: #336699;\r\n\t\t          padding: 10;\r\n\t\t          overflow: inherit;\r\n\t\t     }\r\n\t\t </style>\r\n\t\t".toCharArray();
    private static final char[] metaComment = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    private static final char[] metaTag = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    /**
     * Ends inside the form's action attribute; the escaped shortcut URL printed next fills it, and
     * usernameInputOpen closes the quote.
     */
    private static final char[] formOpen = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tfunction submitForm() {\r\n\t\t\t\twindow.focus();\r\n\t\t\t\tdocument.forms[0].submit();\r\n\t\t\t}\r\n\t\t</script>\r\n\t</head>\r\n\t<body onload=\"submitForm();\">\r\n\t\t<form name=\"CQLogin_Page\" id=\"CQLogin_Page\" method=\"post\" action=\"".toCharArray();
    private static final char[] usernameInputOpen = "\">\r\n\t\t\t<div id=\"CQLogin\" class=\"panel\">\r\n\t\t\t\t<INPUT type=\"text\" id=\"username\" name=\"username\" value=\"".toCharArray();
    private static final char[] passwordInputOpen = "\"/>\r\n\t\t\t\t<INPUT type=\"password\" id=\"password\" name=\"password\" value=\"".toCharArray();
    private static final char[] formClose = "\">\r\n\t\t\t</div>\r\n\t\t</form>\r\n\t</body>\r\n</html>\r\n".toCharArray();

    static {
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
        _jspx_dependants[2] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
    }

  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;


    /**
    * Test for popup page.
    */
  private static boolean isPopup( HttpServletRequest request){
        // Matches substrings anywhere in the request URI, so a path such as
        // /app/ReqBrowser_Page.jsp counts as a popup because it contains "Browser".
        String sRequest = request.getRequestURI();
       return (sRequest.indexOf("Browser") != -1) ||
               (sRequest.indexOf("Popup") != -1) ||
               (sRequest.indexOf("ReqCreateFromAM_Ctl") != -1) ||
               (sRequest.indexOf("ReqTabbedProp_Ctl") != -1) ||
               (sRequest.indexOf("CQIntHandler_Ctl") != -1);
  }
    
  private static boolean isMenu( HttpServletRequest request){
        String sRequest = request.getRequestURI();
       return (sRequest.indexOf("_Menu.jsp") != -1);
  }
    
  private static boolean isCtl( HttpServletRequest request){
        String sRequest = request.getRequestURI();
        return (sRequest.indexOf("_Ctl.jsp") != -1);
  }

  private static boolean isPkgExplorerNonDisplay( HttpServletRequest request){
        String sRequest = request.getRequestURI();
        return (sRequest.indexOf("PackageExplorer_Page.jsp") != -1);
  }
        
  /**
   * True for any URI containing MainFrame.jsp, or for any query string containing "Export", e.g.
   * "mode=Export"; a missing query string is checked for first so only the URI test applies then.
   */
  private static boolean isNotValid( HttpServletRequest request){
    return (request.getRequestURI().indexOf("MainFrame.jsp")!=-1) ||
                (request.getQueryString()!=null && request.getQueryString().indexOf("Export")!=-1);
  }

  /**
   * Escapes text for use inside a single-quoted JavaScript string.
   */
  private static String escapeJsString( String value){
        // Backslashes are doubled first so the backslashes added for quotes are not doubled again;
        // "a'b<" becomes a\'b\x3C. There is no null check, so the argument must be non-null.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C");
  }

  /**
   * Escapes text for use inside a double-quoted HTML attribute value.
   */
  private static String escapeHtmlAttr( String value){
        // Ampersands are replaced first so the entities added by later replacements are not
        // escaped twice; a"&b becomes a&quot;&amp;b. A null value returns null.
        if (value == null) return null;
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;")
                .replace("<", "&lt;").replace(">", "&gt;");
  }



  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    Object page = this;
    JspWriter out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType( "text/html" );
      // Gets a page context with a session, an 8192-character output buffer and auto-flush
      // enabled; the session it gives back is what the login check reads.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
        out.write(newline);
        
        // Indicate character encoding (allows proper processing of accented and multi-byte characters)
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        
        // IE browsers (user-agent contains "MSIE") get NO-CACHE, all others NO-STORE.
        String requestUserAgent = request.getHeader("USER-AGENT");
        
        if ( (requestUserAgent != null) && requestUserAgent.indexOf("MSIE") != -1) {
            response.setHeader("CACHE-CONTROL","NO-CACHE");
        } else {
            response.setHeader("CACHE-CONTROL","NO-STORE");
        }
        out.write(newline);
        out.write(newline);
        out.write(newline);
         //
         // check whether the user has logged on.
         //
         Boolean userHasLoggedOn = (Boolean)session.getAttribute("s_bLogin");
         if ( (userHasLoggedOn == null) || !userHasLoggedOn.booleanValue() )
         {
            // Only ordinary pages remember the requested page; package explorer pages, popups,
            // menus and MainFrame or Export requests fall through to the plain redirect script
            // below.
            if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
            {
                // Requests for control pages are forwarded on the server to the login page, and
                // returning at once keeps anything further from being written after the forward.
                if (isCtl(request))
                {
                    out.write(space);
                    pageContext.forward("Login_Page.jsp");
                    return;
                }
                // remember the requested page so it can be shown after login
                String sRequestPage = request.getRequestURI();
                if (request.getQueryString() != null)
                {
                    sRequestPage = sRequestPage + "?" + request.getQueryString();
                }
                // Only the first "showMainFrame=true" is removed, so
                // /x/Doc_Page.jsp?showMainFrame=true&id=4 is stored as /x/Doc_Page.jsp?&id=4.
                session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
                out.write(indentedHtmlHeadOpen);
                out.write(indentedShowLoginScriptOpen);
                // The query string is escaped for the JavaScript literal; with a query of id=4 the
                // script goes to Login_Page.jsp?id=4.
                out.print( escapeJsString("?" + request.getQueryString()) );
                out.write(indentedShowLoginBodyClose);
                return;
            }
            out.write(htmlHeadOpen);
            out.write(showLoginScriptOpen);
            out.write(showLoginBodyClose);
            return;
         }
        out.write(doubleNewline);
        out.write(newline);
        out.write(newline);
        // <jsp:usebean>
          BeanCQInt cqInterface = null;
          // Locking on the session ensures that two requests in the same session running at the
          // same time share one BeanCQInt rather than each storing its own.
          synchronized (session) {
            cqInterface = (BeanCQInt) pageContext.getAttribute("s_svBeanCQInt", PageContext.SESSION_SCOPE);
            if (cqInterface == null){
              cqInterface = new BeanCQInt();
              pageContext.setAttribute("s_svBeanCQInt", cqInterface, PageContext.SESSION_SCOPE);
            }
          }

        out.write(newline);
        out.write(panelStyle);
        out.write(newline);
        out.write(metaComment);
        out.write(metaTag);
        out.write(formOpen);
        // Each bean value is HTML-escaped before it goes into its double-quoted attribute; the
        // auto-submit script then posts the form with these values.
        out.print( escapeHtmlAttr(cqInterface.getShortcutURL()) );
        out.write(usernameInputOpen);
        out.print( escapeHtmlAttr(cqInterface.getCQUser()) );
        out.write(passwordInputOpen);
        out.print( escapeHtmlAttr(cqInterface.getCQUserPwd()) );
        out.write(formClose);
    }catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other failure clears buffered output and is
      // passed to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null) {
          if( out.getBufferSize() != 0 )
            out.clearBuffer();
        }
        if (pageContext != null) pageContext.handlePageException(t);
        return;
      }
      if (t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      return;
    } finally {
      // Runs on every path, including the early returns, so the page context is always released
      // back to the factory.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
