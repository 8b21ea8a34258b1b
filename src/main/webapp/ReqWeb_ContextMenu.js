// The right-click menu of the explorer (and of the CQ attribute): the labels of a menu (PkgMenuOptions, ProjMenuOptions,
// CQIntMenuCreateOption, ... set by the page) with the page each opens.

var g_oContextMenu = null;

function hideContextMenu() {
	if (g_oContextMenu) {
		g_oContextMenu.parentNode.removeChild(g_oContextMenu);
		g_oContextMenu = null;
	}
}

// Shows the menu at the pointer (its links open in sTarget, by default the content frame); returns false so the
// browser's own menu stays closed.
function showContextMenu(e, aLabels, aURLs, sTarget) {
	hideContextMenu();
	e = e || window.event;
	var o = document.createElement("div");
	o.className = "ContextMenu";
	for (var i = 0; i < aLabels.length && i < aURLs.length; i++) {
		var a = document.createElement("a");
		a.href = aURLs[i];
		a.target = sTarget || "ContentFrame";
		a.appendChild(document.createTextNode(aLabels[i]));
		o.appendChild(a);
	}
	o.style.left = (e.pageX || e.clientX + document.body.scrollLeft) + "px";
	o.style.top = (e.pageY || e.clientY + document.body.scrollTop) + "px";
	document.body.appendChild(o);
	g_oContextMenu = o;
	return false;
}

// The change-request menu of a CQ attribute: Create for a requirement with no record, else View and Refresh; each
// opens the handler sURL (up to its Context number) with the page's openCQIntWindow.
function showCQIntContextMenu(e, sURL, bHasRecord) {
	sURL = "javascript:openCQIntWindow('" + sURL;
	return bHasRecord ? showContextMenu(e, CQIntMenuViewNRefreshOptions, [sURL + "2')", sURL + "3')"], "_self")
		: showContextMenu(e, CQIntMenuCreateOption, [sURL + "1')"], "_self");
}

document.onclick = hideContextMenu;
