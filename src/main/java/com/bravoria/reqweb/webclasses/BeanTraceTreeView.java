/*
 * Renders requirements held in a DOM as trace tree rows, in HTML or CSV. writeReqs finds the first
 * rqipos_stream child and passes each type-3 obj element to writeRequirement. writeRequirement
 * reads the element's leading nvp pairs and writes one row through writeReqsLine. It then recurses
 * into nested type-3 objs and finally detaches the element from the DOM, and callers treat a
 * still-attached element as a failure. Output goes into the caller's buffer, or into an internal
 * buffer that is printed to the response after every 1000-plus requirements and at the end.
 * Instance fields carry the flush buffer, counters, exclusion key, unfetched ids and per-direction
 * HTML caches between calls.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;

import java.util.HashMap;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *     Writes the requirements of an <rqipos_stream> (along with their nested
 *     requirements) as trace tree rows, either in HTML or in CSV format.
 */

public class BeanTraceTreeView {

    // indent width in pixels per tree level
    private static final int WIDTH_INCREMENT_FOR_TABLEXY = 25;

    /*
      Cached HTML of expanded traceTo or traceFrom results
     */
    HashMap expandedTraceOutReqs;
    /**
     * Counterpart of expandedTraceOutReqs for view type -3; both maps are keyed by requirement
     * key, an underscore and a project GUID, and hold the StringBuffer given to
     * addExpandedReqsHTML.
     */
    HashMap expandedTraceIntoReqs;
    /**
     * Only read and written through getTraceDepthLevel and setTraceDepthLevel; none of the
     * rendering code here consults it.
     */
    int traceDepthLevel = 0;
    // ignoreReqKey : key of req do not need to view again
    String ignoreReqKey;

    /**
     * Both caches start empty and last as long as the instance, so expansions added once are
     * reused by every later writeReqs call on it.
     */
    public BeanTraceTreeView(){
        expandedTraceOutReqs = new HashMap();
        expandedTraceIntoReqs = new HashMap();
    }

// ---------------------------------------------
// private helpers
// ---------------------------------------------
    private Element findIPOSStream(Node oParent) throws Exception {
        // Only direct children of oParent are checked, the name match ignores case, and the first
        // match wins; null tells writeReqs there is nothing to render.
        Node oNode;
        Element oElt;
        NodeList oNodeList;
        int i;
        int iMaxNodes;

        oNodeList = oParent.getChildNodes();
        iMaxNodes = oNodeList.getLength();
        for (i = 0; i < iMaxNodes; i ++) {
            oNode = oNodeList.item(i);
            if (oNode.getNodeType() != Node.ELEMENT_NODE)
                continue;
            oElt = (Element)oNode;
            if ((oElt.getNodeName()).equalsIgnoreCase("rqipos_stream")) {
                return oElt;
            }
        }
        return null;
    }

    /**
     * Any parse failure, including null input, keeps the default: "4" gives 4, while "abc" or null
     * with default 0 gives 0.
     */
    private static int parseIntOrDefault(String property, int defaultValue){
        int iTooDeep = defaultValue;
        try
        {
            iTooDeep = Integer.parseInt(property);
        }
        catch (Exception nfe)
        {
            // missing or non-numeric value: keep the default
        }
        return iTooDeep;
    }

