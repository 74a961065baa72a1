/*
 * Builds the text payloads that get encoded into QR codes. One is a short payment descriptor
 * starting "SPD*1.0*", and the other is a vCard 4.0 contact card; both are built from a map of
 * string attributes. For the payment, the domestic account number is turned into an IBAN:
 * vratKodProQRPlatby splits off the bank code, vytvorCisloUctuIBAN pads the number, and
 * zjistiKontrolniCislice with zjistiKontrolniCislo computes the mod-97 check digits. Instances
 * hold no state, so one object can serve any number of calls.
 */
package cz.zcu.qr;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;

import java.math.BigInteger;
import java.util.Map;

public class QRGeneratorRetezcu {

	/**
	 * Header and version open the payment payload, giving "SPD*1.0*ACC:...".
	 */
	private static final String hlavickaSPAYD = "SPD";
	private static final String verzeSPAYD = "1.0";
	/**
	 * Written into the vCard VERSION line.
	 */
	private static final String verzeVCard = "4.0";
	
	private static final Logger logger = Logger.getLogger(QRGeneratorRetezcu.class);

	
	public QRGeneratorRetezcu() {
		
	}
	
	
	
	/**
	 * Result is country code, check digits, bank code, then account, e.g. "CZ" + "65" + "0800" +
	 * "0000000000123456".
	 */
	private String vytvorCisloUctuIBAN(String kodZeme, String kodBanky, String cisloUctuVRamciBanky) {
		// Only Czech numbers are left-padded to 16 digits, e.g. "123456" becomes
		// "0000000000123456"; other countries are used as given.
		if("CZ".equals(kodZeme)) {
			while(cisloUctuVRamciBanky.length() < 16) cisloUctuVRamciBanky = "0" + cisloUctuVRamciBanky;
		}
		String kontrolniCislice = zjistiKontrolniCislice(kodZeme, kodBanky, cisloUctuVRamciBanky);
		
		return kodZeme + kontrolniCislice + kodBanky + cisloUctuVRamciBanky;
	}

	
	/**
	 * Returns the check number as exactly two characters, or null when zjistiKontrolniCislo
	 * reports bad input with -1.
	 */
	private String zjistiKontrolniCislice(String kodZeme, String kodBanky, String cisloUctuVRamciBanky) {

		int kontrolniCislo = zjistiKontrolniCislo(kodZeme, kodBanky, cisloUctuVRamciBanky);

		if((kontrolniCislo < 0) || (kontrolniCislo > 99)) {
			logger.error("Chyba pri generovani IBAN", "kodZeme=" + kodZeme + ", kodBanky=" + kodBanky + ", cisloUctuVRamciBanky=" + cisloUctuVRamciBanky + ", kontrolniCislo=" + kontrolniCislo);
			return null;
		}
		
		// Keeps the width at two, e.g. 7 becomes "07".
		if(kontrolniCislo < 10) {
			return "0" + kontrolniCislo;
		} else {
			return String.valueOf(kontrolniCislo);
		}
	}

	
	private int zjistiKontrolniCislo(String kodZeme, String kodBanky, String cisloUctuVRamciBanky) {
		/*
		 * Vypocet kontrolnich cislic IBAN:
		 * za kod banky a cislo uctu se pripoji ciselne hodnoty pismen kodu zeme
		 * a dvojice 00, spocita se zbytek po deleni 97 a ten se odecte od 98.
		 * Pri chybnem vstupu se vraci -1.
		 */

		if (kodZeme == null) return -1;
		// For "CZ" the letters add "12" and "35", so the number ends in "123500".
		if (kodZeme.length() != 2) return -1;
		String cislo = kodBanky + cisloUctuVRamciBanky
				+ vratHodnotuZnaku(kodZeme.charAt(0)) + vratHodnotuZnaku(kodZeme.charAt(1)) + "00";

		BigInteger bigInteger;
		
		try {
			// Non-digit characters in the bank code or account make parsing fail; that is reported
			// as -1.
			bigInteger = new BigInteger(cislo);
		} catch(Exception e) {
			return -1;
		}
		bigInteger = bigInteger.mod(new BigInteger("97"));

		// The remainder is 0..96, so valid input always yields 2..98.
		return 98 - bigInteger.intValue();
	}

	private int vratHodnotuZnaku(char znakPismene) {
		/*
		 * A 10 F 15 K 20 P 25 U 30 Z 35 
		 * B 11 G 16 L 21 Q 26 V 31 
		 * C 12 H 17 M 22 R 27 W 32 
		 * D 13 I 18 N 23 S 28 X 33 
		 * E 14 J 19 O 24 T 29 Y 34
		 */
		final int hodnotaVelkehoA = 65;
		// Maps uppercase letters onto the table above: 'A' gives 65 - 65 + 10 = 10, and 'Z' gives
		// 35.
		int hodnota = znakPismene -hodnotaVelkehoA +10;
		
		return hodnota;
}
	
