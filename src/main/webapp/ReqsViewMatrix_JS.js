// Scripts of the traceability matrix's relationships frame (TraceView_RelationshipsFrame.jsp): selecting
// cells, the right-click menu that sets or clears traces through the hidden frame
// (TraceView_HiddenFrame_Ctl.jsp), and showing the cells it sends back.
// The page sets traceTo (4), traceFrom (8), deleteTrace (0), TraceMenuOptions (trace to, trace from,
// delete, mark suspect, clear suspect), overLimitWarning and multipleSelection.

var traceMatrixID = "TraceMatrix";	// the matrix table
var g_aSelected = [];				// the selected cells
var g_oTraceMenu = null;
var MAX_SELECTED_CELLS = 100;

// Selects a cell; with Ctrl the cell is added to (or removed from) the selection.
function selectCell(oCell, e) {
	e = e || window.event;
	if (!(e && e.ctrlKey)) {
		for (var i = 0; i < g_aSelected.length; i++) g_aSelected[i].style.outline = "";
		g_aSelected = [];
	}
	for (var i = 0; i < g_aSelected.length; i++)
		if (g_aSelected[i] == oCell) {
			oCell.style.outline = "";
			g_aSelected.splice(i, 1);
			return;
		}
	if (g_aSelected.length >= MAX_SELECTED_CELLS) {
		alert(overLimitWarning);
		return;
	}
	oCell.style.outline = "2px solid #000080";
	g_aSelected.push(oCell);
	showCellReqs(oCell);
}

function selectFirstCell() {
	var oTable = document.getElementById(traceMatrixID);
	if (oTable && oTable.rows.length > 0 && oTable.rows[0].cells.length > 0)
		selectCell(oTable.rows[0].cells[0], null);
}

// Shows the row and column requirements of a cell in the status frames.
function showCellReqs(oCell) {
	try {
		var aKeys = oCell.id.split("_");
		var oRow = parent.TraceViewRowsFrame.document.getElementById("row_" + aKeys[0]);
		var oCol = parent.TraceViewColumnsFrame.document.getElementById("col_" + aKeys[1]);
		parent.RowReqPropsFrame.document.body.innerHTML = oRow ? oRow.innerHTML + "<br>" + oRow.title : "";
		parent.ColReqPropsFrame.document.body.innerHTML = oCol ? oCol.innerHTML + "<br>" + oCol.title : "";
	}
	catch (e) {}
}

// The right-click menu of a cell: trace to, trace from, delete the trace, mark or clear suspect.
function showTraceMenu(oCell, e) {
	e = e || window.event;
	var bIn = false;
	for (var i = 0; i < g_aSelected.length; i++) bIn = bIn || g_aSelected[i] == oCell;
	if (!bIn) selectCell(oCell, null);
	hideTraceMenu();
	var aActions = [[traceTo, ""], [traceFrom, ""], [deleteTrace, ""], [-1, "true"], [-1, "false"]];
	var oMenu = document.createElement("div");
	oMenu.className = "TraceMenu";
	for (var i = 0; i < aActions.length; i++) {
		var a = document.createElement("a");
		a.href = "#";
		a.onclick = (function(iTrace, sSuspect) { return function() { hideTraceMenu(); submitTraceChange(iTrace, sSuspect); return false; }; })(aActions[i][0], aActions[i][1]);
		a.appendChild(document.createTextNode(TraceMenuOptions[i]));
		oMenu.appendChild(a);
	}
	oMenu.style.left = (e.pageX || e.clientX + document.body.scrollLeft) + "px";
	oMenu.style.top = (e.pageY || e.clientY + document.body.scrollTop) + "px";
	document.body.appendChild(oMenu);
	g_oTraceMenu = oMenu;
	return false;
}

function hideTraceMenu() {
	if (g_oTraceMenu) g_oTraceMenu.parentNode.removeChild(g_oTraceMenu);
	g_oTraceMenu = null;
}

// Sends the selected cells ("row_col" keys joined by "_") with the change to the hidden frame.
function submitTraceChange(iTrace, sSuspect) {
	var aKeys = [];
	for (var i = 0; i < g_aSelected.length; i++) aKeys.push(g_aSelected[i].id);
	if (aKeys.length == 0) return;
	var oForm = parent.hiddenFrame.document.forms[0];
	oForm.Cells.value = aKeys.join("_");
	oForm.trace.value = iTrace;
	oForm.suspect.value = sSuspect;
	oForm.needSubmit.value = "true";
	putBrowserInWaitState(true);
	oForm.submit();
}

// Shows the cells the hidden frame sent back (cells with the ids and classes of the matrix's).
function updateTM(oUpdates) {
	var aCells = oUpdates.getElementsByTagName("td");
	for (var i = 0; i < aCells.length; i++) {
		var oCell = document.getElementById(aCells[i].id);
		if (oCell) oCell.className = aCells[i].className;
	}
}

function putBrowserInWaitState(bWait) {
	document.body.style.cursor = bWait ? "wait" : "";
}

document.onclick = function() { hideTraceMenu(); };
