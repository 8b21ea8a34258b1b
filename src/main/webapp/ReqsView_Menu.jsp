<%@ page contentType="text/html;charset=UTF-8" import="com.bravoria.reqweb.webclasses.*,com.bravoria.reqweb.keycache.KeyCache,com.bravoria.reqpro.rpx.*,com.bravoria.reqpro.queryengine.QueryDef" %><%--
  The action menu of the session view, in the menu frame of ReqsView_Frame.jsp: its properties, create
  requirement, exports, delete (when the user may delete the view), shortcut and the paging of its rows
  (and, in a traceability matrix, columns) from the positions ViewPosRow and ViewPosCol the frame shows.
--%><%!
	/**
	 * The positions (1-based) of the first keys of the first, previous, next and last pages, the current page,
	 * the page count and the position of the current page's first key, of a key cache shown from a position.
	 */
	static int[] pages(KeyCache a_oCache, String a_sPos)
	{
		if (a_oCache == null)
			return new int[] {1, 1, 1, 1, 1, 1, 1};
		int iSize = a_oCache.getPageSize(), iCount = a_oCache.getPageCount(), iPage;
		try
		{
			iPage = Math.min(iCount, Math.max(1, (Integer.parseInt(a_sPos) - 1) / iSize + 1));
		}
		catch (Exception e)
		{
			iPage = 1;
		}
		return new int[] {1, (Math.max(iPage - 1, 1) - 1) * iSize + 1, (Math.min(iPage + 1, iCount) - 1) * iSize + 1,
			(iCount - 1) * iSize + 1, iPage, iCount, (iPage - 1) * iSize + 1};
	}
%><%
request.setCharacterEncoding("UTF-8");
response.setHeader("CACHE-CONTROL", "NO-STORE");
BeanResource g_bnResource = (BeanResource) application.getAttribute("g_bnResource");
ServSession s_svSession = (ServSession) session.getAttribute("s_svSession");
ServView s_svView = (ServView) session.getAttribute("s_svView");
ServProject s_svProj = (ServProject) session.getAttribute("s_svProj");
ServUser s_svUser = (ServUser) session.getAttribute("s_svUser");
BeanTraceTreeView s_bnTraceTreeView = (BeanTraceTreeView) session.getAttribute("s_bnTraceTreeView");
ServRedir p_svRedir = new ServRedir(pageContext);
// the other pages of the session made the session's objects; without them, the user logs in again
if (!Boolean.TRUE.equals(session.getAttribute("s_bLogin")) || g_bnResource == null || s_svView == null
	|| s_svProj == null || s_svUser == null || s_bnTraceTreeView == null)
{
%><html><body onLoad="window.top.location.href='Login_Page.jsp'"></body></html><%
	return;
}
BeanActionMenu oActionMenu = new BeanActionMenu();
oActionMenu.initialize(g_bnResource);
RPXPool oPool = ((RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr")).getRPXPool(s_svSession.getRQSFilePath());
RPXInstance oRPX = oPool.getRPX("ReqsView_Menu.jsp");
View oView;
int iType, iReqType = 0;
try
{
	Project oProj = oRPX.getProject();
	if (oProj == null)
		oProj = oRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(),
			s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
	pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
	oView = s_svView.getSessionView(pageContext);
	if (oView == null || s_svView.getSessionKeyCache() == null)
	{
		p_svRedir.showError(g_bnResource.resStr(95603), "");
		return;
	}
	// the view's own type: a tree traced into offers its levels as one traced out of does
	iType = oView.getViewType();
	// new requirements get the view's row type, unless its rows come from another project
	if (!s_svProj.isQDefProjExternal(new QueryDef(new Query(oView.getPrimaryQuery()).getQueryDef())))
		iReqType = oView.getPrimaryReqTypeKey();
}
catch (Exception e)
{
	p_svRedir.showError(g_bnResource.resStr(73306) + e, "");
	return;
}
finally
{
	new BeanUtil().releaseRPXInstance(oPool, oRPX, "ReqsView_Menu.jsp");
}
int[] aiRow = pages(s_svView.getSessionKeyCache(), request.getParameter("ViewPosRow")),
	aiCol = pages(s_svView.getSessionColumnKeyCache(), request.getParameter("ViewPosCol"));
%><!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN">
<html>
	<head>
		<meta http-equiv="Content-Type" content="text/html;charset=UTF-8">
		<link rel="StyleSheet" type="text/css" href="Style_Main.css">
		<script type="text/javascript" src="dojo/dojo.js"></script>
		<script language="JavaScript">
			// Enter in a page number box shows that page of rows (pageColNum) or of columns (pageRowNum)
			function figureOutKey(e, sURL) {
				e = e || window.event;
				var oBox = e.target || e.srcElement;
				if (e.keyCode == 13)
					parent.location.href = sURL + (oBox.id == "pageRowNum" ? "&NewColPage=" : "&NewRowPage=") + oBox.value;
			}
			// the traceability tree shows the levels chosen
			function ExpandTTToDepth(oSelect) {
				parent.viewFrame.location.href = "ReqsViewTree_Page.jsp?TraceDepthLevel=" + oSelect.value;
			}
			// the frame set makes the shortcut from its own URL
			function buildViewShortCutURL(oLocation) {
				return parent.buildViewShortCutURL(parent.location);
			}
		</script>
	</head>
	<body topmargin="0" leftmargin="0" marginheight="0" marginwidth="0">
		<%= oActionMenu.getViewActionMenu(iType, oView.getKey(), !oView.IsPermitted(15), aiRow[0], aiRow[1], aiRow[2], aiRow[3],
			"ViewPosCol=" + aiCol[6], "ViewPosRow=" + aiRow[6],
			aiCol[0], aiCol[1], aiCol[2], aiCol[3], iReqType, aiRow[4], aiCol[4], s_bnTraceTreeView.getTraceDepthLevel(), aiRow[5], aiCol[5]) %>
	</body>
</html>
