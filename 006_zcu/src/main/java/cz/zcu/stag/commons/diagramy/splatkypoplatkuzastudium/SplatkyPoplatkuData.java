package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SplatkyPoplatkuData {

	private List<Perioda> periody;
	private List<Splatka> splatky;
	
	public SplatkyPoplatkuData(){
		this.periody = new ArrayList<Perioda>();
		this.splatky = new ArrayList<Splatka>();
	}
	
	public void addPerioda(Perioda perioda) {
		this.periody.add(perioda);
	}

	public void addSplatka(Splatka spaltka) {
		this.splatky.add(spaltka);
	}

	
	/**
	 * na zaklade map se ziskanymi daty pro vykresleni diagramu vraci objekt jimi naplneny
	 * 
	 * @param periody
	 * @param splatky
	 * @return
	 */
	public static SplatkyPoplatkuData getSplatkyPoplatkuData(List<Map> periody, List<Map> splatky){
		
		// Both input lists must be non-null; every period row must carry cislo_periody and
		// pocet_dni_od_prvni_periody.
		SplatkyPoplatkuData splatkyPoplatku = new SplatkyPoplatkuData();
		
		//do datove tridy SplatkyPoplatkuData vlozim periody a splatky
		for(Map pomPer : periody){
			splatkyPoplatku.addPerioda(new Perioda(((BigDecimal)pomPer.get("cislo_periody")).intValue(),
												   (Date)pomPer.get("HODNOTA_DATE"),
												   ((BigDecimal)pomPer.get("pocet_dni_od_prvni_periody")).intValue()));
		}
		
		for(Map pomSplatka : splatky){
			splatkyPoplatku.addSplatka(new Splatka(pomSplatka));
		}
		
		//a ted zbyva nastavit, ktere splatky se po sobe prolinaji(jeli se za splatnosti u nich stejne datum nebo podobne). Podle toho potom pri vykresleni vyhodim nebo ne na urcite mista popisky Datum splatnosti a data
		for(Splatka splatka : splatkyPoplatku.getSplatky()){
			for(Splatka splatkaPom : splatkyPoplatku.getSplatky()){
				if(splatka!=splatkaPom){
					// Left overlap: this instalment's issue date falls within [other issue date,
					// other due date], endpoints included.
					if(!splatka.getDatumVymereni().after(splatkaPom.getDatumSplatnosti()) && !splatkaPom.getDatumVymereni().after(splatka.getDatumVymereni())){
						splatka.setProlinaSeZleva(true);
					}
					// Right overlap: this instalment's due date falls within [other issue date,
					// other due date], endpoints included.
					if(!splatka.getDatumSplatnosti().after(splatkaPom.getDatumSplatnosti()) && !splatkaPom.getDatumVymereni().after(splatka.getDatumSplatnosti())){
						splatka.setProlinaSeZprava(true);
					}
				}
			}
		}
			
		return splatkyPoplatku;
	}

	public List<Perioda> getPeriody() {
		return periody;
	}

	public List<Splatka> getSplatky() {
		return splatky;
	}
	
}
