/*
 * Builds HTML fragments, returned as strings, for toolbar-style action menus and banner buttons.
 * Labels come from a resource bean by number, and image tags, encoding and select options come
 * from an HTML utility bean. Each public menu method calls getActionButtonsStart to open an outer
 * and an inner table, then adds cell groups through getActionButton or getArrowButton, then calls
 * getActionButtonsEnd to close both tables, so the start and end calls must stay paired. Link
 * targets come from the inherited URL builders, with keys and paging positions passed as query
 * parameters. initialize must receive an initialized resource bean before any menu method runs,
 * because every menu method reads its labels from m_bnResource.
 */
package com.bravoria.reqweb.webclasses;

/**
    * Utilities to construct HTML action menus.
    *
    */
public class BeanActionMenu extends BeanMainFrame
{
    /**
     * Becomes true only when initialize accepts a resource bean that reports itself initialized;
     * nothing in this class sets it back to false.
     */
    private boolean m_bInitialized = false;

    /**
     * Shared helper for image tags, HTML encoding and select options; it is created together with
     * the bean, so it can be used even before initialize.
     */
    private BeanHTMLUtils m_bnHTMLUtils = new BeanHTMLUtils();

    /**
     * Label source for every menu method; stays null until initialize succeeds, and the menu
     * methods call it directly, so initialize must run first or a NullPointerException follows.
     */
    BeanResource m_bnResource = null;


    /** --------------------------------------------------------------------------- //
     *    Checks if this bean is properly initialized
     * --------------------------------------------------------------------------- */

    public boolean getInitialized()
    {
        // Callers can test this before building menus, since the menu methods do not check it
        // themselves.
        return m_bInitialized;
    }


    /** --------------------------------------------------------------------------- //
     *    Initialize the bean
     * --------------------------------------------------------------------------- */

    public void initialize(BeanResource bnResource)
    {
        // A resource bean that is not yet initialized is ignored and neither field changes, so an
        // earlier successful initialization stays in place; a null argument throws here.
        if (bnResource.getInitialized())
        {
            m_bnResource = bnResource;
            m_bInitialized = true;
        }
    }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for the discussions action menu.
     * --------------------------------------------------------------------------- */

    public String getDiscsActionMenu( int iPosFirstPage
                                    , int iPosPrevPage
                                    , int iPosNextPage
                                    , int iPosLastPage )
    {
        // Layout: two action buttons, a spacer cell, then four paging arrows; the positions are
        // page offsets computed by the caller and each becomes the DiscsPos value of its arrow
        // link.
        StringBuffer    html = new StringBuffer(1024);

        html.append(getActionButtonsStart());
        html.append(getActionButton( m_bnResource.resStr(36401)
                                   , getDiscsURL(3,null)
                                   , "filt_discuss.gif"
                                   ));
        html.append(getActionButton( m_bnResource.resStr(36402)
                                   , getDiscURL(2,null)
                                   , "crt_discuss.gif"
                                   ));
        // Spacer cell of width 100% that separates the action buttons from the paging arrows.
        html.append(getEmptyCell());

        // The first-page link is fixed at position 1 rather than taken from a parameter; for
        // example, iPosPrevPage 21 gives DiscsPos=21 on the back arrow, while this link always
        // reads DiscsPos=1.
        html.append(getArrowButton( m_bnResource.resStr(51009)
                                  , getDiscsURL(0,"DiscsPos=1")
                                  , "RW_icon_firstpg.gif"
                                  ));
        html.append(getArrowButton( m_bnResource.resStr(51010)
                                  , getDiscsURL(0,"DiscsPos="+iPosPrevPage)
                                  , "RW_icon_back.gif"
                                  ));
        html.append(getArrowButton( m_bnResource.resStr(51011)
                                  , getDiscsURL(0,"DiscsPos="+iPosNextPage)
                                  , "RW_icon_next.gif"
                                  ));
        html.append(getArrowButton( m_bnResource.resStr(51012)
                                  , getDiscsURL(0,"DiscsPos="+iPosLastPage)
                                  , "RW_icon_lastpg.gif"
                                  ));
        html.append(getActionButtonsEnd());

        return html.toString();
    }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for a discussion action menu.
     * --------------------------------------------------------------------------- */