	/**
	 * Returns null when "account" is missing or shorter than the 4-character bank code; otherwise
	 * ACC is always written and each other field only when HelperFunctions.isEmpty reports it
	 * non-empty.
	 */
	public String vratKodProQRPlatby(Map<String, String> atributy) {
		String cisloUctu = atributy.get("account");
		if(cisloUctu == null) return null;
		if(cisloUctu.length() < 4) return null;
		
		// posledni 4 znaky cisla uctu jsou kod banky
		String kodBanky = cisloUctu.substring(cisloUctu.length()-4, cisloUctu.length());
		// "1234560800" leaves "123456" as the account part, with "0800" as the bank code.
		cisloUctu = cisloUctu.substring(0, cisloUctu.length()-4);
		
		String kodZeme = atributy.get("country");
		
		String castka = atributy.get("ammount");
		double castkaCislo = 0; 
		if(castka != null) {
			try {
			castkaCislo = Double.parseDouble(castka);
			// A zero or negative amount is dropped like an unparsable one, so no AM field is
			// written.
			if(castkaCislo <= 0) castka = null;
			
			}catch(NumberFormatException ex) {
				//neco je blbe... (string), takze to nebudu pridavat
				castka = null;
			}
		}
		 
		String mena = atributy.get("currency");
		String zpravaProPrijemce = atributy.get("message");
		
		String variabilniSymbol = atributy.get("var_sym");
		
		String specifickySymbol = atributy.get("spec_sym");
		
		String konstatniSymbol = atributy.get("const_sym");
			
		String swift = atributy.get("swift");
		
		String cisloUctuIBAN = vytvorCisloUctuIBAN(kodZeme, kodBanky, cisloUctu);
		
		StringBuilder sb = new StringBuilder();
		sb.append(hlavickaSPAYD);
		sb.append("*");
		sb.append(verzeSPAYD);
		// The SWIFT code, when present, is appended to the ACC value after "+".
		sb.append("*ACC:" + cisloUctuIBAN);
		if(!HelperFunctions.isEmpty(swift)) {
			sb.append("+" + swift);
		}
		if(!HelperFunctions.isEmpty(castka)) {
			// Writes the parsed double, not the raw text, e.g. "150" becomes "150.0".
			sb.append("*AM:" + castkaCislo);
		}
		if(!HelperFunctions.isEmpty(mena)) {
			sb.append("*CC:" + mena);
		}
		if(!HelperFunctions.isEmpty(zpravaProPrijemce)) {
			sb.append("*MSG:" + zpravaProPrijemce);
		}
		if(!HelperFunctions.isEmpty(variabilniSymbol)) {
			sb.append("*X-VS:" + variabilniSymbol);
		}
		if(!HelperFunctions.isEmpty(konstatniSymbol)) {
			sb.append("*X-KS:" + konstatniSymbol);
		}
		if(!HelperFunctions.isEmpty(specifickySymbol)) {
			sb.append("*X-SS:" + specifickySymbol);
		}
		
		
		return sb.toString();
	}
	
	/**
	 * Lines are joined with "\n"; each property is emitted only when its attributes are non-empty.
	 */
	String  vratTextVizitky(Map<String, String> atributy){
		
		String jmeno = atributy.get("name");
		String prijmeni = atributy.get("surname");
		String email = atributy.get("email");
		String telefon = atributy.get("phone");
		String web = atributy.get("website");
		String pracoviste = atributy.get("workplace");
		String tituly = atributy.get("degrees");
		String mistnost= atributy.get("room");
		
		StringBuilder sb = new StringBuilder();
		sb.append("BEGIN:VCARD");
		sb.append("\n");
		sb.append("VERSION:" + verzeVCard);
		
		// FN is "name surname", or whichever one exists, with degrees after a comma, e.g. "Jan
		// Novak, Ing.". Degrees alone produce no FN.
		if(!HelperFunctions.isEmpty(jmeno) || !HelperFunctions.isEmpty(prijmeni)) {
			sb.append("\nFN:");
			if(!HelperFunctions.isEmpty(jmeno)) {
				sb.append(jmeno);
				if(!HelperFunctions.isEmpty(prijmeni)) {
					sb.append(" " + prijmeni);
				}
			} else {
				sb.append(prijmeni);
			}
			
			if(!HelperFunctions.isEmpty(tituly)) {
				sb.append(", " + tituly);
			}
			
			
			
		}
		if(!HelperFunctions.isEmpty(email)) {
			sb.append("\nEMAIL;PREF;INTERNET:" + email);
			
		}
		if(!HelperFunctions.isEmpty(telefon)) {
			sb.append("\nTEL;WORK;VOICE: " + telefon);
		}
		if(!HelperFunctions.isEmpty(web)) {
			// The website is written both as URL and as NOTE.
			sb.append("\nURL:" + web);
			sb.append("\nNOTE:" + web);
			
			
		}
		
		// ORG holds "workplace, room", or just the room when no workplace is given.
		if(!HelperFunctions.isEmpty(pracoviste)) {
			sb.append("\nORG:" + pracoviste);
			if(!HelperFunctions.isEmpty(mistnost)) {
				sb.append(", "+  mistnost + "");
			}
			
		} else if (HelperFunctions.isEmpty(pracoviste) && !HelperFunctions.isEmpty(mistnost)){
			sb.append("\nORG:" + mistnost);
		}
		sb.append("\nEND:VCARD");
		
		return sb.toString();
		
	}
	
}
