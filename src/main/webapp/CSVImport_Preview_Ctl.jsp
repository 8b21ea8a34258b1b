<%--
  Controller of the form of CSVImport_Preview_Page.jsp: the import's next step, the destination package
  when new requirements are created, else the status of the requirements to update.
--%><%@ page contentType="text/html;charset=UTF-8" import="com.bravoria.reqweb.webclasses.*"
%><%
	Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
	if (bLogin == null || !bLogin.booleanValue()) {
		pageContext.forward("Login_Page.jsp");
		return;
	}
	BeanCSVImport p_bnCSVImport = (BeanCSVImport) session.getAttribute("p_bnCSVImport");
	String sNextPage = p_bnCSVImport == null ? "CSVImport_Page.jsp"
		: p_bnCSVImport.isCreateConflictResolution() ? "CSVImport_Destination_Page.jsp" : "CSVImport_Status_Page.jsp";
	((BeanMainFrame) session.getAttribute("s_bnMainFrame")).setContentFrameURL(sNextPage);
	new ServRedir(pageContext).reqWebReDir(sNextPage);
%>
