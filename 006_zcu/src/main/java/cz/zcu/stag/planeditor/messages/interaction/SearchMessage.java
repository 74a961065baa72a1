/*
 * Carries a search bean, typed by the generic parameter, to the message's listeners.
 */
package cz.zcu.stag.planeditor.messages.interaction;

import cz.zcu.stag.planeditor.beans.search.PlanSearchBean;
import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;
import cz.zcu.stag.swingapp.messages.GenericMessage;

/** Message that signals search wishes. */
public class SearchMessage<T extends GenericSearchBean> implements GenericMessage {

	private T searchBean;

	public SearchMessage(T searchBean) {
		this.searchBean = searchBean;
	}

	public T getSearchBean() {
		return searchBean;
	}

	public void setSearchBean(PlanSearchBean planSearchBean) {
		// The cast is unchecked because T is erased at run time, so nothing here checks that the
		// plan bean fits T.
		searchBean = (T) planSearchBean;
	}
}
