<%@ page contentType="text/html;charset=UTF-8" import="java.util.Hashtable,com.bravoria.reqweb.webclasses.*,com.bravoria.reqpro.rpx.*" %><%--
  The properties of the session view, sent to ReqsViewPropsTM_Ctl.jsp to save them: its name, package,
  rows (and, in a traceability matrix, columns) per page and what it shows; the filter buttons save
  them and go on to the view's row (or column) query.
--%><%
request.setCharacterEncoding("UTF-8");
response.setHeader("CACHE-CONTROL", "NO-STORE");
BeanResource g_bnResource = (BeanResource) application.getAttribute("g_bnResource");
ServSession s_svSession = (ServSession) session.getAttribute("s_svSession");
ServView s_svView = (ServView) session.getAttribute("s_svView");
ServPkgExplorer s_svPkgExplorer = (ServPkgExplorer) session.getAttribute("s_svPkgExplorer");
ServProject s_svProj = (ServProject) session.getAttribute("s_svProj");
ServUser s_svUser = (ServUser) session.getAttribute("s_svUser");
ServRedir p_svRedir = new ServRedir(pageContext);
// the other pages of the session made the session's objects; without them, the user logs in again
if (!Boolean.TRUE.equals(session.getAttribute("s_bLogin")) || g_bnResource == null || s_svView == null
	|| s_svPkgExplorer == null || s_svProj == null || s_svUser == null)
{
%><html><body onLoad="window.top.location.href='Login_Page.jsp'"></body></html><%
	return;
}
BeanHTMLUtils oHTML = new BeanHTMLUtils();
s_svPkgExplorer.setPageContext(pageContext);
RPXPool oPool = ((RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr")).getRPXPool(s_svSession.getRQSFilePath());
RPXInstance oRPX = oPool.getRPX("ReqsViewPropsTM_Page.jsp");
View oView;
String sPkgName;
int iPkgKey;
try
{
	Project oProj = oRPX.getProject();
	if (oProj == null)
		oProj = oRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(),
			s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
	pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
	oView = s_svView.getSessionView(pageContext);
	// the explorer's menu opens the page of its view, which becomes the session view
	if (request.getParameter("ViewKey") != null && (oView == null || oView.getKey() != Integer.parseInt(request.getParameter("ViewKey"))))
	{
		s_svView.setSessionViewKey(Integer.parseInt(request.getParameter("ViewKey")));
		oView = s_svView.getSessionView(pageContext);
	}
	if (oView == null)
	{
		p_svRedir.showError(g_bnResource.resStr(80500) + request.getParameter("ViewKey"), "");
		return;
	}
	// a view not saved yet goes to the package the user works in
	iPkgKey = oView.getPackageKey() > 0 ? oView.getPackageKey() : s_svPkgExplorer.getCurrPkgID();
	sPkgName = iPkgKey <= 0 || iPkgKey == s_svPkgExplorer.getRootPackageID() ? oProj.getName()
		: s_svPkgExplorer.getPackage(pageContext, iPkgKey).getName();
}
catch (Exception e)
{
	p_svRedir.showError(g_bnResource.resStr(73306) + e, "");
	return;
}
finally
{
	new BeanUtil().releaseRPXInstance(oPool, oRPX, "ReqsViewPropsTM_Page.jsp");
}
Hashtable hProps = s_svView.getSessionViewProps();
ServViewProps oProps = new ServViewProps();
boolean bMatrix = oView.getViewType() == 2;
%><!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN">
<html>
	<head>
		<meta http-equiv="Content-Type" content="text/html;charset=UTF-8">
		<link rel="StyleSheet" type="text/css" href="Style_Main.css">
		<script language="JavaScript">
			var g_oBrowserWindow = null;
			function ShowPkgBrowserFromCmd(TagControl, packageId) {
				if ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed))
					g_oBrowserWindow = window.open("PkgBrowser.jsp?PkgID=" + packageId + "#CurrentItem", TagControl.name, "width=250,height=260,left=170,top=110,scrollbars");
				else
					g_oBrowserWindow.focus();
			}
		</script>
	</head>
	<body>
		<font class="SectionHeading"><%= g_bnResource.resStr(36418) %></font>
		<form name="ReqsViewPropsTM" id="ReqsViewPropsTM" method="post" action="ReqsViewPropsTM_Ctl.jsp">
			<%= oHTML.getHTMLInputHidden("OptSaveView", "Save") %>
			<%= oHTML.getHTMLInputHidden("ViewVis", String.valueOf(oView.getViewVisibility())) %>
			<%-- the page offers no choice of the matrix's display type: the view keeps its own --%>
			<% Object oDisplayType = hProps == null || hProps.get("displayType") == null ? null : ((BeanValuePair) hProps.get("displayType")).getValue(); %>
			<%= oDisplayType == null ? "" : oHTML.getHTMLInputHidden("displayType", String.valueOf(oDisplayType)) %>
			<table width="95%" border="0">
				<tr>
					<td width="25%"><font class="Label"><%= oHTML.getHTMLControlLabel("ViewName", g_bnResource.resStr(85702)) %></font></td>
					<td><%= oHTML.getHTMLInputTextbox("ViewName", oView.getName(), 50, 128) %></td>
				</tr>
				<tr>
					<td><font class="Label"><%= oHTML.getHTMLControlLabel("TxtPackage", g_bnResource.resStr(85700)) %></font></td>
					<td><%= s_svPkgExplorer.getHTMLPkgBrowserInputs(sPkgName, iPkgKey, g_bnResource.resStr(85701)) %></td>
				</tr>
				<tr>
					<td><font class="Label"><%= oHTML.getHTMLControlLabel("PageSize", g_bnResource.resStr(36127)) %></font></td>
					<td><%= oHTML.getHTMLInputTextbox("PageSize", String.valueOf(s_svView.getSessionViewPageSize()), 5, 5) %></td>
				</tr>
				<tr>
					<td><font class="Label"><%= bMatrix ? oHTML.getHTMLControlLabel("colPageSize", g_bnResource.resStr(95900)) : "" %></font></td>
					<td><%= bMatrix ? oHTML.getHTMLInputTextbox("colPageSize", String.valueOf(s_svView.getSessionViewPageSizeCol()), 5, 5)
						: oHTML.getHTMLInputHidden("colPageSize", String.valueOf(s_svView.getSessionViewPageSizeCol())) %></td>
				</tr>
				<tr>
					<td valign="top"><font class="Label"><%= g_bnResource.resStr(36126) %></font></td>
					<td>
						<%= oHTML.getHTMLInputCheckbox("DispReqname", oProps.isShowName(hProps)) + oHTML.getHTMLControlLabel("DispReqname", g_bnResource.resStr(73302)) %><br>
						<%= oHTML.getHTMLInputCheckbox("DispReqText", oProps.isShowText(hProps)) + oHTML.getHTMLControlLabel("DispReqText", g_bnResource.resStr(73301)) %><br>
						<%= oHTML.getHTMLInputCheckbox("DispHier", Boolean.TRUE.equals(s_svView.getSessionViewProp("displayHierarchy")))
							+ oHTML.getHTMLControlLabel("DispHier", g_bnResource.resStr(41030)) %><br>
						<%= oHTML.getHTMLInputCheckbox("DispDisc", Boolean.TRUE.equals(s_svView.getSessionViewProp("webDispDiscInd")))
							+ oHTML.getHTMLControlLabel("DispDisc", g_bnResource.resStr(36130)) %>
					</td>
				</tr>
				<tr>
					<td>&nbsp;</td>
					<td><%= oHTML.getHTMLButtonSubmit(g_bnResource.resStr(43555)) %> <%= oHTML.getHTMLButtonReset(g_bnResource.resStr(43556)) %>
						<%= bMatrix ? oHTML.getHTMLInputNamedButtonSubmit("EditRowQuery", g_bnResource.resStr(100103)) + " "
							+ oHTML.getHTMLInputNamedButtonSubmit("EditColQuery", g_bnResource.resStr(100104)) : "" %></td>
				</tr>
			</table>
		</form>
	</body>
</html>