    public String getDiscActionMenu( int     iDiscKey
                                   , boolean bUserCanEdit
                                   , boolean bUserCanExport
                                   , boolean bUserCanDelete)
    {
        // Each of the three buttons depends only on its own flag, so with all flags false the
        // result is just the opening and closing table markup with no button cells.
        StringBuffer    html = new StringBuffer(1024);

        html.append(getActionButtonsStart());
        if (bUserCanEdit)
        {
            // The discussion key goes into the query as DiscussionKey=<key>; for example, key 42
            // passes DiscussionKey=42 to getDiscURL.
            html.append(getActionButton( m_bnResource.resStr(36404)
                                       , getDiscURL(4,"DiscussionKey="+iDiscKey)
                                       , "edt_discuss.gif"
                                       ));
        }
        if (bUserCanExport)
        {
            html.append(getActionButton( m_bnResource.resStr(36405)
                                       , getDiscURL(5,"DiscussionKey="+iDiscKey)
                                       , "filt_discuss.gif"
                                       ));
        }
        if (bUserCanDelete)
        {
            html.append(getActionButton( m_bnResource.resStr(36406)
                                       , getDiscURL(7,"DiscussionKey="+iDiscKey)
                                       , "dltdo.gif"
                                       ));
        }
        html.append(getActionButtonsEnd());

        return html.toString();
    }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for a package action menu.
     * --------------------------------------------------------------------------- */

    public String getPkgActionMenu(int iPackageKey, boolean bUserCanDelete)
    {
        // The package key feeds every link as PkgKey, so each create or import action works inside
        // that package.
        StringBuffer html = new StringBuffer(1024);

        html.append(getActionButtonsStart());
        html.append(getActionButton(
                      m_bnResource.resStr(88403),
                      getPkgURL(2,"PkgKey="+iPackageKey),
                      "crtpackg.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(88406),
                      getReqURL(11,"PkgKey="+iPackageKey),
                      "crtrqrmnt.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(88407),
                      getViewURL(2,0,"PkgKey="+iPackageKey),
                      "crtview.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(99600),
                      getDocURL(18,"PkgKey="+iPackageKey),
                      "crtdoc.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(99620),
                      getDocURL(19,"PkgKey="+iPackageKey),
                      "impdoc.gif"
                      ));
        // Unlike the other buttons, this href is built by plain concatenation instead of a URL
        // helper; for example, key 7 gives CSVImport_Page.jsp?PkgKey=7.
        html.append(getActionButton(
                m_bnResource.resStr(110000),
                "CSVImport_Page.jsp?PkgKey=" + iPackageKey,
                "import_csv_req.gif"
                ));

        if (!bUserCanDelete)
        {
            html.append(getActionButton(
                          m_bnResource.resStr(88405),
                          getPkgURL(4,"PkgKey="+iPackageKey),
                          "dltdo.gif"
                          ));
        }
        html.append(getActionButtonsEnd());

        return html.toString();
    }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for a document action menu.
     * --------------------------------------------------------------------------- */

