// Project administration tool: the project tree, the lists of objects ProjAdminTool_Ctl.jsp sends for a tree node,
// and the forms (BeanProjAdminTemplates) an object is created, changed or deleted with. The controller answers a
// job with "<Action>" and the HTML of the object's row or list, or with "ReqWeb Error: ..." when it fails.

var g_oLastNode = null;		// the parameters that loaded the content pane last (a reload repeats them)
var g_oSelRow = null;		// the selected row of a list

// sends a job to the controller; fnDone gets the HTML of its answer
function rwLoad(oParams, fnDone) {
	rwShow("rwStatusLoading", true);
	rwShow("rwStatusFinishedLoading", false);
	dojo.io.bind({ url: "ProjAdminTool_Ctl.jsp", method: "post", content: oParams,
		handler: function(sType, oData) {
			rwShow("rwStatusLoading", false);
			rwShow("rwStatusFinishedLoading", true);
			var s = sType == "load" ? oData : "ReqWeb Error: " + oData.message;
			if (s.indexOf("ReqWeb Error:") == 0)
				alert(s);
			else if (fnDone)
				fnDone(s.replace(/^\s*<[^>]*>/, ""));
		} });
}

function rwShow(sId, bVisible) {
	var o = document.getElementById(sId);
	if (o) o.className = bVisible ? "Visible" : "Hidden";
}

// the tree: each node gets a toggle and a title that selects it
function rwInitTool() {
	var aDivs = document.getElementsByTagName("div"), oTree = null;
	for (var i = 0; i < aDivs.length; i++) {
		var o = aDivs[i];
		if (o.getAttribute("widgetId") == "rwAdminNavigatorTree") oTree = o;
		if (o.getAttribute("dojoType") != "TreeNode") continue;
		var oHead = document.createElement("span");
		oHead.className = "TreeNodeTitle";
		oHead.innerHTML = '<span class="TreeToggle">' + (rwChildNodes(o).length ? "-" : "&nbsp;") + '</span> <a href="javascript:void(0)"></a>';
		oHead.lastChild.appendChild(document.createTextNode(o.getAttribute("title")));
		oHead.firstChild.onclick = function() { rwToggleNode(this.parentNode.parentNode); };
		oHead.lastChild.onclick = function() { nodeSelected({ node: { widgetId: this.parentNode.parentNode.getAttribute("widgetId") } }); };
		o.insertBefore(oHead, o.firstChild);
	}
	if (oTree) {
		oTree.id = "rwAdminNavigatorTree";
		oTree.collapseAll = function() { rwToggleAll(oTree, false); };
		oTree.expandAll = function() { rwToggleAll(oTree, true); };
	}
	var aImgs = document.getElementsByTagName("img");
	for (var i = 0; i < aImgs.length; i++)
		if (aImgs[i].getAttribute("dojoType") == "ToolbarButton") aImgs[i].src = aImgs[i].getAttribute("icon");
	var oPane = document.getElementById("AdminContentPane"), sProject = oPane.innerHTML;
	oPane.innerHTML = "";
	rwPlaceProject(sProject);
	window[oPane.getAttribute("onLoad")]();	// the pane's onLoad, as the widget runs it once its content is in
	var oLastNode = JSON.parse(sessionStorage.getItem("rwLastNode"));	// loaded again by rwReload: the list that was open
	sessionStorage.removeItem("rwLastNode");
	if (oLastNode) { rwShowForm(null); rwLoadContent(oLastNode); }
}

// puts the project's form, data and revisions (getProjectTemplateHTML) into the console pane and shows them
function rwPlaceProject(sHTML) {
	var oBox = document.getElementById("rwProjectBox");
	if (!oBox) {
		oBox = document.createElement("div");
		oBox.id = "rwProjectBox";
		document.getElementById("AdminConsolePane").appendChild(oBox);
	}
	oBox.innerHTML = sHTML;
	rwShowProject();
}
dojo.event.connect(window, "onload", rwInitTool);

function rwChildNodes(oNode) {
	var a = [];
	for (var o = oNode.firstChild; o; o = o.nextSibling)
		if (o.getAttribute && o.getAttribute("dojoType") == "TreeNode") a.push(o);
	return a;
}

