<%-- The end of a dialog whose form was saved (CloseDialogPage, page closeDialogPage of the common pages, reached by
     CloseDialogPageDestination): the messages of the form, the dialog window (#ppDialog) closed, and the page under it
     reloaded when destinationPage is pageReload --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<% pageContext.setAttribute("znovuNacist", cz.zcu.portletpages.CloseDialogPage.DEST_PAGE_RELOAD.equals(pageRequest.getParameter(cz.zcu.portletpages.CloseDialogPage.PARAM_DESTINATION_PAGE))); %>
<script type="text/javascript" id="closeDialog">
(function() {
	var dialog = document.getElementById('ppDialog');
	if (dialog) {
		dialog.parentNode.removeChild(dialog);
	}
	if (${znovuNacist}) {
		window.location.reload();
	}
})();
</script>
