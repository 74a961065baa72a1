package cz.zcu.stag.portlets.messaging;

import java.io.Serializable;

/**
 * Zprava mezi portlety, ulozena v session pod svym nazvem (viz {@link PortletMessageHelper}). Casovy
 * udaj zpravy urcuje, zda ji ctenar uz precetl: nova zprava zacina na {@link PortletTimeFlag#FIRST}
 * (ctenar bez precteni ma {@link PortletTimeFlag#UNDEF}), kazde dalsi odeslani zpravy stejneho
 * nazvu ho zvysi.
 */
public class PortletMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final Object value;
	private int timeFlag = PortletTimeFlag.FIRST;
	/** Trida, ktera si zpravu prevzala (viz {@link PortletMessageHelper#getMessageClass}). */
	private Class aClass;

	/**
	 * @param name nazev zpravy (napr. {@link PortletMessageHelper#MSG_USER_ZMENA_ROLE})
	 * @param value obsah zpravy
	 */
	public PortletMessage(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public int getTimeFlag() {
		return timeFlag;
	}

	public void setTimeFlag(int timeFlag) {
		this.timeFlag = timeFlag;
	}

	public Class getAClass() {
		return aClass;
	}

	public void setAClass(Class aClass) {
		this.aClass = aClass;
	}

	@Override
	public String toString() {
		return "PortletMessage{name=" + name + ", value=" + value + ", timeFlag=" + timeFlag + "}";
	}
}
