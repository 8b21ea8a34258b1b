/*
 * Serves the traceability matrix page for one view. It first checks the session login flag; a
 * visitor who is not logged in gets a small page or a forward that leads to the login page. A
 * logged-in request gets or creates shared helper objects in application, session and page scope,
 * passes the trace setting to them, and initializes them in order, because later ones read
 * settings that earlier ones loaded. It then borrows a pooled repository instance keyed by the
 * session's project file path, opens or reuses the project, and sends views that are not matrix
 * views to the tree or attribute page. A matrix view is built and returned either as a CSV
 * attachment or as a frameset whose frames load the matrix parts, and the pooled instance is
 * released on the redirect, error, normal and exception paths.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.keycache.KeyCache;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanFrame;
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
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServTraceMatrix;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;
import com.bravoria.reqweb.webclasses.ServViewProps;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletContext;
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
 * A request-handling page class: each request enters through _jspService, and the static helpers
 * below only read the request or the session-scoped parameter object.
 */
public final class _ReqsViewMatrix_5F_Page
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Holds nine entries, one for each included page, in the form path^stamp^text stamp. The static
   * block fills it once and getDependants hands the same array to every caller.
   */
  private static String[] _jspx_dependants = new String[9];
  /**
   * Version string reported by getVersionInformation.
   */
  private static String _jspx_classVersion = "6.0.2.0";
  static {
    _jspx_dependants[0] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
    _jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
    _jspx_dependants[2] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
    _jspx_dependants[3] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
    _jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
    _jspx_dependants[5] = "/SvcFrame.jsp^1230003528000^Mon Dec 22 22:38:48 EST 2008";
    _jspx_dependants[6] = "/SvcStyleMain.jsp^1230003543000^Mon Dec 22 22:39:03 EST 2008";
    _jspx_dependants[7] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
    _jspx_dependants[8] = "/SvcHTMLHeader.jsp^1230003576000^Mon Dec 22 22:39:36 EST 2008";
  }
  /**
   * Returns the shared static array itself, not a copy, so a caller that writes into it changes
   * what every later caller sees.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }
  public String getVersionInformation() {
    return _jspx_classVersion;
  }
  public boolean isDebugClassFile() {
    return false;
  }
/**
 * Matches by plain substring anywhere in the URI, so any path that contains "Popup" counts, for
 * example "/app/ReqPopup_Page.jsp" or "/app/ReqTabbedProp_Ctl.jsp". The result chooses the bare
 * login-redirect page for these requests, so their address is never remembered for a return after
 * login.
 */
private static boolean isPopup(HttpServletRequest request) {
	String sURI = request.getRequestURI();
	return	sURI.indexOf("Browser")		!= -1 ||
			sURI.indexOf("Popup")		!= -1 ||
			sURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
			sURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
			sURI.indexOf("CQIntHandler_Ctl") != -1;
}
/**
 * True for any URI that contains "_Menu.jsp". The check is case-sensitive and can match anywhere
 * in the path.
 */
private static boolean isMenu(HttpServletRequest request) {
	String sURI = request.getRequestURI();
	return sURI.indexOf("_Menu.jsp") != -1 ;
}
/**
 * True for control pages whose URI contains "_Ctl.jsp". For these the login check forwards on the
 * server instead of writing a client-side redirect.
 */
private static boolean isCtl(HttpServletRequest request) {
	String sURI = request.getRequestURI();
	return sURI.indexOf("_Ctl.jsp") != -1 ;
}
/**
 * Matches the package explorer page by URI substring. It is one of the requests excluded from
 * remembering the target page.
 */
private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
	String sURI = request.getRequestURI();
	return sURI.indexOf("PackageExplorer_Page.jsp") != -1 ;
}
/**
 * A request counts here if the URI names the main frame page or the query string contains
 * "Export". The null check on the query string must come first, because a request without one
 * would otherwise throw on indexOf.
 */
private static boolean isNotValid(HttpServletRequest request) {
	return request.getRequestURI().indexOf("MainFrame.jsp")!= -1 ||
	((request.getQueryString() != null) && 
	request.getQueryString().indexOf("Export") != -1);
}
/**
 * Precondition: the session must already hold a ServGetParams under "s_svGetParams", or the cast
 * result is null and the call throws. In _jspService that object is created before the first call
 * here.
 */
private static String getParameter(PageContext pageContext, String sName) {
	return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, sName);
}
/**
 * Same lookup as getParameter, for parameters that can occur more than once. It has the same
 * precondition on the session attribute.
 */
