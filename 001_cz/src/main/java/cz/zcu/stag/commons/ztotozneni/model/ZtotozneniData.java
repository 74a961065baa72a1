package cz.zcu.stag.commons.ztotozneni.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cz.zcu.util.text.JSONUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

/**
 * JSON objekt se vsemi daty, ktere jdou ulozit do databaze. Objekt mapovany z/do JSONu ulozenym do databaze. Jedna se
 * o univerzalni kontejner pro data vracene z ruznych externich systemu.
 */
public class ZtotozneniData implements Serializable {
	private static final long serialVersionUID = 3497460959104814975L;

	/**
	 * Sledovane udaje osoby
	 */
	private ZtotozneniSledovaneUdajeOsoby sledovaneUdaje;

	/**
	 * Odpoved externiho systemu
	 */
	private ZtotozneniAttachement externalSystemResult;

	/**
	 * Potencialne prilohy z externiho systemu
	 */
	private List<ZtotozneniAttachement> attachements;

	/**
	 * Nacte data z JSONu
	 *
	 * @param sourceJSON JSON data z DB
	 * @return rekonstruovana data
	 */
	public static ZtotozneniData fromJSON(InputStream sourceJSON) throws IOException {
		return JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.readValue(sourceJSON, ZtotozneniData.class);
	}

	@JsonIgnore
	public byte[] getZtotozneniData() throws IOException {
		return JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.writeValueAsBytes(this);
	}

	public ZtotozneniSledovaneUdajeOsoby getSledovaneUdaje() {
		return sledovaneUdaje;
	}

	public void setSledovaneUdaje(ZtotozneniSledovaneUdajeOsoby sledovaneUdaje) {
		this.sledovaneUdaje = sledovaneUdaje;
	}

	public ZtotozneniAttachement getExternalSystemResult() {
		return externalSystemResult;
	}

	public void setExternalSystemResult(ZtotozneniAttachement externalSystemResult) {
		this.externalSystemResult = externalSystemResult;
	}

	public List<ZtotozneniAttachement> getAttachements() {
		return attachements;
	}

	public void setAttachements(List<ZtotozneniAttachement> attachements) {
		this.attachements = attachements;
	}

	@Override
	public String toString() {
		return "ZtotozneniData{"
                + "sledovaneUdaje=" + sledovaneUdaje + ", externalSystemResult=" + externalSystemResult
                + ", attachements=" + attachements + '}';
	}
}