    /**
     * Replaces the five HTML-special characters with entities, e.g. a<b&c becomes a&lt;b&amp;c;
     * null passes through as null.
     */
    private static String escapeHtml(String s){
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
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
     * Backslash-escapes the characters that would end or break a quoted JavaScript string, e.g.
     * O'Neil becomes O\'Neil and a newline becomes \n; null passes through.
     */
    private static String escapeJsString(String s){
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Requirements written since the internal buffer was last started or flushed; writeRequirement
     * compares it against 1000 to decide a mid-tree flush.
     */
    private int m_iNumOfReqsRecursed;
    /**
     * Reset to null at the start of each writeReqs and filled only when the stream's trailing
     * marker node is found.
     */
    private int[] m_aiUnfetchedReqs;
    /**
     * Used only when writeReqs got no caller buffer; replaced by a fresh buffer after each
     * mid-tree flush and set to null after the final flush.
     */
    private StringBuffer m_oFlushedOutStringBuffer;

    /**
     * HTML rows printed straight to the response through the internal buffer.
     */
    public void writeReqs(PageContext pageContext, Node oParent)
    throws Exception{
        writeReqs(pageContext, oParent, false, null);
    }

    /**
     * Renders HTML into a new buffer instead of the response, skipping a requirement whose key
     * equals excludedReqKey. The exclusion lasts only until the first row is actually written,
     * because writeRequirement clears ignoreReqKey at that point.
     */
    public StringBuffer writeReqs(PageContext pageContext, Node oParent, String excludedReqKey)
    throws Exception{
        StringBuffer b = new StringBuffer(256);
        this.ignoreReqKey = excludedReqKey;
        writeReqs(pageContext, oParent, false, b);
        return b;
    }

    public void writeReqs(PageContext pageContext, Node oParent, boolean a_bWriteCSV, StringBuffer a_oCSVStringBuffer)
    throws Exception {

        ServRedir svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
        BeanResource bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
        BeanTrace bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
        BeanUtil bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
        RPXInstance oRPXInstance = (RPXInstance)pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
        RPXPool oRPXPool = (RPXPool)pageContext.getAttribute("oRPXPool",PageContext.PAGE_SCOPE);
        JspWriter out = pageContext.getOut();

        Element reqLists;
        NodeList oNodeList;
        Node oNode = null;
        int iMaxNodes;
        int z;
        boolean bFlushReqsToResponse = false;
        /*
          Without a caller's buffer the output is collected internally
          and flushed to the response.
        */
        if (a_oCSVStringBuffer == null){
            // 10 KB starting capacity; the counter restarts so the 1000-requirement flush
            // threshold counts from this call.
            m_oFlushedOutStringBuffer = new StringBuffer(1024*10);
            bFlushReqsToResponse = true;
            m_iNumOfReqsRecursed = 0;
        }

        try {
            // Cleared first so an early return or a failure leaves getUnFetchedReqs returning null
            // rather than ids from an earlier call.
            m_aiUnfetchedReqs = null;
            // find the rqipos_stream
            reqLists = findIPOSStream(oParent);
            if (reqLists == null) {
                bnTrace.trace("ReqsViewTree_Page.writeReqs: could not find the rqipos_stream");
                // Returning here prints nothing, since the internal buffer is still empty.
                return;
            }
            bnTrace.trace("ReqsViewTree_Page.writeReqs: found the rqipos_stream");

            oNodeList = reqLists.getChildNodes();
            iMaxNodes = oNodeList.getLength();

            for (z = 0; z < iMaxNodes; z ++) {

                oNode = oNodeList.item(z);
                if (oNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element iPosElement = (Element)oNode;
                    if (iPosElement.getTagName().equals("obj")) {
                        // object type 3 is a requirement
                        if (iPosElement.getAttribute("type").equals(String.valueOf(3))) {
                            bnTrace.trace("ReqsViewTree_Page.writeReqs: processing requirement");
                            // When flushing to the response the caller buffer is null and the flag
                            // is true, so writeRequirement writes into m_oFlushedOutStringBuffer
                            // instead.
                            writeRequirement(pageContext, iPosElement, a_bWriteCSV, a_oCSVStringBuffer, bFlushReqsToResponse);
                            // still attached: writing failed and the error page was already shown
                            if (iPosElement.getParentNode() != null)
                                return;
                            m_iNumOfReqsRecursed ++;
                            // writeRequirement removed the element from the live NodeList
                            z--;
                            // Keeps the bound in step with the shrinking list: with 5 children and
                            // the requirement at index 2 removed, z returns to 2 and the limit
                            // becomes 4, so the node that slid into index 2 is visited next.
                            iMaxNodes--;
                        }

                    }
                }
            }
            // Final flush of whatever the mid-tree flushes left; with a caller buffer nothing is
            // printed and the output stays in that buffer.
            if (bFlushReqsToResponse && m_oFlushedOutStringBuffer != null) {
                bnTrace.trace(" a_bFlushReqsToResponse is" + bFlushReqsToResponse);
                m_iNumOfReqsRecursed = 0;
                out.println(m_oFlushedOutStringBuffer);
                m_oFlushedOutStringBuffer = null;
            }

            // oNode is whichever child the loop visited last, so only the stream's trailing child
            // is tested for the marker, by the value of its first attribute; an empty stream
            // leaves oNode null.
            NamedNodeMap aAttribs=(oNode != null) ? oNode.getAttributes() : null;
            if (aAttribs != null && aAttribs.item(0).getNodeValue().equalsIgnoreCase("reqsNeedToBeTraversed")){
                // build unfetched reqs array
                m_aiUnfetchedReqs = buildUnfetchedReqsArray(oNode);
            }

        } catch (Exception e) {
            // Failures are not rethrown: the page's RPX instance and pool go to
            // releaseRPXInstance, the error page is shown with resource 73900 and the exception
            // text, linking to the main frame's home URL, and both trace logs are output.
            e.printStackTrace();
            BeanMainFrame bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
            bnTrace.trace("ReqsViewTree_Page.writeReqs: " + e);
            bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewTree_Page.jsp");
            svRedir.showError(bnResource.resStr(73900) + e, bnMainFrame.getHomePageURL());
            bnTrace.outputTraces();
            svRedir.outputTraces();
        }

    }

    /**
     * One slot per child node, in order; each child's first attribute holds an id whose part after
     * the first dot is parsed, e.g. "12.345" gives 345. An id with no dot is parsed whole, since
     * indexOf gives -1 and substring(0) is the full string.
     */
    public int[] buildUnfetchedReqsArray(Node oNode){
        NodeList oNodeList = oNode.getChildNodes();
        int[] aUnfetchedReqs = new int[oNodeList.getLength()];
        NamedNodeMap oAttribs;
        String sItemId;

        for (int i = 0; i<oNodeList.getLength();i++){
            oAttribs = oNodeList.item(i).getAttributes();
            sItemId = oAttribs.item(0).getNodeValue();
            aUnfetchedReqs[i] = Integer.parseInt(sItemId.substring((sItemId.indexOf(".")+1)));
        }
        return aUnfetchedReqs;
    }

    /**
     * Ids found by the most recent writeReqs call, or null when none were found or the call ended
     * early.
     */
    public int[] getUnFetchedReqs(){
        return m_aiUnfetchedReqs;
    }

    /**
     * write a requirement and its nested requirements, then remove it from the DOM
     *
     * @param oElt The req node in the DOM object.
     * @param a_bWriteCSV flag to see if the table is writting in csv format.
     */
    private void writeRequirement(PageContext pageContext, Element oElt, boolean a_bWriteCSV, StringBuffer a_oCSVStringBuffer, boolean a_bFlushReqsToResponse)
    throws Exception {

        ServRedir svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
        BeanTrace bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
        BeanResource bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
        RPXInstance oRPXInstance = (RPXInstance)pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
        RPXPool oRPXPool = (RPXPool)pageContext.getAttribute("oRPXPool",PageContext.PAGE_SCOPE);
        BeanUtil bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
        JspWriter out = pageContext.getOut();

        Node oNode;
        NodeList oNodeList;
        Element oIPosElt;
        NamedNodeMap oAttribs;
        String sAttribNam;
        String sAttribVal;

        int iMaxNodes;
        int z;

        HashMap nvpMap;

        boolean ok = true;

        try {
            // First pass reads the leading nvp children into a map. Each one contributes its first
            // attribute's name and value, and a repeated name overwrites the earlier value.
            // Non-element nodes are skipped, and the first element of any other kind ends the
            // pass.
            oNodeList = oElt.getChildNodes();
            iMaxNodes = oNodeList.getLength();
            nvpMap = new HashMap(iMaxNodes);

            for (z = 0; ok && z < iMaxNodes; z ++) {
                oNode = oNodeList.item(z);
                if (oNode.getNodeType() == Node.ELEMENT_NODE) {
                    oIPosElt = (Element)oNode;
                    // Try find the nvp combination
                    if (oIPosElt.getTagName().equals("nvp")) {
                        oAttribs = oIPosElt.getAttributes();
                        sAttribNam = oAttribs.item(0).getNodeName();
                        sAttribVal = oAttribs.item(0).getNodeValue();
                        nvpMap.put(sAttribNam, sAttribVal);
                    }
                    // stop at the first element that is not an nvp pair
                    else
                        ok = false;
                }
            }

            // Matches on the obj element's key attribute; a skipped requirement's nested
            // requirements are still processed below.
            if (ignoreReqKey != null && ignoreReqKey.equals(oElt.getAttribute("key")))
            {
                // do not print    
            }
            else
            {
                // Keys read through getNVPFromMapOrReturnEmptyString default to "", rtl and depth
                // default to 0, and requirements, type, avail and hasMoreTraces stay null when
                // absent. suspect is true only for the value "1". Rows go to the internal buffer
                // when flushing to the response, otherwise to the caller's buffer.
                writeReqsLine(pageContext,
                    getNVPFromMapOrReturnEmptyString(nvpMap, "hasdiscs"),
                    oElt.getAttribute("key"),
                    parseIntOrDefault((String)nvpMap.get("rtl"), 0),
                    parseIntOrDefault((String)nvpMap.get("depth"), 0),
                    (String)nvpMap.get("requirements"),
                    getNVPFromMapOrReturnEmptyString(nvpMap, "projprefix"),
                    getNVPFromMapOrReturnEmptyString(nvpMap, "projGUID"),
                    getNVPFromMapOrReturnEmptyString(nvpMap, "name"),
                    getNVPFromMapOrReturnEmptyString(nvpMap, "text"),
                    (String)nvpMap.get("type"),
                    ((((String)nvpMap.get("suspect")).equals("1"))?(true):(false)),
                    (String)nvpMap.get("avail"),
                    (String)nvpMap.get("hasMoreTraces"),
                    a_bWriteCSV,
                    (a_bFlushReqsToResponse)?(m_oFlushedOutStringBuffer):(a_oCSVStringBuffer));
                // Cleared after the first printed row, so the exclusion only applies to
                // requirements met before any row was written.
                ignoreReqKey = null;
            }
            
            // Second pass over all children: only type-3 obj elements are recursed into, so nested
            // requirements follow their parent's row in document order.
            for (z = 0; z < iMaxNodes; z ++) {
                oNode = oNodeList.item(z);
                if (oNode.getNodeType() == Node.ELEMENT_NODE) {
                    oIPosElt = (Element)oNode;
                    if (oIPosElt.getTagName().equals("obj")){

                        // object type 3 is a requirement
                        if (oIPosElt.getAttribute("type").equals(String.valueOf(3))) {
                            bnTrace.trace("ReqsViewTree_Page: writeRequirement recursing, found nested req obj");
                            writeRequirement(pageContext, oIPosElt, a_bWriteCSV, (a_bFlushReqsToResponse)?(m_oFlushedOutStringBuffer):(a_oCSVStringBuffer), a_bFlushReqsToResponse);
                            // still attached: writing failed and the error page was already shown
                            if (oIPosElt.getParentNode() != null)
                                return;
                            m_iNumOfReqsRecursed ++;

                            // writeRequirement removed the element from the live NodeList
                            z--;
                            // Same index and bound adjustment as in writeReqs, because the
                            // recursive call detached the child from this live list.
                            iMaxNodes--;

                        }

                        // Checked after every obj child, and only when writing to the response.
                        // Once more than 1000 requirements have been counted since the last flush,
                        // the buffer is printed and replaced, so it never holds the whole tree.
                        if (a_bFlushReqsToResponse && m_iNumOfReqsRecursed > 1000) {
                            bnTrace.trace("flushing the reqs");
                            m_iNumOfReqsRecursed = 0;
                            out.println(m_oFlushedOutStringBuffer);
                            m_oFlushedOutStringBuffer = null;
                            m_oFlushedOutStringBuffer = new StringBuffer(1024*10);
                        }

                    }
                }
            }

        } catch (Exception e) {
            // Returning here skips the removal below, which leaves oElt attached; that is the
            // signal each caller checks before its own return.
            e.printStackTrace();
            BeanMainFrame bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
            bnTrace.trace("ReqsViewTree_Page.writeRequirement: Error writing the requirement: " + e);
            bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewTree_Page.jsp");
            svRedir.showError(bnResource.resStr(73901) + e, bnMainFrame.getHomePageURL());
            return;
        }
        // remove the written req from the DOM
        oElt.getParentNode().removeChild(oElt);

    }

    /**
     * An absent key gives ""; a value that fails the String cast is caught and also gives "".
     */
    private String getNVPFromMapOrReturnEmptyString(HashMap nvpMap, String val) {
        String a_return = "";

        try {
                if(nvpMap.containsKey(val)) {
                    a_return = (String)nvpMap.get(val);
                }
        } catch (Exception ex) {
            a_return = "";
        }

        return a_return;
    }


    /**
     * Main function to take the req properties and writting them into the page
     *
     */
    private void writeReqsLine(PageContext pageContext, String a_sHasDiscs, String key, int rtl, int depth,
                                String requirements, String projPrefix, String projGuid, String name, String text,
                                String type, boolean suspect, String avail, String hasMoreTraces,
                                boolean a_bWriteCSV, StringBuffer a_oCSVStringBuffer) {

        ServView svView = (ServView)pageContext.getAttribute("s_svView",PageContext.SESSION_SCOPE);
        BeanHTMLUtils bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
        ServReq svReq = (ServReq)pageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);
        BeanResource bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
        BeanTrace bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
        RPXInstance oRPXInstance = (RPXInstance)pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
        Project rpxProject = oRPXInstance.getProject();

        try {

            boolean bDisplayHierarchy;
            Boolean bTest;
            Boolean bHasDiscs;

            // With displayHierarchy on, the indent adds rtl levels to depth; otherwise depth alone
            // sets it.
            bTest = (Boolean)svView.getSessionViewProp("displayHierarchy");
            if (bTest != null && bTest.booleanValue()) {
                bDisplayHierarchy = true;
            } else {
                bDisplayHierarchy = false;
            }

            /*
            Discussions are only flagged for requirements without a project prefix
            */
          
            if (a_sHasDiscs != null && a_sHasDiscs.equals("1")) {
                bHasDiscs = new Boolean(true);
            } else {
                bHasDiscs = new Boolean(false);
            }
            if ( ((projPrefix == null) || (projPrefix.trim().equals(""))) && bHasDiscs.booleanValue()) {
                bHasDiscs = new Boolean(true);
            } 
            else {
                bHasDiscs = new Boolean(false);
            }
           
            
            // CSV row: one leading empty field per indent level, e.g. hierarchy on with rtl 1 and
            // depth 2 gives three commas before the content field.
            if(a_bWriteCSV) {
                int iWidth;
                if (bDisplayHierarchy) {
                    iWidth = rtl + depth;
                } else {
                    iWidth = depth;
                }

                for(int i=1;i<=iWidth;i++) {
                    a_oCSVStringBuffer.append(",");
                }

                // When avail is "0", resource-string text replaces the requirement's content. It
                // is resource 43811 without a project GUID, otherwise the project prefix joined
                // with resources 43809 and 43810, followed by the requirements value and resource
                // 43812.
                if (avail.equals("0")) {
                    if (projGuid == null || projGuid.trim().equals("")) {
                        a_oCSVStringBuffer.append(bnResource.resStr(43811) + " ");
                    } else {
                        a_oCSVStringBuffer.append(bnHTMLUtils.getCSVFieldEncode(projPrefix + "." + bnResource.resStr(43809) + " " + bnResource.resStr(43810),false,false));
                    }
                    a_oCSVStringBuffer.append(bnHTMLUtils.getCSVFieldEncode(requirements + bnResource.resStr(43812), false, false));
                    bnTrace.outputTraces();
                } else {

                    // The field is the optional prefix with a dot, the requirements value, "(s)"
                    // if suspect, then ": name" and ": text" when not blank. For example prefix
                    // PR, requirements SR1, suspect and name Login give "PR.SR1(s): Login".
                    StringBuffer sb = new StringBuffer(128);

                    if (projPrefix != null && ! projPrefix.trim().equals("")) {
                        sb.append(projPrefix);
                        sb.append(".");
                    }

                    sb.append(requirements);

                    // suspect requirement
                    if (suspect) {
                        sb.append("(s)");
                    }

                    if (name != null && ! name.trim().equals("")) {
                        sb.append(": ");
                        sb.append(name);
                    }
                    if (text != null && ! text.trim().equals("")) {
                        sb.append(": ");
                        sb.append(text);
                    }
                    a_oCSVStringBuffer.append(bnHTMLUtils.getCSVFieldEncode(sb.toString(), false, true));
                }
            } else {
                // Each HTML row wraps a nested three-column table: a spacer image whose width sets
                // the indent, an arrow icon, then the requirement content.
                a_oCSVStringBuffer.append("<tr><td>");
                a_oCSVStringBuffer.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr>");
                int iWidth;
                if (bDisplayHierarchy) {
                    iWidth = rtl + depth;
                } else {
                    iWidth = depth;
                }

                // Pixel indent, e.g. hierarchy on with rtl 1 and depth 2 gives 3 * 25 = 75.
                iWidth = iWidth * WIDTH_INCREMENT_FOR_TABLEXY;

                // first col just put a shim.gif with the width specified
                a_oCSVStringBuffer.append("<td valign=\"top\" align=\"left\">");
                a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLImg("shim.gif", "", String.valueOf(iWidth), "1"));
                a_oCSVStringBuffer.append("</td>");

                // second col the child / trace arrow indicator
                a_oCSVStringBuffer.append("<td valign=\"top\" align=\"left\">");
                // Depth-0 rows get the child arrow, with alt text chosen by rtl being 0 and then
                // by suspect. Deeper rows get a trace-to or trace-from icon according to the
                // view's direction, using the suspect variant when flagged.
                if (depth == 0) {
                    if (rtl == 0)
                        a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLImg("req_childarrow.gif", bnResource.resStr(43720)));
                    else if (!suspect) {
                        a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLImg("req_childarrow.gif", bnResource.resStr(43721)));
                    } else {
                        a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLImg("req_childarrow_suspect.gif", bnResource.resStr(43722)));
                    }
                }
                else if (svView.getSessionViewIsForward()) {
                    if (!suspect) {
                        a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLImg("req_traceto.gif", bnResource.resStr(43723)));
                    } else {
                        a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLImg("req_traceto_suspect.gif", bnResource.resStr(43724)));
                    }
                }
                else {
                    if (!suspect) {
                        a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLImg("req_tracefrom.gif", bnResource.resStr(43725)));
                    } else {
                        a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLImg("req_tracefrom_suspect.gif", bnResource.resStr(43726)));
                    }
                }
                a_oCSVStringBuffer.append("</td>");

                a_oCSVStringBuffer.append("<td valign=\"top\" align=\"left\">");
                if (avail.equals("0")) {
                    bnTrace.trace("ReqsViewTree_Page.writeReqsLine: OK, project has not connected for requirement with key " + requirements + "Of an external project " + projPrefix );
                    bnTrace.trace("ReqsViewTree_Page.writeReqsLine: External project GUID is "+ projGuid );
                    bnTrace.outputTraces();
                    if (projGuid == null || projGuid.trim().equals("")) {
                        bnTrace.trace("ReqsViewTree_Page.writeReqsLine: This is not an external requirement");
                        a_oCSVStringBuffer.append(bnResource.resStr(43811) + "&nbsp;");
                    } else {
                        bnTrace.trace("ReqsViewTree_Page.writeReqsLine: OK this is an external requirement");
                        // Prefix and requirements are HTML-escaped here because this text is
                        // appended directly to the HTML row.
                        a_oCSVStringBuffer.append(escapeHtml(projPrefix) + "." + bnResource.resStr(43809) + "&nbsp;" + bnResource.resStr(43810) + "&nbsp;");
                    }
                    a_oCSVStringBuffer.append(escapeHtml(requirements) + bnResource.resStr(43812));

                    bnTrace.outputTraces();
                } else {
                    // Available requirements are rendered by getHtmlDisplayReqEx, with the name
                    // shortened by getEllipsis to 64 and the discussion flag computed above.
                    a_oCSVStringBuffer.append(svReq.getHtmlDisplayReqEx(key, requirements, 0, projPrefix, projGuid, bnHTMLUtils.getEllipsis(name, 64), text, 1, bHasDiscs.booleanValue()));
                }
                a_oCSVStringBuffer.append("</td>");
                a_oCSVStringBuffer.append("</tr></table>");
                a_oCSVStringBuffer.append("</td></tr>");

                /*
                   if this object has more traces, reuse the cached expansion
                   or display a "..." line to fetch them
                */
                if (hasMoreTraces != null) {
                    // Rows only get a cached expansion or a fetch row when hasMoreTraces is "true"
                    // in any case; in CSV mode none are written.
                    if (hasMoreTraces.equalsIgnoreCase("true")) {
                        // cache key uses the current project GUID when the req has none
                        String tmpProjGuid = projGuid;
                        if (tmpProjGuid.trim().length() == 0){
                            tmpProjGuid = rpxProject.getGUID();
                        }     
                        // Only view types 3 and -3 have caches; any other type returns null here
                        // and leads to the fetch row.
                        Object oRecProjHrefs = getExpandedReqsHTML(key, tmpProjGuid, svView.getViewType());
                        if (oRecProjHrefs != null) {

                            // shift the cached html to the depth of this requirement
                            int iDepthCounter = getWidthCounter((oRecProjHrefs.toString()));

                            // Every WIDTH="i*25" in the cached HTML, for levels below
                            // iDepthCounter, is shifted by depth+rtl levels; with depth 1 and rtl
                            // 0, WIDTH="25" becomes WIDTH="50".
                            a_oCSVStringBuffer.append(updateWidthWithDepth((oRecProjHrefs.toString()), (depth+rtl), iDepthCounter));
                        } else {
                            // The fetch row is written one level deeper than this requirement.
                            writeHasMoreTracesLine(pageContext, key, rtl, (depth+1), a_oCSVStringBuffer);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only traced; anything already appended for this row stays in the buffer
            // and processing continues with the next requirement.
            bnTrace.trace("ReqsViewTree_Page.writeReqsLine: Error writing the Reqs Line " + e.toString());
        }
    }

    // first indent level whose WIDTH attribute is not present in the html
    private int getWidthCounter(String str){

        // Counts up from 1 while WIDTH="n*25" is found: html holding WIDTH="25" and WIDTH="50" but
        // not WIDTH="75" gives 3. Each search starts from the beginning of the string, so
        // attribute order does not matter.
        int iDepthCount = 1;
        int fromIndex = 0;
        while (str.indexOf("WIDTH=\"" + (iDepthCount * WIDTH_INCREMENT_FOR_TABLEXY)
                + "\"", fromIndex) > 0)
        {
            iDepthCount++;
        }
        return iDepthCount;
    }

    // shift the indent widths in the html by deltaDepth levels
    private String updateWidthWithDepth(String strOrig, int deltaDepth, int depthCounter){

        // for i = depth count -1 down to 1, we replace WIDTH=" (i * incr) with i+delta
        String strReplaced = strOrig;
        // Goes from the deepest level down so a value is never shifted twice: with delta 1, going
        // upward would turn 25 into 50 and then that 50 into 75.
        for (int i = depthCounter - 1; i > 0; i--) {
            String strFind = "WIDTH=\"" + (i * WIDTH_INCREMENT_FOR_TABLEXY) + "\"";
            String strReplaceWith = "WIDTH=\"" + ((i + deltaDepth) * WIDTH_INCREMENT_FOR_TABLEXY) + "\"";
            Pattern pattern = Pattern.compile(strFind);

            strReplaced = strReplaced.replaceAll(pattern.pattern(), strReplaceWith);

        }

        return strReplaced;
    }

   /**
    * Writes the "..." row that asks the page to fetch further traces. Its cell carries depth+rtl
    * in abbr and an id and name built from the key so scripts can find it. Its button calls
    * processFetchTraceReqs with the key, the depth and the handler name.
    */
   private static void writeHasMoreTracesLine(PageContext pageContext, String key, int rtl, int depth, StringBuffer a_oCSVStringBuffer) {

        ServView svView = (ServView)pageContext.getAttribute("s_svView",PageContext.SESSION_SCOPE);
        BeanHTMLUtils bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
        BeanResource bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
        BeanTrace bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);

        try {

            boolean bDisplayHierarchy;
            Boolean bTest;

            bTest = (Boolean)svView.getSessionViewProp("displayHierarchy");
            if (bTest != null && bTest.booleanValue()) {
                bDisplayHierarchy = true;
            } else {
                bDisplayHierarchy = false;
            }
            // the row has an id so scripts can find it in the table
            a_oCSVStringBuffer.append("<tr><td abbr=\"" + (depth+rtl) + "\"" + "id=\"" + "TTReqRowFor_"+escapeHtml(key) + "\" name=\"" + "TTReqRowFor_"+escapeHtml(key) + "\">");

                a_oCSVStringBuffer.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr>");
                int iWidth;
                if (bDisplayHierarchy) {
                    iWidth = rtl + depth;
                } else {
                    iWidth = depth;
                }
                iWidth = iWidth * WIDTH_INCREMENT_FOR_TABLEXY;

                // first col just put a shim.gif with the width specified
                a_oCSVStringBuffer.append("<td valign=\"top\" align=\"left\">");
                a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLImg("shim.gif", "", String.valueOf(iWidth), "1"));
                a_oCSVStringBuffer.append("</td>");

                // second col the trace direction indicator
                a_oCSVStringBuffer.append("<td valign=\"top\" align=\"left\">");
                if (svView.getSessionViewIsForward()) {
                    a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLImg("req_traceto.gif", bnResource.resStr(43723)));
                } else {
                    a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLImg("req_tracefrom.gif", bnResource.resStr(43725)));
                }
                a_oCSVStringBuffer.append("</td>");

                a_oCSVStringBuffer.append("<td valign=\"top\" align=\"left\">");
                // The key is JavaScript-escaped first and HTML-escaped second, because it sits
                // inside a quoted script string within an HTML attribute, and the attribute's
                // entities are decoded before the script runs.
                String extraBtnCS = "onclick=\"" + "processFetchTraceReqs('" + escapeHtml(escapeJsString(key)) + "', '" + depth + "', '" + "handleFetchTraceReqs" + "');return true;\" ";   
                a_oCSVStringBuffer.append(bnHTMLUtils.getHTMLInputButton("button", "TTExpand", "...", bnResource.resStr(43730), extraBtnCS));
                a_oCSVStringBuffer.append("</td>");

                a_oCSVStringBuffer.append("</tr></table>");
                // the /td can only follow the table
                a_oCSVStringBuffer.append("</td></tr>");
        } catch (Exception e) {
            bnTrace.trace("ReqsViewTree_Page.writeReqsLine: Error writing the Reqs Line " + e.toString());        }
    }

    public int getTraceDepthLevel() {
        return traceDepthLevel;
    }

    public void setTraceDepthLevel(int traceDepthLevel) {
        this.traceDepthLevel = traceDepthLevel;
    }

    /**
     * Returns the cached HTML for this key and project GUID in the direction of the view type, or
     * null for an unknown key or for types other than 3 and -3.
     */
    public Object getExpandedReqsHTML(String aKey, String aProjGuid, int aViewType) {
        Object oExpandedReqs = null;

        if (aViewType == 3) {
            oExpandedReqs =  this.expandedTraceOutReqs.get(aKey+"_"+aProjGuid);
        } 
        else if (aViewType == -3) {
            oExpandedReqs =  this.expandedTraceIntoReqs.get(aKey+"_"+aProjGuid);
        }

        return oExpandedReqs;
    }

    /**
     * Types other than 3 and -3 are ignored, and a repeated key and GUID replaces the earlier
     * entry. The buffer object itself is stored, so appends made to it later appear in later
     * lookups.
     */
    public void addExpandedReqsHTML(String aKey, String aProjGuid, StringBuffer aExpandedReqProjHref, int aViewType) {

        if (aViewType == 3) {
            this.expandedTraceOutReqs.put(aKey+"_"+aProjGuid,aExpandedReqProjHref);
        }
        else if (aViewType == -3) {
            this.expandedTraceIntoReqs.put(aKey+"_"+aProjGuid,aExpandedReqProjHref);
        }
    }


}
