/*
 * Two static helpers that read session- and page-scoped beans from the PageContext and redirect
 * the request. Both build the same resume URL: the request URI plus its query string, with the
 * first "showMainFrame=true" removed, stored in the session as s_sRequestPage. isSameProj sends
 * the user to Login_Page.jsp when a shortcut request names a project other than the session's.
 * redirToMainFrame hands the URL to the main frame bean as its content frame and redirects to
 * MainFrame.jsp.
 */
package com.bravoria.reqweb.webclasses;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

public class BeanShortcut {

    /**
     * Returns false only after a login redirect has been issued, so the caller should stop
     * rendering. Project names compare ignoring case, and a null session project counts as "". Any
     * non-null txtProject other than "" (in any case) therefore redirects when no project is open.
     */
    public static boolean isSameProj(PageContext pageContext, HttpServletRequest req, HttpSession session){
        ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
        ServSession svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
        ServRedir svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
        String sShortCut = svGetParams.getParameter(pageContext, "shortCut");
        if(sShortCut!=null && sShortCut.equals("true")){
            String sLogProj = svGetParams.getParameter(pageContext,"txtProject");
            String sProj = svSession.getProjName();
            if(sProj == null){
                sProj ="";
            }
            if(sLogProj != null && !sLogProj.equalsIgnoreCase(sProj)){
                String sRequestPage = req.getRequestURI();
                if(req.getQueryString() != null){
                    sRequestPage += "?"+req.getQueryString();
                }
                sRequestPage = sRequestPage.replaceFirst("showMainFrame=true","");
                session.setAttribute("s_sRequestPage",sRequestPage);
                svRedir.reqWebReDir("Login_Page.jsp?"+req.getQueryString());
                return false;
            }
        }
        return true;
    }

    public static void redirToMainFrame(PageContext pageContext, HttpServletRequest req, HttpSession session){
        BeanMainFrame bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
        ServRedir svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		String sRequestPage = req.getRequestURI();
        if(req.getQueryString() != null){
			sRequestPage += "?"+req.getQueryString();
		}
		sRequestPage = sRequestPage.replaceFirst("showMainFrame=true","");
        session.setAttribute("s_sRequestPage",sRequestPage);
		// The main frame page loads this stored URL as its content frame, so the requested page
		// reappears inside the frame.
		bnMainFrame.setContentFrameURL(sRequestPage);
		svRedir.reqWebReDir("MainFrame.jsp");
    }
}
