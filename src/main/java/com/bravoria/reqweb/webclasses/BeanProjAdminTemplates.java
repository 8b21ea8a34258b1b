/*
 * Builds the HTML that the administration tool's page injects. It covers the project tree, one
 * hidden form for each kind of object, the project's own form with its data, and the revision
 * table. All labels come from the application's BeanResource. initialize must therefore run before
 * any method that builds labels: getDefAttrPermName, the tree, the forms and the revision table.
 * The small helpers form, row, text, check and select compose every object form. Each form has a
 * Key field and buttons that call the tool's script with the form's type, such as rwUser or
 * rwGroup. Revision rows are built with BeanProjAdminCommon.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Groups;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;
import com.bravoria.reqpro.rpx.Revision;
import com.bravoria.reqpro.rpx.Revisions;
import com.bravoria.reqpro.rpx.User;

import javax.servlet.jsp.PageContext;

/**
 * The administration tool's templates: the hidden forms (one for each kind of object) the tool's script fills from a
 * selected row and posts to ProjAdminTool_Ctl.jsp, the project tree, the project's own form and its revisions.
 */
public class BeanProjAdminTemplates
{
	/** The data types of attributes by number (10: a list of many choices), as the server names them. */
	private static final String[] mc_asDataTypes = {"List", "Text", "Integer", "Real", "Date", "Time", "", "", "", "", "MultiList"};
	/** The marks of requirements in documents by style number, as the style sheet names them. */
	private static final String[] mc_asStyles = {"none", "underline", "overline", "line-through"};
	/** The colors requirements may be marked with (Windows color values, 0x00BBGGRR). */
	private static final int[] mc_aiColors = {0x000000, 0x0000FF, 0x008000, 0xFF0000, 0x800080, 0x008080};

	/**
	 * Set only by initialize; until then it is null, and every method that looks up a string
	 * throws.
	 */
	private BeanResource m_bnResource;
	private final BeanHTMLUtils m_bnHTMLUtils = new BeanHTMLUtils();

