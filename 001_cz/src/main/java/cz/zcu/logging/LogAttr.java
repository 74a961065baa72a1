package cz.zcu.logging;

import java.util.Map;

/**
 * Pojmenovany atribut zaznamu do logu (dvojice klic - hodnota).
 *
 * Predava se jako jeden z datovych argumentu metod Loggeru, ktery ho ulozi pod jeho klicem.
 */
public class LogAttr implements Map.Entry<String, Object> {

	private final String key;

	private Object value;

	public LogAttr(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public Object setValue(Object value) {
		Object old = this.value;
		this.value = value;
		return old;
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}
}
