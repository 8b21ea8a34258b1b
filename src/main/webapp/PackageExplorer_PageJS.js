// The package explorer's script: marks the item the user is on.

var g_sHighlighted = null;

// Marks the item with id "type-key" (as the explorer tag writes it) and unmarks the one marked before.
function highlightItem(sId) {
	var o = document.getElementById(sId);
	if (!o)
		return;
	var oOld = g_sHighlighted ? document.getElementById(g_sHighlighted) : null;
	if (!oOld) {
		var a = document.getElementsByTagName("a");
		for (var i = 0; i < a.length; i++)
			if (a[i].className == "Highlight")
				oOld = a[i];
	}
	if (oOld)
		oOld.className = "Item";
	o.className = "Highlight";
	g_sHighlighted = sId;
}