    public String getDocActionMenu( int iDocKey
                                  , boolean bCheckedout
                                  , String sVersion       )
    {
        // Five document buttons always appear, then two or one buttons chosen by bCheckedout, then
        // two more, so the menu holds 9 buttons when bCheckedout is true and 8 otherwise.
        StringBuffer html = new StringBuffer(1024);

        html.append(getActionButtonsStart());

        html.append(getActionButton(
                      m_bnResource.resStr(87200),
                      getDocURL(1,"DocKey="+iDocKey),
                      "word.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(87202),
                      getDocURL(3,"DocKey="+iDocKey),
                      "doc_revision.gif"
                      ));
        // sVersion is appended right after the key digits with no separator, so any parameter it
        // adds must start with its own &; for example, key 12 and "&x=3" give DocKey=12&x=3, an
        // empty string leaves DocKey=12, and null adds the text null.
        html.append(getActionButton(
                      m_bnResource.resStr(87203),
                      getDocURL(2,"DocKey="+iDocKey+sVersion),
                      "RW_icon_dl.gif"
                      ));

        html.append(getActionButton(
                      m_bnResource.resStr(87201),
                      getDocURL(4,"DocKey="+iDocKey),
                      "RW_icon_doctypes.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(89506),
                      getDocURL(5,"DocKey="+iDocKey),
                      "edit_prpert.gif"
                      ));

        if (bCheckedout)
        {
            html.append(getActionButton(
                          m_bnResource.resStr(98103),
                          getDocURL(11,"DocKey="+iDocKey),
                          "cancel_offl.gif"
                          ));

            html.append(getActionButton(
                          m_bnResource.resStr(98104),
                          getDocURL(12,"DocKey="+iDocKey),
                          "brin_doc_onl.gif"
                          ));

        }
        else
        {
            // The single-button alternative, used only when bCheckedout is false.
            html.append(getActionButton( m_bnResource.resStr(98102)
                                       , getDocURL(10, "DocKey="+iDocKey)
                                       , "tak_doct_offl.gif"
                                       ));
        }

        // The shortcut button after this one puts a javascript: URL in href that calls
        // buildDocShortCutURL, so that function must exist in the page script; getActionButton
        // still gives it the ContentFrame target.
        html.append(getActionButton( m_bnResource.resStr(98105)
                                   , getDocURL(20,"DocKey="+iDocKey)
                                   , "dltdo.gif"
                                   ));

        // shows the document's shortcut URL in a prompt so it can be bookmarked
        html.append(getActionButton( m_bnResource.resStr(200157)
                                   , "javascript:var answer = prompt('"+m_bnResource.resStr(200159)+"', buildDocShortCutURL(window.location))"
                                   , "globe.gif"
                                   ));
        // Closes both tables opened by getActionButtonsStart at the top of this method.
        html.append(getActionButtonsEnd());

        return html.toString();
    }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for a view action menu.
     * --------------------------------------------------------------------------- */