private static String[] getParameterValues(PageContext pageContext, String sName) {
	return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, sName);
}
// escapes text so that it can be placed inside a single-quoted JavaScript string
private static String escapeForJsString(String sText) {
	// Builds the result one character at a time. Characters not listed in the switch are copied
	// unchanged.
	StringBuffer sbEscaped = new StringBuffer();
	for (int n = 0; n < sText.length(); n++) {
		char c = sText.charAt(n);
		switch (c) {
			case '\\': sbEscaped.append("\\\\"); break;
			case '\'': sbEscaped.append("\\'"); break;
			case '"': sbEscaped.append("\\\""); break;
			// Angle brackets become \x3C and \x3E so the text can never form a closing script tag
			// inside the page. For example, a'b<c becomes a\'b\x3Cc.
			case '<': sbEscaped.append("\\x3C"); break;
			case '>': sbEscaped.append("\\x3E"); break;
			// Raw CR and LF would end a single-quoted JavaScript string literal, so they are
			// written as escape sequences.
			case '\r': sbEscaped.append("\\r"); break;
			case '\n': sbEscaped.append("\\n"); break;
			default: sbEscaped.append(c);
		}
	}
	return sbEscaped.toString();
}
  /**
   * The static character arrays are the fixed page text. _jspService writes them in sequence, with
   * dynamic values printed between some of them.
   */
  private static final char [] _jspx_html_1 = ("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n" ).toCharArray(); 
  private static final char [] _jspx_html_2 = ("\r\n\t\t\r\n" ).toCharArray(); 
  private static final char [] _jspx_html_3 = ("\r\n" ).toCharArray(); 
  private static final char [] _jspx_html_4 = ("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t" ).toCharArray(); 
  /**
   * Login redirect script for pages that may be open in a second window. If the window has an
   * opener, the opener's top window goes to the login page and this window closes; otherwise this
   * window's top goes there.
   */
  private static final char [] _jspx_html_5 = ("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->" ).toCharArray(); 
  private static final char [] _jspx_html_6 = ("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n" ).toCharArray(); 
  private static final char [] _jspx_html_7 = (" " ).toCharArray(); 
  private static final char [] _jspx_html_8 = ("\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t" ).toCharArray(); 
  /**
   * This text and the next array wrap the escaped query string, so the top window loads the login
   * page with the original query appended.
   */
  private static final char [] _jspx_html_9 = ("<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp" ).toCharArray(); 
  private static final char [] _jspx_html_10 = ("'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n" ).toCharArray(); 
  private static final char [] _jspx_html_11 = ("\r\n\r\n" ).toCharArray(); 
  private static final char [] _jspx_html_12 = (" \r\n" ).toCharArray(); 
  private static final char [] _jspx_html_13 = ("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n" ).toCharArray(); 
  private static final char [] _jspx_html_14 = ("\r\n\t\t" ).toCharArray(); 
  private static final char [] _jspx_html_15 = ("\r\n\t\t<html>\r\n\t\t\t<head>\t\t\r\n\t\t\t\t" ).toCharArray(); 
  private static final char [] _jspx_html_16 = ("<!-- Meta header which sets the character encoding for browser -->" ).toCharArray(); 
  private static final char [] _jspx_html_17 = ("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">" ).toCharArray(); 
  /**
   * Column sync script. While a drag starts or ends on the top or bottom row-header frameset, both
   * get the same cols value from the mouse x position, so row headers and column headers stay
   * aligned. On browsers that expose document.all, a timer runs every 100 ms and copies the top
   * frameset's cols onto the bottom one if they differ.
   */
  private static final char [] _jspx_html_18 = ("\r\n\t\t\t\t<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\t\t\r\n\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t/* If the user would want to resize the status frames, we will need to adjust their sizes\r\n\t\t\t\t\tthe same way as in the windows client. */\r\n\t\t\t\t\t\t\r\n\t\t\t\t\tvar IE = document.all?true:false // is IE?\r\n\t\t\t\t\tdocument.onmouseup=mouseUp; // handle mouse up even\r\n\t\t\t\t\tdocument.onmousemove=synchronizeFrames; // handle the mouse move even\r\n\t\t\t\t\tdocument.onmousedown=mouseDown; // handle mouse down event\r\n\t\t\t\t\tvar isMouseDownOnRowsFrame\t= false; // true if the user is currently dragging the rows frame\r\n\t\t\t\t\tvar isMouseUpOnStatusBar\t= false; // true if user clicked on the status text bar\r\n\t\t\t\t\tvar oTopFrame; //holds the top view frame object (top-left cell and column reqs)\r\n\t\t\t\t\tvar oBottomFrame; //holds the bottom view frame object (row reqs and relationships grid)\r\n\t\t\t\t\t\r\n\t\t\t\t\t/***** initialize public variables *****/\r\n\t\t\t\t\tfunction initialize() {\r\n\t\t\t\t\t\toTopFrame = document.getElementById('TraceViewTopFrame');\r\n\t\t\t\t\t\toBottomFrame = document.getElementById('TraceViewMatrixBottomFrame');\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t/***** resize the status bars and the main view frame *****/\r\n\t\t\t\t\tfunction synchronizeFrames(e) {\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \t\t\r\n\t\t\t\t\t\ttry {\r\n\t\t\t\t\t\t\tif (isMouseDownOnRowsFrame) {\r\n\t\t\t\t\t\t\t\tvar mouseXpos = IE?event.clientX + document.body.scrollTop:e.pageX;\r\n\t\t\t\t\t\t\t\toTopFrame.cols = mouseXpos + ',*';\r\n\t\t\t\t\t\t\t\toBottomFrame.cols = mouseXpos + ',*';\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tif (isMouseUpOnStatusBar) {\t\r\n\t\t\t\t\t\t  \t\tvar mouseYpos = window.event.clientY + document.body.scrollTop;\r\n\t\t\t\t\t\t\t\tdocument.getElementById('MainViewFrameSet').rows = mouseYpos + ',*,0';\r\n\t\t\t\t\t\t\t\tdocument.getElementById('StatusBarsFrameset').rows = '*,*';\t\t\t\t\t\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tcatch (e){/*do nothing*/}\t\t\t\t\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t/***** set variables showing that the user is currently holding a mouse button *****/\r\n\t\t\t\t\tfunction mouseDown(e) {\r\n\t\t\t\t\t\tvar frameID = getFrameId(e);\r\n\t\t\t\t\t\tif (frameID == 'TraceViewTopFrame' || frameID == 'TraceViewMatrixBottomFrame')\r\n\t\t\t\t\t\t\tisMouseDownOnRowsFrame\t= true;\r\n\t\t\t\t\t\telse\r\n\t\t\t\t\t\t\tisMouseDownOnRowsFrame\t= false;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t/***** resize frames when the user unpresses the mouse button, and reset variables *****/\r\n\t\t\t\t\tfunction mouseUp(e) {\r\n\t\t\t\t\t\tvar frameID = getFrameId(e);\r\n\t\t\t\t\t\t//alert(frameID);\r\n\t\t\t\t\t\tif (IE && frameID == 'MainViewFrameSet')\r\n\t\t\t\t\t\t\tisMouseUpOnStatusBar\t= true;\r\n\t\t\t\t\t\telse\r\n\t\t\t\t\t\t\tisMouseUpOnStatusBar\t= false;\r\n\t\t\t\t\t\tif (frameID == 'TraceViewMatrixBottomFrame' || frameID == 'TraceViewTopFrame')\r\n\t\t\t\t\t\t\tisMouseDownOnRowsFrame\t= true;\r\n\t\t\t\t\t\telse\r\n\t\t\t\t\t\t\tisMouseDownOnRowsFrame\t= false;\r\n\t\t\t\t\t\tsynchronizeFrames(e);\r\n\t\t\t\t\t\tisMouseDownOnRowsFrame\t= false;\r\n\t\t\t\t\t\tisMouseUpOnStatusBar\t= false;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t// get the id of the frame that user has clicked on\r\n\t\t\t\t\tfunction getFrameId(e) {\r\n\t\t\t\t\t\treturn IE?event.srcElement.id:e.target.id;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t/* RATLC01019160\r\n\t\t\t\t\t* some versions of IE do no behave properly when resizing the frameset, so lets make sure that we \r\n\t\t\t\t\t* have a validator function in place for sanity check.\r\n\t\t\t\t\t*/\r\n\t\t\t\t\tfunction validator(){\r\n\t\t\t\t\t\ttry {\r\n\t\t\t\t\t\t\tvar positionTop = oTopFrame.cols;\r\n\t\t\t\t\t\t\tvar positionBottom = oBottomFrame.cols\r\n\t\t\t\t\t\t\tif (positionTop != positionBottom) {\r\n\t\t\t\t\t\t\t\toTopFrame.cols = positionTop;\r\n\t\t\t\t\t\t\t\toBottomFrame.cols = positionTop;\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tcatch (e){/*do nothing*/}\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif(IE) setInterval('validator()', 100);//runs validator every 0.1 seconds\r\n\t\t\t\t</script>\t\r\n\t\t\t</head>\r\n\t\t\t" ).toCharArray(); 
  private static final char [] _jspx_html_19 = ("<!-- MainViewFrameSet: main frameset containg all frames that will be used to display the view -->" ).toCharArray(); 
  /**
   * Together with the next array this forms rows="*,N,0". The view takes the remaining height, the
   * status bars take N pixels and the hidden frame takes none.
   */
  private static final char [] _jspx_html_20 = ("\r\n\t\t\t<frameset id=\"MainViewFrameSet\" frameBorder=\"yes\" topmargin=\"0\" rows=\"*," ).toCharArray(); 
  private static final char [] _jspx_html_21 = (",0\" onload=\"initialize()\">\r\n\t\t\t\t\r\n\t\t\t\t" ).toCharArray(); 
  private static final char [] _jspx_html_22 = ("<!-- TraceViewMatrixFrameSet: the frameset that contains the actual HTML for the view -->" ).toCharArray(); 
  /**
   * Together with the next array this forms rows="H,*". The column header strip is H pixels high
   * and the matrix takes the rest.
   */
  private static final char [] _jspx_html_23 = ("\t\r\n\t\t\t\t<frameset id=\"TraceViewMatrixFrameSet\" name=\"TraceViewMatrixFrameSet\" rows=\"" ).toCharArray(); 
  private static final char [] _jspx_html_24 = (",*\">\r\n\t\t\t\t\t\r\n\t\t\t\t\t" ).toCharArray(); 
  private static final char [] _jspx_html_25 = ("<!-- TraceViewTopFrame: the top frameset that contains the view's HTML properties (left) and HTML column requirements (right) -->" ).toCharArray(); 
  /**
   * The top frameset's cols value begins with the row header width. The bottom frameset gets the
   * same width, so the upper-left cell lines up with the row header column.
   */
  private static final char [] _jspx_html_26 = ("\r\n\t\t\t\t\t<frameset id=\"TraceViewTopFrame\" name=\"TraceViewTopFrame\" cols=\"" ).toCharArray(); 
  private static final char [] _jspx_html_27 = (",*\">\r\n\t\t\t\t\t\t<frame id=\"TraceViewUpperLeftCellFrame\" name=\"TraceViewUpperLeftCellFrame\"  marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\" topmargin=\"0\" scrolling=\"no\" src=\"TraceView_upperLeftCellFrame.jsp\">\r\n\t\t\t\t\t\t<frame id=\"TraceViewColumnsFrame\" name=\"TraceViewColumnsFrame\"  marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\" topmargin=\"0\" scrolling=\"no\"  src=\"TraceView_ColumnsFrame.jsp\">\r\n\t\t\t\t\t</frameset>\r\n\t\t\t\t\t\r\n\t\t\t\t\t" ).toCharArray(); 
  private static final char [] _jspx_html_28 = ("<!--TraceViewMatrixBottomFrame: the bottom frameset that contains the view's HTML column requirements (left) and HTML traceability matrix -->" ).toCharArray(); 
  private static final char [] _jspx_html_29 = ("\r\n\t\t\t\t\t<frameset id=\"TraceViewMatrixBottomFrame\" name=\"TraceViewMatrixBottomFrame\" cols=\"" ).toCharArray(); 
  private static final char [] _jspx_html_30 = (",*\">\r\n\t\t\t\t\t\t<frame id=\"TraceViewRowsFrame\" name=\"TraceViewRowsFrame\" marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\"  topmargin=\"0\" scrolling=\"no\"  src=\"TraceView_RowsFrame.jsp\">\r\n\t\t\t\t\t\t<frame id=\"TraceViewRelationshipsFrame\" name=\"TraceViewRelationshipsFrame\" marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\" scrolling=\"auto\" topmargin=\"0\"  src=\"TraceView_RelationshipsFrame.jsp\">\r\n\t\t\t\t\t</frameset>\r\n\t\t\t\t\t\r\n\t\t\t\t</frameset>\r\n\t\t\t\t\r\n\t\t\t\t" ).toCharArray(); 
  private static final char [] _jspx_html_31 = ("<!-- StatusBarsFrameset: the bottom frameset that contains HTML for the view's column and row requirements -->" ).toCharArray(); 
  /**
   * Two status frames start from a static page. The script's mouse handlers resize this frameset
   * when a drag ends on the main frameset.
   */
  private static final char [] _jspx_html_32 = ("\r\n\t\t\t\t<frameset id=\"StatusBarsFrameset\" frameBorder=\"yes\" topmargin=\"0\" rows=\"*,*\">\r\n\t\t\t\t\t<frame id=\"RowReqPropsFrame\" name=\"RowReqPropsFrame\" marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\" scrolling=\"auto\" topmargin=\"0\" src=\"TraceView_StatusBarFrame.htm\">\r\n\t\t\t\t\t<frame id=\"ColReqPropsFrame\" name=\"ColReqPropsFrame\" marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\" scrolling=\"auto\" topmargin=\"0\" noResize src=\"TraceView_StatusBarFrame.htm\">\r\n\t\t\t\t</frameset>\r\n\t\t\t\t\r\n\t\t\t\t" ).toCharArray(); 
  private static final char [] _jspx_html_33 = ("<!-- StatusBarsFrameset: invisible frame that is used by the view's javascript functions to process the traceability relationships -->" ).toCharArray(); 
  /**
   * A zero-height hidden frame that loads a control page. It closes the outer frameset and the
   * document.
   */
  private static final char [] _jspx_html_34 = ("\r\n\t\t\t\t<frame id=\"hiddenFrame\" name=\"hiddenFrame\" marginWidth=\"0\" marginHeight=\"0\" src=\"TraceView_HiddenFrame_Ctl.jsp\" noResize>\r\n\t\t  \t\t\r\n\t\t  \t\t<noframes>\r\n\t\t  \t\t\t<body>\r\n\t\t\t  \t\t</body>\r\n\t\t  \t\t</noframes>\r\n\t\t\t</frameset>\r\n\t\t\t\r\n\t\t</html>\r\n\t" ).toCharArray(); 


	/**
	 * Stays null; no function mapper is set up in this class.
	 */
	private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Runs once per request. All page work happens in the outer try, and the page context is
   * released in its finally whatever the outcome.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a session, an 8192-byte buffer and automatic flushing. The buffer is what lets
      // clearBuffer discard earlier output for a CSV export or an error page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jspx_html_1);
      out.write(_jspx_html_2);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);

	// A missing attribute and a stored false both count as not logged in. The null test has to
	// come first, because unboxing a null Boolean would throw.
	if ((Boolean)session.getAttribute("s_bLogin") == null || ((Boolean)session.getAttribute("s_bLogin")).booleanValue() == false) {
		// Package explorer, popup, menu, main frame and export requests take the else branch. They
		// get a page that redirects the top window, or the opener, to login, and their address is
		// not stored.
		if (!(isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))) { 
			if (isCtl(request)) {
					out.write(_jspx_html_7);
					// Control pages are forwarded on the server side to the login page. No target
					// page is remembered for them.
					pageContext.forward("Login_Page.jsp");
			}
			else { 
				// not logged in yet: remember the requested page and send the user to the login page
				StringBuffer sbFullPage = new StringBuffer();
				// Rebuilds the address the user asked for, with the query string if there is one,
				// so the login page can return to it.
				sbFullPage.append(request.getRequestURI());
				if (request.getQueryString() != null)
					sbFullPage.append("?").append(request.getQueryString());
				// Only the first "showMainFrame=true" is removed. For example,
				// "/app/ReqsViewMatrix_Page.jsp?ViewKey=5&showMainFrame=true" is stored as
				// "/app/ReqsViewMatrix_Page.jsp?ViewKey=5&".
				String sPage = sbFullPage.toString().replaceFirst("showMainFrame=true","");
				session.setAttribute("s_sRequestPage", sPage);

      out.write(_jspx_html_8);
      out.write(_jspx_html_9);
      // Adds "?" and the raw query string to the login URL inside a single-quoted script string.
      // The escaping keeps quotes, backslashes, newlines and angle brackets from breaking the
      // string or the script element.
      out.print(escapeForJsString("?"+request.getQueryString()));
      out.write(_jspx_html_10);
 
			} 
		} 
		else { 

      out.write(_jspx_html_4);
      out.write(_jspx_html_5);
      out.write(_jspx_html_6);
 
		}
	}
	else {
      // Logged-in path. The helper objects below are fetched or created and then initialized in a
      // fixed order before the repository is used.
      out.write(_jspx_html_11);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_11);
      out.write(_jspx_html_3);
 
