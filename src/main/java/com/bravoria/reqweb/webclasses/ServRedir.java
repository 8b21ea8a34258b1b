package com.bravoria.reqweb.webclasses;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * It is a servlet class that is used to represent the JSP request dispatching.
 * <p>
 *
 */
public class ServRedir extends ServReqWebServlet
{
    /**
     * This is default constructor.
     */

    public ServRedir()
    {
        super();
    }

    /**
     * This is a constructor that takes PageContext as parameter.
     *
     */

    public ServRedir(PageContext oPageContext)
    {
        super.initialize(oPageContext);
    }

    /**
     * Redirects the response to the given path.
     *
     * Backslashes in the path are converted to forward slashes; everything
     * from the first '?' on is passed unchanged. The resulting URL is
     * encoded with the response before it is sent as the Location header.
     */

    public void reqWebReDir(String path)
    {
        HttpServletResponse res = (HttpServletResponse) t_oPageContext.getResponse();
        // The buffer is sized to the path; the output is never longer than the input.
        StringBuffer rebuf = new StringBuffer(path.length());
        try
        {
            for (int i = 0; i < path.length(); i++)
            {
                char ch = path.charAt(i);
                if (ch == '?')
                {
                    // The query string is copied unchanged, so backslashes after '?' are kept.
                    rebuf.append(path.substring(i));
                    break;
                }
                else if (ch == '\\')
                    rebuf.append('/');
                else
                    rebuf.append(ch);
            }
            String relocpath = rebuf.toString();
            // A 302 is set by hand instead of sendRedirect; encodeURL may add the session ID for
            // clients without cookies.
            res.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
            res.setHeader("Location", res.encodeURL(relocpath));
            res.flushBuffer();
        }
        catch (Exception e)
        { }
    }

    /**
     * I/O method: showError(String, String)
     *
     * Displays an error message and (standardized) link back to the given page.
     *
     * Parameters: a_sErrorMessage - error message to display.
     *             s_sRetPage - page to return to.
     */

    public void showError( String a_sErrorMessage, String s_sRetPage )
    {
        showError(a_sErrorMessage,s_sRetPage,"");
    }

    /**
     * I/O method: showError(String, String, String)
     *
     * Displays an error message and (standardized) link back to the
     * return page. This methods stores information about the page that
     * caused the error in the session object so that after
     * the error page it can return to the original calling page.
     *
     * @param a_sErrorMessage error message to display.
     * @param a_sErrorReturnPage is the page to return to
     * @param a_sErrorReturnHyperlinkMessage is the message introducing the hyperlink
     */
    public void showError(String a_sErrorMessage, String a_sErrorReturnPage,String a_sErrorReturnHyperlinkMessage)
    {
        // The session must hold s_svSession; otherwise this throws a NullPointerException before
        // any redirect.
        ServSession ss = (com.bravoria.reqweb.webclasses.ServSession)(session.getAttribute("s_svSession"));
        ss.setErrorMessage(a_sErrorMessage);
        ss.setErrorReturnPage(a_sErrorReturnPage);

        HttpServletRequest r = (HttpServletRequest) t_oPageContext.getRequest();
        // The servlet path of the failing request is saved so the error page can send the user
        // back to it.
        ss.setErrorReferrer(r.getServletPath());
        ss.setErrorReturnHyperlinkMessage(a_sErrorReturnHyperlinkMessage);
        trace("ServRedir.showError: " + a_sErrorMessage);
        outputTraces();
        reqWebReDir("Error_Page.jsp");
    }

    /**
     * I/O method: showErrorByPage(String, String)
     *
     * Stores an error message and redirects to the given page.
     *
     * Parameters: a_sErrorMessage - error message to display, a_Page - such as "Index.jsp?retPage=AAA.jsp"
     */
    public void showErrorByPage(String a_sErrorMessage, String a_Page)
    {
        ServSession ss = (com.bravoria.reqweb.webclasses.ServSession)(session.getAttribute("s_svSession"));
        ss.setErrorMessage(a_sErrorMessage);
        reqWebReDir(a_Page);
    }
}
