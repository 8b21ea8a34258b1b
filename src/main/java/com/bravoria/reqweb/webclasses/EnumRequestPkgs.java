package com.bravoria.reqweb.webclasses;

/**
 * Request parameter names and numeric context codes shared between the package explorer servlet
 * and its JSPs; values must match on both sides.
 */
public interface EnumRequestPkgs {

    /** Name of specific context associated with package. */
    static public final String  mc_sPkgContext = "Context";

    /** Package key. */
    static public final String  mc_sPkgKey = "PkgKey";

    /** ID of package. */
    static public final String  mc_sPkgID = "PackageID";

    /** Name of action to perform on requests. */
    static public final String  mc_sCollapseNode = "collapse";

    /** Name of action to perform on requests. */
    static public final String  mc_sDisplayPkg = "DisplayPkg";

    /** Name of action to perform on requests. */
    static public final String  mc_sDisplayReq = "DisplayReq";

    /** Name of action to perform on requests. */
    static public final String  mc_sDisplayView = "DisplayView";
    
    /** Name of action to display Word document. */
    static public final String  mc_sDisplayWordDoc = "DisplayWordDoc";

    
    /** Name of action to perform on requests. */
    static public final String  mc_sExpandNode = "expand";

    /** Name of action to perform on requests. */
    static public final String  mc_sExplorerAction = "ExplorerAction";

    /** Name of action to perform on requests. */
    static public final String  mc_sExplorerRefresh = "ExplorerRefresh";

    /** Tag forcing an explorer synch. */
    static public final String  mc_sExplorerSynch = "ExplorerSynch";

    /** Name of action to perform on requests. */
    static public final String  mc_sNodeAction = "action";

    /** Description of package. */
    static public final String  mc_sPkgDesc = "PkgDesc";

    /** Name of package. */
    static public final String  mc_sPkgName = "PkgName";    

    /** ID of current node in tree. */
    static public final String  mc_sCurrNodeID = "CurrNodeID";    

    /** ID of current package being operated on. */
    static public final String  mc_sCurrPkgID = "CurrPkgID";    

    /** Name of action to perform on requests. */
    static public final String  mc_sGetNewDocInfoFromSession = "haveNewDocInfo";

    /** Type of document item, folder, requirement, or view. */
    static public final String  mc_sItemType = "ItemType";    

    /** ID of new document to show after successful manipulation. */
    static public final String  mc_sShowSuccMessage = "SuccessMessage";

    /** The user attention is to be focused on the center pane environment */
    static public final int     mc_iContextPkgAtt = 1;

    /** The user wishes to create a new subpackage. */
    static public final int     mc_iContextPkgCreate = 2;

    /** The user wishes to modify the current package. */
    static public final int     mc_iContextPkgModify = 3;

    /** The user wishes to delete the current package. */
    static public final int     mc_iContextPkgDelete = 4;

    /** The user wishes to create the requirement. */
    static public final int     mc_iContextCreateReq = 5;

    /** The user wishes to create the view. */
    static public final int     mc_iContextCreateView = 6;

    /** The user wishes to create the package document. */
    static public final int     mc_iContextCreateDoc = 9;

    /** The user wishes to import the package document. */
    static public final int     mc_iContextImportDoc = 10;

    /** Minimum context associated with packages view. */
    static public final int    mc_iMinContext = mc_iContextPkgAtt;

    /** Maximum context associated with packages view. */
    static public final int    mc_iMaxContext = mc_iContextImportDoc;

    /** Whether or not a search was requested. */
    static public final String  mc_sSearchContext = "SearchContext";

    /** Data for search option chosen by user. */
    static public final String  mc_sSearchString = "SearchString";

    /** Criteria for search to be conducted. */
    static public final String  mc_sSearchCriteria = "SearchCriteria";

    /** The criteria must be chosen. */
    static public final int     mc_iContextSearchCriteria = 1;

    /** The results are to be reviewed. */
    static public final int     mc_iContextSearchResults = 2;

    /** Option to display has been selected. */
    static public final int     mc_iContextDisplaySearchItem = 3;

    /**
     * ID of public attribute matrix.<p>
     *
     * Public attribute matrices are:
     * <li> Presented in a tabbed frame.
     * <li> Visible to all users of a web interface.
     */
    static public final int     mc_iPublicAttrMatrix = 11;

    /**
     * ID of private attribute matrix.<p>
     *
     * Private attribute matrices are:
     * <li> Presented in a separate, non-tabbed browser.
     * <li> Visible only to their creating user.
     */
    static public final int     mc_iPrivateAttrMatrix = 12;

    /**
     * ID of public traceability matrix.<p>
     *
     * Public traceability matrices are:
     * <li> Presented in a tabbed frame.
     * <li> Visible to all users of a web interface.
     */
    static public final int     mc_iPublicTraceMatrix = 21;

    /**
     * ID of private traceability matrix.<p>
     *
     * Private traceability matrices are:
     * <li> Presented in a separate, non-tabbed browser.
     * <li> Visible only to their creating user.
     */
    static public final int     mc_iPrivateTraceMatrix = 22;

    /**
     * ID of public traceability tree.<p>
     *
     * Public traceability trees are:
     * <li> Presented in a tabbed frame.
     * <li> Visible to all users of a web interface.
     */
    static public final int     mc_iPublicTraceTree = 31;

    /**
     * ID of private traceability tree.<p>
     *
     * Private traceability trees are:
     * <li> Presented in a separate, non-tabbed browser.
     * <li> Visible only to their creating user.
     */
    static public final int     mc_iPrivateTraceTree = 32;

    /** Used by the server to indicate that a post was purposely repeated by the browser. */
    static public final String  mc_sResubmit = "Resubmit";
}
