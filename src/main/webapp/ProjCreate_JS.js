// Create-project page: the rows of the enterprise database fields (data source, schema, user, password), shown
// for any database type but Access, and the check of the form before it is posted.

// a table cell of the given size and alignment
function createTD(sWidth, sHeight, sAlign, sVAlign) {
	var oTD = document.createElement("TD");
	oTD.setAttribute("width", sWidth);
	oTD.setAttribute("height", sHeight);
	oTD.setAttribute("align", sAlign);
	oTD.setAttribute("vAlign", sVAlign);
	return oTD;
}

// a text field (a password field when sType is "Password")
function createTextInput(sName, sID, sSize, sMaxLength, sType) {
	var oInput = document.createElement("INPUT");
	oInput.setAttribute("type", sType == "Password" ? "password" : "text");
	oInput.setAttribute("name", sName);
	oInput.setAttribute("id", sID);
	oInput.setAttribute("size", sSize);
	oInput.setAttribute("maxLength", sMaxLength);
	return oInput;
}

// fills a select with the data sources of a list (gaps left by empty ones are skipped)
function addRow(aDSNs, oSelect) {
	for (var i = 0; i < aDSNs.length; i++)
		if (aDSNs[i])
			oSelect.options[oSelect.options.length] = new Option(aDSNs[i], aDSNs[i]);
}

// removes the cells of a table row
function removeTDNodesForTR(oTR) {
	while (oTR && oTR.firstChild)
		oTR.removeChild(oTR.firstChild);
}

// shows the enterprise database rows for the database type selected, or removes them for Access
function showOrHideEPDataBaseInfo(oSelect) {
	if (!oSelect || oSelect.selectedIndex < 0)
		return;
	var sDBType = oSelect.options[oSelect.selectedIndex].value;
	if (sDBType.indexOf("Access") >= 0) {
		var aRows = ["EPDBDSNS", "EPDBSchema", "EPDBUser", "EPDBUserPWD"];
		for (var i = 0; i < aRows.length; i++)
			removeTDNodesForTR(document.getElementById(aRows[i]));
	}
	else
		addEPDBInfo(sDBType);
}

// true when the field holds more than blanks; otherwise tells the user sMsg and puts the cursor there
function isNotEmpty(oField, sMsg) {
	if (oField && oField.value.replace(/\s+/g, "").length > 0)
		return true;
	alert(sMsg);
	if (oField)
		oField.focus();
	return false;
}
