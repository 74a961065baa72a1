package cz.zcu.stag.commons.platebnibrany.impl.gpwebpay;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.platebnibrany.PlatbaPlatebniBranou;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Trida, ktera v sobe uchovava rozpoznane informace o tom, jakym zpusobem se ma vytvorit MerOrderNum
 * <br>
 */
public class MerOrderNumSpecifikace {
    /**
     * Upper limit for the sum of the VS and SS lengths.
     */
    private static final int MAX_DELKA = 30;
    private int pocetMistVS;
    private int pocetMistSS;
    private boolean variabilniSymbolPrvni = false;

	private static final Logger logger = Logger.getLogger(MerOrderNumSpecifikace.class);

    /** Konstruktor, pri kterem se parsuje zadavana specifikace
     *
     * @param predpis napriklad V10S2
     */
    MerOrderNumSpecifikace(String predpis){
        // A null predpis is accepted, leaving both lengths at 0 and SS first.
        if (predpis != null) {
            // regex pro nalezeni poctu znaku, ktere jsou nastaveny pro konkretni symboly
            Pattern p = Pattern.compile("V\\d+|S\\d+");
            Matcher m = p.matcher(predpis);
            List<String> tokens = new ArrayList<>();
            while (m.find()){
                tokens.add(m.group());
            }
            // Exactly two V/S tokens are required; "V10S2" gives ["V10", "S2"]. The letters of the
            // two tokens are not compared.
            if (tokens.size() != 2){
                throw new IllegalArgumentException("Neplatny format predpisu pro merOrderNum: " + predpis);
            }
            // The lengths are read only here. When predpis does not start with V, SS goes first.
            if ('V' == predpis.charAt(0)){
                variabilniSymbolPrvni = true;
            }
            // chybny format cisla se hlasi jako IllegalArgumentException
            try {
                // The tokens contain only digits, so NumberFormatException here comes only
                // from int overflow.
                pocetMistVS = Integer.parseInt(tokens.get(variabilniSymbolPrvni ? 0 : 1).replace("V", ""));
                pocetMistSS = Integer.parseInt(tokens.get(variabilniSymbolPrvni ? 1 : 0).replace("S", ""));
            } catch (NumberFormatException e){
                throw new IllegalArgumentException("Neplatny format predpisu pro merOrderNum: " + predpis);
            }
        }
        // For example, V20S11 sums to 31 and is rejected. Lengths cannot be negative, because the
        // pattern admits only digits.
        if (pocetMistVS + pocetMistSS> MAX_DELKA){
            throw new IllegalArgumentException("Soucet pozadovanych delek VS a SS je vetsi nez " + MAX_DELKA + " znaku, predpis = " + predpis);
        }
    }

    /** Metoda, ktera podle aktualne nastaveneho predpisu vytvori retezec
     * <br>
     * @param platba vstupni platba, ze ktere se berou VS a SS
     * @return vraci vygenerovany retezec
     */
    String vytvorMerOrderNum(PlatbaPlatebniBranou platba){
        // pro sestaveni merOrderNum musi byt vyplnen VS i SS, jinak se pouzije ID platby
        String variabilniSymbol = platba.getPohledavka().getVarSymbol();
        String specifickySymbol = platba.getPohledavka().getSpecSymbol();
        // Without both symbols, the length rules are not applied at all.
        if (HelperFunctions.isEmpty(variabilniSymbol) || HelperFunctions.isEmpty(specifickySymbol))
        {
			logger.error("Chyba pri vytvareni pozadavku na platbu pres GPWebpay",
				"VS nebo SS neni vyplnen: VS=" + variabilniSymbol + ", SS=" + specifickySymbol + ", platbaIdno=" + platba.getPlatbaIdno());
            // v takovem pripade vratit rovnou ID platby
            return platba.getPlatbaIdno() + "";
        }
        // podle specifikovaneho formatu upravit oba symboly
        variabilniSymbol = HelperFunctions.upravSymbol(variabilniSymbol, pocetMistVS);
        specifickySymbol = HelperFunctions.upravSymbol(specifickySymbol, pocetMistSS);
        // With V10S2, the adjusted VS comes first, followed by the adjusted SS.
        if (variabilniSymbolPrvni) {
            return variabilniSymbol + specifickySymbol;
        }
        return specifickySymbol + variabilniSymbol;
    }
}