function rwToggleNode(oNode, bExpand) {
	var a = rwChildNodes(oNode);
	if (!a.length) return;
	if (bExpand == null) bExpand = a[0].style.display == "none";
	for (var i = 0; i < a.length; i++) a[i].style.display = bExpand ? "" : "none";
	oNode.firstChild.firstChild.innerHTML = bExpand ? "-" : "+";
}

function rwToggleAll(oTree, bExpand) {
	var aDivs = oTree.getElementsByTagName("div");
	for (var i = 0; i < aDivs.length; i++)
		if (aDivs[i].getAttribute("dojoType") == "TreeNode" && (bExpand || aDivs[i].getAttribute("widgetId") != "rwProject"))
			rwToggleNode(aDivs[i], bExpand);
}

// the tree's selection: loads the node's objects into the content pane
function nodeSelected(oMessage) {
	var sId = oMessage.node.widgetId;
	rwShowForm(null);
	if (sId == "rwProject") {
		rwLoad({ Type: "rwProject", Action: "GetRevisions" }, function(s) {
			document.getElementById("rwProjRevs").innerHTML = s;
			rwShowProject();
		});
		return;
	}
	var oParams = { Type: sId == "rwAttrs" ? "rwReqTypes" : sId, Action: sId == "rwAttrs" ? "GetReqAttrs" : "GetHtmlData",
		Key: /^rwGroup\d+$/.test(sId) ? sId.substring(7) : "" };
	rwLoadContent(oParams);
}

function rwLoadContent(oParams) {
	g_oLastNode = oParams;
	rwLoad(oParams, function(s) {
		var oPane = document.getElementById("AdminContentPane");
		oPane.innerHTML = s;
		rwMakeTabs(oPane);
		disableFormFields();
	});
}

// a TabContainer's panes as tabs; a LinkPane loads its address when its tab is first shown
function rwMakeTabs(oPane) {
	var aDivs = oPane.getElementsByTagName("div");
	for (var i = 0; i < aDivs.length; i++) {
		if (aDivs[i].getAttribute("dojoType") != "TabContainer") continue;
		var oBox = aDivs[i], oBar = document.createElement("div"), aPanes = [];
		for (var o = oBox.firstChild; o; o = o.nextSibling)
			if (o.getAttribute && o.getAttribute("dojoType")) aPanes.push(o);
		oBar.className = "TabBar";
		for (var j = 0; j < aPanes.length; j++) {
			var oTab = document.createElement("a");
			oTab.href = "javascript:void(0)";
			oTab.className = "Tab";
			oTab.appendChild(document.createTextNode(aPanes[j].getAttribute("label") || aPanes[j].innerHTML));
			oTab.rwPane = aPanes[j];
			oTab.onclick = function() { rwShowTab(aPanes, this.rwPane); };
			oBar.appendChild(oTab);
		}
		oBox.insertBefore(oBar, oBox.firstChild);
		rwShowTab(aPanes, aPanes[0]);
	}
}

function rwShowTab(aPanes, oPane) {
	for (var i = 0; i < aPanes.length; i++) aPanes[i].style.display = aPanes[i] == oPane ? "" : "none";
	var sHref = oPane.getAttribute("href");
	if (oPane.getAttribute("dojoType") == "LinkPane" && sHref && !oPane.rwLoaded) {
		oPane.rwLoaded = true;
		var oParams = {}, a = sHref.substring(sHref.indexOf("?") + 1).split("&");
		for (var i = 0; i < a.length; i++) oParams[a[i].split("=")[0]] = decodeURIComponent(a[i].split("=")[1]);
		rwLoad(oParams, function(s) { oPane.innerHTML = s; disableFormFields(); });
	}
}

// shows the project's own form, filled from its data, with its revisions
function rwShowProject() {
	var oData = document.getElementById("rwProjectData"), oForm = document.forms["rwProjectForm"];
	if (!oData || !oForm) return;
	rwFillForm(oForm, eval("(" + oData.getAttribute("rwJsonIdentifier") + ")"), null, null);
	rwShowForm("rwProject");
	document.getElementById("rwProjectTemplate").appendChild(document.getElementById("rwProjRevs"));
}

