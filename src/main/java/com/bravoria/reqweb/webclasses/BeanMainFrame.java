package com.bravoria.reqweb.webclasses;

import javax.servlet.http.HttpServletRequest;

/**
 * The session's main frame set: which page its content frame shows (and so which help topic the
 * help button opens), the home page, and the URLs and links of the pages for each kind of object,
 * chosen by an action number.
 */
public class BeanMainFrame extends BeanTrace
{
	/** The name of the frame that shows the pages of the objects. */
	public static final String CONTENT_FRAME = "ContentFrame";
	/**
	 * Same value as CONTENT_FRAME, readable through a bean instance.
	 */
	public final String ContentFrame = CONTENT_FRAME;

	//Pages by action number; null where the number is not used. Requirement action 1 is the
	//properties page itself: Req_Frame.jsp passes on only the ReqKey of a logged-in user. Action 10
	//(create a child) goes straight to the controller, which takes the type from the ParentKey.
	private static final String[] mc_asProjPages = { null, "ProjInfo_Page.jsp", "ProjRevs_Page.jsp", null, null,
		"ProjReqTypeAttrs_Page.jsp", null, null, null, null, null, "ProjExternal_Page.jsp" };
	private static final String[] mc_asPkgPages = { null, "PkgMod_Page.jsp", "PkgCreate_Page.jsp", null, "PkgDelete_Page.jsp" };
	private static final String[] mc_asReqPages = { "Req_Frame.jsp", "ReqTabbedProp_Page.jsp", null, null, null, null, null, null, null,
		"ReqDelete_Page.jsp", "ReqsCreate_Ctl.jsp", "ReqsCreate_Page.jsp" };
	private static final String[] mc_asDocPages = { null, "Doc_Frame.jsp", "DocDownload_Ctl.jsp", "DocRev_Page.jsp",
		"DocProperties_Page.jsp", "DocPropertiesMod_Page.jsp", null, null, null, null, "DocTakeOffline_Page.jsp",
		"DocCancelOffline_Page.jsp", "DocBringOnline_Page.jsp", null, "DocBringOnlineConf_Page.jsp",
		"DocOfflineKeyMisMatch_Page.jsp", "DocTakeOfflineStatus_Page.jsp", "DocTakeOfflineDBSynch_Page.jsp",
		"DocCreate_Page.jsp", "DocImport_Page.jsp", "DocDelete_Page.jsp" };
	private static final String[] mc_asDiscPages = { null, "Disc_Page.jsp", "DiscCreate_Page.jsp", null, "DiscMod_Page.jsp",
		"DiscReopen_Ctl.jsp", null, "DiscDelete_Ctl.jsp", "DiscReply_Page.jsp" };
	private static final String[] mc_asDiscsPages = { "Discs_Page.jsp", "Discs_Page.jsp", null, "DiscsFilter_Page.jsp", null,
		null, "Discs_Page.jsp" };
	/** View pages; action 7 (export) and 8 (properties) depend on the view type. */
	private static final String[] mc_asViewPages = { "ReqsView_Frame.jsp", null, "ReqsViewCreate_Page.jsp",
		"ReqsView_Frame.jsp", "ReqsViewDel_Ctl.jsp", null, "ReqsViewExportXML_Ctl.jsp" };

	//Members
	private boolean m_bInitialized = false;
	private String m_sContentFrameURL = null;
	private String m_sHelpFrameContents = null;
	private boolean m_bShowReturnToView = false;

	public BeanMainFrame()
	{
	}

	/** Starts the content frame on the home page. */
	public void initialize()
	{
		// The content frame shows the home page until a content page is recorded.
		m_sContentFrameURL = getHomePageURL();
		m_bInitialized = true;
	}

	public boolean getInitialized()
	{
		return m_bInitialized;
	}

	/**
	 * Records the requested page as the one the content frame shows, with its help topic, when it
	 * is a content page: a "_Page.jsp" or "_Frame.jsp" page other than the banner, the explorer,
	 * the login and error pages, the help pages and the popups (a "Browser" or "Popup" page, as the
	 * pages tell a popup). The pages inside a view's frame set (which also write its CSV export) give
	 * only their help topic: the content frame shows the frame set.
	 */
	public void processContentFrame(HttpServletRequest a_oRequest, BeanHelp a_bnHelp)
	{
		String a_sPath = a_oRequest.getServletPath();
		// The page is the path's last segment. Example: "/pages/Req_Frame.jsp" gives
		// "Req_Frame.jsp".
		String a_sPage = a_sPath.substring(a_sPath.lastIndexOf('/') + 1);
		// Help pages are told apart by folder; the other exclusions go by page name.
		if (a_sPath.startsWith("/help/") || !(a_sPage.endsWith("_Page.jsp") || a_sPage.endsWith("_Frame.jsp"))
			|| a_sPage.equals("TopBanner_Frame.jsp") || a_sPage.equals("PackageExplorer_Page.jsp")
			|| a_sPage.equals("Login_Page.jsp") || a_sPage.equals("Error_Page.jsp")
			|| a_sPage.indexOf("Browser") != -1 || a_sPage.indexOf("Popup") != -1)
			return;
		// Only ReqsViewAttr_Page.jsp, ReqsViewMatrix_Page.jsp and ReqsViewTree_Page.jsp match. The
		// frame set's URL stays, so returning to the frame does not load one of its inner pages
		// alone.
		if (!a_sPage.matches("ReqsView(Attr|Matrix|Tree)_Page\\.jsp"))
			m_sContentFrameURL = url(a_sPage, a_oRequest.getQueryString());
		// The help topic changes even for the view's inner pages, and it may be null.
		m_sHelpFrameContents = a_bnHelp.getMappedPageHelp(a_sPage);
		trace("BeanMainFrame: content frame shows " + m_sContentFrameURL + ", help " + m_sHelpFrameContents);
	}

