/*
 * Handles the submitted when-traced criteria form for a requirements view. For a logged-in session
 * it first sets up the shared application, session and page helper objects, then checks out a
 * pooled RPX instance for the session's project and rewrites the query string of the view's row or
 * column query. buildViewQueryString builds the new string from the query definition's existing
 * criteria, relation and sort expressions. It adds the per-type criteria that getPSSAttrsVectors
 * and its add helpers read from the numbered form rows. The static helpers find their beans
 * through page-scope attributes that _jspService stores beforehand, so they only work after that
 * setup. Sessions that are not logged in are sent to the login page instead.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.queryengine.TypedCompRelExpression;
import com.bravoria.reqpro.queryengine.TypedComplexExpression;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Query;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.vba.Collection;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanValuePair;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServQuery;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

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

/*
 * Collects the when-traced criteria from the submitted form and attaches them
 * to the query string of the current session view.
 */
public final class _ReqsViewWhenTraced_5F_Ctl extends HttpJspBase implements JspClassInformation
{
    /**
     * Static markup chunks that _jspService writes in a fixed order. _jsptext1 is a bare line
     * break that pads the output between setup steps, and _jsptext9 to _jsptext11 are other runs
     * of whitespace.
     */
    static private final char[] _jsptext1;

    /**
     * _jsptext2 to _jsptext4, written together, make up the whole page sent to excluded requests
     * without a login. Its script focuses the opener window, points the opener's top frame at
     * Login_Page.jsp and closes itself. When there is no opener, it moves the top window there
     * instead.
     */
    static private final char[] _jsptext2;

    static private final char[] _jsptext3;

    static private final char[] _jsptext4;

    static private final char[] _jsptext5;

    /**
     * _jsptext6 to _jsptext8 wrap the escaped request query string. _jsptext7 ends inside the
     * quoted login-page URL, so whatever is printed between _jsptext7 and _jsptext8 becomes part
     * of that single-quoted JavaScript string literal.
     */
    static private final char[] _jsptext6;

    static private final char[] _jsptext7;

    static private final char[] _jsptext8;

    static private final char[] _jsptext9;

    static private final char[] _jsptext10;

    static private final char[] _jsptext11;

    /**
     * Pages this class depends on, each entry being a path followed by caret-separated stamp
     * fields. getDependants returns this array.
     */
    private static String _jspx_includes[] = {
            "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008", //$NON-NLS-1$
            "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008", //$NON-NLS-1$
            "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008", //$NON-NLS-1$
            "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008", //$NON-NLS-1$
            "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008", //$NON-NLS-1$
            "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008" //$NON-NLS-1$
    };

    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Each markup chunk is turned into a char array once, when the class loads, and the same
     * arrays are then written for every request.
     */
    static
    {
        _jsptext1 = "\r\n".toCharArray(); //$NON-NLS-1$
        _jsptext2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray(); //$NON-NLS-1$
        _jsptext3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->" //$NON-NLS-1$
                .toCharArray();
        _jsptext4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n" //$NON-NLS-1$
                .toCharArray();
        _jsptext5 = " ".toCharArray(); //$NON-NLS-1$
        _jsptext6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t" //$NON-NLS-1$
                .toCharArray();
        _jsptext7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp" //$NON-NLS-1$
                .toCharArray();
        _jsptext8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n" //$NON-NLS-1$
                .toCharArray();
        _jsptext9 = "\r\n\r\n".toCharArray(); //$NON-NLS-1$
        _jsptext10 = "\r\n\t\t\r\n".toCharArray(); //$NON-NLS-1$
        _jsptext11 = " \r\n".toCharArray(); //$NON-NLS-1$
    }

    private static String _jspx_classVersion = "6.0.2.0"; //$NON-NLS-1$

    private static boolean _jspx_isDebugClassFile = false;

    /**
     * Returns the static include array itself, so a caller that changed its elements would change
     * what later callers see.
     */
    public String[] getDependants()
    {
        return _jspx_includes;
    }

    public String getVersionInformation()
    {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile()
    {
        return _jspx_isDebugClassFile;
    }

    /**
     * A plain substring test on the request URI that matches any of the five markers anywhere in
     * it. For example, a URI ending in ReqTabbedProp_Ctl.jsp counts as a popup. It is used only on
     * the not-logged-in path, where a match picks the opener-redirect page over the login
     * redirect.
     */
    private static boolean isPopup(HttpServletRequest request)
    {
        String sURL = request.getRequestURI();
        return ((sURL.indexOf("Browser") != -1) || (sURL.indexOf("Popup") != -1) || //$NON-NLS-1$ //$NON-NLS-2$
                (sURL.indexOf("ReqCreateFromAM_Ctl") != -1) || (sURL.indexOf("ReqTabbedProp_Ctl") != -1) || //$NON-NLS-1$ //$NON-NLS-2$
                (sURL.indexOf("CQIntHandler_Ctl") != -1)); //$NON-NLS-1$
    }

    private static boolean isMenu(HttpServletRequest request)
    {
        return (request.getRequestURI().indexOf("_Menu.jsp") != -1); //$NON-NLS-1$
    }

    /**
     * Matches any URI containing _Ctl.jsp. On the not-logged-in path, such requests are forwarded
     * to the login page on the server side rather than answered with script.
     */
    private static boolean isCtl(HttpServletRequest request)
    {
        return (request.getRequestURI().indexOf("_Ctl.jsp") != -1); //$NON-NLS-1$
    }

    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
    {
        return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1); //$NON-NLS-1$
    }

