<%@ page contentType="text/html;charset=UTF-8" import="com.bravoria.reqweb.webclasses.*,com.bravoria.reqpro.rpx.*" %><%--
  The package page: a package's name, description and location, sent to PkgMod_Ctl.jsp to change them,
  with the package's actions.
--%><%
request.setCharacterEncoding("UTF-8");
response.setHeader("CACHE-CONTROL", "NO-STORE");
BeanResource g_bnResource = (BeanResource) application.getAttribute("g_bnResource");
ServSession s_svSession = (ServSession) session.getAttribute("s_svSession");
ServPkgExplorer s_svPkgExplorer = (ServPkgExplorer) session.getAttribute("s_svPkgExplorer");
ServProject s_svProj = (ServProject) session.getAttribute("s_svProj");
ServUser s_svUser = (ServUser) session.getAttribute("s_svUser");
ServRedir p_svRedir = new ServRedir(pageContext);
// the other pages of the session made the session's objects; without them, the user logs in again
if (!Boolean.TRUE.equals(session.getAttribute("s_bLogin")) || g_bnResource == null || s_svPkgExplorer == null
	|| s_svProj == null || s_svUser == null)
{
%><html><body onLoad="window.top.location.href='Login_Page.jsp'"></body></html><%
	return;
}
BeanHTMLUtils oHTML = new BeanHTMLUtils();
BeanMainFrame oMainFrame = new BeanMainFrame();
BeanActionMenu oActionMenu = new BeanActionMenu();
oActionMenu.initialize(g_bnResource);
s_svPkgExplorer.setPageContext(pageContext);

int iPkgKey;
try
{
	iPkgKey = Integer.parseInt(request.getParameter("PkgKey"));
}
catch (Exception e)
{
	p_svRedir.showError(g_bnResource.resStr(87800), oMainFrame.getHomePageURL());
	return;
}
RPXPool oPool = ((RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr")).getRPXPool(s_svSession.getRQSFilePath());
RPXInstance oRPX = oPool.getRPX("PkgMod_Page.jsp");
String sName, sDesc, sParentName;
int iParentKey;
try
{
	Project oProj = oRPX.getProject();
	if (oProj == null)
		oProj = oRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(),
			s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
	pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
	com.bravoria.reqpro.rpx.Package oPkg = s_svPkgExplorer.getPackage(pageContext, iPkgKey);
	sName = oPkg.getName();
	sDesc = oPkg.getDescription();
	iParentKey = oPkg.getPackageKey();
	// the root package has no parent
	sParentName = iPkgKey == s_svPkgExplorer.getRootPackageID() ? "" : iParentKey == s_svPkgExplorer.getRootPackageID() ? oProj.getName()
		: s_svPkgExplorer.getPackage(pageContext, iParentKey).getName();
}
catch (Exception e)
{
	p_svRedir.showError(g_bnResource.resStr(87802) + e, "");
	return;
}
finally
{
	new BeanUtil().releaseRPXInstance(oPool, oRPX, "PkgMod_Page.jsp");
}
s_svPkgExplorer.setSynchAndContents(iPkgKey, iPkgKey, 1);
// the main frame shows this page again on a reload (as after deleting a view of the package)
BeanMainFrame s_bnMainFrame = (BeanMainFrame) session.getAttribute("s_bnMainFrame");
if (s_bnMainFrame != null)
	s_bnMainFrame.processContentFrame(request, (BeanHelp) application.getAttribute("g_bnHelp"));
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
			function UpdateOpenerPkg(packageName, packageId) {
				var tagControls = self.opener.document.forms[0].elements;
				tagControls[self.name].value = packageName;
				tagControls["PackageID"].value = packageId;
			}
		</script>
		<%= s_svPkgExplorer.refreshPkgExplorer("1-" + iPkgKey) %>
	</head>
	<body>
		<%= oActionMenu.getPkgActionMenu(iPkgKey, false) %>
		<font class="SectionHeading"><%= g_bnResource.resStr(88404) %></font>
		<form name="PkgMod" id="PkgMod" method="post" action="PkgMod_Ctl.jsp">
			<%= oHTML.getHTMLInputHidden("PkgKey", String.valueOf(iPkgKey)) %>
			<table width="95%" border="0">
				<tr>
					<td width="15%"><font class="Label"><%= oHTML.getHTMLControlLabel("TxtPackage", g_bnResource.resStr(87504)) %></font></td>
					<td><%= s_svPkgExplorer.getHTMLPkgBrowserInputs(sParentName, iParentKey, g_bnResource.resStr(42118)) %></td>
				</tr>
				<tr>
					<td><font class="Label"><%= oHTML.getHTMLControlLabel("PkgName", g_bnResource.resStr(23001)) %></font></td>
					<td><%= oHTML.getHTMLInputTextbox("PkgName", sName, 50, 128) %></td>
				</tr>
				<tr>
					<td><font class="Label"><%= oHTML.getHTMLControlLabel("PkgDesc", g_bnResource.resStr(87505)) %></font></td>
					<td><%= oHTML.getHTMLTextArea("PkgDesc", sDesc, 50, 4, 255) %></td>
				</tr>
				<tr>
					<td>&nbsp;</td>
					<td><%= oHTML.getHTMLButtonSubmit(g_bnResource.resStr(42115)) %> <%= oHTML.getHTMLButtonReset(g_bnResource.resStr(42116)) %></td>
				</tr>
			</table>
		</form>
	</body>
</html>
