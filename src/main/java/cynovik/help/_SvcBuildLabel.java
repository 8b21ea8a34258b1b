/*
 * Writes a fixed build label as the whole response body; no beans or parameters are involved. A
 * page context is obtained and released around that single write, and any failure goes through the
 * same buffered error handling.
 */
package cynovik.help;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _SvcBuildLabel extends HttpJspBase
    implements JspClassInformation {

    /**
     * Never assigned, so getDependants returns null.
     */
    private static String[] _jspx_dependants;

    public String[] getDependants() {
        return _jspx_dependants;
    }

    static {
        _jspx_classVersion = new String("6.0.2.0");
        _jspx_isDebugClassFile = false;
    }
    private static String _jspx_classVersion;
    private static boolean _jspx_isDebugClassFile;

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * The only text this page writes.
     */
    private static final char buildLabel[] = "DEV_BUILD_LABEL".toCharArray(); //$NON-NLS-1$
	private static ProtectedFunctionMapper _jspx_fnmap = null;


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            // Return values are discarded; the session already exists because the page context was
            // requested with a session.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;


        out.write(buildLabel);
		
        } catch (Throwable t) {
            // Errors other than SkipPageException clear buffered output before being passed on, so
            // a partly written label is not sent.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } else {
                if (t instanceof WsSkipPageException) {
                    ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
                }
            }
        } finally {
            // Runs whether or not the write succeeded.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