	public void initialize(PageContext a_oPageContext)
	{
		// Shares the one resource bean the application keeps in application scope under
		// g_bnResource.
		m_bnResource = (BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	}

	/** A color value as the style sheet writes it, #RRGGBB. */
	public String getReqColorText(int a_iColor)
	{
		// Swaps the red and blue bytes of the 0x00BBGGRR value. OR-ing 0x1000000 forces seven hex
		// digits, so leading zeros survive the substring. For example, 0x0000FF becomes 0x1FF0000,
		// then "1FF0000", then "#FF0000"; 0x008000 becomes "1008000", then "#008000".
		String a_s = Integer.toHexString(0x1000000 | (a_iColor & 0xFF) << 16 | a_iColor & 0xFF00 | (a_iColor >> 16) & 0xFF).toUpperCase();
		return "#" + a_s.substring(1);
	}

	/**
	 * A style number outside 0..3 is shown as its digits, for example 7 gives "7".
	 */
	public String getReqStyleText(int a_iStyle) { return a_iStyle >= 0 && a_iStyle < mc_asStyles.length ? mc_asStyles[a_iStyle] : String.valueOf(a_iStyle); }

	/**
	 * Numbers 6 to 9 are in range but map to "", so they show as empty text; numbers above 10 or
	 * below 0 show as their digits.
	 */
	public String getReqAttrDataTypeText(int a_iType) { return a_iType >= 0 && a_iType < mc_asDataTypes.length ? mc_asDataTypes[a_iType] : String.valueOf(a_iType); }

	/** The names of the requirement properties whose permissions have keys -2 (name) and -1 (text). */
	public String getDefAttrPermName(int a_iKey) { return m_bnResource.resStr(a_iKey == -2 ? 73302 : 73301); }

	/** The exclusive-access switch of the banner: checked while the project is open exclusively. */
	public String getProjectExclusiveAccessHTML(Project a_oProject)
	{
		return "<input type=\"checkbox\" id=\"rwProjExclusiveAccess\" onclick=\"rwSwitchExclusiveAccess(false)\"" + (a_oProject.IsOpenedExclusive() ? " checked" : "") + ">";
	}

	private String node(String a_sId, String a_sTitle, String a_sChildren)
	{
		// Only the title is HTML-encoded; the id is written as given, and a_sChildren is inserted
		// as HTML.
		return "<div dojoType=\"TreeNode\" widgetId=\"" + a_sId + "\" title=\"" + m_bnHTMLUtils.getHTMLEncode(a_sTitle) + "\">" + a_sChildren + "</div>";
	}

	/** The project tree: the project, its requirement types, attributes, document types, external projects and (for
	 *  a user who manages security) its groups. Selecting a node loads its objects (see nodeSelected). */
	public String getProjectTreeDojoNodes(Project a_oProject, boolean a_bSecurity) throws Exception
	{
		StringBuffer a_sb = new StringBuffer("<div dojoType=\"Tree\" widgetId=\"rwAdminNavigatorTree\" selector=\"treeSelector\" controller=\"treeController\">");
		String a_sGroups = "";
		// Without a_bSecurity, a_sGroups stays "" and the tree gets no groups node at all.
		if (a_bSecurity)
		{
			Groups a_oGroups = new Groups(a_oProject.getGroups());
			// The groups collection is 1-based, so the loop runs from 1 through getCount
			// inclusive.
			for (int i = 1; i <= a_oGroups.getCount(); i++)
			{
				Group a_oGroup = new Group(a_oGroups.getItem(new Integer(i), 3));
				a_sGroups += node("rwGroup" + a_oGroup.getKey(), a_oGroup.getName(), "");
			}
			// Wraps the group nodes collected above as children of a single rwGroups node.
			a_sGroups = node("rwGroups", m_bnResource.resStr(200001), a_sGroups);
		}
		// The attributes node is nested inside the requirement types node. The document types,
		// external projects and groups nodes sit beside it under the project.
		a_sb.append(node("rwProject", a_oProject.getName(), node("rwReqTypes", m_bnResource.resStr(200039), node("rwAttrs", m_bnResource.resStr(200139), ""))
			+ node("rwDocTypes", m_bnResource.resStr(200038), "") + node("rwExtProjs", m_bnResource.resStr(23007), "") + a_sGroups));
		return a_sb.append("</div>").toString();
	}

	// === the forms ===

	private String form(String a_sType, String a_sFields, boolean a_bDelete)
	{
		// Each form's span id is the type plus "Template" and its name is the type plus "Form",
		// which is how the script finds them. onsubmit returning false stops the browser posting
		// the form itself; only the buttons send it. The delete button exists only when a_bDelete
		// is set.
		return "<span id=\"" + a_sType + "Template\" class=\"Hidden\"><form name=\"" + a_sType + "Form\" onsubmit=\"return false\">"
			+ m_bnHTMLUtils.getHTMLInputHidden("Key", "") + "<table class=\"AdminForm\">" + a_sFields + "</table>"
			+ "<input type=\"button\" value=\"" + m_bnResource.resStr(36044) + "\" onclick=\"rwSubmitForm('" + a_sType + "', this.form)\">"
			+ (a_bDelete ? " <input type=\"button\" name=\"rwDelete\" value=\"" + m_bnResource.resStr(200115) + "\" onclick=\"rwDeleteItem('" + a_sType + "', this.form)\">" : "")
			+ "</form></span>";
	}

	private String row(int a_iLabel, String a_sInput)
	{
		// The label is encoded but a_sInput is inserted as HTML, so callers pass ready-made
		// controls.
		return "<tr><td>" + m_bnHTMLUtils.getHTMLEncode(m_bnResource.resStr(a_iLabel)) + "</td><td>" + a_sInput + "</td></tr>";
	}

	private String text(String a_sName) { return m_bnHTMLUtils.getHTMLInputTextbox(a_sName, "", 40, 255); }

	private String check(String a_sName) { return m_bnHTMLUtils.getHTMLInputCheckbox(a_sName, false); }

	private String select(String a_sName, String[] a_asValues, String[] a_asTexts)
	{
		// The control gets both name and id, so the script can reach it either way.
		StringBuffer a_sb = new StringBuffer("<select name=\"" + a_sName + "\" id=\"" + a_sName + "\">");
		// a_asTexts must be at least as long as a_asValues. An entry whose text is empty produces
		// no option.
		for (int i = 0; i < a_asValues.length; i++)
			if (a_asTexts[i].length() > 0)
				a_sb.append("<option value=\"" + m_bnHTMLUtils.getHTMLEncode(a_asValues[i]) + "\">" + m_bnHTMLUtils.getHTMLEncode(a_asTexts[i]) + "</option>");
		return a_sb.append("</select>").toString();
	}

	/** The requirement types as a choice of their keys. */
	private String reqTypes(Project a_oProject, String a_sName) throws Exception
	{
		// Builds parallel key and name arrays sized by the type count. An empty project yields a
		// select with no options.
		ReqTypes a_oTypes = new ReqTypes(a_oProject.getReqTypes());
		String[] a_asKeys = new String[a_oTypes.getCount()], a_asNames = new String[a_asKeys.length];
		for (int i = 0; i < a_asKeys.length; i++)
		{
			// The collection is 1-based, hence i + 1.
			ReqType a_oType = new ReqType(a_oTypes.getItem(new Integer(i + 1), 3));
			a_asKeys[i] = String.valueOf(a_oType.getKey());
			a_asNames[i] = a_oType.getName();
		}
		return select(a_sName, a_asKeys, a_asNames);
	}

	/** The user form; the password fields hold placeholders (the confirmation's reversed) until typed in. */
	public String getUserTemplateHTML(Project a_oProject) throws Exception
	{
		// The group choice lists every group, whether or not security is enabled.
		Groups a_oGroups = new Groups(a_oProject.getGroups());
		String[] a_asKeys = new String[a_oGroups.getCount()], a_asNames = new String[a_asKeys.length];
		for (int i = 0; i < a_asKeys.length; i++)
		{
			Group a_oGroup = new Group(a_oGroups.getItem(new Integer(i + 1), 3));
			a_asKeys[i] = String.valueOf(a_oGroup.getKey());
			a_asNames[i] = a_oGroup.getName();
		}
		// The two password fields start with different placeholder values: the confirmation holds
		// the first one reversed.
		return form("rwUser", row(200094, text("rwUsername")) + row(200093, text("rwUserFullName")) + row(200091, text("rwUserEmail"))
			+ row(36124, "<input type=\"password\" name=\"rwUserPassword\" value=\"&LT;NO ENTRY&GT;\">")
			+ row(36125, "<input type=\"password\" name=\"rwUserConfPassword\" value=\"&GT;YRTNE ON&LT;\">")
			+ row(52046, select("rwUserGroupKey", a_asKeys, a_asNames)) + row(200090, check("rwUserLDAPAuthenticated")) + row(60001, text("rwUserLDAPLogin")), true);
	}

	public String getGroupTemplateHTML(Project a_oProject)
	{
		return form("rwGroup", row(200024, text("rwGroupName")) + row(200023, text("rwGroupDesc"))
			+ row(200084, check("rwGroupManageProjStructure")) + row(200083, check("rwGroupManageProjSecurity")), true);
	}

	public String getDocTypeTemplateHTML(Project a_oProject, RPXInstance a_oRPX) throws Exception
	{
		return form("rwDocType", row(22001, text("rwDocTypeName")) + row(22002, text("rwDocTypeDesc")) + row(22000, text("rwDocTypeFileExt"))
			+ row(200073, reqTypes(a_oProject, "rwDocTypeReqType")) + row(22005, text("rwDocTypeOutlineFileName"))
			+ row(22003, text("rwDocTypeOutlineName")) + row(22004, text("rwDocTypeOutlineDesc")), true);
	}

	public String getExtProjTemplateHTML(Project a_oProject)
	{
		return form("rwExtProj", row(200077, text("rwExtProjFullPath")) + row(200079, check("rwExtProjAutoConnect")) + row(200078, check("rwExtProjOpen")), true);
	}

	public String getReqTypeTemplateHTML(Project a_oProject)
	{
		// Each color option posts its Windows value in decimal while showing #RRGGBB. For example,
		// 0x0000FF posts "255" and shows "#FF0000". Each style option posts its index, "0" to "3",
		// and shows the style name.
		String[] a_asColors = new String[mc_aiColors.length], a_asColorTexts = new String[mc_aiColors.length], a_asStyles = new String[mc_asStyles.length];
		for (int i = 0; i < mc_aiColors.length; i++)
		{
			a_asColors[i] = String.valueOf(mc_aiColors[i]);
			a_asColorTexts[i] = getReqColorText(mc_aiColors[i]);
		}
		for (int i = 0; i < mc_asStyles.length; i++)
			a_asStyles[i] = String.valueOf(i);
		return form("rwReqType", row(200025, text("rwReqTypePrefix")) + row(200024, text("rwReqTypeName")) + row(200023, text("rwReqTypeDesc"))
			+ row(200109, text("rwReqTypeMustContain")) + row(200108, check("rwReqTypeExtTraceable")) + row(200107, text("rwReqTypeInitNumber"))
			+ row(200105, select("rwReqTypeColor", a_asColors, a_asColorTexts)) + row(200106, select("rwReqTypeStyle", a_asStyles, mc_asStyles)), true);
	}

	/** The attribute form; list values are kept in a list the script posts as rwAttrListValues0, 1, ... ("rank_key_text"). */
	public String getAttrTemplateHTML(Project a_oProject, BeanRPX a_oBeanRPX) throws Exception
	{
		// Posts the type numbers "0" to "10". select drops 6 to 9 because their texts are empty,
		// so the choices are List through Time (0 to 5) and MultiList (10).
		String[] a_asTypes = new String[mc_asDataTypes.length];
		for (int i = 0; i < a_asTypes.length; i++)
			a_asTypes[i] = String.valueOf(i);
		return form("rwAttr", row(13428, reqTypes(a_oProject, "rwAttrReqTypeKey")) + row(200102, text("rwAttrLabel"))
			+ row(200101, select("rwAttrType", a_asTypes, mc_asDataTypes)) + row(200100, text("rwAttrDefValue"))
			+ row(62003, "<select name=\"rwAttrListItems\" id=\"rwAttrListItems\" size=\"4\"></select><br>" + text("rwAttrNewListValue")
				+ "<input type=\"button\" value=\"+\" onclick=\"rwAddListValue(this.form)\"><input type=\"button\" value=\"-\" onclick=\"rwRemoveListValue(this.form)\">")
			+ row(200097, check("rwAttrAffectsSuspect")) + row(200098, check("rwAttrHidden")) + row(200099, text("rwAttrRank")), true);
	}

	/** The project's form (name, prefix, description, a label and reason for its next revision, the outline folder,
	 *  security; the document settings are kept as they are) and its revisions; a_sSelectedTab is the tab the tool shows after a change (null: the first). */
	public String getProjectTemplateHTML(Project a_oProject, RPXInstance a_oRPX, String a_sSelectedTab) throws Exception
	{
		// The outline folder field is filled from the web document's alternate template directory.
		String a_sDir = a_oRPX.getBeanRPX().getSOPI().getWebDoc().GetAltTemplateDir();
		// The project form has no delete button. Its three hidden fields are filled from the data
		// span and are posted with the form.
		String a_sForm = form("rwProject", row(23001, text("rwProjName")) + row(23008, text("rwProjPrefix")) + row(23002, text("rwProjDesc"))
			+ row(42503, text("rwProjRevLabel")) + row(96603, text("rwProjRevReason")) + row(30011, text("rwDocOutlinesPath"))
			+ row(23003, check("rwProjEnableSecurity")) + m_bnHTMLUtils.getHTMLInputHidden("rwProjDocsSaveFormat", "")
			+ m_bnHTMLUtils.getHTMLInputHidden("rwProjDocsExtEdit", "") + m_bnHTMLUtils.getHTMLInputHidden("rwProjSelectedTab", ""), false);
		// String values go through js. The three booleans are written as 'true' or 'false' inside
		// quotes. rwProjDocsSaveFormat is 'true' exactly when getDocSaveFormat() returns 2.
		String a_sData = "{'rwProjName':'" + js(a_oProject.getName()) + "','rwProjPrefix':'" + js(a_oProject.getPrefix()) + "','rwProjDesc':'" + js(a_oProject.getDescription())
			+ "','rwDocOutlinesPath':'" + js(a_sDir) + "','rwProjDocsSaveFormat':'" + (a_oProject.getDocSaveFormat() == 2) + "','rwProjDocsExtEdit':'" + a_oProject.isDocTextEditEnabled()
			+ "','rwProjEnableSecurity':'" + a_oProject.isSecurityEnabled() + "','rwProjSelectedTab':'" + js(a_sSelectedTab == null ? "" : a_sSelectedTab) + "'}";
		// The literal is first escaped for script by js and then HTML-encoded for the
		// double-quoted attribute, the same order getJsonAttrPair uses for object rows.
		return "<span id=\"rwProjectData\" rwJsonIdentifier=\"" + m_bnHTMLUtils.getHTMLEncode(a_sData) + "\"></span>" + a_sForm
			+ "<span id=\"rwProjRevs\">" + getProjRevsHTML(a_oProject, true) + "</span>";
	}

	/**
	 * Backslashes must be doubled first. Otherwise the backslashes added before quotes and line
	 * breaks would be doubled too. For example, a'b becomes a\'b, not a\\'b, which would end the
	 * string early.
	 */
	private static String js(String a_s) { return (a_s == null ? "" : a_s).replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n"); }

	/** The revisions of the project, the latest first; with a_bCollapsed only the latest. */
	public String getProjRevsHTML(Project a_oProject, boolean a_bCollapsed) throws Exception
	{
		BeanProjAdminCommon a_bnCommon = new BeanProjAdminCommon();
		Revisions a_oRevs = new Revisions(a_oProject.getRevisions());
		// A full-width admin table that the script can find by the id rwProjRevsTable.
		StringBuffer a_sb = new StringBuffer(a_bnCommon.getTableOpen(true, "id=\"rwProjRevsTable\""));
		a_sb.append(a_bnCommon.getTableRowOpen());
		int[] a_aiHeaders = {42502, 42503, 42504, 42505, 96603};
		// There are five non-sortable headers at 20% each, filling the width.
		for (int i = 0; i < a_aiHeaders.length; i++)
			a_sb.append(a_bnCommon.getTableHeader(m_bnResource.resStr(a_aiHeaders[i]), "20%", false));
		a_sb.append(a_bnCommon.getTableRowClose());
		// The loop counts down from the latest revision. Collapsed, it stops at getCount and
		// writes one row; otherwise it runs down to 1. For example, with 3 revisions it writes 3
		// only, or 3, 2 and 1. The i >= 1 guard means a count of 0 writes no rows, even though the
		// collapsed lower bound is then 0.
		for (int i = a_oRevs.getCount(); i >= (a_bCollapsed ? a_oRevs.getCount() : 1) && i >= 1; i--)
		{
			Revision a_oRev = new Revision(a_oRevs.getItem(new Integer(i), 2));
			// A revision without a version user gets an empty user cell instead of a User wrapper.
			User a_oUser = a_oRev.getVersionUser() == null ? null : new User(a_oRev.getVersionUser());
			// getAdminTableCell encodes each value and turns null into "". No id is given, since
			// the script does not read these cells.
			a_sb.append(a_bnCommon.getTableRowOpen()).append(a_bnCommon.getAdminTableCell(a_oRev.getVersionNumber(), null))
				.append(a_bnCommon.getAdminTableCell(a_oRev.getVersionLabel(), null)).append(a_bnCommon.getAdminTableCell(a_oRev.getVersionDateTime(), null))
				.append(a_bnCommon.getAdminTableCell(a_oUser == null ? "" : a_oUser.getName(), null)).append(a_bnCommon.getAdminTableCell(a_oRev.getVersionReason(), null))
				.append(a_bnCommon.getTableRowClose());
		}
		return a_sb.append(a_bnCommon.getTableClose()).toString();
	}
}
