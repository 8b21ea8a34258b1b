/*
 * Each time the tag runs it reads its beans from the session and application and chooses the
 * explorer's or the picker's root view. It writes the root node, then appendChildren walks the
 * root's shown items and recurses into every item whose node is open, so the page's markup nests
 * as deeply as the user has expanded. All markup goes into one buffer and is printed only at the
 * end. Each item gets a toggle, an icon and a link built by link(), with a context menu that
 * menu() turns into script arguments.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.enums.rpxEnums;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The pkg:displayExplorer tag: writes the package tree the session's ServPkgExplorer holds, the
 * explorer's (PackageExplorer_Page.jsp) or, with pkgPickerFlag "true", the package picker's
 * (PkgBrowser.jsp, packages only). Errors go to the explorer's display-tag flag and message.
 */
public class PackageExplorerTag extends TagSupport implements rpxEnums
{
	/**
	 * Reset in release(), so a pooled handler reused on a page without pkgPickerFlag does not keep
	 * picker mode.
	 */
	private boolean m_bPkgPicker = false;

	/**
	 * Looked up again at each doStartTag and read by every helper below.
	 */
	private ServPkgExplorer m_svPkgExplorer;
	private BeanMainFrame m_bnMainFrame;
	private BeanHTMLUtils m_bnHTMLUtils;
	private BeanResource m_bnResource;

	public void setPkgPickerFlag(String a_sFlag)
	{
		// Any other value, null included, selects the explorer.
		m_bPkgPicker = "true".equalsIgnoreCase(a_sFlag);
	}

	public int doStartTag()
	{
		m_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		m_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		m_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		m_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		try
		{
			// With no root view the tag writes nothing.
			ExpandableNodeView oRoot = m_bPkgPicker ? m_svPkgExplorer.getRootPackageViewForPicker() : m_svPkgExplorer.getRootPackageView();
			if (oRoot != null)
			{
				StringBuffer oHTML = new StringBuffer(4096);
				int iKey = oRoot.getNodeID();
				oHTML.append("<div class=\"PkgTree\"><div class=\"Node\">").append(img("mosaic.gif", ""));
				String sName = m_bnHTMLUtils.getHTMLEncode(oRoot.getData().getName());
				// The picker's root link has no target, so it gets no highlight handler and no
				// context menu; it is marked when it is the package the picker holds.
				if (m_bPkgPicker)
					oHTML.append(link(iKey, ENUM_TYPES_PACKAGE, pick(sName, iKey), "", sName, m_svPkgExplorer.getPkgPickerID() == iKey, null));
				else
					oHTML.append(link(iKey, ENUM_TYPES_PACKAGE, m_bnMainFrame.getProjURL(1, null), m_bnMainFrame.CONTENT_FRAME, sName,
						current(iKey, ENUM_TYPES_PACKAGE), projMenu(iKey)));
				oHTML.append("</div>");
				appendChildren(oHTML, oRoot);
				oHTML.append("</div>");
				// Printing only here means a failure while building leaves no partial tree on the
				// page.
				pageContext.getOut().print(oHTML.toString());
			}
		}
		catch (Exception oEx)
		{
			// The error is not rethrown; the page reads the flag and message to report it.
			m_svPkgExplorer.setExceptionFlagInDisplayTag(true);
			m_svPkgExplorer.setExceptionMessageOfDisplayTag(String.valueOf(oEx));
		}
		return SKIP_BODY;
	}

	public int doEndTag()
	{
		return EVAL_PAGE;
	}

	public void release()
	{
		super.release();
		m_bPkgPicker = false;
	}