	public String getContentFrameURL()
	{
		// Before initialize, or after the URL is set to null, the frame falls back to the home
		// page.
		return m_sContentFrameURL == null ? getHomePageURL() : m_sContentFrameURL;
	}

	public void setContentFrameURL(String a_sURL)
	{
		m_sContentFrameURL = a_sURL;
	}

	/** The help topic of the page the content frame shows; null when it has none. */
	public String getHelpFrameContents()
	{
		return m_sHelpFrameContents;
	}

	/** After a view was shown, the banner offers a way back to it. */
	public void setShowReturnToView()
	{
		m_bShowReturnToView = true;
	}

	public boolean getShowReturnToView()
	{
		return m_bShowReturnToView;
	}

	/** The project's information page. */
	public String getHomePageURL()
	{
		return getProjURL(1, null);
	}

	public String getUserURL(String a_sArgs)
	{
		return url("UserMod_Page.jsp", a_sArgs);
	}

	public String getProjURL(int a_iAction, String a_sArgs)
	{
		return url(page(mc_asProjPages, a_iAction), a_sArgs);
	}

	public String getPkgURL(int a_iAction, String a_sArgs)
	{
		return url(page(mc_asPkgPages, a_iAction), a_sArgs);
	}

	public String getReqURL(int a_iAction, String a_sArgs)
	{
		return url(page(mc_asReqPages, a_iAction), a_sArgs);
	}

	public String getDocURL(int a_iAction, String a_sArgs)
	{
		return url(page(mc_asDocPages, a_iAction), a_sArgs);
	}

	public String getDiscURL(int a_iAction, String a_sArgs)
	{
		return url(page(mc_asDiscPages, a_iAction), a_sArgs);
	}

	public String getDiscsURL(int a_iAction, String a_sArgs)
	{
		return url(page(mc_asDiscsPages, a_iAction), a_sArgs);
	}

	/**
	 * The page of a view action for a view type (1 attribute matrix, 2 traceability matrix, 3
	 * traceability tree): export (7) goes to the page that writes the view, properties (8) to the
	 * traceability matrix query page for a "cmd", else to the properties page, which serves every type.
	 */
	public String getViewURL(int a_iAction, int a_iViewType, String a_sArgs)
	{
		String a_sPage;
		// The sign of the view type is ignored: -1 picks the same page as 1.
		int a_iType = Math.abs(a_iViewType);
		if (a_iAction == 7)
			a_sPage = a_iType == 1 ? "ReqsViewAttr_Page.jsp" : a_iType == 3 ? "ReqsViewTree_Page.jsp" : "ReqsViewMatrix_Page.jsp";
		else if (a_iAction == 8)
			a_sPage = a_sArgs != null && a_sArgs.startsWith("cmd=") ? "ReqsViewPropsTMQuery_Page.jsp" : "ReqsViewPropsTM_Page.jsp";
		else
			a_sPage = page(mc_asViewPages, a_iAction);
		return url(a_sPage, a_sArgs);
	}

	public String getContentFrameHyperlink(String a_sURL, String a_sText, String a_sAttributes)
	{
		// The URL and the text go in as given; a null attribute string adds nothing.
		return "<a href=\"" + a_sURL + "\" target=\"" + CONTENT_FRAME + "\""
			+ (a_sAttributes == null ? "" : " " + a_sAttributes) + ">" + a_sText + "</a>";
	}

	public String getProjHyperlink(int a_iAction, String a_sArgs, String a_sText, String a_sAttributes)
	{
		return getContentFrameHyperlink(getProjURL(a_iAction, a_sArgs), a_sText, a_sAttributes);
	}

	public String getPkgHyperlink(int a_iAction, String a_sArgs, String a_sText, String a_sAttributes)
	{
		return getContentFrameHyperlink(getPkgURL(a_iAction, a_sArgs), a_sText, a_sAttributes);
	}

	public String getReqHyperlink(int a_iAction, String a_sArgs, String a_sText, String a_sAttributes)
	{
		return getContentFrameHyperlink(getReqURL(a_iAction, a_sArgs), a_sText, a_sAttributes);
	}

	public String getDocHyperlink(int a_iAction, String a_sArgs, String a_sText, String a_sAttributes)
	{
		return getContentFrameHyperlink(getDocURL(a_iAction, a_sArgs), a_sText, a_sAttributes);
	}

	public String getDiscHyperlink(int a_iAction, String a_sArgs, String a_sText, String a_sAttributes)
	{
		return getContentFrameHyperlink(getDiscURL(a_iAction, a_sArgs), a_sText, a_sAttributes);
	}

	/** The page for the action; the project's information page for an unknown action. */
	private static String page(String[] a_asPages, int a_iAction)
	{
		// A negative, too large or unused action number gives ProjInfo_Page.jsp. Example:
		// getPkgURL(3, ...) gives the project's information page.
		return a_iAction >= 0 && a_iAction < a_asPages.length && a_asPages[a_iAction] != null
			? a_asPages[a_iAction] : mc_asProjPages[1];
	}

	/** The page with the arguments as its query ("a=1&b=2"; a leading '&' or '?' is dropped). */
	private static String url(String a_sPage, String a_sArgs)
	{
		if (a_sArgs == null)
			return a_sPage;
		// Example: "&&a=1&b=2" gives "page?a=1&b=2", and arguments of just "?" give the page with
		// no query.
		String a_sQuery = a_sArgs.replaceFirst("^[&?]+", "");
		return a_sQuery.length() == 0 ? a_sPage : a_sPage + "?" + a_sQuery;
	}
}