    /**
     * True for any URI containing MainFrame.jsp, or when the query string contains Export
     * anywhere. A request with no query string is judged by its URI alone.
     */
    private static boolean isNotValid(HttpServletRequest request)
    {
        return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) || //$NON-NLS-1$
                ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)); //$NON-NLS-1$
    }

    /**
     * Reads a request value through the session-scoped ServGetParams rather than the request
     * itself. _jspService creates and initializes that object before its first call here. Without
     * the attribute, the cast yields null and the call fails with a NullPointerException.
     */
    private static String getParameter(PageContext pageContext, String attribute)
    {
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, attribute); //$NON-NLS-1$
    }

    /**
     * Multi-valued counterpart of getParameter, used by addValue for fields such as a multi-select
     * value list. It has the same dependency on the session-scoped ServGetParams.
     */
    private static String[] getParameterValues(PageContext pageContext, String attribute)
    {
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, attribute); //$NON-NLS-1$
    }

    /**
     * Serializes the query definition's existing complex expressions, each as "key.criteria(text)
     * " with a trailing space. For two expressions with keys K1 and K2 the result is
     * "K1.criteria(q1) K2.criteria(q2) ". If the collection cannot be wrapped, it returns the
     * empty string. If any single item fails, everything gathered so far is dropped and the empty
     * string is returned.
     */
    private static String getCompExprs(PageContext session, QueryDef qd)
    {
        BeanTrace p_bnTrace = (BeanTrace) session.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); //$NON-NLS-1$
        StringBuffer sb = new StringBuffer(512);

        p_bnTrace.trace("ReqsViewWhenTraced_Ctl:Getting QS for existing ComplexExpressions"); //$NON-NLS-1$
        Collection col = null;
        try
        {
            // Wrapping the raw expressions in the Collection helper gives Count and Item access.
            // Any exception here is traced and yields an empty result, so the rebuilt query simply
            // carries no existing criteria.
            col = new Collection(qd.getComplexExpressions());
            if (col == null)
            {
                throw new NullPointerException();
            }
        }
        catch (Exception e)
        {
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl:Error getting ComplexExpressions: " + e); //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }

        int nSize = 0;
        try
        {
            // If Count throws, nSize stays 0 and the loop below adds nothing, so the result is the
            // empty string.
            nSize = col.Count();
        }
        catch (Exception e)
        {
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl:error getting CompExprs.count: " + e); //$NON-NLS-1$
        }

        p_bnTrace.trace("ReqsViewWhenTraced_Ctl: typedComplexExpression count: " + nSize); //$NON-NLS-1$

        // Items are fetched with Integer indices 1 through Count inclusive. For a Count of 3 the
        // loop asks for items 1, 2 and 3.
        for (int cmpExprTemp = 1; cmpExprTemp <= nSize; cmpExprTemp++)
        {
            try
            {
                TypedComplexExpression typedCompExpr = new TypedComplexExpression(col.Item(new Integer(cmpExprTemp)));
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: got typedComplexExpression " + cmpExprTemp); //$NON-NLS-1$

                ProjStructSpecifier pss = new ProjStructSpecifier(typedCompExpr.getProjStruSpec());
                // The specifier's getCorrectKey value is written in front of the criteria text. It
                // names which part of the project the criteria belong to in the rebuilt string.
                String key = pss.getCorrectKey();
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: typeComplexExpression correct key: " + key); //$NON-NLS-1$

                // Every expression text in this class is produced with the same p_aiQLTKey
                // argument, so all fragments of the rebuilt query string share one setting.
                String pss1 = typedCompExpr.QueryString(p_aiQLTKey);
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: typedComplexExpression querystring by key: " + pss1); //$NON-NLS-1$

                sb.append(key);
                sb.append(".criteria("); //$NON-NLS-1$
                sb.append(pss1);
                sb.append(") "); //$NON-NLS-1$

                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: new complex expressions querystring: " + sb); //$NON-NLS-1$
            }
            catch (Exception e)
            {
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: error getting typedComplexExpression: " + e); //$NON-NLS-1$
                return ""; //$NON-NLS-1$
            }
        }
        return sb.toString();
    }

    /**
     * Shared single-element argument passed to every QueryString call in this class. It is a
     * static array, so writing to its element would change the output of all later calls in every
     * request.
     */
    private static final int[] p_aiQLTKey = { 2 };

    /**
     * Does the same walk as getCompExprs, but over the sort expressions, writing "key.sort(text) "
     * per entry. For example, one sort on key K gives "K.sort(s) ". The failure rules match: a
     * missing collection or a failed item yields the empty string, and a failed Count yields no
     * entries.
     */
    private static String getSortExprs(PageContext session, QueryDef qd)
    {
        BeanTrace p_bnTrace = (BeanTrace) session.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); //$NON-NLS-1$
        StringBuffer sb = new StringBuffer(512);

        p_bnTrace.trace("ReqsViewWhenTraced_Ctl: getting existing sort expressions queryString"); //$NON-NLS-1$
        Collection col = null;
        try
        {
            col = new Collection(qd.getSortExpressions());
            if (col == null)
            {
                throw new NullPointerException();
            }
        }
        catch (Exception e)
        {
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: error getting sort expressions: " + e); //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }

        int nSize = 0;

        try
        {
            nSize = col.Count();
        }
        catch (Exception e)
        {
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: error getting sort expression.count: " + e); //$NON-NLS-1$
        }
        p_bnTrace.trace("ReqsViewWhenTraced_Ctl: there are " + nSize + " sort exprs"); //$NON-NLS-1$ //$NON-NLS-2$

        for (int sortExpTemp = 1; sortExpTemp <= nSize; sortExpTemp++)
        {
            try
            {
                TypedComplexExpression sortExpr = new TypedComplexExpression(col.Item(new Integer(sortExpTemp)));
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: getting queryString for sort expression: " + sortExpTemp); //$NON-NLS-1$

                ProjStructSpecifier pss = new ProjStructSpecifier(sortExpr.getProjStruSpec());
                String key = pss.getCorrectKey();
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: sort expression pss correctkey: " + key); //$NON-NLS-1$

                String queryString = sortExpr.QueryString(p_aiQLTKey);
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: sort expression queryString: " + queryString); //$NON-NLS-1$

                sb.append(key);
                sb.append(".sort("); //$NON-NLS-1$
                sb.append(queryString);
                sb.append(") "); //$NON-NLS-1$

                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: new sort expressions querystring: " + sb); //$NON-NLS-1$

            }
            catch (Exception e)
            {
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: error getting sort expression: " + e); //$NON-NLS-1$
                return ""; //$NON-NLS-1$
            }
        }

        return sb.toString();

    }

    /**
     * Writes the relation expressions whose getRelType equals currentDirection and skips all
     * others. Each match is written as "baseProjStruSpec.relcriteria(text) ", using the caller's
     * base key. When addWithThisDirOnly is true, the typed complex expressions nested in that
     * relation follow it directly as "key.criteria(text) ". Any exception, including one inside
     * the nested loop, discards the whole result and returns the empty string.
     */
    private static String getTraceCriteria(PageContext session, String baseProjStruSpec, QueryDef qd,
            int currentDirection, boolean addWithThisDirOnly)
    {
        BeanTrace p_bnTrace = (BeanTrace) session.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); //$NON-NLS-1$
        StringBuffer sb = new StringBuffer(512);
        p_bnTrace.trace("ReqsViewWhenTraced_Ctl: appending when traced criteria for RelDir: " + currentDirection); //$NON-NLS-1$
        p_bnTrace.trace("ReqsViewWhenTraced_Ctl: add current WhenTraced stuff? " + addWithThisDirOnly); //$NON-NLS-1$

        Collection col = null;
        try
        {
            // A failure to wrap the relation expressions returns the empty string. The view query
            // then loses all relation criteria for this direction.
            col = new Collection(qd.getRelExpressions());
            if (col == null)
            {
                throw new NullPointerException();
            }
        }
        catch (Exception e)
        {
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl:Error getting RelExpressions: " + e); //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }

        int nSize = 0;

        try
        {
            nSize = col.Count();
        }
        catch (Exception e)
        {
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: error getting RelExprs.count: " + e); //$NON-NLS-1$
        }
        p_bnTrace.trace("ReqsViewWhenTraced_Ctl:there's " + nSize + " rel exprs");//$NON-NLS-1$ //$NON-NLS-2$

        for (int relexpTemp = 1; relexpTemp <= nSize; relexpTemp++)
        {
            try
            {
                TypedCompRelExpression relExpr = new TypedCompRelExpression(col.Item(new Integer(relexpTemp)));
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: got next rel expr: " + relexpTemp); //$NON-NLS-1$

                int nDir = relExpr.getRelType();
                // A relation in the other direction is ignored here. buildViewQueryString makes a
                // second call with that direction, so each relation is written at most once.
                if (currentDirection != nDir)
                {
                    p_bnTrace.trace("ReqsViewWhenTraced_Ctl: skipping wrong direction: " + nDir); //$NON-NLS-1$
                }
                else
                {
                    p_bnTrace.trace("ReqsViewWhenTraced_Ctl: proceeding in proper trace direction: " + nDir); //$NON-NLS-1$

                    ProjStructSpecifier pss = new ProjStructSpecifier(relExpr.getSourceProjStruSpec());
                    String key = pss.getCorrectKey();
                    String queryString = relExpr.QueryString(p_aiQLTKey);

                    p_bnTrace.trace("ReqsViewWhenTraced_Ctl: relExpr pss correctkey: " + key); //$NON-NLS-1$
                    p_bnTrace.trace("ReqsViewWhenTraced_Ctl: relExpr queryString: " + queryString); //$NON-NLS-1$

                    // The prefix is the definition's base key passed in by the caller, not the
                    // relation's own source key. For base key K and relation text r, this writes
                    // "K.relcriteria(r) ".
                    sb.append(baseProjStruSpec);
                    sb.append(".relcriteria("); //$NON-NLS-1$
                    sb.append(queryString);
                    sb.append(") "); //$NON-NLS-1$

                    // Nested criteria are kept only when the flag is set. buildViewQueryString
                    // sets it for the opposite direction only. The requested direction's old
                    // nested criteria are therefore dropped and replaced by the criteria just read
                    // from the form.
                    if (addWithThisDirOnly)
                    {
                        Collection colCompExprs = new Collection(relExpr.getTypedComplexExpressions());
                        int nCount = colCompExprs.Count();

                        p_bnTrace.trace("ReqsViewWhenTraced_Ctl: relExpr has " + nCount + " typedComplexExprs"); //$NON-NLS-1$ //$NON-NLS-2$

                        for (int i = 1; i <= nCount; i++)
                        {
                            TypedComplexExpression typedCompExpr = new TypedComplexExpression(colCompExprs
                                    .Item(new Integer(i)));
                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: got comp expr: " + i); //$NON-NLS-1$

                            ProjStructSpecifier compPSS = new ProjStructSpecifier(typedCompExpr.getProjStruSpec());
                            String complexKey = compPSS.getCorrectKey();
                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: relExpr's typedComplexExpr's pss correct key: " //$NON-NLS-1$
                                    + complexKey);

                            String complexQString = typedCompExpr.QueryString(p_aiQLTKey);
                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: WhenTraced QS: " + complexQString); //$NON-NLS-1$

                            sb.append(complexKey);
                            sb.append(".criteria("); //$NON-NLS-1$
                            sb.append(complexQString);
                            sb.append(") "); //$NON-NLS-1$

                            p_bnTrace
                                    .trace("ReqsViewWhenTraced_Ctl: new when-traced queryString: " + sb.toString()); //$NON-NLS-1$
                        }
                    }
                }
            }
            catch (Exception e)
            {
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: error getting RelExpr: " + e); //$NON-NLS-1$
                return ""; //$NON-NLS-1$
            }

        }

        return sb.toString();
    }

    /**
     * Builds the full query string in a fixed order, with every part ending in a space: the base
     * type key, the existing complex criteria, the opposite-direction relations with their nested
     * criteria, the requested-direction relations alone, the new when-traced text, and the sort
     * expressions. For key K, reqTraceDir 1 and form text W, the shape is "reqtype.key(K) " + C +
     * R2 with nested criteria + R1 + W + S.
     */
    private static String buildViewQueryString(PageContext session, QueryDef qd, String ProjStruSpecKey,
            int reqTraceDir, String sWhenTracedQString)
    {
        BeanTrace p_bnTrace = (BeanTrace) session.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); //$NON-NLS-1$
        StringBuffer sb = new StringBuffer();

        // The base type key always leads the string, so a query definition with no other
        // expressions still yields "reqtype.key(K) " followed by the form criteria.
        sb.append("reqtype.key("); //$NON-NLS-1$
        sb.append(ProjStruSpecKey);
        sb.append(") "); //$NON-NLS-1$

        sb.append(getCompExprs(session, qd));

        // Only 2 maps to 1; every other value maps to 2. For reqTraceDir 1 the opposite direction
        // is 2, for 2 it is 1, and an unexpected 7 also gives 2, so both calls below then ask for
        // direction 2 and 7.
        int otherDirection = (reqTraceDir == 2) ? 1 : 2;
        p_bnTrace.trace("ReqsViewWhenTraced_Ctl: other rel dir: " + otherDirection); //$NON-NLS-1$

        // The opposite direction is written first and keeps its nested criteria. The requested
        // direction follows with its relations only, because sWhenTracedQString supplies its
        // criteria.
        sb.append(getTraceCriteria(session, ProjStruSpecKey, qd, otherDirection, true));
        sb.append(getTraceCriteria(session, ProjStruSpecKey, qd, reqTraceDir, false));

        // The form-built when-traced text goes after all relation entries and before the sort
        // part. It is appended as given, with no separator added.
        sb.append(sWhenTracedQString);

        sb.append(getSortExprs(session, qd));

        return sb.toString();
    }

    /**
     * Parses the operator text as an integer and stores it under the row key pss as a
     * BeanValuePair. A non-numeric operator such as "abc" is traced and reported as false, which
     * stops getPSSAttrsVectors and with it the whole request.
     */
    private static boolean addOperator(PageContext session, String rowPrefix, String pss, String sOperator,
            Vector operators)
    {
        BeanTrace p_bnTrace = (BeanTrace) session.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); //$NON-NLS-1$
        try
        {
            int iOperator = Integer.parseInt(sOperator);
            operators.add(new BeanValuePair(pss, iOperator));
            return true;
        }
        catch (Exception e)
        {
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: error adding operator: " + e); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * Escapes the five HTML-special characters so that messages and user input can be placed in
     * error pages. For example, "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". A null argument is
     * rendered as "null".
     */
    private static String htmlEncode(Object obj)
    {
        String s = String.valueOf(obj);
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break; //$NON-NLS-1$
                case '<': sb.append("&lt;"); break; //$NON-NLS-1$
                case '>': sb.append("&gt;"); break; //$NON-NLS-1$
                case '"': sb.append("&quot;"); break; //$NON-NLS-1$
                case '\'': sb.append("&#39;"); break; //$NON-NLS-1$
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reads one row's data type and value or values from the form, checks them against that type,
     * and appends one attribute-value pair built by ServQuery. For rowPrefix "PSKey_A_" and row
     * key "3", it reads "PSKey_A_RowDataType3" and "PSKey_A_Value3". A validation or parse failure
     * shows the error through p_svRedir, with the page-scope p_sErrPage as target, and returns
     * false.
     */
    private static boolean addValue(PageContext session, String rowPrefix, String pss, String sOperator, Vector values)
    {
        BeanTrace p_bnTrace = (BeanTrace) session.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); //$NON-NLS-1$
        BeanResource g_bnResource = (BeanResource) session.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
        ServQuery p_svQuery = (ServQuery) session.getAttribute("p_svQuery", PageContext.PAGE_SCOPE); //$NON-NLS-1$
        ServRedir p_svRedir = (ServRedir) session.getAttribute("p_svRedir", PageContext.PAGE_SCOPE); //$NON-NLS-1$
        String p_sErrPage = (String) session.getAttribute("p_sErrPage", PageContext.PAGE_SCOPE); //$NON-NLS-1$

        try
        {
            // The data type and the operator must both be integers. A missing or non-numeric
            // RowDataType throws here and ends up in the catch below.
            int nDataType = Integer.parseInt(getParameter(session, rowPrefix + "RowDataType" + pss)); //$NON-NLS-1$
            int iOperator = Integer.parseInt(sOperator);

            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: adding value for attr with data type: " + nDataType); //$NON-NLS-1$

            // parse value String for multiples
            String[] mvValue = getParameterValues(session, rowPrefix + "Value" + pss); //$NON-NLS-1$
            // Multiple selected values are merged into one comma-separated string before
            // validation, so a multi-select with values x and y is handled as one value string.
            String sValue = p_svQuery.stringArrayToCSV(mvValue);

            switch (iOperator)
            {
                // two value operators
                case -1:
                case 1:
                {
                    // The combined value must split into two non-null halves. If either is
                    // missing, the raw value is HTML-encoded and shown after the resource message,
                    // and the row is rejected.
                    String sBetween[] = p_svQuery.splitBetweenValues(sValue);
                    if ((sBetween[0] == null) || (sBetween[1] == null))
                    {
                        String sError = g_bnResource.resStr(43630);
                        p_svRedir.showError(sError + "&nbsp<br>" + htmlEncode(sValue), p_sErrPage); //$NON-NLS-1$
                        return false;
                    }

                    // validate each of the two values
                    if (!p_svQuery.validateDataOrShowError(session, pss, nDataType, sBetween[0], p_sErrPage))
                    {
                        return false;
                    }
                    if (!p_svQuery.validateDataOrShowError(session, pss, nDataType, sBetween[1], p_sErrPage))
                    {
                        return false;
                    }

                    // Each half has been validated on its own, but the stored pair is built from
                    // the original combined sValue, not from the halves.
                    values.add(p_svQuery.buildAttrValueBVP(pss, nDataType, iOperator, sValue));

                    break;
                }

                // single value operators
                default:
                {
                    // Operators other than -1 and 1, including any unexpected number, take this
                    // single-value path. Here the whole value string is validated once.
                    if (!p_svQuery.validateDataOrShowError(session, pss, nDataType, sValue, p_sErrPage))
                    {
                        return false;
                    }

                    values.add(p_svQuery.buildAttrValueBVP(pss, nDataType, iOperator, sValue));
                    break;
                }
            }
            return true;
        }
        catch (Exception e)
        {
            // Reached by parse errors or any exception from ServQuery. The exception text is
            // HTML-encoded before it is joined to the resource message on the error page.
            p_bnTrace.trace("Error getting attribute's value: " + e); //$NON-NLS-1$
            p_svRedir.showError(g_bnResource.resStr(80701) + htmlEncode(e), p_sErrPage);
            return false;
        }
    }

    /**
     * Reads the row's WhenTraced choice. For rowPrefix "PSKey_A_" and row "3" the parameter is
     * "PSKey_A_WhenTraced3". A missing parameter makes the equalsIgnoreCase call fail on null,
     * which is caught and returned as false.
     */
    private static boolean addAllWhenTraced(PageContext session, String rowPrefix, String pss, String sOperator,
            Vector allMustSatisfy)
    {
        BeanTrace p_bnTrace = (BeanTrace) session.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); //$NON-NLS-1$
        try
        {
            String sAllWhenTraced = getParameter(session, rowPrefix + "WhenTraced" + pss); //$NON-NLS-1$
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: attr's WhenTraced: " + sAllWhenTraced); //$NON-NLS-1$
            // Only the text "all", in any case, gives true. "ALL" also gives true, while "any" or
            // an empty string gives false.
            boolean bAllWhenTraced = sAllWhenTraced.equalsIgnoreCase("all"); //$NON-NLS-1$
            allMustSatisfy.add(new BeanValuePair(pss, bAllWhenTraced));
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: added all-must-satisfy key: " + pss + " value: " + bAllWhenTraced); //$NON-NLS-1$ //$NON-NLS-2$
            return true;
        }
        catch (Exception e)
        {
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl:Error getting attribute's WhenTraced value: " + e.toString()); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * Walks the numbered rows of one block of the form and fills the three vectors in step, adding
     * one entry to each per row that has a real operator. Rows with a missing or blank operator,
     * or operator "0", add nothing. The first row that fails at the operator, value or WhenTraced
     * step ends the walk with false, leaving the vectors partly filled.
     */
    private static boolean getPSSAttrsVectors(PageContext session, String rowPrefix, Vector operators, Vector values,
            Vector allMustsatisfy)
    {
        BeanTrace p_bnTrace = (BeanTrace) session.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); //$NON-NLS-1$
        // The separator is added once here, so "PSKey_A" becomes "PSKey_A_" and every parameter
        // name below is that prefix plus a field name.
        rowPrefix += '_';

        int rowCount = 0;
        try
        {
            // An unreadable or missing RowCount counts as 0 rows. The method then returns true
            // with empty vectors, so the block contributes whatever the builder makes of no rows.
            rowCount = Integer.parseInt(getParameter(session, rowPrefix + "RowCount")); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: Exception determining rowCount: " + e); //$NON-NLS-1$
            rowCount = 0;
        }
        p_bnTrace.trace("ReqsViewWhenTraced_Ctl: PSPrefix: " + rowPrefix + " Row count: " + rowCount); //$NON-NLS-1$ //$NON-NLS-2$

        for (int currRow = 1; currRow <= rowCount; currRow++)
        {
            // The value of the RowN parameter is the row key used in all other field names. For
            // "PSKey_A_Row1" = "7", the operator is read from "PSKey_A_Operator7".
            String rowStr = getParameter(session, rowPrefix + "Row" + currRow); //$NON-NLS-1$
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: RowKey: " + rowStr); //$NON-NLS-1$

            String sOperator = getParameter(session, rowPrefix + "Operator" + rowStr); //$NON-NLS-1$
            if ((sOperator == null) || (sOperator.trim().equals(""))) //$NON-NLS-1$
            {
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: Attr operator not found on form: " + rowStr); //$NON-NLS-1$
                continue;
            }

            // Operator "0" marks the all-values choice, so the row adds no operator, value or
            // WhenTraced entry.
            if (sOperator.equalsIgnoreCase("0")) //$NON-NLS-1$
            {
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: passing allValues operator: " + rowStr); //$NON-NLS-1$
                continue;
            }

            // get operator and add it to the vector
            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: Attr's operator: " + sOperator); //$NON-NLS-1$
            try
            {
                // The operator, value and WhenTraced entries are added in this order. A row that
                // fails at the value step already has its operator in the vector, but the false
                // return makes the caller abandon all three vectors.
                if (!addOperator(session, rowPrefix, rowStr, sOperator, operators))
                {
                    p_bnTrace.trace("ReqsViewWhenTraced_Ctl:Could not add operator for: " + rowStr); //$NON-NLS-1$
                    return false;
                }

                if (!addValue(session, rowPrefix, rowStr, sOperator, values))
                {
                    p_bnTrace.trace("ReqsViewWhenTraced_Ctl:Could not add value for: " + rowStr); //$NON-NLS-1$
                    return false;
                }

                if (!addAllWhenTraced(session, rowPrefix, rowStr, sOperator, allMustsatisfy))
                {
                    p_bnTrace.trace("ReqsViewWhenTraced_Ctl: could not add WhenTraced for: " + rowStr); //$NON-NLS-1$
                    return false;
                }
            }
            catch (Exception e)
            {
                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: problem getting/adding operator: " + e); //$NON-NLS-1$
                return false;
            }
        }
        return true;
    }

    /**
     * Serves one request. A logged-in session runs the setup, RPX checkout and query rewrite
     * below, and every path there returns or throws, so only sessions without a login reach the
     * login handling at the end. Throwables other than skip-page signals clear the buffer and go
     * to the page context's exception handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException,
            ServletException
    {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter _jspx_out = null;

        try
        {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html"); //$NON-NLS-1$
            // The page context is created with session support, an 8192-character buffer and
            // autoflush. The error handler can therefore still clear output that has not been
            // flushed yet.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            ServletContext application = pageContext.getServletContext();
            pageContext.getServletConfig();
            HttpSession session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;

            out.write(_jsptext1);

            // The content type is set again with UTF-8, and the request is decoded as UTF-8 before
            // any parameter is read. The servlet API ignores a request encoding set after
            // parameters have been read.
            response.setContentType("text/html;charset=UTF-8"); //$NON-NLS-1$
            request.setCharacterEncoding("UTF-8"); //$NON-NLS-1$

            // work out cache-control header for IE and non-IE browsers
            String sUsrAgentTemp = request.getHeader("USER-AGENT"); //$NON-NLS-1$
            // User agents containing MSIE get NO-CACHE and all others get NO-STORE. A missing
            // User-Agent header also gets NO-STORE.
            if ((sUsrAgentTemp != null) && (sUsrAgentTemp.indexOf("MSIE") != -1)) //$NON-NLS-1$
            {
                response.setHeader("CACHE-CONTROL", "NO-CACHE"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else
            {
                response.setHeader("CACHE-CONTROL", "NO-STORE"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            out.write(_jsptext1);
            out.write(_jsptext1);
            out.write(_jsptext1);

            // Only a session whose s_bLogin attribute is Boolean true enters this block. A missing
            // attribute or false falls through to the login handling below.
            Boolean bLogin = (Boolean) session.getAttribute("s_bLogin"); //$NON-NLS-1$
            if ((bLogin != null) && bLogin.booleanValue())
            {
                out.write(_jsptext9);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext9);
                out.write(_jsptext1);

                BeanApplication g_bnApplication;
                // Each helper is fetched from its scope or, on first use, created and stored. The
                // lookup and store run while holding the lock of that scope's object (application,
                // session or page context), so two concurrent requests cannot both create one for
                // the same scope.
                synchronized (application)
                {
                    g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                    if (g_bnApplication == null)
                    {
                        g_bnApplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                BeanResource g_bnResource;
                synchronized (application)
                {
                    g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                    if (g_bnResource == null)
                    {
                        g_bnResource = new BeanResource();
                        pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                BeanTrace p_bnTrace;
                synchronized (pageContext)
                {
                    // Page-scope beans such as this trace bean belong to this request's page
                    // context. The static helpers read them back by these attribute names, so the
                    // names must stay in step with those helpers.
                    p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    if (p_bnTrace == null)
                    {
                        p_bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                BeanHTMLUtils s_bnHTMLUtils;
                synchronized (session)
                {
                    s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    if (s_bnHTMLUtils == null)
                    {
                        s_bnHTMLUtils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                ServRedir p_svRedir;
                synchronized (pageContext)
                {
                    p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    if (p_svRedir == null)
                    {
                        p_svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                ServRefresh s_svRefresh;
                synchronized (session)
                {
                    s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    if (s_svRefresh == null)
                    {
                        s_svRefresh = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                ServSession s_svSession;
                synchronized (session)
                {
                    s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    if (s_svSession == null)
                    {
                        s_svSession = new ServSession();
                        pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                ServGetParams s_svGetParams;
                synchronized (session)
                {
                    s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    if (s_svGetParams == null)
                    {
                        s_svGetParams = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                ServTabbedReqProps s_svTabbedReqProps;
                synchronized (pageContext)
                {
                    s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    if (s_svTabbedReqProps == null)
                    {
                        s_svTabbedReqProps = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                ServLocation p_svLocation;
                synchronized (pageContext)
                {
                    p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    if (p_svLocation == null)
                    {
                        p_svLocation = new ServLocation();
                        pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                BeanMainFrame s_bnMainFrame;
                synchronized (session)
                {
                    s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    if (s_bnMainFrame == null)
                    {
                        s_bnMainFrame = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext9);
                out.write(_jsptext1);
                out.write(_jsptext10);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext11);
                out.write(_jsptext1);
                out.write(_jsptext9);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);

                BeanHelp g_bnHelp;
                synchronized (application)
                {
                    g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                    if (g_bnHelp == null)
                    {
                        g_bnHelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                // On the first request g_bnResource is only initialized further down, so help
                // initialization may not succeed here. The check runs again on every later request
                // until getInitialized reports true.
                if (!g_bnHelp.getInitialized())
                {
                    g_bnHelp.initialize(g_bnResource);
                }
                if (!g_bnHelp.getInitialized())
                {
                    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet."); //$NON-NLS-1$
                }
                g_bnHelp.setServletContext(application);
                g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
                out.write(_jsptext9);
                out.write(_jsptext1);

                // Session-scope and application-scope beans outlive a single request, so their
                // servlet context and session are set again on every request.
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                p_bnTrace.setServletContext(application);
                p_bnTrace.setSession(session);
                s_bnMainFrame.setServletContext(application);
                s_bnMainFrame.setSession(session);

                // the trace level is taken from the session, or else from the "log" parameter
                String sLog = (String) session.getAttribute("log"); //$NON-NLS-1$
                if (sLog == null)
                {
                    // A value read from the parameter is stored in the session. Storing null
                    // removes the attribute under the servlet API, so a session without a log
                    // value checks the parameter again on each request.
                    sLog = getParameter(pageContext, "log"); //$NON-NLS-1$
                    session.setAttribute("log", sLog); //$NON-NLS-1$
                }
                if (sLog != null)
                {
                    try
                    {
                        // Any positive number turns tracing on: "2" turns it on, while "0" or "-1"
                        // turns it off. Non-numeric text throws and leaves the current setting
                        // unchanged.
                        p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
                    }
                    catch (Exception e)
                    {
                    }
                }
                // Every helper copies the page's trace flag, so the outputTraces calls that follow
                // print according to one setting.
                g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
                g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
                p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
                p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
                s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
                s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
                s_svSession.setShowTraces(p_bnTrace.getShowTraces());
                s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
                s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
                s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

                // An object already initialized by an earlier request only gets this request's
                // page context, while a new object is fully initialized with it. The same pattern
                // is repeated for the other request-aware helpers below.
                if (!p_svRedir.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized"); //$NON-NLS-1$
                    p_svRedir.initialize(pageContext);
                }
                else
                {
                    p_svRedir.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context"); //$NON-NLS-1$
                }
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());

                // The application bean is set up once per application from a config file under the
                // context's real path. If initialize throws, the failure is only traced and
                // processing continues with the bean still not reporting itself initialized.
                if (!g_bnApplication.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!"); //$NON-NLS-1$
                    // A separator is added when the real path lacks one. A path "/app" thus gives
                    // "/app/WEB-INF/classes/config.txt", and "/app/" gives the same result.
                    String sRealPath = pageContext.getServletContext().getRealPath("/"); //$NON-NLS-1$
                    if (!sRealPath.endsWith(File.separator))
                    {
                        sRealPath = sRealPath + File.separator;
                    }
                    String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator //$NON-NLS-1$ //$NON-NLS-2$
                            + "config.txt"; //$NON-NLS-1$
                    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile); //$NON-NLS-1$
                    File fConfig = new File(sConfigFile);
                    // An absent or unreadable file shows an error that leads to Login_Page.jsp and
                    // ends the request, before any RPX object is created.
                    if (!fConfig.exists() || !fConfig.canRead())
                    {
                        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile); //$NON-NLS-1$
                        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, //$NON-NLS-1$
                                "Login_Page.jsp"); //$NON-NLS-1$
                        out.print(p_bnTrace.outputTraces());
                        out.print(p_svRedir.outputTraces());
                        return;
                    }
                    try
                    {
                        g_bnApplication.setServletContext(application);
                        g_bnApplication.initialize(sConfigFile);
                        g_bnApplication.setBrowserBaseCaption("RequisiteWeb"); //$NON-NLS-1$
                        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication"); //$NON-NLS-1$
                    }
                    catch (Exception e)
                    {
                        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e); //$NON-NLS-1$
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnApplication.outputTraces());

                // The resource bean takes its locale from the application bean's language and
                // country, so this step must follow the application setup above.
                if (!g_bnResource.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized"); //$NON-NLS-1$
                    try
                    {
                        g_bnResource.setServletContext(application);
                        g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication
                                .getLocaleCountry()));
                    }
                    catch (Exception e)
                    {
                        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e); //$NON-NLS-1$
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnResource.outputTraces());

                if (!s_svRefresh.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized"); //$NON-NLS-1$
                    s_svRefresh.initialize(pageContext);
                }
                else
                {
                    s_svRefresh.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context"); //$NON-NLS-1$
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svRefresh.outputTraces());

                if (!s_svSession.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized"); //$NON-NLS-1$
                    s_svSession.initialize(pageContext);
                }
                else
                {
                    s_svSession.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context"); //$NON-NLS-1$
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svSession.outputTraces());

                if (!s_bnHTMLUtils.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized"); //$NON-NLS-1$
                    s_bnHTMLUtils.setServletContext(application);
                    s_bnHTMLUtils.setSession(session);
                    s_bnHTMLUtils.initialize();
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_bnHTMLUtils.outputTraces());

                if (!p_svLocation.getInitialized())
                {
                    p_svLocation.initialize(pageContext);
                }
                else
                {
                    p_svLocation.setPageContext(pageContext);
                }
                if (!s_svGetParams.getInitialized())
                {
                    s_svGetParams.initialize(pageContext);
                }
                else
                {
                    s_svGetParams.setPageContext(pageContext);
                }
                if (!s_svTabbedReqProps.getInitialized())
                {
                    s_svTabbedReqProps.initialize(pageContext);
                }
                else
                {
                    s_svTabbedReqProps.setPageContext(pageContext);
                }
                // A new main-frame bean is only initialized. An existing one processes this
                // request's content-frame data using the help bean.
                if (!s_bnMainFrame.getInitialized())
                {
                    s_bnMainFrame.initialize();
                }
                else
                {
                    s_bnMainFrame.processContentFrame(request, g_bnHelp);
                }
                out.print(p_bnTrace.outputTraces());
                out.print(p_svLocation.outputTraces());
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext9);
                out.write(_jsptext1);

                RPXPoolManager s_bnRPXPoolMgr;
                synchronized (application)
                {
                    // The RPX pool manager is application-wide. The pool for this request is
                    // chosen later by the session's project file path.
                    s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                    if (s_bnRPXPoolMgr == null)
                    {
                        s_bnRPXPoolMgr = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                ServProject s_svProj;
                synchronized (session)
                {
                    s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    if (s_svProj == null)
                    {
                        s_svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                ServUser s_svUser;
                synchronized (session)
                {
                    s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    if (s_svUser == null)
                    {
                        s_svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                ServPkgExplorer s_svPkgExplorer;
                synchronized (session)
                {
                    s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    if (s_svPkgExplorer == null)
                    {
                        s_svPkgExplorer = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext9);

                g_bnApplication.getRPXUserID().trim();
                g_bnApplication.getRPXDomain().trim();
                g_bnApplication.getRPXServerName().trim();
                g_bnApplication.getRPXPassword().trim();
                s_svProj.setShowTraces(p_bnTrace.getShowTraces());
                s_svUser.setShowTraces(p_bnTrace.getShowTraces());
                s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

                // only install types 1 and 2 are supported
                try
                {
                    // Only the trimmed values "1" and "2" pass. Any other value, a null install
                    // type, or any exception while reading it shows the combined resource error
                    // and stops before any project is opened.
                    String sInstallType = g_bnApplication.getRPXInstallType().trim();
                    p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType); //$NON-NLS-1$
                    if (!sInstallType.equals("1") && !sInstallType.equals("2")) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        throw new IllegalStateException();
                    }
                }
                catch (Exception e)
                {
                    p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), ""); //$NON-NLS-1$
                    out.print(p_svRedir.outputTraces());
                    out.print(p_bnTrace.outputTraces());
                    return;
                }
                out.print(p_bnTrace.outputTraces());

                // The three project-related servlets are set up in this order. In the trace text,
                // index 0 is s_svProj, 1 is s_svUser and 2 is s_svPkgExplorer.
                ServReqWebServlet[] servlets = { s_svProj, s_svUser, s_svPkgExplorer };
                for (int i = 0; i < servlets.length; i++)
                {
                    ServReqWebServlet servlet = servlets[i];
                    if (!servlet.getInitialized())
                    {
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized"); //$NON-NLS-1$ //$NON-NLS-2$
                        servlet.initialize(pageContext);
                    }
                    else
                    {
                        servlet.setPageContext(pageContext);
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    out.print(p_bnTrace.outputTraces());
                    out.print(servlet.outputTraces());
                    // A servlet still uninitialized after initialize stops the request right after
                    // its traces are printed, and no RPX instance is checked out.
                    if (!servlet.getInitialized())
                    {
                        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i); //$NON-NLS-1$
                        return;
                    }
                }
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);
                out.write(_jsptext1);

                ServQuery p_svQuery;
                synchronized (pageContext)
                {
                    p_svQuery = (ServQuery) pageContext.getAttribute("p_svQuery", PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    if (p_svQuery == null)
                    {
                        p_svQuery = new ServQuery();
                        pageContext.setAttribute("p_svQuery", p_svQuery, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                ServView s_svView;
                synchronized (session)
                {
                    s_svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    if (s_svView == null)
                    {
                        s_svView = new ServView();
                        pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext1);

                BeanUtil p_bnUtil;
                synchronized (pageContext)
                {
                    p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    if (p_bnUtil == null)
                    {
                        p_bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    }
                }
                out.write(_jsptext9);
                out.write(_jsptext9);

                // The pool is chosen by the session's project file path, and the instance is
                // checked out under this page's name. The exits below hand it back through
                // releaseRPXInstance with the same name.
                RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePath());
                RPXInstance oRPXInstance = oRPXPool.getRPX("ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                try
                {
                    Project oProject = oRPXInstance.getProject();
                    // An instance that already has a project open is reused after reading its info
                    // and calling checkNchangeLoginUser with the session's credentials. Otherwise
                    // the project is opened with the file path, host ID, user credentials and the
                    // specified relation option. Either way the session records the project's
                    // GUID.
                    if (oProject != null)
                    {
                        s_svProj.readProjInfo(oRPXInstance);
                        s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                        s_svSession.setProjGUID(oProject.getGUID());
                    }
                    else
                    {
                        Project oOpenedProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser
                                .userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj
                                .getEnumRelProjOptionAsSpecified());
                        s_svProj.readProjInfo(oRPXInstance);
                        s_svSession.setProjGUID(oOpenedProject.getGUID());
                    }
                }
                catch (Exception e)
                {
                    // A failure while binding the project returns the instance to the pool first.
                    // The original exception is then rethrown to the outer Throwable handler.
                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                    throw e;
                }
                synchronized (pageContext)
                {
                    pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                    pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE); //$NON-NLS-1$
                }
                out.write(_jsptext9);

                // The view servlet is set up after the RPX instance is stored, following the same
                // initialize-or-rebind pattern as the other helpers.
                if (!s_svView.getInitialized())
                {
                    p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized"); //$NON-NLS-1$
                    s_svView.initialize(pageContext);
                }
                else
                {
                    s_svView.setPageContext(pageContext);
                    p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context"); //$NON-NLS-1$
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svView.outputTraces());
                out.write(_jsptext9);

                try
                {
                    out.write(_jsptext9);
                    // The query helper is prepared here, because addValue reads it back from page
                    // scope while the form rows are processed.
                    if (!p_svQuery.getInitialized())
                    {
                        p_svQuery.initialize(pageContext);
                    }
                    else
                    {
                        p_svQuery.setPageContext(pageContext);
                    }
                    p_svQuery.setShowTraces(p_bnTrace.getShowTraces());

                    // The cmd parameter selects which query of the session view is edited.
                    String sCmd = getParameter(pageContext, "cmd"); //$NON-NLS-1$
                    p_bnTrace.trace("ReqsViewWhenTraced_Ctl: query command: " + sCmd); //$NON-NLS-1$

                    // The error page is the view's URL, built from the view type and key. It is
                    // stored in page scope before any helper runs. It serves as the error target
                    // in addValue and as the return page after filtering or while tracing.
                    View oView = s_svView.getSessionView(pageContext);
                    String p_sErrPage = s_bnMainFrame.getViewURL(8, oView.getViewType(), "ViewKey=" + oView.getKey()); //$NON-NLS-1$
                    pageContext.setAttribute("p_sErrPage", p_sErrPage, PageContext.PAGE_SCOPE); //$NON-NLS-1$

                    // pick the row or column query of the session view
                    Query oQuery = null;
                    QueryDef oQueryDef = null;
                    // "EditRowQuery", or a missing or blank cmd, picks the primary query and its
                    // definition, and "EditColQuery" picks the secondary pair. Any other non-blank
                    // command leaves both null, which ends in the error at the end of this block.
                    if ((sCmd != null) && !sCmd.trim().equals("")) //$NON-NLS-1$
                    {
                        if (sCmd.equals("EditRowQuery")) //$NON-NLS-1$
                        {
                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl:editing row query"); //$NON-NLS-1$
                            oQuery = s_svView.getSessionViewPrimaryQuery(oView);
                            oQueryDef = s_svView.getSessionViewQueryDef(oView);
                        }
                        else if (sCmd.equals("EditColQuery")) //$NON-NLS-1$
                        {
                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl:editing column query"); //$NON-NLS-1$
                            oQuery = s_svView.getSessionViewSecondaryQuery(oView);
                            oQueryDef = s_svView.getSessionViewSecondaryQueryDef(oView);
                        }
                    }
                    else
                    {
                        p_bnTrace.trace("ReqsViewWhenTraced_Ctl:command empty, editing row query"); //$NON-NLS-1$
                        oQuery = s_svView.getSessionViewPrimaryQuery(oView);
                        oQueryDef = s_svView.getSessionViewQueryDef(oView);
                    }

                    // Both the query and its definition are needed. The definition supplies the
                    // existing expressions, and the query receives the new string.
                    if ((oQueryDef != null) && (oQuery != null))
                    {
                        out.print(p_bnTrace.outputTraces());
                        // The definition's base type key anchors the rebuilt string. It is used in
                        // the reqtype entry and as the prefix of every relcriteria entry.
                        String sProjStruSpecKey = s_svView.getQDefProjStruSpecKey(oQueryDef);
                        out.print(s_svView.outputTraces());
                        p_bnTrace.trace("ReqsViewWhenTraced_Ctl: querydef's ProjStruSpecKey: " + sProjStruSpecKey); //$NON-NLS-1$

                        String sPageComplete = getParameter(pageContext, "PageCompleteIndicator"); //$NON-NLS-1$
                        // The form is processed only when PageCompleteIndicator equals its own
                        // name, in any case. Otherwise the request falls through to the error
                        // below.
                        if ((sPageComplete != null) && sPageComplete.equalsIgnoreCase("PageCompleteIndicator")) //$NON-NLS-1$
                        {
                            String sOptSaveView = getParameter(pageContext, "OptSaveView"); //$NON-NLS-1$
                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: save view option: " + sOptSaveView); //$NON-NLS-1$

                            int iPackageID;
                            try
                            {
                                // A missing or non-numeric PackageID becomes -1 and is passed
                                // unchanged to saveView.
                                iPackageID = Integer.parseInt(getParameter(pageContext, "PackageID")); //$NON-NLS-1$
                            }
                            catch (Exception e)
                            {
                                iPackageID = -1;
                            }
                            p_bnTrace.trace("Package ID is " + iPackageID); //$NON-NLS-1$

                            int iTraceDir;
                            try
                            {
                                // TraceDir is required. Without a number, the request releases the
                                // instance, shows the resource error with the encoded exception
                                // message and stops.
                                iTraceDir = Integer.parseInt(getParameter(pageContext, "TraceDir")); //$NON-NLS-1$
                            }
                            catch (Exception e)
                            {
                                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                                p_svRedir.showError(g_bnResource.resStr(74006) + htmlEncode(e.getMessage()), ""); //$NON-NLS-1$
                                out.print(p_svRedir.outputTraces());
                                return;
                            }

                            int nProjStruSpecCount;
                            try
                            {
                                // An unreadable ReqType_Count means no form blocks are read. The
                                // rebuilt string then has no new when-traced criteria but still
                                // keeps its existing parts.
                                nProjStruSpecCount = Integer.parseInt(getParameter(pageContext, "ReqType_Count")); //$NON-NLS-1$
                            }
                            catch (Exception e)
                            {
                                nProjStruSpecCount = 0;
                                p_bnTrace.trace("ReqsViewWhenTraced_Ctl:Exception determining ProjStruSpecCount:" + e); //$NON-NLS-1$
                            }
                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl:ProjStruSpec count: " + nProjStruSpecCount); //$NON-NLS-1$

                            StringBuffer sbWhenTraced = new StringBuffer(1024);
                            // Each numbered block names its key in CompKey_n. For CompKey_2 = "B",
                            // the rows are read under "PSKey_B_". The fragments of all blocks are
                            // joined in block order into one string.
                            for (int currPSS = 1; currPSS <= nProjStruSpecCount; currPSS++)
                            {
                                String sCompKey = getParameter(pageContext, "CompKey_" + currPSS); //$NON-NLS-1$
                                String sRowPrefix = "PSKey_" + sCompKey; //$NON-NLS-1$
                                p_bnTrace.trace("ReqsViewWhenTraced_Ctl:ProjStruSpec# " + currPSS); //$NON-NLS-1$
                                p_bnTrace.trace("ReqsViewWhenTraced_Ctl:ProjStruPrefix = " + sCompKey); //$NON-NLS-1$
                                p_bnTrace.trace("ReqsViewWhenTraced_Ctl:RowPrefix = " + sRowPrefix); //$NON-NLS-1$

                                Vector operators = new Vector();
                                Vector values = new Vector();
                                Vector allMustSatisfy = new Vector();
                                // A failed block has already shown its error (value failures) or
                                // only traced it (operator and WhenTraced failures). The instance
                                // is released and the view query is left unchanged.
                                if (!getPSSAttrsVectors(pageContext, sRowPrefix, operators, values, allMustSatisfy))
                                {
                                    p_bnTrace.trace("ReqsViewWhenTraced_Ctl:didn't get the vectors for " + sRowPrefix); //$NON-NLS-1$
                                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                                    return;
                                }
                                p_bnTrace.trace("ReqsViewWhenTraced_Ctl:got vectors for " + sRowPrefix); //$NON-NLS-1$

                                // ServQuery turns this block's three parallel vectors into one
                                // criteria fragment for the block key.
                                String sCriteria = p_svQuery.buildProjStruSpecKeyCriteriaString(sCompKey, operators,
                                        values, allMustSatisfy);
                                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: WhenTraced criteria querystring: " + sCriteria); //$NON-NLS-1$
                                sbWhenTraced.append(sCriteria);
                                out.print(p_bnTrace.outputTraces());
                            }

                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl:building query string"); //$NON-NLS-1$
                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl:base reqtype: " + sProjStruSpecKey); //$NON-NLS-1$
                            String sQueryString = buildViewQueryString(pageContext, oQueryDef, sProjStruSpecKey,
                                    iTraceDir, sbWhenTraced.toString());
                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl:built QS: " + sQueryString); //$NON-NLS-1$

                            try
                            {
                                p_bnTrace.trace("ReqsViewWhenTraced_Ctl:old query string: " + oQuery.getQueryString()); //$NON-NLS-1$
                                // The new string replaces the query's key string. The text before
                                // and after is traced for comparison.
                                oQuery.setQueryKeyString(sQueryString);
                                p_bnTrace.trace("ReqsViewWhenTraced_Ctl:new query string: " + oQuery.getQueryString()); //$NON-NLS-1$
                                // Saving happens only for "Save" or "SaveAs", in any case, and
                                // only after the query has been changed. A false result from
                                // saveView releases the instance and ends the request without any
                                // redirect from this page.
                                if ((sOptSaveView.equalsIgnoreCase("Save") || sOptSaveView.equalsIgnoreCase("SaveAs")) //$NON-NLS-1$ //$NON-NLS-2$
                                        && !s_svView.saveView(pageContext, oView, iPackageID))
                                {
                                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                                    return;
                                }
                            }
                            catch (Exception e)
                            {
                                // Any failure while setting or saving lands here, including a
                                // missing OptSaveView value failing on null. The resource error is
                                // shown on the view page with the encoded exception.
                                p_svRedir.trace("ReqsViewWhenTraced_Ctl: Error setting the view query string: " + e); //$NON-NLS-1$
                                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                                p_svRedir.showError(g_bnResource.resStr(74007) + " " + htmlEncode(e), p_sErrPage); //$NON-NLS-1$
                                out.print(p_svRedir.outputTraces());
                                return;
                            }

                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: maybe going back to filter page"); //$NON-NLS-1$
                            String sFilterView = getParameter(pageContext, "FilterView"); //$NON-NLS-1$
                            // A non-blank FilterView sends the user back to the view page without
                            // rebuilding the session view.
                            if ((sFilterView != null) && !sFilterView.trim().equals("")) //$NON-NLS-1$
                            {
                                p_bnTrace.trace("ReqsViewWhenTraced_Ctl: filter button selected"); //$NON-NLS-1$
                                out.print(p_bnTrace.outputTraces());
                                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                                p_svRedir.reqWebReDir(p_sErrPage);
                                return;
                            }

                            out.print(p_bnTrace.outputTraces());
                            // The session view is rebuilt from the changed query before the
                            // redirect.
                            s_svView.rebuildSessionView(pageContext);
                            out.println(s_svView.outputTraces());
                            p_bnTrace.trace("ReqsViewWhenTraced_Ctl: rebuilt session view"); //$NON-NLS-1$
                            // With tracing on, the redirect targets the view page p_sErrPage;
                            // otherwise it targets the URL from getViewURL(0, 0, null).
                            if (p_bnTrace.getShowTraces())
                            {
                                p_svRedir.reqWebReDir(p_sErrPage);
                            }
                            else
                            {
                                p_svRedir.reqWebReDir(s_bnMainFrame.getViewURL(0, 0, null));
                            }
                            out.print(p_svRedir.outputTraces());
                            out.print(p_bnTrace.outputTraces());
                            out.write(_jsptext1);
                            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                            return;
                        }

                        // Reached when PageCompleteIndicator is missing or different. The instance
                        // is released and the resource error is shown on the view page.
                        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                        p_svRedir.showError(g_bnResource.resStr(74004), p_sErrPage);
                        out.print(p_svRedir.outputTraces());
                        return;
                    }

                    // Reached when the cmd value matched neither edit command, or when the chosen
                    // view returned no query or definition.
                    p_svRedir.trace("ReqsViewWhenTraced_Ctl: did not get command to edit row vs column query"); //$NON-NLS-1$
                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                    p_svRedir.showError(g_bnResource.resStr(100400), p_sErrPage);
                    out.print(p_svRedir.outputTraces());
                    return;
                }
                catch (Exception e)
                {
                    // Unexpected failures return the instance when one exists, then rethrow to the
                    // outer Throwable handler.
                    if (oRPXInstance != null)
                    {
                        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                    }
                    throw e;
                }
                finally
                {
                    // Runs on every exit from the try, returns included. Page data held by the
                    // session view is therefore released after errors and redirects as well.
                    p_bnTrace.trace("Entering the finally block, ReqsViewWhenTraced_Ctl.jsp"); //$NON-NLS-1$
                    p_bnTrace.outputTraces();
                    s_svView.releasePageData(pageContext);
                }
            }

            // not logged in: send the user to the login page
            if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
            {
                // Requests that are not package explorer, popup, menu, main-frame or export
                // requests reach this point. Control pages among them are forwarded to the login
                // page on the server side rather than receiving script.
                if (isCtl(request))
                {
                    out.write(_jsptext5);
                    pageContext.forward("Login_Page.jsp"); //$NON-NLS-1$
                    return;
                }

                String sRequestURI = request.getRequestURI();
                if (request.getQueryString() != null)
                {
                    sRequestURI += '?' + request.getQueryString();
                }

                // The requested page and its query string are kept in the session with the first
                // "showMainFrame=true" removed. For example, "/x.jsp?a=1&showMainFrame=true" is
                // stored as "/x.jsp?a=1&".
                session.setAttribute("s_sRequestPage", sRequestURI.replaceFirst("showMainFrame=true", //$NON-NLS-1$ //$NON-NLS-2$
                        "")); //$NON-NLS-1$

                out.write(_jsptext6);
                out.write(_jsptext7);

                // keep the query string inside the quoted script literal
                String sLoginQuery = "?" + request.getQueryString(); //$NON-NLS-1$
                // Backslash, single quote, double quote and "<" are percent-encoded. A query a='x'
                // is printed as ?a=%27x%27, so it cannot end the single-quoted literal.
                out.print(sLoginQuery.replace("\\", "%5C").replace("'", "%27").replace("\"", "%22").replace("<", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                        "%3C")); //$NON-NLS-1$

                out.write(_jsptext8);
                return;
            }
            // Package explorer, popup, menu and main-frame or export requests get the page that
            // redirects the opener window, or the top window when there is no opener, and then
            // returns.
            out.write(_jsptext2);
            out.write(_jsptext3);
            out.write(_jsptext4);
            return;
        }
        catch (Throwable t)
        {
            // Skip-page signals are not treated as errors: plain ones are ignored, and the
            // container's WsSkipPageException only prints its stack trace when tracing is enabled.
            // Any other Throwable clears the unflushed buffer before handlePageException renders
            // the error.
            if (!(t instanceof SkipPageException))
            {
                JspWriter out = _jspx_out;
                if ((out != null) && (out.getBufferSize() != 0))
                {
                    out.clearBuffer();
                }
                if (pageContext != null)
                {
                    pageContext.handlePageException(t);
                }
            }
            else if (t instanceof WsSkipPageException)
            {
                WsSkipPageException wrapper = (WsSkipPageException) t;
                wrapper.printStackTraceIfTraceEnabled();
            }
        }
        finally
        {
            // The page context goes back to the factory on every path, including the early returns
            // inside the try.
            if (_jspxFactory != null)
            {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