    public String getViewActionMenu( int     nCurType
                                   , int     nViewKey
                                   , boolean bIsProtectedView
                                   , int     nRowPosFirstPage
                                   , int     nRowPosPrevPage
                                   , int     nRowPosNextPage
                                   , int     nRowPosLastPage
                                   , String  strXRowPrefix
                                   , String  strXColPrefix
                                   , int     nColPosFirstPage
                                   , int     nColPosPrevPage
                                   , int     nColPosNextPage
                                   , int     nColPosLastPage
                                   , int     nReqType
                                   , int     nCurCol
                                   , int     nCurRow
                                   , int     nTraceTreeDepth
                                   , int     nMaxCol
                                   , int     nMaxRow
                                   )
    {
        // Builds the view toolbar: four fixed buttons, a delete button unless the view is
        // protected, the shortcut button and a spacer, followed by paging controls whose form
        // depends on nCurType.
        StringBuffer html      = new StringBuffer(1024);
        String       strReqType= "";
        int          iColWidth = 0;
        int          iRowWidth = 0;

        // The page-number inputs get a maxlength equal to the digit count of the largest page
        // number; for example, nMaxCol 150 gives iColWidth 3 and nMaxRow 9 gives iRowWidth 1, and
        // a negative maximum also counts its minus sign.
        iColWidth = String.valueOf(nMaxCol).length();
        iRowWidth = String.valueOf(nMaxRow).length();

        // Only a positive requirement type is passed on; 0 or a negative value leaves strReqType
        // empty, so the create link gets an empty parameter string rather than ReqTypeKey=0.
        if (nReqType > 0)
        {
            strReqType = "ReqTypeKey="+nReqType;
        }

        html.append(getActionButtonsStart());
        html.append(getActionButton(
                      m_bnResource.resStr(36418),
                      getViewURL(8, nCurType,null),
                      "editview.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(36419),
                      getReqURL(11,strReqType),
                      "crtrqrmnt.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(36433),
                      getViewURL(6,nCurType,null),
                      "expview_toxml.gif"
                      ));
        // This export link carries the extra parameter isExportToCSV=true, while the export link
        // before it passes null.
        html.append(getActionButton(
                      m_bnResource.resStr(36434),
                      getViewURL(7, nCurType, "isExportToCSV=true"),
                      "expview_tocsv.gif"
                      ));

        // Protected views get no delete button; for all other views the key is sent as
        // ViewKey=<key>.
        if (!bIsProtectedView)
        {
            html.append(getActionButton(
                          m_bnResource.resStr(36421),
                          getViewURL(4,nCurType,"ViewKey="+nViewKey),
                          "dltdo.gif"
                          ));
        }

        // shows the view's shortcut URL in a prompt so it can be bookmarked
        html.append(getActionButton( m_bnResource.resStr(200157)
                                   , "javascript:var answer = prompt('"+m_bnResource.resStr(200165)+"', buildViewShortCutURL(window.location))"
                                   , "globe.gif"
                                   ));

        // Spacer cell of width 100% that sits between the buttons and the paging controls.
        html.append(getEmptyCell());

        // view type 2 pages in both directions, all others only by row
        if (2 != nCurType)
        {
            // Row paging links carry ViewKey and ViewPosRow; for example, view 5 and next-page
            // position 41 give ViewKey=5&ViewPosRow=41.
            String strXPrefix = "ViewKey"+"="+nViewKey+"&"+"ViewPosRow"+"=";

            html.append(getArrowButton( m_bnResource.resStr(95700)
                                      , getViewURL(0,0,strXPrefix+nRowPosFirstPage)
                                      , "RW_icon_firstpg.gif"
                                      ));
            html.append(getArrowButton( m_bnResource.resStr(95701)
                                      , getViewURL(0,0,strXPrefix+nRowPosPrevPage)
                                      , "RW_icon_back.gif"
                                      ));

            // Between the back and next arrows sits a text box whose onkeydown calls figureOutKey
            // from the page script, passing the key event and a view URL built from nCurType and
            // the view key.
            html.append("<td noWrap align=\"middle\">");
            html.append("<input id=\"pageColNum\"" +
                " onkeydown=\"figureOutKey(event, '" + getViewURL(3,nCurType,"ViewKey="+nViewKey) + "')\" "+
                "value=\"" +
                nCurCol +
                "\" style=\"font-size: 10px; width: 22px;\" type=\"text\" align=\"right\" maxlength=\"" +
                iColWidth +
                "\">");
            html.append("</a></td>");

            html.append(getArrowButton( m_bnResource.resStr(95702)
                                      , getViewURL(0,0,strXPrefix+nRowPosNextPage)
                                      , "RW_icon_next.gif"
                                      ));
            html.append(getArrowButton( m_bnResource.resStr(95703)
                                      , getViewURL(0, 0,strXPrefix+nRowPosLastPage)
                                      , "RW_icon_lastpg.gif"
                                      ));
            // Only view type 3 gets the depth selector, which is appended after the row arrows.
            if (3 == nCurType)
            {
                html.append(getTraceTreeDepthLevelHTML(nTraceTreeDepth));
            }
        }
        else
        {
            // Type 2 pages columns and rows separately; column links start with the caller's
            // strXColPrefix, then ViewKey and ViewPosCol, so prefix a=1, view 5 and position 11
            // give a=1&ViewKey=5&ViewPosCol=11.
            String strYPrefix = strXColPrefix+"&"+"ViewKey"+"="+nViewKey+"&"+"ViewPosCol"+"=";

            html.append(getArrowButton( m_bnResource.resStr(95700)
                                        , getViewURL(0,0,strYPrefix+nColPosFirstPage)
                                        , "RW_icon_firstpg.gif"
                                        ));
            html.append(getArrowButton( m_bnResource.resStr(95701)
                                        , getViewURL(0,0,strYPrefix+nColPosPrevPage)
                                        , "RW_icon_back.gif"
                                        ));
            // The column group has its own input box, wired to the same figureOutKey handler and
            // view URL as the row box further down.
            html.append("<td noWrap align=\"middle\">");
            html.append(
		        "<input id=\"pageRowNum\"" +
                " onkeydown=\"figureOutKey(event, '" + getViewURL(3,nCurType,"ViewKey="+nViewKey) + "')\" "+
                "value=\"" +
                nCurRow +
                "\" style=\"font-size: 10px; width: 22px;\" type=\"text\" align=\"right\" maxlength=\"" +
                iRowWidth +
                "\">" );
            html.append("</td>");
            html.append(getArrowButton( m_bnResource.resStr(95702)
                                      , getViewURL(0,0,strYPrefix+nColPosNextPage)
                                      , "RW_icon_next.gif"
                                      ));
            html.append(getArrowButton( m_bnResource.resStr(95703)
                                      , getViewURL(0,0,strYPrefix+nColPosLastPage)
                                      , "RW_icon_lastpg.gif"
                                      ));
            
            // Two 1x35 shim cells separate the column arrows from the row arrows, the same pair
            // that getActionButton puts after every button.
            html.append("<td class=\"iconborder\">" + 
                  m_bnHTMLUtils.getHTMLImg("shim.gif","","1","35") + "</td>");
            html.append("<td class=\"bgbasic\">" + 
                  m_bnHTMLUtils.getHTMLImg("shim.gif","","1","35") + "</td></td>");
            
            // Row links on this branch put the caller's strXRowPrefix before ViewKey and
            // ViewPosRow, and they use the vertical arrow icons and their own label numbers.
            String strXPrefix = strXRowPrefix+"&"+"ViewKey"+"="+nViewKey+"&"+"ViewPosRow"+"=";

            html.append(getArrowButton( m_bnResource.resStr(41106)
                                      , getViewURL(0,0,strXPrefix+nRowPosFirstPage)
                                      , "RW_icon_firstpg_vert.gif"
                                      ));
            html.append(getArrowButton( m_bnResource.resStr(41107)
                                      , getViewURL(0,0,strXPrefix+nRowPosPrevPage)
                                      , "RW_icon_back_vert.gif"
                                      ));
            html.append("<td noWrap align=\"middle\">");
            html.append("<input id=\"pageColNum\"" +
                " onkeydown=\"figureOutKey(event, '" + getViewURL(3,nCurType,"ViewKey="+nViewKey) + "')\" "+
                "value=\"" +
                nCurCol +
                "\" style=\"font-size: 10px; width: 22px;\" type=\"text\" align=\"right\" maxlength=\"" +
                iColWidth +
                "\">");
            html.append("</td>");
            html.append(getArrowButton( m_bnResource.resStr(41108)
                                      , getViewURL(0,0,strXPrefix+nRowPosNextPage)
                                      , "RW_icon_next_vert.gif"
                                      ));
            html.append(getArrowButton( m_bnResource.resStr(41109)
                                      , getViewURL(0,0,strXPrefix+nRowPosLastPage)
                                      , "RW_icon_lastpg_vert.gif"
                                      ));

        }

        // Closes the tables opened at the start for both branches.
        html.append(getActionButtonsEnd());

        return html.toString();
    }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for a Trace tree action menu.
     * --------------------------------------------------------------------------- */
    private StringBuffer getTraceTreeDepthLevelHTML (int nTraceTreeDepth)
                                    {
        // Returns the buffer itself instead of a string; the caller's StringBuffer.append copies
        // in its text.
        StringBuffer html      = new StringBuffer(256);

        // tooltip explaining the depth level selector
        html.append("<span dojoType=\"tooltip\" connectId=\"TraceDepthLevel\" toggle=\"fade\" " +
        		"style=\"font-size:11px;\">"
        	);
        // The tooltip span holds an expand icon and the HTML-encoded label, and its connectId ties
        // it to the select with ID TraceDepthLevel built below.
        html.append(
                 m_bnHTMLUtils.getHTMLImg(
                     "expan_all.gif", "", "16", "16", null, "top"));
        html.append(
                 m_bnHTMLUtils.getHTMLEncode(
                                 m_bnResource.resStr(43731)) );
                 html.append("</span>");
        // Two 1x35 shim cells separate the depth selector from the row arrows before it, and the
        // first cell carries the ID TDForTTDepthLevel.
        html.append("<td id=\"TDForTTDepthLevel\" class=\"iconborder\">" +
            "<IMG SRC=\"images/shim.gif\" NAME=\"shim\" ID=\"shim\" BORDER=\"0\" WIDTH=\"1\" HEIGHT=\"35\" >" + "</td>" +
            "<td class=\"bgbasic\">" + "<IMG SRC=\"images/shim.gif\" NAME=\"shim\" ID=\"shim\" BORDER=\"0\" WIDTH=\"1\" HEIGHT=\"35\" >" + "</td>");

        html.append("<td align=\"middle\" nowrap>");
        // Changing the selection calls ExpandTTToDepth from the page script, passing the select
        // element itself.
        html.append("<SELECT onchange=\"ExpandTTToDepth(this);\" " +
        		"NAME=\"TraceDepthLevel\" ID=\"TraceDepthLevel\" " +
        		"SIZE=\"1\" style=\"font-size: 10px;\">"
                  );

        // Options run from 0 through 10, eleven in all, each with the same text and value; only
        // the option equal to nTraceTreeDepth is marked selected, so a depth outside 0..10 marks
        // none and the browser shows the first option, 0.
        for (int nLoop=0; nLoop < 11; nLoop++)
                  {
            if (nTraceTreeDepth==nLoop)
                    {
                html.append(m_bnHTMLUtils.getHTMLSelectOption(String.valueOf(nLoop),String.valueOf(nLoop),true));
                    }
            else
                    {
                html.append(m_bnHTMLUtils.getHTMLSelectOption(String.valueOf(nLoop),String.valueOf(nLoop),false));
                    }
                  }

        html.append(m_bnHTMLUtils.getHTMLSelectEnd());
        // Closes the cell opened for the selector.
        html.append("</td>");

        return html;              
                }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for a requirement action menu.
     * --------------------------------------------------------------------------- */

