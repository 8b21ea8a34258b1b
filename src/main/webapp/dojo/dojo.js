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
		 * oArgs.sync; calls oArgs.load("load", text, request) or oArgs.error("error", {message}, request).
		 */
		bind: function(oArgs) {
			var oReq = new XMLHttpRequest();
			var aParams = [];
			for (var s in (oArgs.content || {}))
				aParams.push(encodeURIComponent(s) + "=" + encodeURIComponent(oArgs.content[s]));
			var bPost = (oArgs.method || "get").toLowerCase() == "post";
			var sURL = oArgs.url + (!bPost && aParams.length ? (oArgs.url.indexOf("?") < 0 ? "?" : "&") + aParams.join("&") : "");
			oReq.open(bPost ? "POST" : "GET", sURL, !oArgs.sync);
			oReq.onreadystatechange = function() {
				if (oReq.readyState != 4) return;
				if (oReq.status >= 200 && oReq.status < 300) {
					if (oArgs.load) oArgs.load("load", oReq.responseText, oReq);
				}
				else if (oArgs.error) oArgs.error("error", { message: oReq.status + " " + oReq.statusText }, oReq);
			};
			if (bPost) oReq.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
			oReq.send(bPost ? aParams.join("&") : null);
			return oReq;
		}
	},
	widget: {
		byId: function(sId) { return document.getElementById(sId); },
		getWidgetById: function(sId) { return document.getElementById(sId); }
	}
};
