<%@ page contentType="text/html;charset=UTF-8" %><%-- The list of the help topics the help frame shows beside the topic; each topic is an anchor. --%>
<html>
<head><meta http-equiv="Content-Type" content="text/html;charset=UTF-8"><title>Contents</title></head>
<body>
<a name="procgetstart"></a><a href="procgetstart.htm" target="Main">Getting started</a><br>
<a name="attrmat_help"></a><a href="attrmat_help.htm" target="Main">Attribute matrix</a><br>
<a name="bringonline_help"></a><a href="bringonline_help.htm" target="Main">Bringing a document online</a><br>
<a name="canceloffline_help"></a><a href="canceloffline_help.htm" target="Main">Cancelling offline work</a><br>
<a name="docpropmod_help"></a><a href="docpropmod_help.htm" target="Main">Changing document properties</a><br>
<a name="pkgbrowser_help"></a><a href="pkgbrowser_help.htm" target="Main">Choosing a package</a><br>
<a name="bringonlineconfirm_help"></a><a href="bringonlineconfirm_help.htm" target="Main">Confirming the changes</a><br>
<a name="disccreate_help"></a><a href="disccreate_help.htm" target="Main">Creating a discussion</a><br>
<a name="docCreate_help"></a><a href="docCreate_help.htm" target="Main">Creating a document</a><br>
<a name="pkgcreate_help"></a><a href="pkgcreate_help.htm" target="Main">Creating a package</a><br>
<a name="reqsviewCreate_help"></a><a href="reqsviewCreate_help.htm" target="Main">Creating a view</a><br>
<a name="reqscreate_help"></a><a href="reqscreate_help.htm" target="Main">Creating requirements</a><br>
<a name="docdelete_help"></a><a href="docdelete_help.htm" target="Main">Deleting a document</a><br>
<a name="pkgdelete_help"></a><a href="pkgdelete_help.htm" target="Main">Deleting a package</a><br>
<a name="reqdel_help"></a><a href="reqdel_help.htm" target="Main">Deleting a requirement</a><br>
<a name="disc_help"></a><a href="disc_help.htm" target="Main">Discussion</a><br>
<a name="discprop_help"></a><a href="discprop_help.htm" target="Main">Discussion properties</a><br>
<a name="discs_help"></a><a href="discs_help.htm" target="Main">Discussions</a><br>
<a name="doc_help"></a><a href="doc_help.htm" target="Main">Document</a><br>
<a name="offlinekey_help"></a><a href="offlinekey_help.htm" target="Main">Document key mismatch</a><br>
<a name="docprop_help"></a><a href="docprop_help.htm" target="Main">Document properties</a><br>
<a name="docrev_help"></a><a href="docrev_help.htm" target="Main">Document revisions</a><br>
<a name="docofflinedone_help"></a><a href="docofflinedone_help.htm" target="Main">Document taken offline</a><br>
<a name="external_projects_help"></a><a href="external_projects_help.htm" target="Main">External projects</a><br>
<a name="discfilter_help"></a><a href="discfilter_help.htm" target="Main">Filtering the discussions</a><br>
<a name="docImport_help"></a><a href="docImport_help.htm" target="Main">Importing a document</a><br>
<a name="Login_Help"></a><a href="Login_Help.htm" target="Main">Logging in</a><br>
<a name="tracemat_rowquery_help"></a><a href="tracemat_rowquery_help.htm" target="Main">Matrix row and column criteria</a><br>
<a name="pkgmod_help"></a><a href="pkgmod_help.htm" target="Main">Package properties</a><br>
<a name="docpendingdbchanges_help"></a><a href="docpendingdbchanges_help.htm" target="Main">Pending changes</a><br>
<a name="projinfo_help"></a><a href="projinfo_help.htm" target="Main">Project information</a><br>
<a name="projrevs_help"></a><a href="projrevs_help.htm" target="Main">Project revisions</a><br>
<a name="add_info"></a><a href="add_info.htm" target="Main">Related projects</a><br>
<a name="discreply_help"></a><a href="discreply_help.htm" target="Main">Replying</a><br>
<a name="reqatt_help"></a><a href="reqatt_help.htm" target="Main">Requirement properties</a><br>
<a name="reqtypeattrs_help"></a><a href="reqtypeattrs_help.htm" target="Main">Requirement type attributes</a><br>
<a name="pkgsearch_help"></a><a href="pkgsearch_help.htm" target="Main">Searching</a><br>
<a name="doctakeoffline_help"></a><a href="doctakeoffline_help.htm" target="Main">Taking a document offline</a><br>
<a name="tracemat_help"></a><a href="tracemat_help.htm" target="Main">Traceability matrix</a><br>
<a name="tracemat_filter_help"></a><a href="tracemat_filter_help.htm" target="Main">Traceability matrix properties</a><br>
<a name="reqsviewtree_help"></a><a href="reqsviewtree_help.htm" target="Main">Traceability tree</a><br>
<a name="userprop_help"></a><a href="userprop_help.htm" target="Main">User properties</a><br>
<a name="reqsviewprops_attr_help"></a><a href="reqsviewprops_attr_help.htm" target="Main">View properties</a><br>
<a name="viewrelattr_help"></a><a href="viewrelattr_help.htm" target="Main">When-traced criteria</a><br>
</body>
</html>
