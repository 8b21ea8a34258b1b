<%--
  Controller of the form of ReqHieMod_Page.jsp: gives the requirement of ReqKey the parent chosen in
  ParentChoice (1 keeps it, 2 none, 3 the requirement whose tag is in NewParentTag), as the hierarchy
  tab of the requirement's properties does, and shows that tab. An unknown requirement, a missing or
  unknown tag and a parent the server refuses show the error page.
--%><%@ page contentType="text/html;charset=UTF-8" import="com.bravoria.reqpro.rpx.*,com.bravoria.reqweb.webclasses.*"
%><%
	Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
	ServReq s_svReq = (ServReq) session.getAttribute("s_svReq");
	if (bLogin == null || !bLogin.booleanValue() || s_svReq == null) {
		pageContext.forward("Login_Page.jsp");
		return;
	}
	request.setCharacterEncoding("UTF-8");
	ServSession s_svSession = (ServSession) session.getAttribute("s_svSession");
	ServProject s_svProj = (ServProject) session.getAttribute("s_svProj");
	ServUser s_svUser = (ServUser) session.getAttribute("s_svUser");
	BeanMainFrame s_bnMainFrame = (BeanMainFrame) session.getAttribute("s_bnMainFrame");
	BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils) session.getAttribute("s_bnHTMLUtils");
	BeanResource g_bnResource = (BeanResource) application.getAttribute("g_bnResource");
	ServRedir p_svRedir = new ServRedir(pageContext);
	ServTabbedReqProps p_svTabbedReqProps = new ServTabbedReqProps();
	p_svTabbedReqProps.initialize(pageContext);
	s_svReq.setPageContext(pageContext);
	String sReqKey = request.getParameter("ReqKey");
	RPXPool oRPXPool = ((RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr")).getRPXPool(s_svSession.getRQSFilePath());
	RPXInstance oRPXInstance = oRPXPool.getRPX("ReqHieMod_Ctl.jsp");
	pageContext.setAttribute("oRPXInstance", oRPXInstance);
	try {
		Project oProj = oRPXInstance.getProject();
		if (oProj != null)
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		else
			oProj = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
				s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
		Object oFound = oProj.GetRequirement(sReqKey, 1, 30, 1);
		if (oFound == null) {
			p_svRedir.showError(g_bnResource.resStr(40002) + s_bnHTMLUtils.getHTMLEncode(sReqKey), s_bnMainFrame.getHomePageURL());
			return;
		}
		Requirement oReq = new Requirement(oFound);
		// shows the error page itself when the change fails
		p_svTabbedReqProps.processHierarchyChanges(pageContext, oReq, "");
		// the form fills the whole window (target _top): the frames again, the requirement's hierarchy in the content frame
		if (!response.isCommitted()) {
			s_bnMainFrame.setContentFrameURL(s_bnMainFrame.getReqURL(1, "ReqKey=" + oReq.getKey() + "&Context=5"));
			p_svRedir.reqWebReDir("MainFrame.jsp");
		}
	}
	catch (Exception e) {
		p_svRedir.showError(s_bnHTMLUtils.getHTMLEncode(String.valueOf(e)), s_bnMainFrame.getHomePageURL());
	}
	finally {
		new BeanUtil().releaseRPXInstance(oRPXPool, oRPXInstance, "ReqHieMod_Ctl.jsp");
	}
%>