    public String getReqActionMenu( int nReqKey
                                  )
    {
        StringBuffer html      = new StringBuffer(1024);
        // sParamStr ends with Context= so that a number can follow; the delete link appends 9, so
        // key 30 gives ReqKey=30&Context=9.
        String       sParamStr = "ReqKey=" +nReqKey +"&" +"Context" +"=";

        html.append(getActionButtonsStart());
        // The child link sends the key as ParentKey instead of ReqKey, with Context 10; for
        // example, key 30 gives ParentKey=30&Context=10.
        html.append(getActionButton(
                      m_bnResource.resStr(36210),
                      getReqURL(10, "ParentKey=" +nReqKey +"&" +"Context" +"=" +10),
                      "crtchildrqrmnt.gif"
                      ));
        // The discussion created from here is linked by ReqKey=<key>, the form the discussion menu
        // uses when it passes null.
        html.append(getActionButton(
                      m_bnResource.resStr(36211),
                      getDiscURL(2,"ReqKey="+nReqKey),
                      "crt_discuss.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(36212),
                      getReqURL(9, sParamStr +9),
                      "dltdo.gif"
                      ));

        // shows the requirement's shortcut URL in a prompt so it can be bookmarked
        html.append(getActionButton( m_bnResource.resStr(200157)
                , "javascript:var answer = prompt('"+m_bnResource.resStr(200158)+"', buildReqShortCutURL(window.location))"
                , "globe.gif"
                ));
                
        // The shortcut button before this line uses a javascript: URL that calls
        // buildReqShortCutURL from the page script.
        html.append(getActionButtonsEnd());

        return html.toString();
    }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for a project action menu.
     * --------------------------------------------------------------------------- */

