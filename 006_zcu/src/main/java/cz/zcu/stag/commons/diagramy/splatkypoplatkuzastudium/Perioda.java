/*
 * Holds one period of the fee diagram: its number, its date and a precomputed day offset from the
 * first period. SplatkyPoplatkuData builds each one from a row's cislo_periody, HODNOTA_DATE and
 * pocet_dni_od_prvni_periody entries.
 */
package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium;

import java.util.Date;

public class Perioda {

	private Date datum;
	private int cislo;
	private int startOdPrvniPeriody; //po kolika dnech od prvni periody perioda zacina(predpocitana hodnota)
	
	public Perioda(int cislo, Date datum, int startOdPrvniPeriody){
		this.datum = datum;
		this.cislo = cislo;
		this.startOdPrvniPeriody = startOdPrvniPeriody;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public int getCislo() {
		return cislo;
	}

	public void setCislo(int cislo) {
		this.cislo = cislo;
	}

	public int getStartOdPrvniPeriody() {
		return startOdPrvniPeriody;
	}

	public void setStartOdPrvniPeriody(int startOdPrvniPeriody) {
		this.startOdPrvniPeriody = startOdPrvniPeriody;
	}
	
	
}