/**
 * Context objects
 */
 BeanApplication g_bnApplication = null;
// Check-then-create under a lock on the application object, so two concurrent requests cannot each
// create and store their own application-wide bean. The same pattern repeats below, locking on the
// session for session-scoped objects and on the page context for page-scoped ones.
synchronized (application) {
	if ((g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE)) == null ) {
		g_bnApplication = new BeanApplication();		
		pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
	}
}

      out.write(_jspx_html_3);
 BeanResource g_bnResource = null;
synchronized (application) {
	if ((g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE)) == null ) {
		g_bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
	}
}

      out.write(_jspx_html_3);
 BeanTrace p_bnTrace = null;
synchronized (pageContext) {
	if ((p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE)) == null ) {
		p_bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
	}
}

      out.write(_jspx_html_3);
 BeanHTMLUtils s_bnHTMLUtils = null;
synchronized (session) {
	if ((s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE)) == null ) {
		s_bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServRedir p_svRedir = null;
synchronized (pageContext) {
	if ((p_svRedir= (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE)) == null ) {
		p_svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServRefresh s_svRefresh = null ;
synchronized (session) {
	if ((s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE))== null){
		s_svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServSession s_svSession = null;
synchronized(session) {
	if ((s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE)) == null) {			
		s_svSession = new ServSession();
		pageContext.setAttribute("s_svSession",s_svSession, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServGetParams s_svGetParams = null;
synchronized(session) {
	if ((s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)) == null) {			
		s_svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams",s_svGetParams, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServTabbedReqProps s_svTabbedReqProps = null;
synchronized(pageContext) {
	if ((s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE)) == null) {			
		s_svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServLocation p_svLocation = null;
synchronized(pageContext) {
	if ((p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE)) == null) {			
		p_svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation",p_svLocation, PageContext.PAGE_SCOPE);
	}
}

      out.write(_jspx_html_3);
 BeanMainFrame s_bnMainFrame = null;
synchronized (session) {
	if ((s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE)) == null ) {
		s_bnMainFrame = new BeanMainFrame();	
		pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jspx_html_11);
      out.write(_jspx_html_3);
      out.write(_jspx_html_2);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_12);
      out.write(_jspx_html_3);
      out.write(_jspx_html_11);
 /**
 * help page for understanding words and terms
 *
 */
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
 BeanHelp g_bnHelp = null;
synchronized (application) {
	if ((g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE)) == null) {			
		g_bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp",g_bnHelp,PageContext.APPLICATION_SCOPE);
	}
}

      out.write(_jspx_html_3);
 // Help needs the resource bean, which is initialized further down. On the first request to a
 // fresh application, help therefore stays uninitialized. Because this check runs on every
 // request, a later request completes the setup.
 if (g_bnHelp.getInitialized() == false)
	g_bnHelp.initialize(g_bnResource);

// still not initialized: the resource bean is not ready yet
if (g_bnHelp.getInitialized() == false)
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	
g_bnHelp.setServletContext(application);
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
      out.write(_jspx_html_11);
      out.write(_jspx_html_3);
// set up the context parameters
 s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);

p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);

s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

// logging stuff...
// we need to process the log param 
String sLogValue = (String)(session.getAttribute("log"));
if (sLogValue == null) {
	// If the session has no "log" value, the request parameter is read and stored. This needs
	// s_svGetParams to exist already, which it does from the block above.
	sLogValue = getParameter(pageContext, "log");
	session.setAttribute("log", sLogValue);
}
// "log=2" turns traces on, "log=0" or a negative value turns them off, and text that is not a
// number leaves the current trace setting unchanged.
if (sLogValue != null) {
	// try parsing to int. if it fails, ignore, else, make the decision
	try {
		int iLogValue = Integer.parseInt(sLogValue);
		p_bnTrace.setShowTraces(0<iLogValue);
	}
	catch (Exception eIgnore) {
	}
}

// set the log level for all servlets
g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
// Every helper gets the same trace flag. That way one log parameter controls the trace output of
// the whole page.
g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
s_svSession.setShowTraces(p_bnTrace.getShowTraces());
s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());


// initialize the servlets, so that the rest of the application will be able to find them with no problems
if (p_svRedir.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	// The redirect helper is set up before the application bean, because showError below uses it
	// when the configuration file is missing.
	p_svRedir.initialize(pageContext);
}
else 
{
	p_svRedir.setPageContext(pageContext); 
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

// Each step prints the traces collected so far into the response, so the trace lines appear in the
// order the steps ran.
out.print(p_bnTrace.outputTraces());
out.print(p_svRedir.outputTraces());

// application: g_bnApplication
if (g_bnApplication.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	// Builds the configuration path from the web application root. For a root of /srv/app it gives
	// /srv/app/WEB-INF/classes/config.txt, with a separator added only when the root does not
	// already end in one.
	String sConfigFile = pageContext.getServletContext().getRealPath("/");
	if (!sConfigFile.endsWith(File.separator)) 
		sConfigFile += File.separator;		
	sConfigFile+="WEB-INF"+File.separator+"classes"+File.separator+"config.txt";
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: "+sConfigFile);
	File fConfig = new File(sConfigFile);
	// A missing or unreadable file stops the request after an error is shown and traces are
	// written. The application bean then stays uninitialized, so the next request tries again.
	if (fConfig.exists() == false || fConfig.canRead() == false) {
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+sConfigFile);
		p_svRedir.showError("The RequisiteWeb configuration file could not be read: "+sConfigFile,
			"Login_Page.jsp");
		out.print(p_bnTrace.outputTraces());
		out.print(p_svRedir.outputTraces());
		return;
	}
	// An initialization failure is only traced. The request continues with an application bean
	// that may not be initialized.
	try {
		g_bnApplication.setServletContext(application);
		g_bnApplication.initialize(sConfigFile);
		g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	}
	catch(Exception eInitApplication) {
		g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+eInitApplication);
	}
}
out.print(p_bnTrace.outputTraces());
out.print(g_bnApplication.outputTraces());

// resource: g_bnResource
if (g_bnResource.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	try {
		g_bnResource.setServletContext(application);
		// The resource locale comes from the application bean, so the application bean must be
		// initialized before this step.
		g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
	}
	catch(Exception eInitResource) {
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+eInitResource);
	}
}
out.print(p_bnTrace.outputTraces());
out.print(g_bnResource.outputTraces());