    public String getProjActionMenu( int nProjKey
                                   )
    {
        // After three project-level buttons, this repeats the six create and import buttons of
        // getPkgActionMenu with the project key as PkgKey, and it adds no delete button.
        StringBuffer html = new StringBuffer(1024);

        html.append(getActionButtonsStart());

        html.append(getActionButton(
                      m_bnResource.resStr(88901),
                      getProjURL(1,null),
                      "RW_icon_projprop.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(88902),
                      getProjURL(2,null),
                      "RW_icon_revision.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(99850),
                      getProjURL(11,null),
                      "extprj.gif"
                      ));
        // The project key is sent as PkgKey, the same parameter name the package menu uses, so
        // these links match that menu's links for the same key.
        html.append(getActionButton(
                      m_bnResource.resStr(88403),
                      getPkgURL(2,"PkgKey="+nProjKey),
                      "crtpackg.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(88406),
                      getReqURL(11,"PkgKey="+nProjKey),
                      "crtrqrmnt.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(88407),
                      getViewURL(2,0,"PkgKey="+nProjKey),
                      "crtview.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(99600),
                      getDocURL(18,"PkgKey="+nProjKey),
                      "crtdoc.gif"
                      ));
        html.append(getActionButton(
                      m_bnResource.resStr(99620),
                      getDocURL(19,"PkgKey="+nProjKey),
                      "impdoc.gif"
                      ));
        html.append(getActionButton(
                m_bnResource.resStr(110000),
                "CSVImport_Page.jsp?PkgKey=" + nProjKey,
                "import_csv_req.gif"
                ));

        html.append(getActionButtonsEnd());

        return html.toString();
    }


