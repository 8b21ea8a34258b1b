// Scripts of the requirement properties page (ReqTabbedProp_Page.jsp): its six tabs, the revision fields and the
// popups it opens.

var g_iCurrPanel = 1;
var g_oRevWindow = null;
var g_bModified = false;

// shows panel i and marks its tab active
function showPanel(i) {
	for (var n = 1; n <= 6; n++) {
		var oPanel = document.getElementById('panel' + n);
		if (oPanel) oPanel.style.display = (n == i) ? 'block' : 'none';
		setState(n, n == i);
	}
	g_iCurrPanel = i;
}

// the look of tab i: active (the one shown) or not
function setState(i, bActive) {
	var oTab = document.getElementById('tab' + i);
	if (oTab) oTab.className = (bActive || (bActive == null && i == g_iCurrPanel)) ? 'tabactive' : 'tabnonactive';
}

function hover(oTab) {
	oTab.className = 'tabactive';
}

// the submit of a tab posts its context, so the saved page opens on the same tab
function setContextValueForReqTab(sName, sValue) {
	document.forms[0].elements[sName].value = sValue;
}

// a change in any tab makes a new revision: the label and reason become editable for it
function setModified() {
	if (g_bModified || typeof js_sNextRevNumber == 'undefined') return;
	g_bModified = true;
	var f = document.forms[0];
	f.elements['DoProcessRevision'].value = 'true';
	if (!js_bIsReqNew) {
		f.elements['RevLabel'].value = '';
		f.elements['RevReason'].value = '';
	}
	f.elements['RevLabel'].readOnly = false;
	f.elements['RevReason'].readOnly = false;
	document.getElementById('VersionNumber').innerHTML = js_sNextRevNumber;
	document.getElementById('UserName').innerHTML = js_sSessionUser;
}

function setTaceModFlag() { setModified(); }
function setHieModFlag() { setModified(); }

// every field outside the revision tab marks the requirement modified when changed
function attachEventToFormFields() {
	var f = document.forms[0];
	for (var i = 0; i < f.elements.length; i++) {
		var e = f.elements[i];
		if (e.type == 'hidden' || e.type == 'button' || e.type == 'submit' || e.type == 'reset' || e.name == 'RevLabel' || e.name == 'RevReason') continue;
		e.onchange = setModified;
		if (e.type == 'checkbox' || e.type == 'radio') e.onclick = setModified;
	}
}

// the reset puts the revision tab back as it was loaded
function resetHiddenFields() {
	if (typeof js_sCurrRevNumber == 'undefined') return;
	var f = document.forms[0];
	g_bModified = false;
	f.elements['DoProcessRevision'].value = js_bIsReqNew ? 'true' : 'false';
	f.elements['RevLabel'].readOnly = !js_bIsReqNew;
	f.elements['RevReason'].readOnly = !js_bIsReqNew;
	document.getElementById('VersionNumber').innerHTML = js_sCurrRevNumber;
	document.getElementById('UserName').innerHTML = js_sVersionUser;
}

function showRevisionsPopup(sURL) {
	if (g_oRevWindow == null || g_oRevWindow.closed)
		g_oRevWindow = window.open(sURL, 'Revisions', 'width=600,height=400,scrollbars,resizable');
	else
		g_oRevWindow.focus();
}

function closeRevisionsPopup() {
	if (g_oRevWindow && !g_oRevWindow.closed) g_oRevWindow.close();
}

// the change-request windows opened from the page's context menu
var g_aCQIntWindows = new Array();
function closeCQIntWindows() {
	for (var i = 0; i < g_aCQIntWindows.length; i++)
		if (g_aCQIntWindows[i] && !g_aCQIntWindows[i].closed) g_aCQIntWindows[i].close();
}

// the context menu of the CQ attribute
function showCQIntMenu(e, bHasRecord) {
	return showCQIntContextMenu(e, "CQIntHandler_Ctl.jsp?Context=", bHasRecord);
}

function openCQIntWindow(sURL) {
	g_aCQIntWindows.push(window.open(sURL, "", "width=600,height=400,scrollbars,resizable"));
}

// the requirement's shortcut (the Shortcut button): the page's URL up to its ReqKey, with the project and login to open it
function buildReqShortCutURL(sReqURL) {
	var sRetVal = sReqURL.toString();
	var iKey = sRetVal.indexOf("ReqKey");
	if (iKey > 0) {
		var iAmp = sRetVal.indexOf("&", iKey);
		if (iAmp > 0) sRetVal = sRetVal.substring(0, iAmp);
		sRetVal = sRetVal + "&shortCut=true" + "&showMainFrame=true" + "&txtProject=" + ProjName + "&txtUID=" + UserID + "&txtPWD=" + UserPWD;
	}
	return sRetVal;
}
