<%@ page contentType="text/html;charset=UTF-8" import="com.bravoria.reqweb.webclasses.*,com.bravoria.reqpro.rpx.*" %><%--
  The requirement browser, the popup of the "Browse..." buttons: the project's requirements by type, tag and
  name. A click on a tag puts it into the control of the opener's form the popup is named after (the pages
  open it as window.open("ReqBrowser.jsp", TagControl.name, ...)), runs that control's onchange and closes.
--%><%
request.setCharacterEncoding("UTF-8");
response.setHeader("CACHE-CONTROL", "NO-STORE");
BeanResource g_bnResource = (BeanResource) application.getAttribute("g_bnResource");
ServSession s_svSession = (ServSession) session.getAttribute("s_svSession");
ServProject s_svProj = (ServProject) session.getAttribute("s_svProj");
ServUser s_svUser = (ServUser) session.getAttribute("s_svUser");
ServRedir p_svRedir = new ServRedir(pageContext);
// the other pages of the session made the session's objects; without them, the opener goes to the login page
if (!Boolean.TRUE.equals(session.getAttribute("s_bLogin")) || g_bnResource == null || s_svProj == null || s_svUser == null)
{
%><html><body onLoad="if (self.opener) { self.opener.top.location.href='Login_Page.jsp'; window.close() } else window.top.location.href='Login_Page.jsp'"></body></html><%
	return;
}
BeanHTMLUtils oHTML = new BeanHTMLUtils();
StringBuffer sbRows = new StringBuffer(4096);
RPXPool oPool = ((RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr")).getRPXPool(s_svSession.getRQSFilePath());
RPXInstance oRPX = oPool.getRPX("ReqBrowser.jsp");
try
{
	Project oProj = oRPX.getProject();
	if (oProj == null)
		oProj = oRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(),
			s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
	ReqTypes oTypes = new ReqTypes(oProj.getReqTypes());
	for (int i = 1; i <= oTypes.getCount(); i++)
	{
		ReqType oType = new ReqType(oTypes.getItem(Integer.valueOf(i), 2));
		sbRows.append("<tr><td colspan=\"2\"><b>").append(oHTML.getHTMLEncode(oType.getReqPrefix() + " " + oType.getName())).append("</b></td></tr>\r\n");
		Requirements oReqs = new Requirements(oProj.GetRequirements(Integer.valueOf(oType.getKey()), 1, 0, 0, 0, 0));
		for (oReqs.MoveFirst(); !oReqs.IsEOF(); oReqs.MoveNext())
		{
			Requirement oReq = new Requirement(oReqs.GetCurrentRequirement());
			sbRows.append("<tr><td><a href=\"#\" onClick=\"return Pick(this.firstChild.nodeValue)\">").append(oHTML.getHTMLEncode(oReq.getTag(2)))
				.append("</a></td><td>").append(oHTML.getHTMLEncode(oReq.getName())).append("</td></tr>\r\n");
		}
	}
}
catch (Exception e)
{
	p_svRedir.showError(oHTML.getHTMLEncode(String.valueOf(e)), "");
	return;
}
finally
{
	new BeanUtil().releaseRPXInstance(oPool, oRPX, "ReqBrowser.jsp");
}
%><!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN">
<html>
	<head>
		<meta http-equiv="Content-Type" content="text/html;charset=UTF-8">
		<title><%= g_bnResource.resStr(88203) %></title>
		<link rel="StyleSheet" type="text/css" href="Style_Main.css">
		<script language="JavaScript">
			// the opener named this window after the control to fill
			function Pick(sTag) {
				var oControl = self.opener.document.forms[0].elements[self.name];
				oControl.value = sTag;
				if (oControl.onchange)
					oControl.onchange();
				self.opener.focus();
				window.close();
				return false;
			}
		</script>
	</head>
	<body>
		<font class="SectionHeading"><%= g_bnResource.resStr(88203) %></font>
		<table width="100%" border="0">
			<tr><td><font class="Label"><%= g_bnResource.resStr(42003) %></font></td><td><font class="Label"><%= g_bnResource.resStr(36036) %></font></td></tr>
<%= sbRows %>		</table>
	</body>
</html>