    /** --------------------------------------------------------------------------- //
     * Builds the body HTML for an action menu.
     * --------------------------------------------------------------------------- */

    private String getActionButtonsStart()
    {
        // Opens two nested tables: an outer full-width table with one cell, and inside it an inner
        // table whose single row receives every button cell.
        StringBuffer html = new StringBuffer(128);

        html.append("<table class=\"buttons\" cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\"><tr><td width=\"100%\">");
        html.append("<table cellSpacing=\"0\" cellPadding=\"0\" border=\"0\"><tr>");

        return html.toString();
    }


    /** --------------------------------------------------------------------------- //
     * Builds the end HTML for an action menu.
     * --------------------------------------------------------------------------- */

    private String getActionButtonsEnd()
    {
        StringBuffer html = new StringBuffer(32);

        // Closes the inner row and table first, then the outer cell, row and table, in the reverse
        // order of getActionButtonsStart.
        html.append("</tr></table>");
        html.append("</td></tr></table>");

        return html.toString();
    }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for an action button.
     * --------------------------------------------------------------------------- */
    private String getActionButton( String sButtonLabel
                                  , String sCommand
                                  , String sImageName
                                  )
    {
       // Passes an empty target, so only the label, command and image vary between buttons built
       // through this overload.
       return getActionButton( sButtonLabel, sCommand, sImageName, "");
    }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for an action button.
     * --------------------------------------------------------------------------- */
    private String getActionButton( String sButtonLabel
                                  , String sCommand
                                  , String sImageName
                                  , String sTarget
                                  )
    {
        StringBuffer    html = new StringBuffer(512);
        String          sExtraTarget = "";

        if ((null != sTarget)  && (!sTarget.trim().equals("")))
        {
            sExtraTarget = "target=\"" + sTarget + "\"";
        }

        html.append("<td noWrap align=\"middle\">");
        // The link always targets the frame named ContentFrame, so every action loads there and
        // the menu frame stays in place.
        html.append("<a class=\"buttons\" href=\"" +sCommand +"\" target=\"" +"ContentFrame" +"\">");
        // The label is passed to getHTMLImg with the image name and a 16x16 size, and it appears
        // again as the caption under the icon.
        html.append(m_bnHTMLUtils.getHTMLImg(sImageName,sButtonLabel,"16","16"));
        html.append("<br>&nbsp;" +sButtonLabel +"&nbsp;</a></td>");
        // Each button is followed by two 1x35 shim cells with the classes iconborder and bgbasic,
        // which separate it from the next button.
        html.append("<td class=\"iconborder\">" +
        		m_bnHTMLUtils.getHTMLImg("shim.gif", "","1","35") +
        		"</td>");        
        html.append("<td class=\"bgbasic\">" + 
        		m_bnHTMLUtils.getHTMLImg("shim.gif", "","1","35") +
        		"</td></td>");

        return html.toString();
    }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for an arrow button.
     * --------------------------------------------------------------------------- */

