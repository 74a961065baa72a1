package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemCustom;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

public class RozvrhPozadovaneCasyParam extends RozvrhUciteleParam {

    public RozvrhPozadovaneCasyParam() {
        // Both constructors must end with schedule type 7. Keep this value in step with the
        // setTypRozvrhu call in the other constructor.
        super(TYP_ROZVRHU_POZADOVANE_CASY);
    }

    //S vybranym rovnou i rokem a semestrem
    public RozvrhPozadovaneCasyParam(String rok, String semestr, Long ucitIdno) {
        super(rok, semestr, ucitIdno);
        
        // This is set after super, so 7 is the type this object ends with, whatever the parent
        // constructor stored.
        setTypRozvrhu(TYP_ROZVRHU_POZADOVANE_CASY);
    }

    /**
     * typZadani 0 queries by year and semester, and 1 queries by the date range. Any other value
     * passes all four as null.
     */
    @Override
    public List<RozvrhItem> callRozvrhSelect(RozvrhManager rozvrhManager) throws RozvrhTooManyItemsException {
        //Seznam pozadavku na rozvrh, ty konvertuji na polozky rozvrhu a vratim
        List<RozvrhItem> pozadavkyRozvrh = RozvrhUtils.convertListPozadavkuToRozvrhItemList(
                rozvrhManager.getRozvrhDAO().selectRozvrhPozadovanychCasuUcitele(
                (typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null),
                (typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null),
                (typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null),
                (typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null),
                ucitIdno, null, false, false));
        
        //Je-li zobrazeni dle roku a semestru, prectu si jestli je zadana i poznamka casoveho planu
        //a jestli ano, zobrazim ji v podobe falesne akce.
        if (typZadani == TYP_ZADANI_ROK_SEMESTR && rok != null && semestr != null) {
            // The note is read only in year/semester mode with both values set, because it is
            // looked up by teacher, year and semester.
            String poznamka = rozvrhManager.getRozvrhPozadavkyDAO().selectPoznamkaCasovyPlan(ucitIdno, rok, semestr);
            if (!HelperFunctions.isEmpty(poznamka)) {
                // A null or empty note adds nothing. Otherwise it is appended after all requests
                // as one custom item, with the note text as its contact.
                RozvrhItemCustom item = new RozvrhItemCustom();
                item.setKontakt(poznamka);
                pozadavkyRozvrh.add(item);
            }
        }
        
        return pozadavkyRozvrh;
    }
    
    //Pro pozadovane casy neni legenda
    @Override
    public boolean isPrintLegenda() {
        return false;
    }

    //Vzdy zobrazovat nezobrazene akce
    @Override
    public boolean isPrintNezobrazene() {
        return true;
    }
    
    @Override
    public String getTitle(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        return rozvrhShowParam.getResourceInfo().getString("pozadavky.rozvrh.casovy.plan");
    }
}
