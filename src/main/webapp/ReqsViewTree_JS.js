// Scripts of the traceability tree (ReqsViewTree_Page.jsp): fetching the traces of a requirement whose
// "..." button is pressed, from ReqsViewTraceTreeHandler_Ctl.jsp, in place of the button's row.

// Asks for the traces under the requirement sKey, shown at depth sDepth; the answer goes to the function named sHandler.
function processFetchTraceReqs(sKey, sDepth, sHandler) {
	dojo.io.bind({
		url: "ReqsViewTraceTreeHandler_Ctl.jsp",
		method: "get",
		content: { ReqKey: sKey, Depth: sDepth },
		load: function(sType, sData, oReq) { window[sHandler](sKey, sData, sDepth); },
		error: function(sType, oError, oReq) { alert(oError.message); }
	});
}

// Replaces the "..." row of the requirement sKey by the rows of the HTML received, whose indents start at
// level one: each is moved down to the depth sDepth of the "..." row.
function handleFetchTraceReqs(sKey, sHTML, sDepth) {
	var oRow = document.getElementById("TTReqRowFor_" + sKey);
	if (!oRow) return;
	while (oRow && oRow.nodeName != "TR") oRow = oRow.parentNode;
	var oDiv = document.createElement("div");
	oDiv.innerHTML = "<table>" + sHTML.replace(/^[\s\S]*?(<tr>)/i, "$1") + "</table>";
	var aRows = oDiv.getElementsByTagName("table")[0].rows;
	var aNew = [];
	for (var i = 0; i < aRows.length; i++)
		if (aRows[i].parentNode.parentNode == oDiv.firstChild) aNew.push(aRows[i]);
	for (var i = 0; i < aNew.length; i++) {
		var oShim = aNew[i].getElementsByTagName("img")[0];
		oShim.setAttribute("width", parseInt(oShim.getAttribute("width")) + (sDepth - 1) * 25);
		oRow.parentNode.insertBefore(aNew[i], oRow);
	}
	oRow.parentNode.removeChild(oRow);
}