	/** The shown items of an open node, each with its own open node below it. */
	private void appendChildren(StringBuffer a_oHTML, ExpandableNodeView a_oView) throws Exception
	{
		ExpandableNodeData oData = a_oView.getData();
		a_oHTML.append("<div class=\"Children\">");
		// Only the shown items are written: with 120 items and the first page shown, items 0 to 49
		// appear, followed by the next-page link.
		for (int i = 0; i < a_oView.getShownCount(); i++)
		{
			int iType = oData.getItemType(i), iKey = oData.getItemKey(i);
			String sName = m_bnHTMLUtils.getHTMLEncode(oData.getItemName(i));
			ExpandableNodeView oOpen = open(iType, iKey);
			a_oHTML.append("<div class=\"Node\">");
			// A node that is cached but closed gives null from open(), so it shows "+" and an
			// expand link. A requirement under package 3 with key 7 gets "ReqID=7&CurrPkgID=3";
			// under another requirement it gets CurrPkgID=0.
			if (oData.getItemHasChildren(i))
			{
				// requirements carry their package, which the page makes current with them
				String sArgs = (iType == ENUM_TYPES_PACKAGE ? "PkgID=" + iKey
					: "ReqID=" + iKey + "&CurrPkgID=" + (oData.getNodeType() == ENUM_TYPES_PACKAGE ? oData.getNodeID() : 0));
				a_oHTML.append("<a class=\"Toggle\" href=\"").append(m_bPkgPicker ? "PkgBrowser.jsp" : "PackageExplorer_Page.jsp")
					.append("?action=").append(oOpen == null ? "expand&" : "collapse&").append(sArgs).append("#CurrentItem\">")
					.append(oOpen == null ? "+" : "-").append("</a>");
			}
			else
				a_oHTML.append("<span class=\"Toggle\">&nbsp;</span>");
			// Requirements and any type not listed fall to the default branch and are drawn as
			// requirements.
			switch (iType)
			{
			case ENUM_TYPES_PACKAGE:
				a_oHTML.append(img("crtpackg.gif", ""));
				if (m_bPkgPicker)
					a_oHTML.append(link(iKey, iType, pick(sName, iKey), "", sName, m_svPkgExplorer.getPkgPickerID() == iKey, null));
				else
					a_oHTML.append(link(iKey, iType, m_bnMainFrame.getPkgURL(1, "PkgKey=" + iKey), m_bnMainFrame.CONTENT_FRAME, sName,
						current(iKey, iType), pkgMenu(iKey)));
				break;
			case ENUM_TYPES_DOCUMENT:
				// A view type of 1 on a document selects the offline menu.
				a_oHTML.append(img("word.gif", "")).append(link(iKey, iType, m_bnMainFrame.getDocURL(1, "DocKey=" + iKey),
					m_bnMainFrame.CONTENT_FRAME, sName, current(iKey, iType), docMenu(iKey, oData.getItemViewType(i) == 1)));
				break;
			case ENUM_TYPES_VIEW:
				int iViewType = oData.getItemViewType(i);
				a_oHTML.append(img(ServPkgExplorer.getViewIcon(iViewType), ServPkgExplorer.getViewIconAltText(iViewType, m_bnResource)))
					.append(link(iKey, iType, m_bnMainFrame.getViewURL(3, 0, "ViewKey=" + iKey), m_bnMainFrame.CONTENT_FRAME, sName,
					current(iKey, iType), viewMenu(iKey, iViewType)));
				break;
			default:
				a_oHTML.append(img("crtrqrmnt.gif", "")).append(link(iKey, iType, m_bnMainFrame.getReqURL(1, "ReqKey=" + iKey),
					m_bnMainFrame.CONTENT_FRAME, sName, current(iKey, iType), reqMenu(iKey)));
			}
			a_oHTML.append("</div>");
			// The open item's children follow its own div, so the subtree appears directly beneath
			// it.
			if (oOpen != null)
				appendChildren(a_oHTML, oOpen);
		}
		// The picker never offers further pages, so it shows at most the first page of each node.
		if (a_oView.hasNextPage() && !m_bPkgPicker)
			a_oHTML.append("<div class=\"Node\"><a href=\"PackageExplorer_Page.jsp?action=NextPage&CurrNodeID=")
				.append(a_oView.getNodeID()).append("\">").append(img("RW_icon_next.gif", "")).append("</a></div>");
		a_oHTML.append("</div>");
	}

	/** The node of an item the user has open, null when closed or never opened. */
	private ExpandableNodeView open(int a_iType, int a_iKey) throws Exception
	{
		ExpandableNodeView oView = null;
		// In the picker only packages open; in the explorer packages and requirements open, and
		// any other type never does.
		if (m_bPkgPicker)
			oView = a_iType == ENUM_TYPES_PACKAGE && m_svPkgExplorer.isPkgExpandedForPkgPicker(a_iKey)
				? m_svPkgExplorer.getExpandedPkgNodeViewForPkgPicker(a_iKey) : null;
		else if (a_iType == ENUM_TYPES_PACKAGE)
			oView = m_svPkgExplorer.isPkgExpanded(a_iKey) ? m_svPkgExplorer.getExpandedPkgNodeView(a_iKey) : null;
		else if (a_iType == ENUM_TYPES_REQUIREMENT)
			oView = m_svPkgExplorer.isReqExpanded(a_iKey) ? m_svPkgExplorer.getExpandedReqNodeView(a_iKey) : null;
		// A node the user collapsed stays cached but counts as closed here.
		return oView != null && oView.getDisplayStatus() ? oView : null;
	}

	private boolean current(int a_iKey, int a_iType)
	{
		// Key and type must both match, so an item of another type with the same key is not
		// marked.
		return m_svPkgExplorer.getCurrNodeID() == a_iKey && m_svPkgExplorer.getCurrNodeType() == a_iType;
	}

	/** The item's name as a link with id "type-key" (what highlightItem takes); the current item is marked and anchored. */
	private String link(int a_iKey, int a_iType, String a_sURL, String a_sTarget, String a_sName, boolean a_bCurrent, String a_sMenu)
	{
		// An empty target, as the picker passes, leaves out the onClick highlight; a null menu
		// leaves out the context menu. The CurrentItem anchor is where the toggle links jump.
		return (a_bCurrent ? "<a name=\"CurrentItem\"></a>" : "") + "<a id=\"" + a_iType + "-" + a_iKey + "\" class=\""
			+ (a_bCurrent ? "Highlight" : "Item") + "\" href=\"" + a_sURL + "\""
			+ (a_sTarget.length() > 0 ? " target=\"" + a_sTarget + "\" onClick=\"highlightItem(this.id)\"" : "")
			+ (a_sMenu == null ? "" : " oncontextmenu=\"return showContextMenu(event, " + a_sMenu + ")\"") + ">" + a_sName + "</a>";
	}