// the form of one kind of object (null: none) in the console pane
function rwShowForm(sKind) {
	var a = ["rwUser", "rwGroup", "rwDocType", "rwExtProj", "rwReqType", "rwAttr", "rwProject"];
	for (var i = 0; i < a.length; i++) rwShow(a[i] + "Template", a[i] == sKind);
	rwShow("rwWelcomeMessage", sKind == null);
	return sKind ? document.forms[sKind + "Form"] : null;
}

// fills a form from an object's data and the cells of its row (cell id: field name and key)
function rwFillForm(oForm, oData, oRow, sKey) {
	for (var i = 0; i < oForm.elements.length; i++) {
		var e = oForm.elements[i], oCell = sKey != null ? document.getElementById(e.name + sKey) : null;
		if (!e.name || e.type == "button") continue;
		var v = oData && oData[e.name] != null ? oData[e.name] : oCell ? (oCell.textContent || oCell.innerText) : "";
		if (e.type == "checkbox") e.checked = v == "true" || v == sAdminTableTrueKeyword;
		else if (e.type == "password") e.value = e.name == "rwUserPassword" ? "<NO ENTRY>" : ">YRTNE ON<";
		else if (e.tagName == "SELECT" && e.name == "rwAttrListItems") rwCleanFormListAttrsVals();
		else if (e.tagName == "SELECT" && v === "") e.selectedIndex = 0;	// a new object: the list's first choice
		else e.value = v;
	}
	oForm.elements["Key"].value = sKey == null ? "" : sKey;
	var aItems = oData ? oData.rwAttrListItems : null;
	for (var i = 0; aItems && i < aItems.length; i++)
		oForm.elements["rwAttrListItems"].options[i] = new Option(aItems[i].rwAttrListItemValue, aItems[i].rwAttrListItemKey);
}

// a click on an object's row: selects it and shows its form
function rwSelectRow(oRow, sType) {
	if (g_oSelRow) g_oSelRow.className = "";
	g_oSelRow = oRow;
	oRow.className = "Selected";
	var sKind = sType.replace(/\d+$/, ""), oData = eval("(" + oRow.getAttribute("rwJsonIdentifier") + ")");
	var oForm = rwShowForm(sKind);
	rwFillForm(oForm, oData, oRow, oData.Key);
	if (oForm.elements["rwDelete"]) oForm.elements["rwDelete"].disabled = false;
	rwDisableAttrReqTypeDropDown(true);
	disableFormFields();
}

// the toolbar's create buttons: an empty form of the kind
function updateHtmlTemplateWithCreateData(sKind) {
	rwFillForm(rwShowForm(sKind), null, null, null);
	var oForm = document.forms[sKind + "Form"];
	if (oForm.elements["rwDelete"]) oForm.elements["rwDelete"].disabled = true;
}

// the form's fields as the controller's parameters (checkboxes as true/false, list values as rank_key_text)
function rwFormParams(sKind, oForm, sAction) {
	var oParams = { Type: sKind, Action: sAction };
	for (var i = 0; i < oForm.elements.length; i++) {
		var e = oForm.elements[i];
		if (!e.name || e.type == "button" || e.name == "rwAttrListItems" || e.name == "rwAttrNewListValue") continue;
		oParams[e.name] = e.type == "checkbox" ? String(e.checked) : e.value;
	}
	for (var i = 0; oForm.elements["rwAttrListItems"] && i < oForm.elements["rwAttrListItems"].options.length; i++) {
		var o = oForm.elements["rwAttrListItems"].options[i];
		oParams["rwAttrListValues" + i] = (i + 1) + "_" + o.value + "_" + o.text;
	}
	return oParams;
}

function rwSubmitForm(sKind, oForm) {
	if (sKind == "rwProject") {
		rwLoad(rwFormParams(sKind, oForm, "Modify"), rwPlaceProject);
		return;
	}
	rwLoad(rwFormParams(sKind, oForm, oForm.elements["Key"].value ? "Modify" : "Create"), function() { rwReload(sKind); });
}

function rwDeleteItem(sKind, oForm) {
	if (oForm.elements["Key"].value && confirm(oForm.elements["rwDelete"].value + "?"))
		rwLoad(rwFormParams(sKind, oForm, "Delete"), function() { rwShowForm(null); rwReload(sKind); });
}

