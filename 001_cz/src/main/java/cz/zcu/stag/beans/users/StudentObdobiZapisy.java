/*
 * Serializable read-only contract exposing two DateTime bounds, an int state, two boolean flags
 * and HTML rendering through a ResourceInfo.
 */
package cz.zcu.stag.beans.users;

import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;

import org.joda.time.DateTime;

public interface StudentObdobiZapisy extends Serializable {

	boolean isZadano();

	DateTime getOd();

	DateTime getDo();

	int getStav();

	boolean isPovoleno();

	String printToHTML(ResourceInfo info);

}
