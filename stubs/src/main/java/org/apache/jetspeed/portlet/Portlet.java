/*
 * Stand-in for the old IBM/Jetspeed portlet API class org.apache.jetspeed.portlet.Portlet (not served
 * by any registry): only the members that the project calls - the portlet mode values.
 */
package org.apache.jetspeed.portlet;

import java.io.Serializable;

/**
 * Portlet starsiho portletoveho API; projekt z nej pouziva jen rezimy portletu.
 */
public abstract class Portlet {

	/**
	 * Rezim portletu (VIEW, EDIT, HELP, CONFIGURE); rezimy se porovnavaji podle nazvu.
	 */
	public static class Mode implements Serializable {

		private static final long serialVersionUID = 1L;

		public static final Mode VIEW = new Mode("View");
		public static final Mode EDIT = new Mode("Edit");
		public static final Mode HELP = new Mode("Help");
		public static final Mode CONFIGURE = new Mode("Configure");

		private final String name;

		protected Mode(String name) {
			this.name = name;
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof Mode && name.equals(((Mode) obj).name);
		}

		@Override
		public int hashCode() {
			return name.hashCode();
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