// shows the list again after a change (a group's change also changes the tree, a requirement type's the forms' lists of types: the tool is loaded again and opens the list again)
function rwReload(sKind) {
	if (sKind == "rwGroup" || sKind == "rwReqType") { sessionStorage.setItem("rwLastNode", JSON.stringify(g_oLastNode)); window.location.reload(); }
	else if (g_oLastNode) rwLoadContent(g_oLastNode);
}

// the attribute form's list values
function rwCleanFormListAttrsVals() {
	var o = document.forms["rwAttrForm"].elements["rwAttrListItems"];
	while (o.options.length) o.options[0] = null;
}

function rwAddListValue(oForm) {
	var s = oForm.elements["rwAttrNewListValue"].value.replace(/^\s+|\s+$/g, "");
	if (!s) return;
	var o = oForm.elements["rwAttrListItems"], iKey = -1;
	for (var i = 0; i < o.options.length; i++) iKey = Math.min(iKey, parseInt(o.options[i].value, 10) - 1);
	o.options[o.options.length] = new Option(s, iKey < 0 ? iKey : -1);
	oForm.elements["rwAttrNewListValue"].value = "";
}

function rwRemoveListValue(oForm) {
	var o = oForm.elements["rwAttrListItems"];
	if (o.selectedIndex >= 0) o.options[o.selectedIndex] = null;
}

// an existing attribute keeps its requirement type
function rwDisableAttrReqTypeDropDown(bDisable) {
	var o = document.forms["rwAttrForm"].elements["rwAttrReqTypeKey"];
	o.disabled = bDisable;
	if (document.forms["rwAttrForm"].elements["rwDelete"]) document.forms["rwAttrForm"].elements["rwDelete"].disabled = !bDisable;
}

// the forms of what the user may not manage are read-only
function disableFormFields() {
	var aSecurity = ["rwUserForm", "rwGroupForm"], aStructure = ["rwDocTypeForm", "rwExtProjForm", "rwReqTypeForm", "rwAttrForm", "rwProjectForm"];
	for (var i = 0; i < aSecurity.length + aStructure.length; i++) {
		var oForm = document.forms[i < aSecurity.length ? aSecurity[i] : aStructure[i - aSecurity.length]];
		var bAllowed = i < aSecurity.length ? bUserHasModSecurityPerms : bUserHasModStructurePerms;
		for (var j = 0; oForm && j < oForm.elements.length; j++)
			if (!bAllowed) oForm.elements[j].disabled = true;
	}
}

// shows or hides a requirement type's (attribute's) permissions, or a type's attributes
function expandReqTypePermissions(oImg, sContainerId) {
	var o = document.getElementById(sContainerId), bShow = o.className != "Visible";
	o.className = bShow ? "Visible" : "Hidden";
	oImg.src = bShow ? "minus.gif" : "plus.gif";
}

// sorts a list by the column of a header cell
function rwSortTable(oTH) {
	var oTable = oTH.parentNode.parentNode, iCol = oTH.cellIndex, aRows = [];
	for (var i = 1; i < oTable.rows.length; i++) aRows.push(oTable.rows[i]);
	var bDown = oTH.rwSortedUp;
	aRows.sort(function(a, b) {
		var s = a.cells[iCol].innerHTML.toLowerCase(), t = b.cells[iCol].innerHTML.toLowerCase();
		return (s < t ? -1 : s > t ? 1 : 0) * (bDown ? -1 : 1);
	});
	oTH.rwSortedUp = !bDown;
	for (var i = 0; i < aRows.length; i++) oTable.appendChild(aRows[i]);
}

// opens the project exclusively, or shares it again; with bCloseTool the tool lets its connection go
function rwSwitchExclusiveAccess(bCloseTool) {
	rwLoad({ Type: "rwProject", Action: "SwitchExclusiveAccess", CloseTool: String(bCloseTool) }, function(s) {
		document.getElementById("rwProjExclusiveAccessContainer").innerHTML = s;
	});
}

// closes the tool (and with bLogOut logs out of the main window)
function rwExitTool(bLogOut) {
	dojo.io.bind({ url: "ProjAdminTool_Ctl.jsp", method: "post", sync: true, content: { Type: "rwProject", Action: "SwitchExclusiveAccess", CloseTool: "true" } });
	if (bLogOut && window.opener) window.opener.top.location.href = "Logout_Ctl.jsp";
	window.close();
}