    private String getArrowButton( String sButtonLabel
                                 , String sCommand
                                 , String sImageName
                                 )
    {
        // Arrow buttons get neither a caption nor the separator cells, so consecutive arrows sit
        // side by side; the label reaches only getHTMLImg.
        StringBuffer html = new StringBuffer(512);

        html.append("<td noWrap align=\"middle\">");
        html.append("<a class=\"buttons\" href=\"" +sCommand +"\" target=\"" +"ContentFrame" +"\">");
        html.append(m_bnHTMLUtils.getHTMLImg(sImageName,sButtonLabel,"16","16"));
        html.append("</a></td>");

        return html.toString();
    }


    /** --------------------------------------------------------------------------- //
     * Builds HTML for a blank space.
     * --------------------------------------------------------------------------- */

    private String getEmptyCell()
    {
        StringBuffer html = new StringBuffer(128);

        // A width=100% cell inside a row whose table sets no width; menus place it between the
        // action buttons and the paging arrows.
        html.append("<td width=\"100%\">");
        html.append("</td>");

        return html.toString();
    }

    
    /** --------------------------------------------------------------------------- //
     * Builds HTML for a banner frame menu button.
     * --------------------------------------------------------------------------- */

    public String getBannerFrameButton( String sLabel
                                      , String sLink
                                      , String sTarget 
                                      )
    {
    	// Delegates with empty attributes, so nothing follows the class in the div tag.
    	return getBannerFrameButton( sLabel
				, sLink
				, sTarget
				, "");    	
    }

    public String getBannerFrameButton( String sLabel
						              , String sLink
						              , String sTarget
						              , String sAttributes
						              )
	{
		StringBuffer html = new StringBuffer(512);
		
	    // sAttributes goes right after the closing quote of class with no space added, so a
	    // non-empty value must begin with a space; for example, " id=x" gives <div class="tddark"
	    // id=x>.
	    html.append("<div class=\"tddark\""+sAttributes+">");
	    html.append("\t<span style=\"WHITE-SPACE: nowrap\">");
	    // The mouseup and mousedown handlers set the border of the link's grandparent, the div, to
	    // outset or inset, so the div and span nesting must stay as it is for the pressed look to
	    // work.
	    html.append("\t\t<a onmouseup=\"this.parentNode.parentNode.style.border='outset #fff 2px';\" class=\"tabactive1\" ");
	    html.append("\t\t\tonmousedown=\"this.parentNode.parentNode.style.border='inset #fff 2px';\" ");
	    html.append("\t\t\tstyle=\"PADDING-RIGHT: 1px; PADDING-LEFT: 1px; FONT-WEIGHT: bold; PADDING-BOTTOM: 1px; PADDING-TOP: 2px\" ");
	    // sLink, sTarget and sLabel are written as given, with no encoding, so callers must pass
	    // text that is already valid inside an attribute or as HTML.
	    html.append("\t\t\thref=\""+ sLink +"\" ");
	    html.append("\t\t\ttarget=\""+ sTarget +"\">");
	    html.append("\t\t\t"+sLabel);
	    html.append("\t\t</a>");
	    html.append("\t</span>");
	    html.append("</div>");
	    
		// The tab characters only add whitespace to the markup; the result is a single div with no
		// trailing line break.
		return html.toString();
	}
}
