// Form helpers: keep what was typed in a form across a post that comes back with an error, and fire a field's
// change handler after a script set its value.

// stores the form's values in a session cookie before it is posted
function saveFormValues() {
	var f = document.forms[0], a = new Array();
	for (var i = 0; i < f.elements.length; i++) {
		var e = f.elements[i];
		if (!e.name || e.type == 'hidden' || e.type == 'button' || e.type == 'submit' || e.type == 'reset') continue;
		var v = (e.type == 'checkbox' || e.type == 'radio') ? String(e.checked) : e.value;
		a[a.length] = encodeURIComponent(i + '=' + v);
	}
	document.cookie = 'FormValues=' + a.join('&') + '; path=/';
}

// puts the values saveFormValues stored back into the form
function loadFormValues() {
	var m = document.cookie.match(/(^|;\s*)FormValues=([^;]*)/);
	if (!m) return;
	var f = document.forms[0], a = m[2].split('&');
	for (var n = 0; n < a.length; n++) {
		var s = decodeURIComponent(a[n]), i = parseInt(s), v = s.substring(s.indexOf('=') + 1), e = f.elements[i];
		if (!e) continue;
		if (e.type == 'checkbox' || e.type == 'radio') e.checked = (v == 'true'); else e.value = v;
	}
}

function performOnChangeEvent(oField) {
	if (oField && oField.onchange) oField.onchange();
}
