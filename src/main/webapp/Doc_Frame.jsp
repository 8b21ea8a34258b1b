<%--
  Opens the document of DocKey in the content frame: makes the document's HTML view (ServDoc.createHTMLFile,
  which also leaves the copy DocDownload_Ctl.jsp sends) and shows it under the document's menu, Doc_Menu.jsp.
  The menu's buttons load their pages into the content frame; the error page of either frame replaces this one.
  The explorer reloads when a page asked for it (a new document), else it highlights the document.
--%><%@ page contentType="text/html;charset=UTF-8" import="com.bravoria.reqpro.rpx.*,com.bravoria.reqweb.webclasses.*"
%><%
	request.setCharacterEncoding("UTF-8");
	response.setHeader("CACHE-CONTROL", "NO-STORE");
	ServSession s_svSession = (ServSession) session.getAttribute("s_svSession");
	ServProject s_svProj = (ServProject) session.getAttribute("s_svProj");
	ServUser s_svUser = (ServUser) session.getAttribute("s_svUser");
	BeanMainFrame s_bnMainFrame = (BeanMainFrame) session.getAttribute("s_bnMainFrame");
	BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils) session.getAttribute("s_bnHTMLUtils");
	BeanResource g_bnResource = (BeanResource) application.getAttribute("g_bnResource");
	ServPkgExplorer s_svPkgExplorer = (ServPkgExplorer) session.getAttribute("s_svPkgExplorer");
	// the other pages of the session made the session's objects; without them, the user logs in again
	if (!Boolean.TRUE.equals(session.getAttribute("s_bLogin")) || s_svSession == null || s_svProj == null || s_svUser == null
		|| s_bnMainFrame == null || s_bnHTMLUtils == null || g_bnResource == null || session.getAttribute("s_svRefresh") == null
		|| s_svPkgExplorer == null) {
%><html><body onLoad="window.top.location.href='Login_Page.jsp'"></body></html><%
		return;
	}
	ServRedir p_svRedir = new ServRedir(pageContext);
	pageContext.setAttribute("p_svRedir", p_svRedir);
	int iDocKey;
	try {
		iDocKey = Integer.parseInt(request.getParameter("DocKey"));
	}
	catch (Exception e) {
		p_svRedir.showError(g_bnResource.resStr(71000) + s_bnHTMLUtils.getHTMLEncode(String.valueOf(e)), s_bnMainFrame.getHomePageURL());
		return;
	}
	ServDoc s_svDoc;
	synchronized (session) {
		s_svDoc = (ServDoc) session.getAttribute("s_svDoc");
		if (s_svDoc == null) {
			s_svDoc = new ServDoc();
			session.setAttribute("s_svDoc", s_svDoc);
		}
	}
	if (!s_svDoc.getInitialized())
		s_svDoc.initialize(pageContext);
	else
		s_svDoc.setPageContext(pageContext);
	RPXPool oRPXPool = ((RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr")).getRPXPool(s_svSession.getRQSFilePath());
	RPXInstance oRPXInstance = oRPXPool.getRPX("Doc_Frame.jsp");
	pageContext.setAttribute("oRPXInstance", oRPXInstance);
	try {
		if (oRPXInstance.getProject() == null)
			oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(),
				s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
		// both show the error page themselves
		Document oDoc = s_svDoc.retrieveDocument(pageContext, iDocKey);
		if (oDoc != null && !response.isCommitted())
			s_svDoc.createHTMLFile(oDoc, pageContext);
	}
	catch (Exception e) {
		p_svRedir.showError(g_bnResource.resStr(75400) + s_bnHTMLUtils.getHTMLEncode(String.valueOf(e)), s_bnMainFrame.getHomePageURL());
	}
	finally {
		new BeanUtil().releaseRPXInstance(oRPXPool, oRPXInstance, "Doc_Frame.jsp");
	}
	if (response.isCommitted())
		return;
	// the main frame shows this page again on a reload, and its help button the document's topic
	BeanHelp g_bnHelp = (BeanHelp) application.getAttribute("g_bnHelp");
	if (g_bnHelp != null)
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
%><!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Frameset//EN">
<html>
	<head>
		<meta http-equiv="Content-Type" content="text/html;charset=UTF-8">
		<script type="text/javascript">
			var ProjName = '<%= s_bnHTMLUtils.getURLEncode(s_svSession.getProjName()) %>';
			var UserID = '<%= g_bnResource.resStr(60010) %>';
			var UserPWD = '<%= g_bnResource.resStr(60012) %>';
			// the menu's Shortcut button: this page's URL up to the document's key, with what a shortcut's login needs
			function buildDocShortCutURL(sDocURL) {
				var sRetVal = sDocURL.toString();
				var iKey = sRetVal.indexOf("DocKey");
				if (iKey > 0) {
					var iAmp = sRetVal.indexOf("&", iKey);
					if (iAmp > 0)
						sRetVal = sRetVal.substring(0, iAmp);
					sRetVal = sRetVal + "&shortCut=true" + "&showMainFrame=true" + "&txtProject=" + ProjName + "&txtUID=" + UserID + "&txtPWD=" + UserPWD;
				}
				return sRetVal;
			}
		</script>
		<%= s_svPkgExplorer.refreshPkgExplorer("2-" + iDocKey) %>
	</head>
	<frameset border="0" frameSpacing="0" frameBorder="0" rows="35,*">
		<frame name="DocMenuFrame" marginWidth="0" marginHeight="0" src="Doc_Menu.jsp?DocKey=<%= iDocKey %>" noResize scrolling="no">
		<frame name="DocFrame" src="<%= s_bnHTMLUtils.getHTMLEncode(s_svDoc.getDownloadHTMLFile()) %>">
	</frameset>
</html>
