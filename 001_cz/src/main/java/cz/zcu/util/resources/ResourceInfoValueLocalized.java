package cz.zcu.util.resources;

import java.util.Locale;

/**
 * Objekt noseci prelokalizovatelny retezec, ale definovany podle indexu properties souboru s retezci
 */
public class ResourceInfoValueLocalized implements ValueLocalized {
	
	private static final long serialVersionUID = -6810611191554086180L;

	/**
	 * index retezce
	 */
	protected String key;

	public ResourceInfoValueLocalized() {
	}

	public ResourceInfoValueLocalized(final String key) {
		this.key = key;
	}

	/* (non-Javadoc)
	 * @see ValueLocalized#getValueCs()
	 */
	@Override
	public String getValueCs() {
		// The text is looked up on every call, so it follows reloads and is never cached here.
		return ResourceInfo.getResourceInfoCZ().getString(key);
	}

	/* (non-Javadoc)
	 * @see ValueLocalized#getValueEn()
	 */
	@Override
	public String getValueEn() {
		return ResourceInfo.getResourceInfoEN().getString(key);
	}

	/* (non-Javadoc)
	 * @see ValueLocalized#getValueLang(java.util.Locale)
	 */
	@Override
	public String getValueLang(final Locale lc) {
		return ResourceInfo.getResourceInfo(lc).getString(key);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Always the Czech text, whatever the current locale.
		return getValueCs();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object o) {
		if (this==o) return true;
		// Equality is by exact class and key; a subclass instance with the same key is never
		// equal.
		if (o==null||getClass()!=o.getClass()) return false;

		final ResourceInfoValueLocalized that = (ResourceInfoValueLocalized) o;

		return key!=null?key.equals(that.key):that.key==null;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return key!=null?key.hashCode():0;
	}
	
	
}
