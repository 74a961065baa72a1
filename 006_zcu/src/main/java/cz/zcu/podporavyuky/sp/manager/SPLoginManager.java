package cz.zcu.podporavyuky.sp.manager;

import cz.zcu.podporavyuky.sp.beans.SPPrihlaseniStudentaInfo;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.wrappers.GenericRequest;

import java.util.List;

/**
 * Správce pro registraci a odregistraci
 */
public interface SPLoginManager {
    /**
     * Zjistí informace o přihlášení studenta konkrétně k zadanému tématu.
     * 
     * Témata bloku si načítá sama. Pokud jsou již načtená, je lepší použít
     * getPrihlasenyStudentInfo(String,SPTemaShowExtendedInfo,List).
     * 
     * @param osCislo
     *            Os.číslo studenta
     * @param tema
     *            Téma
     * 
     * @return Informace o přihlášení studenta, null pokud téma nenalezne
     */
    SPPrihlaseniStudentaInfo getPrihlasenyStudentInfo(String osCislo, SPTema tema);

    /**
     * Zjistí informace o přihlášení studenta k zadanému tématu a podle ostatních témat bloku zjistí, zda není student
     * přihlášen jinde. Informaci o zadaném tématu bere ze showTema.
     * 
     * @param osCislo
     *            Os.číslo studenta
     * @param showTema
     *            Zadané téma
     * @param vsechnaTemataVBloku
     *            Všechna témata v bloku
     * 
     * @return Informace o přihlášení studenta
     */
    SPPrihlaseniStudentaInfo getPrihlasenyStudentInfo(String osCislo, SPTemaShowExtendedInfo showTema, List<SPTemaShowExtendedInfo> vsechnaTemataVBloku);

    /**
     * Přihlášení ke konkrétnímu tématu. Buď se student přidá do vybraného týmu, nebo se vytvoří nový tým a student je
     * k němu přihlášen.
     * 
     * @param osCislo
     *            Os.číslo studenta
     * @param tema
     *            Téma, ke kterému se má student přihlásit
     * @param tymIdno
     *            Kód týmu. Pokud je null nebo 0, tak se vytvoří nový tým.
     * @param nazevNovehoTymu
     *            Název nového týmu
     * @param request
     *            Požadavek
     * @param zobrazovatZpravu
     *            Zda se mají vypisovat informační/chybové hlášky
     * @return TRUE, pokud přihlášení bylo úspěšné, jinak FALSE
     */
    boolean prihlasitKTematu(String osCislo, SPTema tema, Long tymIdno, String nazevNovehoTymu, GenericRequest request, boolean zobrazovatZpravu);

    /**
     * Odregistrování studenta od tématu včetně týmu.
     * 
     * @param osCislo
     *            Os.číslo studenta
     * @param tema
     *            Téma
     * @param request
     *            Požadavek
     * @param zobrazovatZpravu
     *            Zda se mají vypisovat informační/chybové hlášky
     * @return TRUE, pokud odhlášení bylo úspěšné, jinak FALSE
     */
    boolean odhlasitOdTematu(String osCislo, SPTema tema, GenericRequest request, boolean zobrazovatZpravu);
}
