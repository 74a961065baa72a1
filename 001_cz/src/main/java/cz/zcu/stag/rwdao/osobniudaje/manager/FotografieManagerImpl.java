package cz.zcu.stag.rwdao.osobniudaje.manager;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;

import java.time.LocalDateTime;
import java.time.Month;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;

public class FotografieManagerImpl implements FotografieManager{

    private ParametryStaguManager parametryStaguManager;
    private StagCommonDataManager stagCommonDataManager;

    /**
     * These are the keys of the interval map. Callers of getIntervalNahravaniFotografie read the
     * bounds by these names.
     */
    public static final String NAHRAT_OD = "NahratOd";
    public static final String NAHRAT_DO = "NahratDo";


    /**
     * metoda, která otestuje, zda může student nahrát svou fotografii
     * (nahrávání je povoleno studentům a aktuální čas je v intervalu nahrávání, pokud je interval nastaven)
     * @param stagUser    přihlášený uživatel
     * @return true pokud student může fotografii nahrát
     */
    @Override
    public boolean muzeNahratFotografii(StagUser stagUser) {
        // Permission is checked first, so the window parameters are never read for users who may
        // not upload.
        boolean maPravo = povolenoProStudenty(stagUser);
        if(!maPravo)return false;

        HashMap<String, LocalDateTime> intervalNahravani = getIntervalNahravani(stagUser);
        // With no window (the parameter is missing, or its date falls before 1 September), a
        // permitted student may upload at any time.
        if(intervalNahravani==null)return true;

        LocalDateTime nyni = LocalDateTime.now();
        // Both bounds are inclusive. For a window from 2024-09-01T00:00 to 2024-10-31T23:59,
        // either exact boundary moment still passes.
        return !nyni.isBefore(intervalNahravani.get(NAHRAT_OD)) && !nyni.isAfter(intervalNahravani.get(NAHRAT_DO));
    }

    /**
     * metoda otestuje, zda je možné studentovi zobrazit nahrávání fotografie
     * @param stagUser    přihlášený uživatel
     * @return true pokud je nahrávání fotografie studentům povoleno
     */
    @Override
    public boolean lzeZobrazitNahravani(StagUser stagUser) {
        return povolenoProStudenty(stagUser) ? true : false;
    }

    private boolean povolenoProStudenty(StagUser stagUser){
        // A null parameter, or one without the letter "S", denies students. The user must also be
        // in an active student role.
        String fotoStudentaKdoZadava = parametryStaguManager.selectTextovyParametrUniv("FOTO_STUDENTA_KDO_ZADAVA");
        return
            stagUser.isActualStudent() &&
            fotoStudentaKdoZadava != null && fotoStudentaKdoZadava.contains("S") &&
            !stagUser.getActualRole().isStudentStavUzNestudujici();
    }

    /**
     * zjistí interval platnosti pro nahrávání fotografie studenta
     * @param stagUser aktuálně přihlášený uživatel
     * @return interval nahrávání, nebo null pokud není nastaven
     */
    @Override
    public HashMap<String, LocalDateTime> getIntervalNahravaniFotografie(StagUser stagUser) {
        return getIntervalNahravani(stagUser);
    }

    // Interval od 1. září akademického roku do data z parametru FOTO_STUDENTA_LZE_NAHRAT_DO
    private HashMap<String, LocalDateTime> getIntervalNahravani(StagUser stagUser){
        // The academic year must parse as an integer, otherwise NumberFormatException propagates
        // to the caller.
        int akadRok = Integer.parseInt(stagCommonDataManager.getObdobi().getAkademRok());
        Date fotoStudentaLzeNahratDo = parametryStaguManager.selectDatumParametrRokKat("FOTO_STUDENTA_LZE_NAHRAT_DO", akadRok, stagUser.getActualFakultaId());
        if(fotoStudentaLzeNahratDo==null)return null;

        // The start is fixed at midnight on 1 September of the academic year. For example, akadRok
        // 2024 gives 2024-09-01T00:00.
        LocalDateTime lzeNahratOd = LocalDateTime.of(akadRok, Month.SEPTEMBER, 1, 0, 0);
        // The end date is converted in the server's default time zone, so it follows that zone's
        // offset.
        LocalDateTime lzeNahratDo = fotoStudentaLzeNahratDo.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();

        // An end earlier than the start is treated as no window at all, not as a closed one.
        if(lzeNahratDo.isBefore(lzeNahratOd)){
            return null;
        }
        HashMap<String, LocalDateTime> intervalMap = new HashMap<String, LocalDateTime>();
        intervalMap.put(NAHRAT_OD, lzeNahratOd);
        intervalMap.put(NAHRAT_DO, lzeNahratDo);
        return intervalMap;
    }


    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
        this.stagCommonDataManager = stagCommonDataManager;
    }
}
