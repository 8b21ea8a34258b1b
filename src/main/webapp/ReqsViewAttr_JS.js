// Scripts of the attribute matrix (ReqsViewAttr_Page.jsp): the popups it opens from its cells (and the CQ cells'
// right-click menu) and its "New Requirement" button, closed again when the page is left.

var attrMatrixID = "attr-matrix-table";	// the matrix table
var g_oEditAttrPopup = null;
var g_oTabReqPopup = null;
var g_oCQIntWindow = null;
var g_sEditAttrReqKey = null;	// the requirement whose cell the popup edits

// Edits the value of attribute sAttrKey of requirement sReqKey (double click on its cell).
function editAttr(sReqKey, sAttrKey) {
	closeEditAttrPopup();
	g_sEditAttrReqKey = sReqKey;
	g_oEditAttrPopup = window.open("EditAttrPopup_Page.jsp?ReqKey=" + encodeURIComponent(sReqKey) + "&AttrKey=" + encodeURIComponent(sAttrKey),
		"EditAttrPopup", "width=420,height=300,scrollbars=1,resizable=1");
}

// The keys of the requirements the popup changes (its RequirementKeys field).
function convertCells() {
	return g_sEditAttrReqKey;
}

// Shows the cells the popup's controller sent back (cells with the ids of the matrix's).
function updateAM(oUpdates) {
	var aCells = oUpdates.getElementsByTagName("td");
	for (var i = 0; i < aCells.length; i++) {
		var oCell = document.getElementById(aCells[i].id);
		if (oCell) oCell.innerHTML = aCells[i].innerHTML;
	}
}

// The change-request menu of a CQ attribute cell, for the cell's requirement.
function showCQIntMenu(e, sReqKey, bHasRecord) {
	return showCQIntContextMenu(e, "CQIntHandler_Ctl.jsp?fromAttrMatrix=true&ReqKey=" + sReqKey + "&Context=", bHasRecord);
}

function openCQIntWindow(sURL) {
	closeCQIntWindows();
	g_oCQIntWindow = window.open(sURL, "CQIntWindow", "width=600,height=400,scrollbars=1,resizable=1");
}

// Shows the revisions of requirement sReqKey.
function openReqRevs(sReqKey) {
	window.open("ReqRev_Popup.jsp?ReqKey=" + encodeURIComponent(sReqKey), "ReqRevPopup", "width=600,height=400,scrollbars=1,resizable=1");
}

// Opens the properties of a new requirement of the view's type.
function openTabReq() {
	closeTabReqPopup();
	g_oTabReqPopup = window.open("ReqCreateFromAM_Ctl.jsp", "TabReqPopup", "width=700,height=560,scrollbars=1,resizable=1");
}

function closeEditAttrPopup() {
	if (g_oEditAttrPopup && !g_oEditAttrPopup.closed) g_oEditAttrPopup.close();
	g_oEditAttrPopup = null;
}

function closeTabReqPopup() {
	if (g_oTabReqPopup && !g_oTabReqPopup.closed) g_oTabReqPopup.close();
	g_oTabReqPopup = null;
}

function closeCQIntWindows() {
	if (g_oCQIntWindow && !g_oCQIntWindow.closed) g_oCQIntWindow.close();
	g_oCQIntWindow = null;
}
