/*
 * Mutable holder for one set of choices: six boolean flags, two string lists, an int range from
 * kapacitaOd to kapacitaDo, the strings fakulta and vyukaKatedry, an int podilStudentuFakulty, and
 * two more values, pvstidno and faze. Callers fill it through the setters and can reset it with
 * clear(). That call restores every default except pvstidno and faze, so those two keep their
 * values across a reset.
 */
package cz.zcu.stag.beans.presun_vyuky;

import java.util.ArrayList;
import java.util.List;

public class PresunVyukyVolbaRA {
	private boolean mistnostiCheck = false;
	private boolean typyCheck = false;
	private boolean kapacitaCheck = false;
	private boolean fakultaCheck = false;
	private boolean pracovisteCheck = false;
	private boolean zbytekCheck = false;
	
	/**
	 * The lists start empty rather than null, so callers can add to getMistnosti() or getTypy()
	 * without a null check, though a setter may still store null.
	 */
	private List<String> mistnosti = new ArrayList<String>();
	private List<String> typy = new ArrayList<String>();
	/**
	 * With the defaults 0 and Integer.MAX_VALUE the range covers every non-negative int, so a
	 * value such as 500 lies inside it; nothing here checks that kapacitaOd stays at or below
	 * kapacitaDo.
	 */
	private int kapacitaOd = 0;
	private int kapacitaDo = Integer.MAX_VALUE;
	private String fakulta = null;
	private int podilStudentuFakulty = 0;
	private String vyukaKatedry = null;
	
	/**
	 * pvstidno and faze have no initializer and clear() leaves them alone, so they hold 0 until
	 * set and then keep the last set value through every reset.
	 */
	private long pvstidno;
	private int faze;
	
	public void clear(){
		mistnostiCheck = false;
		typyCheck = false;
		kapacitaCheck = false;
		fakultaCheck = false;
		pracovisteCheck = false;
		zbytekCheck = false;
		
		// Fresh lists are created instead of emptying the old ones, so a list obtained earlier
		// from a getter or passed to a setter keeps its contents and is no longer tied to this
		// object.
		mistnosti = new ArrayList<String>();
		typy = new ArrayList<String>();
		kapacitaOd = 0;
		kapacitaDo = Integer.MAX_VALUE;
		fakulta = null;
		podilStudentuFakulty = 0;
		vyukaKatedry = null;
	}

	public boolean isMistnostiCheck() {
		return mistnostiCheck;
	}

	public void setMistnostiCheck(boolean mistnostiCheck) {
		this.mistnostiCheck = mistnostiCheck;
	}

	public boolean isTypyCheck() {
		return typyCheck;
	}

	public void setTypyCheck(boolean typyCheck) {
		this.typyCheck = typyCheck;
	}

	public boolean isKapacitaCheck() {
		return kapacitaCheck;
	}

	public void setKapacitaCheck(boolean kapacitaCheck) {
		this.kapacitaCheck = kapacitaCheck;
	}

	public boolean isFakultaCheck() {
		return fakultaCheck;
	}

	public void setFakultaCheck(boolean fakultaCheck) {
		this.fakultaCheck = fakultaCheck;
	}

	public boolean isPracovisteCheck() {
		return pracovisteCheck;
	}

	public void setPracovisteCheck(boolean pracovisteCheck) {
		this.pracovisteCheck = pracovisteCheck;
	}

	public boolean isZbytekCheck() {
		return zbytekCheck;
	}

	public void setZbytekCheck(boolean zbytekCheck) {
		this.zbytekCheck = zbytekCheck;
	}

	public List<String> getMistnosti() {
		return mistnosti;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list, or to the one returned by
	 * getMistnosti(), show up in this object.
	 */
	public void setMistnosti(List<String> mistnosti) {
		this.mistnosti = mistnosti;
	}

	public List<String> getTypy() {
		return typy;
	}

	public void setTypy(List<String> typy) {
		this.typy = typy;
	}

	public int getKapacitaOd() {
		return kapacitaOd;
	}

	public void setKapacitaOd(int kapacitaOd) {
		this.kapacitaOd = kapacitaOd;
	}

	public int getKapacitaDo() {
		return kapacitaDo;
	}

	public void setKapacitaDo(int kapacitaDo) {
		this.kapacitaDo = kapacitaDo;
	}

	public String getFakulta() {
		return fakulta;
	}

	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}

	public int getPodilStudentuFakulty() {
		return podilStudentuFakulty;
	}

	public void setPodilStudentuFakulty(int podilStudentuFakulty) {
		this.podilStudentuFakulty = podilStudentuFakulty;
	}

	public String getVyukaKatedry() {
		return vyukaKatedry;
	}

	public void setVyukaKatedry(String vyukaKatedry) {
		this.vyukaKatedry = vyukaKatedry;
	}

	public long getPvstidno() {
		return pvstidno;
	}

	public void setPvstidno(long pvstidno) {
		this.pvstidno = pvstidno;
	}

	
	public int getFaze() {
		return faze;
	}

	public void setFaze(int faze) {
		this.faze = faze;
	}

	@Override
	public String toString() {
		// Prints every field, pvstidno and faze included; the two strings are wrapped in single
		// quotes, so a null one prints as 'null'.
		return "PresunVyukyVolbaRA{" +
				"mistnostiCheck=" + mistnostiCheck +
				", typyCheck=" + typyCheck +
				", kapacitaCheck=" + kapacitaCheck +
				", fakultaCheck=" + fakultaCheck +
				", pracovisteCheck=" + pracovisteCheck +
				", zbytekCheck=" + zbytekCheck +
				", mistnosti=" + mistnosti +
				", typy=" + typy +
				", kapacitaOd=" + kapacitaOd +
				", kapacitaDo=" + kapacitaDo +
				", fakulta='" + fakulta + '\'' +
				", podilStudentuFakulty=" + podilStudentuFakulty +
				", vyukaKatedry='" + vyukaKatedry + '\'' +
				", pvstidno=" + pvstidno +
				", faze=" + faze +
				'}';
	}
}
