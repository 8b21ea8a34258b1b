/*
 * Stand-in for the old Dojo toolkit (dojo.js 0.4) the pages load: only the members the pages call.
 * Everything is in this one file, so dojo.require loads nothing; dojo.io.bind sends a request with
 * XMLHttpRequest; dojo.event.connect adds a listener; dojo.widget.byId finds a page element by id.
 */
var dojo = {
	/** The modules named are all in this file. */
	require: function(sModule) {},
	hostenv: {
		writeIncludes: function() {}
	},
	event: {
		/** Calls fn after oObj's sEvent ("onload", "onclick", ...). */
		connect: function(oObj, sEvent, fn) {
			var fnOld = oObj[sEvent];
			oObj[sEvent] = function() {
				if (fnOld) fnOld.apply(this, arguments);
				return fn.apply(this, arguments);
			};
		}
	},
	io: {
		/**
		 * Sends a request: oArgs.url, oArgs.method ("get" or "post"), oArgs.content (parameters) and
		 * oArgs.sync; calls oArgs.load("load", text, request) or oArgs.error("error", {message}, request), and
		 * oArgs.handler with the same arguments either way. A parameter given an array is sent once per value.
		 */
		bind: function(oArgs) {
			var oReq = new XMLHttpRequest();
			var aParams = [];
			// as dojo's argsFromMap: each value goes to the front, so an array's values arrive last first
			for (var s in (oArgs.content || {}))
				for (var a = [].concat(oArgs.content[s]), i = 0; i < a.length; i++)
					aParams.unshift(encodeURIComponent(s) + "=" + encodeURIComponent(a[i]));
			var bPost = (oArgs.method || "get").toLowerCase() == "post";
			var sURL = oArgs.url + (!bPost && aParams.length ? (oArgs.url.indexOf("?") < 0 ? "?" : "&") + aParams.join("&") : "");
			oReq.open(bPost ? "POST" : "GET", sURL, !oArgs.sync);
			oReq.onreadystatechange = function() {
				if (oReq.readyState != 4) return;
				var bOK = oReq.status >= 200 && oReq.status < 300;
				var oData = bOK ? oReq.responseText : { message: oReq.status + " " + oReq.statusText };
				var fn = bOK ? oArgs.load : oArgs.error;
				if (fn) fn(bOK ? "load" : "error", oData, oReq);
				if (oArgs.handler) oArgs.handler(bOK ? "load" : "error", oData, oReq);
			};
			if (bPost) oReq.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
			oReq.send(bPost ? aParams.join("&") : null);
			return oReq;
		}
	},
	widget: {
		byId: function(sId) { return document.getElementById(sId); },
		/** A page element by id; one with dojoType="ProgressBar" comes as its progress bar widget. */
		getWidgetById: function(sId) {
			var o = document.getElementById(sId);
			return o && o.getAttribute("dojoType") == "ProgressBar" ? dojo.widget.progressBar(o) : o;
		},
		/**
		 * The progress bar of a div (attributes maxProgressValue, frontBarClass, hasText): get/setProgressValue,
		 * getMaxProgressValue, and render, which draws the bar's part done and, with hasText, its percentage.
		 */
		progressBar: function(o) {
			return {
				getProgressValue: function() { return parseInt(o.getAttribute("progressValue") || "0", 10); },
				setProgressValue: function(v, bNoRender) { o.setAttribute("progressValue", v); },
				getMaxProgressValue: function() { return parseInt(o.getAttribute("maxProgressValue"), 10); },
				render: function() {
					var iPct = Math.round(100 * this.getProgressValue() / Math.max(1, this.getMaxProgressValue()));
					o.innerHTML = '<div class="' + (o.getAttribute("frontBarClass") || "") + '" style="width:' + iPct + '%;height:100%"></div>'
						+ (o.getAttribute("hasText") == "true" ? iPct + "%" : "");
				}
			};
		}
	}
};

// As dojo's widget parser on load: an element with dojoType="tooltip" stays hidden, and shows beside the
// control its connectId names (right of it, else left where the window ends) while the mouse is over it.
document.addEventListener("DOMContentLoaded", function() {
	var aTips = document.querySelectorAll("[dojoType=tooltip]");
	for (var i = 0; i < aTips.length; i++) (function(oTip, oCtl) {
		oTip.style.cssText += ";display:none;position:absolute;z-index:1;white-space:nowrap;background:#ffffe1;border:1px solid #808080;padding:1px 3px";
		if (oCtl) {
			oCtl.addEventListener("mouseover", function() {
				var r = oCtl.getBoundingClientRect();
				oTip.style.display = "block";
				var x = r.right + 4 + oTip.offsetWidth > document.documentElement.clientWidth ? r.left - 4 - oTip.offsetWidth : r.right + 4;
				oTip.style.left = (Math.max(0, x) + window.pageXOffset) + "px";
				oTip.style.top = (r.top + window.pageYOffset) + "px";
			});
			oCtl.addEventListener("mouseout", function() { oTip.style.display = "none"; });
		}
	})(aTips[i], document.getElementById(aTips[i].getAttribute("connectId")));
});
