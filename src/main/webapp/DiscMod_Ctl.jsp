<%--
  Controller of the form of DiscMod_Page.jsp: sets the discussion's status, priority and restriction,
  unlinks the users, groups and requirements whose boxes were cleared, links the ones chosen in
  NewUsers, NewGroups and NewReqs (requirement tags split by commas, semicolons or spaces), saves the
  discussion and shows it. An unknown tag changes nothing; it and a value the server refuses show the
  error page.
--%><%@ page contentType="text/html;charset=UTF-8" import="java.text.MessageFormat,java.util.*,com.bravoria.reqpro.rpx.*,com.bravoria.reqweb.webclasses.*"
%><%
	Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
	if (bLogin == null || !bLogin.booleanValue()) {
		pageContext.forward("Login_Page.jsp");
		return;
	}
	request.setCharacterEncoding("UTF-8");
	ServSession s_svSession = (ServSession) session.getAttribute("s_svSession");
	ServProject s_svProj = (ServProject) session.getAttribute("s_svProj");
	ServUser s_svUser = (ServUser) session.getAttribute("s_svUser");
	ServDisc s_svDisc = (ServDisc) session.getAttribute("s_svDisc");
	BeanMainFrame s_bnMainFrame = (BeanMainFrame) session.getAttribute("s_bnMainFrame");
	BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils) session.getAttribute("s_bnHTMLUtils");
	BeanResource g_bnResource = (BeanResource) application.getAttribute("g_bnResource");
	ServRedir p_svRedir = new ServRedir(pageContext);
	s_svDisc.setPageContext(pageContext);
	String sDiscKey = request.getParameter("DiscussionKey");
	String sDiscURL = s_bnMainFrame.getDiscURL(1, "DiscussionKey=" + s_bnHTMLUtils.getURLEncode(sDiscKey));
	RPXPool oRPXPool = ((RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr")).getRPXPool(s_svSession.getRQSFilePath());
	RPXInstance oRPXInstance = oRPXPool.getRPX("DiscMod_Ctl.jsp");
	pageContext.setAttribute("oRPXInstance", oRPXInstance);
	try {
		Project oProj = oRPXInstance.getProject();
		if (oProj != null) {
			s_svProj.readProjInfo(oRPXInstance);
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		}
		else {
			oProj = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
				s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
			s_svProj.readProjInfo(oRPXInstance);
		}
		Discussion oDisc = new Discussion(s_svDisc.getSessionDiscussions(pageContext).getItem(sDiscKey, 1));
		// every new link is looked up before anything changes
		List aNew[] = {new ArrayList(), new ArrayList(), new ArrayList()};
		String[] aNewParam = {"NewUsers", "NewGroups"};
		for (int i = 0; i < 2; i++) {
			String[] aKeys = request.getParameterValues(aNewParam[i]);
			for (int j = 0; aKeys != null && j < aKeys.length; j++)
				if (Integer.parseInt(aKeys[j]) > 0)
					aNew[i].add(Integer.valueOf(aKeys[j]));
		}
		String sNewReqs = request.getParameter("NewReqs");
		for (StringTokenizer oTags = new StringTokenizer(sNewReqs == null ? "" : sNewReqs.toUpperCase(), ",; "); oTags.hasMoreTokens();) {
			String sTag = oTags.nextToken();
			try {
				aNew[2].add(new Integer(new Requirement(oProj.GetRequirement(sTag, 2, 1, 0)).getKey()));
			}
			catch (Exception e) {
				p_svRedir.showError(MessageFormat.format(g_bnResource.resStr(52058), new Object[] {s_bnHTMLUtils.getHTMLEncode(sTag)}), sDiscURL);
				return;
			}
		}
		int iStatus = Integer.parseInt(request.getParameter("Status"));
		int iPriority = Integer.parseInt(request.getParameter("Priority"));
		oDisc.setStatus(iStatus);
		oDisc.setPriority(iPriority);
		oDisc.setRestricted(request.getParameter("Restricted") != null ? 1 : 2);
		DiscussionLinks aLinks[] = {new DiscussionLinks(oDisc.getDiscussionUsers()), new DiscussionLinks(oDisc.getDiscussionGroups()),
			new DiscussionLinks(oDisc.getDiscussionRequirements())};
		String[] aBox = {"U_", "G_", "R_"};
		for (int i = 0; i < 3; i++) {
			for (int j = aLinks[i].getCount(); j >= 1; j--)
				if (request.getParameter(aBox[i] + aLinks[i].getItem(new Integer(j), 2)) == null)
					aLinks[i].Delete(new Integer(j), 2);
			for (int j = 0; j < aNew[i].size(); j++)
				aLinks[i].Add(((Integer) aNew[i].get(j)).intValue());
		}
		oDisc.Save();
		p_svRedir.reqWebReDir(sDiscURL);
	}
	catch (Exception e) {
		p_svRedir.showError(g_bnResource.resStr(52063) + "<br>" + s_bnHTMLUtils.getHTMLEncode(e.getMessage()), sDiscURL);
	}
	finally {
		new BeanUtil().releaseRPXInstance(oRPXPool, oRPXInstance, "DiscMod_Ctl.jsp");
	}
%>