// refresh: s_svRefresh
if (s_svRefresh.getInitialized() == false ) {
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	// Session-scoped helpers are created once per session. After that, each request only attaches
	// the current page context to them so they read this request.
	s_svRefresh.initialize(pageContext);
}
else 
{
	s_svRefresh.setPageContext(pageContext); 
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(s_svRefresh.outputTraces());

// session: s_svSession
if (s_svSession.getInitialized() == false){
	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	s_svSession.initialize(pageContext);
}
else
	{
	s_svSession.setPageContext(pageContext); 
	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(s_svSession.outputTraces());

// html stuff: s_bnHTMLUtils
if (s_bnHTMLUtils.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	s_bnHTMLUtils.initialize();
}
out.print(p_bnTrace.outputTraces());
out.print(s_bnHTMLUtils.outputTraces());

// object state for arbitrary location, p_svLocation
if (p_svLocation.getInitialized() == false) {
	p_svLocation.initialize(pageContext);
}
else
{
	p_svLocation.setPageContext(pageContext); 
}

// object state for arbitrary htmp parameters: s_svGetParams
if (s_svGetParams.getInitialized() == false) {
	s_svGetParams.initialize(pageContext);
}
else 
{
	s_svGetParams.setPageContext(pageContext); 
}

if (s_svTabbedReqProps.getInitialized() == false) {
	s_svTabbedReqProps.initialize(pageContext);
}
else {
	s_svTabbedReqProps.setPageContext(pageContext); 
}

if (s_bnMainFrame.getInitialized() == false) {
	// The main frame bean is initialized on the first request of a session. It processes the
	// content frame only on later requests, so the first request skips processContentFrame.
	s_bnMainFrame.initialize();
}
else 
{
	s_bnMainFrame.processContentFrame(request, g_bnHelp);
}
out.print(p_bnTrace.outputTraces());
out.print(p_svLocation.outputTraces());

      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_11);
      out.write(_jspx_html_3);

/**
 * Context objects
 */
RPXPoolManager s_bnRPXPoolMgr = null;
// The pool manager is application-wide, so all sessions share one pool per project file path.
synchronized (application) {
	if ((s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE)) == null)  {			
		s_bnRPXPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr",s_bnRPXPoolMgr,PageContext.APPLICATION_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServProject s_svProj = null;
synchronized(session) {
	if ((s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE)) == null) {
		s_svProj = new ServProject();
		pageContext.setAttribute("s_svProj",s_svProj,PageContext.SESSION_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServUser s_svUser = null;
synchronized(session) {
	if ((s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE)) == null) {			
		s_svUser = new ServUser();
		pageContext.setAttribute("s_svUser",s_svUser, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServPkgExplorer s_svPkgExplorer = null;
synchronized(session) {
	if ((s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE)) == null)  {					
		s_svPkgExplorer= new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer",s_svPkgExplorer,PageContext.SESSION_SCOPE);
	}
}

      out.write(_jspx_html_11);
   	/* 
	* Get the dynamic login parameters
	*/
	String sUserID = g_bnApplication.getRPXUserID().trim();
	// Connection settings come from the application bean's configuration. These calls need that
	// bean to be initialized, or the trim calls may throw.
	String sDomain = g_bnApplication.getRPXDomain().trim();
	String sServer = g_bnApplication.getRPXServerName().trim();
	String sPWD = g_bnApplication.getRPXPassword().trim();
	// This counter is never read or changed in this method.
	int nConnectionTrials = 0;

	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	// make sure install type parameter is OK
	String sInstallType = "1";
	// The install type must be exactly "1" or "2" after trimming. Any other value, a null value or
	// an exception from the getter leads to the catch block.
	try {
		sInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);
		if (!(sInstallType.equals("1") || sInstallType.equals("2")))  {
			throw new IllegalStateException();
		}
	}
	catch (Exception e) { 
		// Shows an error built from two resource strings. The empty second argument is passed
		// where other calls pass a target page, and the request stops.
		p_svRedir.showError(g_bnResource.resStr(85500)
			+ g_bnResource.resStr(85303),
			"");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());		
		return;
	}
	out.print(p_bnTrace.outputTraces());		

	// now go on producing the page
	ServReqWebServlet[] aRPXOs = new ServReqWebServlet[]{
		s_svProj,
		s_svUser,
		s_svPkgExplorer };
	// Initialization order is project, user, then package explorer, and the trace index n follows
	// this order (n=1 is the user object). The loop stops the whole request at the first object
	// that is still uninitialized after initialize.
	for (int n =0 ; n < aRPXOs.length ; n++) {
		ServReqWebServlet svRPX = aRPXOs[n];
		if (svRPX.getInitialized() == false ) {
			p_bnTrace.trace("SvcRPXObjects: servlet "+n+" is not initialized");
			svRPX.initialize(pageContext);
		}
		else
		{
			svRPX.setPageContext(pageContext); 
			p_bnTrace.trace("SvcRPXObjects: servlet "+n+" is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());		
		out.print(svRPX.outputTraces());

		if (svRPX.getInitialized() == false) {
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+n);
			return;
		}
	}


      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
   	BeanFrame g_bnFrame = null;
	synchronized (application) {
		if ((g_bnFrame = (BeanFrame)pageContext.getAttribute("g_bnFrame",PageContext.APPLICATION_SCOPE)) == null ) {
			g_bnFrame = new BeanFrame();
			pageContext.setAttribute("g_bnFrame", g_bnFrame, PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(_jspx_html_3);
 
// set the log level for all servlets
g_bnFrame.setServletContext(application);
// The frame bean gets the same trace flag as the other helpers.
g_bnFrame.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jspx_html_3);
      out.write(_jspx_html_7);
      out.write(_jspx_html_13);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);
      out.write(_jspx_html_3);

/**
 * Context objects
 */
  ServTraceMatrix p_svTraceMatrix = null;  
// Trace matrix and view-property objects live in page scope, so each request gets its own. The
// request and view objects live in the session and keep state between requests.
synchronized(pageContext) {
	if ((p_svTraceMatrix = (ServTraceMatrix)pageContext.getAttribute("p_svTraceMatrix",PageContext.PAGE_SCOPE)) == null) {			
		p_svTraceMatrix = new ServTraceMatrix();
		pageContext.setAttribute("p_svTraceMatrix",p_svTraceMatrix, PageContext.PAGE_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServViewProps p_svViewProps = null;
synchronized(pageContext) {
	if ((p_svViewProps = (ServViewProps)pageContext.getAttribute("p_svViewProps",PageContext.PAGE_SCOPE)) == null) {			
		p_svViewProps = new ServViewProps();
		pageContext.setAttribute("p_svViewProps",p_svViewProps, PageContext.PAGE_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServReq s_svReq = null;
synchronized(session) {
	if ((s_svReq= (ServReq)pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE)) == null) {
		s_svReq = new ServReq();
		pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
	}
}

      out.write(_jspx_html_3);
 ServView s_svView = null;
synchronized(session) {
	if ((s_svView = (ServView)pageContext.getAttribute("s_svView",PageContext.SESSION_SCOPE)) == null) {
		s_svView = new ServView();
		pageContext.setAttribute("s_svView",s_svView,PageContext.SESSION_SCOPE);
	}
}
      out.write(_jspx_html_3);
 BeanUtil p_bnUtil = null;
synchronized (pageContext) {
	if ((p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE)) == null ) {
		p_bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
	}
}
      out.write(_jspx_html_11);
   	RPXPool oRPXPool = null;
	// Chooses the pool by the session's project file path. Sessions that work on the same project
	// file share one pool.
	oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());

	RPXInstance oRPXInstance =null;

	// Borrows an instance tagged with this page's name. Every release call below passes the same
	// pool, instance and name.
	oRPXInstance = oRPXPool.getRPX("ReqsViewMatrix_Page.jsp");
	

	// Any exception from reading or opening the project releases the borrowed instance here and
	// then rethrows. This is needed because the try block below that releases on failure has not
	// started yet.
	try {
	Project proj = oRPXInstance.getProject();
	// no project yet: it has to be opened first
	if (proj != null) {
		// save project settings to session
		s_svProj.readProjInfo(oRPXInstance);
		// For an instance whose project is already open, the project details are re-read and the
		// login user is checked against the session's credentials before the project is used.
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		
		s_svSession.setProjGUID(proj.getGUID());						
	}
	else {
		// Opens the project with the session's file path, the user's host id, the session
		// credentials and the related-project option.
		proj = oRPXInstance.openProject(
			s_svSession.getRQSFilePath(), 
			s_svUser.userHostID(pageContext), 
			s_svSession.getUserID(), 
			s_svSession.getUserPWD(), 
			s_svProj.getEnumRelProjOptionAsSpecified());

		// save project settings to session
		s_svProj.readProjInfo(oRPXInstance);
		// If openProject returns null this line throws, and the catch below releases the
		// instance.
		s_svSession.setProjGUID(proj.getGUID());
	}
	} catch (Exception eOpenProject) {
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewMatrix_Page.jsp");
		throw eOpenProject;
	}

	// save these objects in the page context
	synchronized(pageContext) {
		// Stores the pool and instance in page scope for code that looks them up by these names
		// during this request.
		pageContext.setAttribute("oRPXPool",oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance",oRPXInstance, PageContext.PAGE_SCOPE);
	}
	

      out.write(_jspx_html_11);
// From here on, the catch below releases the instance on any exception, and the finally always
// releases the view's page data, including after the early returns.
try {


      out.write(_jspx_html_11);

			s_svReq.setShowTraces(p_bnTrace.getShowTraces());
			s_svView.setShowTraces(p_bnTrace.getShowTraces());
			// The request and view objects are created once per session and then only get the
			// current page context, the same as the helpers above.
			if (s_svReq.getInitialized() == false ) {
				p_bnTrace.trace("SvcRPXObjects: servlet "+"s_svReq"+"is not initialized");
				s_svReq.initialize(pageContext);
			}
			else
			{
				s_svReq.setPageContext(pageContext); 
				p_bnTrace.trace("SvcRPXObjects: servlet "+"s_svReq"+" is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());		
			out.print(s_svReq.outputTraces());

			if (s_svView.getInitialized() == false ) {
				p_bnTrace.trace("SvcRPXObjects: servlet "+"s_svView"+"is not initialized");
				s_svView.initialize(pageContext);
			}
			else
			{
				s_svView.setPageContext(pageContext); 
				p_bnTrace.trace("SvcRPXObjects: servlet "+"s_svView"+" is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());		
			out.print(s_svView.outputTraces());

      out.write(_jspx_html_11);
   	
	// get the classes
	p_svTraceMatrix.initialize(pageContext);
	// Both page-scoped objects are initialized on every request, because they were just created
	// for this page.
	p_svViewProps.initialize(pageContext);

	View sessionView = null;
	p_bnTrace.trace("getting the view");
	// A null session view skips the view-type check and goes straight to matrix processing.
	sessionView = s_svView.getSessionView(pageContext);

	// The type is multiplied by -1 for backward views. For example, a backward type 3 gives -3,
	// which still goes to the tree page.
	int iViewType = 0;
	if (sessionView != null) {
		String sOutputURL = "";
		
		// first, get the current traceview type
		iViewType = sessionView.getViewType();
		int iKey =   sessionView.getKey();

		// negative view type for the backward direction
		if (s_svView.getSessionViewIsForward() == false)
			iViewType *= -1;


		switch (iViewType) {
			// Tree views in either direction redirect. For example, key 42 gives
			// "ReqsViewTree_Page.jsp?ViewKey=42&ViewPosRow=1".
			case -3:
			case 3:
				sOutputURL = "ReqsViewTree_Page.jsp"+"?"+"ViewKey"+"="+iKey+"&"+
					"ViewPosRow"+"="+1;
				break;
			// Only the forward attribute type redirects. A backward one gives -1, which falls to
			// the default case and stays on this page.
			case 1:
				sOutputURL = "ReqsViewAttr_Page.jsp"+"?"+"ViewKey"+"="+iKey+"&"+
					"ViewPosRow"+"="+1;
				break;
			case 2:
				// matrix view: this is the right page
				sOutputURL = ""; 
				break;
		// Types 2 and -2 and any other value leave the URL empty, so this page handles the view.
		default:
			sOutputURL = ""; 
		}

		// this is not a matrix view, redirect to appropriate page
		if (sOutputURL != null && sOutputURL.length() > 0) {
			p_bnTrace.trace("This is not the right page to display this view type, so redirect it to the right one");
			// The instance is released before the redirect and the method returns. The finally
			// block still releases the page data.
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewMatrix_Page.jsp");
			p_svRedir.reqWebReDir(sOutputURL);
			return;
		}
		else {
			p_bnTrace.trace("This is the right page for this view");
		}
	}
	p_bnTrace.outputTraces();

	// this is the right page for this view; start processing
	boolean bIsExportToCSV = false;
	// CSV mode only when the parameter is exactly "true". Any exception, including calling equals
	// on a missing value, means normal HTML output.
	try {
		bIsExportToCSV = getParameter(pageContext, "isExportToCSV").equals("true");
	}
	catch (Exception eIgnore) {
		bIsExportToCSV = false;
	}
	// Builds the matrix for the session view. With the export flag set, it prepares the CSV data
	// that getTraceMatrixCSV returns below.
	p_svTraceMatrix.processTraceMatrix(pageContext, bIsExportToCSV);
	
	// the session cache is up to date, no refresh needed before an export
	s_svView.needRefreshBeforeExport(false);

	/**
	 * if export then output just the data to a plain text file. Otherwise,
	 * construct the view with all parameters as usual
	 */
	if (bIsExportToCSV) {
		// The CSV character set comes from the application configuration, not from the UTF-8 used
		// for the HTML page.
		response.setContentType("text/plain;charset="+g_bnApplication.getCsvExportCharacterEncoding());
		// The file name is the URL-encoded view name plus ".CSV" in quotes. Marking it as an
		// attachment makes the browser save the data instead of showing it.
		response.setHeader("Content-Disposition", 	"attachment; " +
																"filename="+"\""+s_bnHTMLUtils.getURLEncode(sessionView.getName())+ ".CSV" + "\";" );
		
		response.setHeader("Pragma", "public");
				
		// Discards the buffered trace and blank-line output written so far, so the attachment
		// holds only the CSV data.
		out.clearBuffer();
		out.print(p_svTraceMatrix.getTraceMatrixCSV());
	}
	else {
		KeyCache sessionKeyCache = s_svView.getSessionKeyCache();
		KeyCache sessionColumnKeyCache = s_svView.getSessionColumnKeyCache();
		int ipageSizeRow = sessionKeyCache.getPageSize();
		int ipageSizeCol = sessionColumnKeyCache.getPageSize();
		int ikeyCountRow = sessionKeyCache.getCacheKeyCount();
		int ikeyCountCol = sessionColumnKeyCache.getCacheKeyCount();
			
		// Each count is the smaller of page size and key count. For example, a row page size of
		// 100 with 250 keys gives 100 rows, and a column page size of 50 with 30 keys gives 30
		// columns.
		int iRows = ipageSizeRow<ikeyCountRow?ipageSizeRow:ikeyCountRow;
		int iCols = ipageSizeCol<ikeyCountCol?ipageSizeCol:ikeyCountCol;
		// Only when both counts are below one is a message added to the view's cached
		// relationships HTML. This page does not print that buffer itself.
		if (ikeyCountCol<1 && ikeyCountRow<1) {
			// no rows and columns... so display a message explaining this
			s_svView.getCachedTMrelationshipsMatrixHTML().append(new StringBuffer().
				append("<center><table border=\"0\" name=\"NoReqs\" id=\"NoReqs\"> <tr><td>&nbsp;</td></tr><tr><td>&nbsp;</td></tr><tr><td class=\"error\">").
				append(g_bnResource.resStr(96015)).
				append("</td></tr>").
				append("<tr><td>&nbsp;</td></tr>").
				append("<tr><td>&nbsp;</td></tr>").
				append("</table></center>").toString());
			p_svRedir.trace("ReqsViewMatrix_Page: no rows or columns");
		}
		
		s_svView.getCachedTMrelationshipsMatrixHTML().append("<p><center>");
		// get the view properties for the HTML legend
		try {
			// If the legend cannot be built, an error is shown with the home page as target, but
			// processing goes on and the centered section is still closed.
			s_svView.getCachedTMrelationshipsMatrixHTML().append(s_svView.getHTMLSessionViewLegend(pageContext));
		}
		catch (Exception eGetViewLegendFailed) {
			p_svRedir.trace("ReqsViewMatrix_Page: could not get view legend: "+eGetViewLegendFailed);
			p_svRedir.showError(g_bnResource.resStr(99900)
				+ eGetViewLegendFailed, 
				s_bnMainFrame.getHomePageURL());	
			p_svRedir.outputTraces();	
		}
		s_svView.getCachedTMrelationshipsMatrixHTML().append("</center>");

		// to prevent memory problems, if there is too much data just don't allow the user to show the matrix view
		if (64000 < iRows * iCols) {
			// The limit is a strict comparison, so exactly 64000 cells are allowed. For example,
			// 300 rows by 300 columns gives 90000, which releases the instance, shows an error
			// pointing to another view page and stops.
			p_svRedir.trace("ReqsViewMatrix_Page: too much data for RequisiteWeb to display");
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewMatrix_Page.jsp");
			p_svRedir.showError(g_bnResource.resStr(101400),
				s_bnMainFrame.getViewURL(8, iViewType, null));
			out.print(p_svRedir.outputTraces());
			return;
		}

		// by default, output content in UTF-8 encoding

      out.write(_jspx_html_14);

		// Setting the character set here takes effect because the response buffer has not been
		// committed. The meta tag written below states the same encoding to the browser.
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");

		// keep the browser from caching the view page
		String sUserAgent = request.getHeader("USER-AGENT");
		// User agents whose header contains "MSIE" get NO-CACHE, and all others get NO-STORE. A
		// missing header counts as the second case.
		if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1)
			response.setHeader("CACHE-CONTROL", "NO-CACHE");
		else
			response.setHeader("CACHE-CONTROL", "NO-STORE");

      out.write(_jspx_html_15);
      out.write(_jspx_html_3);
      out.write(_jspx_html_16);
      out.write(_jspx_html_17);
      out.write(_jspx_html_18);
      out.write(_jspx_html_19);
      out.write(_jspx_html_20);
      // The text pane height fills the middle row of the outer frameset. For example, 120 gives
      // rows="*,120,0".
      out.print(p_svViewProps.getTextPaneHeight(s_svView.getSessionViewProps()));
      out.write(_jspx_html_21);
      out.write(_jspx_html_22);
      out.write(_jspx_html_23);
      // The column header height sets the first row of the matrix frameset, so the header frames
      // and the matrix below them split the view.
      out.print(p_svViewProps.getColHeaderHeight(s_svView.getSessionViewProps()));
      out.write(_jspx_html_24);
      out.write(_jspx_html_25);
      out.write(_jspx_html_26);
      // The row header width is printed for both the top and the bottom frameset. Equal widths
      // keep headers and cells aligned until the sync script takes over during a drag.
      out.print(p_svViewProps.getRowHeaderWidth(s_svView.getSessionViewProps()));
      out.write(_jspx_html_27);
      out.write(_jspx_html_28);
      out.write(_jspx_html_29);
      out.print(p_svViewProps.getRowHeaderWidth(s_svView.getSessionViewProps()));
      out.write(_jspx_html_30);
      out.write(_jspx_html_31);
      out.write(_jspx_html_32);
      out.write(_jspx_html_33);
      // The last part closes the outer frameset. The trace output printed after it falls outside
      // the frameset markup.
      out.write(_jspx_html_34);
 }
	out.write(_jspx_html_3);
	// These traces are written in both modes. In CSV mode they are added after the CSV data in the
	// same response.
	out.print(p_svTraceMatrix.outputTraces());
	out.write(_jspx_html_3);
	out.print(s_svReq.outputTraces());
	out.write(_jspx_html_3);
	out.print(s_svView.outputTraces());
	out.write(_jspx_html_3);

	// release the view
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewMatrix_Page.jsp");
} catch (Exception e) {
	// also release the rpx instance in case of an exception
	if (oRPXInstance != null)
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewMatrix_Page.jsp");
	// Rethrows after releasing, so the outer catch can turn the failure into the container's error
	// page.
	throw e;
}
finally {
	p_bnTrace.trace("Entering the finally block, ReqsViewMatrix_Page.jsp");
	p_bnTrace.outputTraces();
	
	// Runs after every exit from the inner try, including the redirect and size-limit returns, so
	// the view's per-page data is released.
	s_svView.releasePageData(pageContext);
}
  	} 
  } catch (Throwable t) {
  	// Skip-page signals end the page without error handling. Any other throwable clears the
  	// buffered output and is passed to the page context's error handling.
  	if (!(t instanceof SkipPageException)){
  		out = _jspx_out;
  		// Clears only when buffering is on, so partial page output does not mix with the error
  		// page.
  		if (out != null && out.getBufferSize() != 0)
  			out.clearBuffer();
  		if (pageContext != null) pageContext.handlePageException(t);
  	}
    else 
      if (t instanceof WsSkipPageException)
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
  } finally {
    // Returns the page context to the factory on every path, including the early returns above.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