	/** The picker's link: hands the package to the page that opened the picker and closes it. */
	private String pick(String a_sHTMLName, int a_iKey)
	{
		// Backslashes are doubled before quotes are escaped; in the other order the backslash
		// added before a quote would itself be doubled. O'Hara becomes O\'Hara, so the name stays
		// inside the single-quoted script string.
		return "javascript:UpdateOpenerPkg('" + a_sHTMLName.replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'") + "'," + a_iKey + ");window.close()";
	}

	/** The package's context menu: the labels of PkgMenuOptions and their pages, as the package action menu has them. */
	private String pkgMenu(int a_iKey)
	{
		String sArgs = "PkgKey=" + a_iKey;
		return menu("PkgMenuOptions", new String[] { m_bnMainFrame.getPkgURL(2, sArgs), m_bnMainFrame.getPkgURL(1, sArgs),
			m_bnMainFrame.getPkgURL(4, sArgs), m_bnMainFrame.getReqURL(11, sArgs), m_bnMainFrame.getViewURL(2, 0, sArgs),
			m_bnMainFrame.getDocURL(18, sArgs), m_bnMainFrame.getDocURL(19, sArgs), "CSVImport_Page.jsp?" + sArgs });
	}

	/** A requirement's context menu (ReqMenuOptions), as the requirement action menu has it. */
	private String reqMenu(int a_iKey)
	{
		return menu("ReqMenuOptions", new String[] { m_bnMainFrame.getReqURL(10, "ParentKey=" + a_iKey + "&Context=10"),
			m_bnMainFrame.getDiscURL(2, "ReqKey=" + a_iKey), m_bnMainFrame.getReqURL(9, "ReqKey=" + a_iKey + "&Context=9") });
	}

	/** A view's context menu (ViewMenuOptions), with the pages of the view action menu. */
	private String viewMenu(int a_iKey, int a_iViewType)
	{
		String sArgs = "ViewKey=" + a_iKey;
		return menu("ViewMenuOptions", new String[] { m_bnMainFrame.getViewURL(8, a_iViewType, sArgs), m_bnMainFrame.getReqURL(11, null),
			m_bnMainFrame.getViewURL(4, a_iViewType, sArgs) });
	}

	/** A document's context menu: DocOnlineMenuOptions, or DocOfflineMenuOptions for a document taken offline, with
	 *  their pages. */
	private String docMenu(int a_iKey, boolean a_bOffline)
	{
		String sArgs = "DocKey=" + a_iKey;
		return a_bOffline ? menu("DocOfflineMenuOptions", new String[] { m_bnMainFrame.getDocURL(5, sArgs), m_bnMainFrame.getDocURL(11, sArgs),
			m_bnMainFrame.getDocURL(12, sArgs), m_bnMainFrame.getDocURL(20, sArgs) })
			: menu("DocOnlineMenuOptions", new String[] { m_bnMainFrame.getDocURL(5, sArgs), m_bnMainFrame.getDocURL(10, sArgs),
			m_bnMainFrame.getDocURL(20, sArgs) });
	}

	/** The project's context menu (ProjMenuOptions), as the project action menu has it. */
	private String projMenu(int a_iKey)
	{
		String sArgs = "PkgKey=" + a_iKey;
		return menu("ProjMenuOptions", new String[] { m_bnMainFrame.getPkgURL(2, sArgs), m_bnMainFrame.getReqURL(11, sArgs),
			m_bnMainFrame.getViewURL(2, 0, sArgs), m_bnMainFrame.getDocURL(18, sArgs), m_bnMainFrame.getDocURL(19, sArgs),
			"CSVImport_Page.jsp?" + sArgs, m_bnMainFrame.getProjURL(11, null) });
	}

	private String menu(String a_sLabels, String[] a_asURLs)
	{
		// Builds the script arguments "labels, ['url1','url2']": the label name goes in unquoted
		// as a script name. A quote in a URL becomes %27 so it cannot end the string literal.
		StringBuffer s = new StringBuffer(a_sLabels).append(", [");
		for (int i = 0; i < a_asURLs.length; i++)
			s.append(i == 0 ? "'" : ",'").append(a_asURLs[i].replaceAll("'", "%27")).append("'");
		return s.append("]").toString();
	}

	private String img(String a_sFile, String a_sAlt)
	{
		// Only the alt text is encoded; the file name goes into src as given.
		return "<img src=\"" + a_sFile + "\" alt=\"" + m_bnHTMLUtils.getHTMLEncode(a_sAlt) + "\" border=\"0\" align=\"absmiddle\">";
	}
}
