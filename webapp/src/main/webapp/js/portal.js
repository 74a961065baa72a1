/*
 * The portal page's script (loaded by the portal page after jQuery): the functions that the pages' markup and
 * the pages' script answers call in the browser.
 */

/** An argument of GenericAjaxLoad2: the Base64 of the percent-encoded text, or null. */
function ppDecode(value) {
	return value == null ? null : decodeURIComponent(atob(value));
}

/**
 * Sends the query (and the fields of the form named) to the URL (GenericURLImpl.toStringAjaxCallType) and puts the
 * answer, running its scripts, into the dialog #ppDialog (dest "dialog" or "#ppDialog"; size and title from the
 * JSON of the fifth argument) or into the element dest.
 */
function GenericAjaxLoad2(url, query, dest, form, dialog) {
	// pp_ajaxCall: the page answers as a part of the page, its links load into the same place (GenericRequest.isAjaxRequest)
	var data = ppDecode(query) + '&pp_ajaxCall=true';
	var formId = ppDecode(form);
	if (formId) {
		var fields = jQuery('#' + formId.replace(/^#/, '')).serialize();
		data += '&' + fields;
	}
	var target = ppDecode(dest);
	var settings = dialog == null ? {} : JSON.parse(ppDecode(dialog));
	if (!target || target === 'dialog' || target === '#ppDialog') {
		var box = jQuery('#ppDialog');
		if (box.length === 0) {
			box = jQuery('<div id="ppDialog" role="dialog"><div class="ppDialogTitle"><span></span> <a href="#" class="ppDialogClose">&times;</a></div><div class="ppDialogContent"></div></div>')
				.css({ position: 'fixed', top: '10%', left: '50%', transform: 'translateX(-50%)', background: '#fff', border: '1px solid #888', padding: '8px', zIndex: 1000, overflow: 'auto', maxHeight: '80%' })
				.appendTo(document.body);
			box.find('.ppDialogClose').on('click', function () { box.remove(); return false; });
		}
		if (settings.title !== undefined) {
			box.find('.ppDialogTitle span').text(settings.title);
		}
		box.css({ width: settings.width === undefined ? 'auto' : settings.width, height: settings.height === undefined ? 'auto' : settings.height });
		target = box.find('.ppDialogContent');
	}
	jQuery.ajax({ url: ppDecode(url), type: 'POST', data: data, dataType: 'html' }).done(function (answer) {
		jQuery(target).html(answer);
	});
}

/** Shows the JSON in the element id (the EWP update pages' answer to "Data JSON"). */
function setRenderJsonToElement(id, json) {
	var element = jQuery(document.getElementById(id));
	element.children('pre.ewpJson').remove();
	element.append(jQuery('<pre class="ewpJson"></pre>').text(JSON.stringify(json, null, 2)));
}

/**
 * Asks the reports' page queryResultsPage whether its state changed (refreshIfHashChanged, the address with the
 * page's state hash in data-refresh-url of #reports_component_main_div) and runs the answer.
 */
function refreshQueryState() {
	var url = jQuery('#reports_component_main_div [data-refresh-url]').attr('data-refresh-url');
	if (url) {
		jQuery.ajax({ url: url, dataType: 'script', cache: false });
	}
}
