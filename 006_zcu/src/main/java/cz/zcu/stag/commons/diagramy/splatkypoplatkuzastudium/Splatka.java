/*
 * Holds one installment of a study fee, read from a single data row, for drawing on the payment
 * diagram. The constructor copies dates, amount, state and day counts out of the row map.
 * getBarvaSplatky turns a numeric state code into a fill colour. Two overlap flags start false and
 * are set later by SplatkyPoplatkuData after all installments exist.
 */
package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class Splatka {
	
	/**
	 * These colours are public and not final, so assigning one changes the colour that
	 * getBarvaSplatky returns for every installment with that code.
	 */
	public static Color BARVA_SPLATKY_STORNOVANO = new Color(153, 51, 0);
	public static Color BARVA_SPLATKY_PRED_SPLATNOSTI = Color.GRAY;
	public static Color BARVA_SPLATKY_NEVYROVNANO = Color.RED;
	public static Color BARVA_SPLATKY_CASTECNE_VYROVNANO = Color.ORANGE;
	public static Color BARVA_SPLATKY_VYROVNANO = Color.GREEN;
	public static Color BARVA_SPLATKY_PREPLACENO = new Color(0, 204, 204);

	private Date datumVymereni;
	private Date datumSplatnosti; 
	private double castkaPredepsana;
	private String stavVyrovnani;
	private int barvaPodkladu;//pozaduji aby stag poslal jako cislo. Barvu pak vybiram metodou getBarvaSplatky()
	private int pocetDniNaSplaceni;
	/**
	 * Together with pocetDniNaSplaceni, this gives the installment's position and length in days
	 * on the time axis.
	 */
	private int pocetDniOdPrvniPeriody;//pocet dni od zacatku prvni periody. Tuto hodnotu jsem si rovnou nastavil.
	
	/**
	 * Left overlap is set when some other installment's assessment date is not after this one's
	 * assessment date, and this assessment date is not after the other's due date; right overlap
	 * uses this installment's due date the same way.
	 */
	private boolean prolinaSeZleva;
	private boolean prolinaSeZprava;
	
	/**
	 * Each numeric entry must be a BigDecimal; if it is missing, the unboxing call throws
	 * NullPointerException, and another type throws ClassCastException. Missing dates or state are
	 * stored as null without error.
	 */
	public Splatka(Map splatkaMap){
		this.datumVymereni = (Date)splatkaMap.get("datum_vymereni");
		this.datumSplatnosti = (Date)splatkaMap.get("datum_splatnosti");
		this.castkaPredepsana = ((BigDecimal)splatkaMap.get("castka_predepsana")).doubleValue();
		this.stavVyrovnani = (String)splatkaMap.get("stav_vyrovnani");
		this.barvaPodkladu = ((BigDecimal)splatkaMap.get("barva_podkladu")).intValue();
		this.pocetDniNaSplaceni = ((BigDecimal)splatkaMap.get("pocet_dni_na_splaceni")).intValue();
		this.pocetDniOdPrvniPeriody = ((BigDecimal)splatkaMap.get("pocet_dni_od_prvni_periody")).intValue();
		
		this.prolinaSeZleva = false;
		this.prolinaSeZprava = false;
	}
	
	/**
	 * Codes 1 to 6 select the constants above in order; for example, code 4 gives orange (partly
	 * settled). Any other code falls through the switch and returns null, so callers must handle a
	 * missing colour.
	 */
	public Color getBarvaSplatky() {

		Color result = null;
		switch (barvaPodkladu) {
        case 1:  result = BARVA_SPLATKY_STORNOVANO;
                 break;
        case 2:  result = BARVA_SPLATKY_PRED_SPLATNOSTI;
                 break;
        case 3:  result = BARVA_SPLATKY_NEVYROVNANO;
        		 break;
        case 4:  result = BARVA_SPLATKY_CASTECNE_VYROVNANO;
        		 break;
        case 5:  result = BARVA_SPLATKY_VYROVNANO;
        		 break;
        case 6:  result = BARVA_SPLATKY_PREPLACENO;
        		 break;
		}
		return result;
	}

	public Date getDatumVymereni() {
		return datumVymereni;
	}

	public void setDatumVymereni(Date datumVymereni) {
		this.datumVymereni = datumVymereni;
	}

	public Date getDatumSplatnosti() {
		return datumSplatnosti;
	}

	public void setDatumSplatnosti(Date datumSplatnosti) {
		this.datumSplatnosti = datumSplatnosti;
	}

	public double getCastkaPredepsana() {
		return castkaPredepsana;
	}

	public void setCastkaPredepsana(double castkaPredepsana) {
		this.castkaPredepsana = castkaPredepsana;
	}

	public String getStavVyrovnani() {
		return stavVyrovnani;
	}

	public void setStavVyrovnani(String stavVyrovnani) {
		this.stavVyrovnani = stavVyrovnani;
	}

	public int getBarvaPodkladu() {
		return barvaPodkladu;
	}

	public void setBarvaPodkladu(int barvaPodkladu) {
		this.barvaPodkladu = barvaPodkladu;
	}

	public int getPocetDniNaSplaceni() {
		return pocetDniNaSplaceni;
	}

	public void setPocetDniNaSplaceni(int pocetDniNaSplaceni) {
		this.pocetDniNaSplaceni = pocetDniNaSplaceni;
	}

	public int getPocetDniOdPrvniPeriody() {
		return pocetDniOdPrvniPeriody;
	}

	public void setPocetDniOdPrvniPeriody(int pocetDniOdPrvniPeriody) {
		this.pocetDniOdPrvniPeriody = pocetDniOdPrvniPeriody;
	}
	
	public boolean isProlinaSeZleva() {
		return prolinaSeZleva;
	}

	public void setProlinaSeZleva(boolean prolinaSeZleva) {
		this.prolinaSeZleva = prolinaSeZleva;
	}

	public boolean isProlinaSeZprava() {
		return prolinaSeZprava;
	}


	public void setProlinaSeZprava(boolean prolinaSeZprava) {
		this.prolinaSeZprava = prolinaSeZprava;
	}
	
	public boolean equals(Splatka s){
		if(this.getDatumSplatnosti()==s.getDatumSplatnosti() && this.getDatumVymereni()==s.getDatumVymereni()){
			return true;
		}else{
			return false;
		}
	}
	
}
