/*
 * Renders the error screen for the session's last recorded error, with the message, return page,
 * referrer and link text all read from the session's ServSession bean. It looks up or creates one
 * application-scoped resource bean and three session-scoped beans. It then either initializes
 * ServSession or binds it to the current page context before reading from it. A project counts as
 * open when the session's project GUID is non-empty. That flag is printed into the forwardURL
 * script and, together with a referrer containing "Browser" or "Popup", decides which of the retry
 * hint, home link and close-window link appear. Footer.html is included before the body is closed.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.ServSession;

import java.io.IOException;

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
 * Error page.
 */
public final class _Error_5F_Page extends HttpJspBase
    implements JspClassInformation {


  /**
   * Filled by the static block and returned as this same array by getDependants; each entry joins
   * an included page path and its timestamps with '^'.
   */
  private static String _jspx_dependants[] = new String[3];

  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;

  private static final char[] newline = "\r\n".toCharArray();
    private static final char[] indentSpacedNewline = "  \r\n".toCharArray();
    private static final char[] doctypeHeader = "\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    private static final char[] metaComment = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    private static final char[] metaTag = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    private static final char[] headIndent = "\r\n\t\t".toCharArray();
    private static final char[] space = " ".toCharArray();
    private static final char[] styleSheetLink = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    /**
     * Ends in the middle of an if condition; the true or false printed for the open project
     * completes it, so a page without frames and with a project open sends the top window to
     * MainFrame.jsp.
     */
    private static final char[] forwardUrlScriptOpen = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tfunction forwardURL(sURL){\r\n\t\t\t\tif (window.top.frames.length == 0 && ".toCharArray();
    /**
     * Otherwise the given URL is loaded into the parent when the parent's location contains
     * Doc_Frame.jsp, and into this window in all other cases.
     */
    private static final char[] forwardUrlScriptClose = ")\r\n\t\t\t\t\twindow.top.location.href = 'MainFrame.jsp';\r\n\t\t\t\telse {\r\n\t\t\t\t\tif (parent && (parent.location+'').search('Doc_Frame.jsp')>0)//RATLC01020235:CSDL:ReqWeb FVT:Double show Doc_Menu after click \"Click here to reset page and continue.\" in error page\r\n\t\t\t\t\t\tparent.location.href = sURL;\r\n\t\t\t\t\telse\r\n\t\t\t\t\t\twindow.location.href = sURL;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t</script>\r\n\t</head>\r\n\t<body>\r\n\t\t<center>\r\n\t\t\t<br><br>\r\n\t\t\t\t".toCharArray();
    private static final char[] bodyIndent = "\r\n\t\t\t\t".toCharArray();
    private static final char[] errorTableOpen = "\r\n\t\t\t<br><br><br>\r\n\t\t\t<table>\r\n\t\t\t\t<td align=\"center\" class=\"error\">\r\n\t\t\t\t\t".toCharArray();
    private static final char[] errorTableClose = "\r\n\t\t\t\t\t<br><br>\r\n\t\t\t\t</td>\r\n\t\t\t</table>\r\n\t\t\t".toCharArray();
    /**
     * Ends inside a single-quoted JavaScript string passed to forwardURL; the return page is
     * printed here without escaping, and retryLinkMiddle closes the string and the attribute.
     */
    private static final char[] retryLinkOpen = "\r\n        \t<br><br><br>\r\n        \t<a href=\"javascript:forwardURL('".toCharArray();
    private static final char[] retryLinkMiddle = "')\">".toCharArray();
    private static final char[] linkClose = "</a>\r\n\t\t\t".toCharArray();
    private static final char[] indent = "\r\n\t\t\t".toCharArray();
    private static final char[] homeLinkOpen = "\r\n\t\t\t<a href=\"javascript:forwardURL('".toCharArray();
    private static final char[] homeLinkMiddle = "')\">\r\n\t\t\t\t".toCharArray();
    private static final char[] homeLinkClose = "\r\n\t\t\t</a>\r\n\t\t\t".toCharArray();
    private static final char[] closeLinkOpen = "\r\n\t\t\t<a href=\"javascript:window.close();\">".toCharArray();
    private static final char[] centerClose = "\r\n\t\t</center>\r\n\t\t".toCharArray();
    private static final char[] bodyClose = "\r\n\t</body>\r\n</html>".toCharArray();

    static {
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
        _jspx_dependants[1] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
        _jspx_dependants[2] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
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


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    HttpSession session = null;
    Object page = this;
    JspWriter out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType( "text/html" );
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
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
        out.write(newline);
        out.write(newline);
        out.write(newline);
        out.write(newline);
        // <jsp:usebean>
          BeanResource bnResource = null;
          // The resource bean is application-scoped and shared by every session, so creating it is
          // guarded by the application lock rather than a session lock.
          synchronized (application) {
            bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
            if (bnResource == null){
              bnResource = new BeanResource();
              pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
            }
          }

        out.write(newline);
        // <jsp:usebean>
          BeanHTMLUtils bnHTMLUtils = null;
          synchronized (session) {
            bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
            if (bnHTMLUtils == null){
              bnHTMLUtils = new BeanHTMLUtils();
              pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
            }
          }

        out.write(indentSpacedNewline);
        // <jsp:usebean>
          ServSession svSession = null;
          synchronized (session) {
            svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
            if (svSession == null){
              svSession = new ServSession();
              pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
            }
          }

        out.write(newline);
        // <jsp:usebean>
          BeanMainFrame mpf = null;
          synchronized (session) {
            mpf = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
            if (mpf == null){
              mpf = new BeanMainFrame();
              pageContext.setAttribute("s_bnMainFrame", mpf, PageContext.SESSION_SCOPE);
            }
          }

        out.write(newline);
        
         // Some of the possible error conditions require some information
         // about the user's current state, such as what Project is open.
         if (!svSession.getInitialized())
         {
        
              // Must run before any error details are read, because the getters below work on the
              // state that initialize or setPageContext provides for this request.
              svSession.initialize(pageContext);
         }
         else
         {
              svSession.setPageContext(pageContext);
         }
         
         // Each bean is pointed at the current servlet context and session on every request before
         // it is used for resource strings or HTML output.
         bnResource.setServletContext(application);
         bnHTMLUtils.setServletContext(application);
         bnHTMLUtils.setSession(session);
         
         // A project counts as open when the project GUID is not blank.
         boolean isUserProjOpen = false;
         // A null GUID and an empty GUID both leave the project counted as closed.
         if(svSession.getProjGUID() != null && svSession.getProjGUID().length() > 0)
              isUserProjOpen = true;
         
         String sErrorReturnPage = svSession.getErrorReturnPage();
         String sErrorReferer = svSession.getErrorReferrer();
         
         // Only the referrer is checked, by substring, so a referrer such as
         // .../ReqBrowser_Page.jsp is treated as a popup.
         boolean isPopup =
              (sErrorReferer.indexOf("Browser") != -1) ||
              (sErrorReferer.indexOf("Popup") != -1 ) ;
         
         // Text of the link back to the return page; falls back to a resource string
         String sErrorReturnHyperlinkMessage = svSession.getErrorReturnHyperlinkMessage();
         if(sErrorReturnHyperlinkMessage == null || sErrorReturnHyperlinkMessage.length() == 0)
         {
              // An empty or null custom link text falls back to resource string 36024.
              sErrorReturnHyperlinkMessage = bnResource.resStr(36024);
         }
         
         // HTML-encode the message but keep its line breaks
         String sErrorMessage = bnHTMLUtils.getHTMLEncode(svSession.getErrorMessage()).
                                              replaceAll("&LT;br&GT;","<br>").
                                              replaceAll("&LT;BR&GT;","<BR>");
        
        // Build the HTML
        out.write(doctypeHeader);
        out.write(newline);
        out.write(metaComment);
        out.write(metaTag);
        out.write(headIndent);
        out.write(space);
        out.write(styleSheetLink);
        out.write(forwardUrlScriptOpen);
        // Prints the literal true or false, which completes the condition left open in
        // forwardUrlScriptOpen.
        out.print( isUserProjOpen );
        out.write(forwardUrlScriptClose);
        out.print( bnHTMLUtils.getHTMLImg("err_warning_triangle.gif", bnResource.resStr(71600)) );
        out.write(bodyIndent);
        out.print(bnResource.resStr(71604));
        out.write(bodyIndent);
        out.print( bnHTMLUtils.getHTMLImg("err_warning_triangle.gif", bnResource.resStr(71601)) );
        out.write(errorTableOpen);
        out.print(sErrorMessage);
        out.write(errorTableClose);
        
        // Link back to the return page defined by the caller
        if (sErrorReturnPage != null && !sErrorReturnPage.trim().equals(""))
              {
        // The retry link appears only when the return page is non-null and not blank after
        // trimming, so a value of "   " hides it.
        out.write(retryLinkOpen);
        out.print( sErrorReturnPage );
        out.write(retryLinkMiddle);
        out.print( sErrorReturnHyperlinkMessage );
        out.write(linkClose);
                      // Resource string 71602 follows the retry link only when a project is open;
                      // otherwise an empty string is printed.
                      out.print( (isUserProjOpen)
                        ?bnResource.resStr(71602)
                        : "");
        out.write(indent);
              }
        out.write(indent);
        // Provide a link to the home page if a project is open and this is not a popup
        if (isUserProjOpen && !isPopup)
        {
        // The home link also goes through forwardURL, so the open-project check in the script
        // still applies when it is clicked.
        out.write(homeLinkOpen);
        out.print( mpf.getHomePageURL() );
        out.write(homeLinkMiddle);
        out.print(bnResource.resStr(71603));
        out.write(homeLinkClose);
        }
        out.write(indent);
        // In a popup, offer a link that closes the window
        if (isPopup)
        {
        // Popups get a window.close link instead of the home link, because the home link requires
        // a non-popup referrer.
        out.write(closeLinkOpen);
        out.print(bnResource.resStr(108200));
        out.write(linkClose);
        }
        // After the center block closes, Footer.html is included with a flush of the buffered
        // output first, and only then is the body closed.
        out.write(centerClose);
        // <jsp:include>
        JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
        out.write(bodyClose);
    }catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other failure clears buffered output and is
      // passed to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null) {
          if (out.getBufferSize() != 0)
            out.clearBuffer();
        }
        if (pageContext != null) pageContext.handlePageException(t);
        return;
      }
      if (t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      return;
    } finally {
      // Runs on every path, including the early returns from the catch block, so the page context
      // is always released.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
