package cz.zcu.stag.manager.sp;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.common.BeanCacheManager;
import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.beans.sp.SPHlavniFiltrBean;
import cz.zcu.stag.beans.sp.SPNastaveniUzivateleBean;
import cz.zcu.stag.beans.sp.SPSeznamTematFiltrBean;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.stag.beans.users.StagUser;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Topic manager backed by a bean cache; lookups fall back to the database when the cache misses.
 */
public interface SPTemaManager extends BeanCacheManager<SPTema>
{
       /** Z cache nebo DB
     *
     * @param idno
     * @return
     */
    public abstract SPTema getTemaByIdno(long idno);

    /** Z cache nebo DB
     *
     * @param idnoBloku
     * @return
     */
    public List<SPTema> getTemaByBlokIdno(long idnoBloku);

    /**
     * Returns the topic in the given block that was proposed by dsc.
     */
    public SPTema getTemaByBlokIdnoANavrhl(long idnoBloku, String dsc);

    public abstract void delete(long idno);

    public abstract void insert(SPTema tema);

    public abstract void update(SPTema tema);

    /**
     * Seznam temat podle filtru a uzivatele.
     *
     * @param filtrZakladni zakladni filtr
     * @param filtrVyberTem co chceme vybirat
     * @param uzivatel uzivatel
     * @return temata s rozsirenymi informacemi
     */
    public List<SPTemaShowExtendedInfo> getTemaByFiltrAUzivatel(SPHlavniFiltrBean filtrZakladni, SPSeznamTematFiltrBean filtrVyberTem, StagUser uzivatel);

    /**
     * Variant that filters by proposer and field id instead of a logged-in user; oborIdno may be
     * null.
     */
    public List<SPTemaShowExtendedInfo> getTemaByFiltrAUzivatel(SPHlavniFiltrBean filtrZakladni, SPSeznamTematFiltrBean filtrTem, String zadavatel, Long oborIdno);

    /**
     * The povInfo flag is passed through to the select box item construction.
     */
    public List<? extends KeyValueLocalized> getBlokByFiltrAUzivatelForSelectBox(SPHlavniFiltrBean filtrZakladni, StagUser uzivatel, boolean povInfo);

    public List<? extends KeyValueLocalized> getTemaByFiltrAUzivatelForSelectBox(SPHlavniFiltrBean filtrZakladni, Long blokIdno, StagUser uzivatel);

    /**
     * The check for a single topic, counterpart to isBlokObsahujeStudentyNeboPrace on the block
     * manager.
     */
    public boolean isTemaObsahujeStudentyNeboPrace(SPTema tema);

    /** Zda muze dany uzivatel upravovat dane tema.
     *
     * @param tema
     * @param uziv zadatel
     * @return
     */
    public boolean isMuzeUzivatelUpravovatTema(SPTema tema, StagUser uziv);

    /** Zda muze dany uzivatel hodnotit dane tema.
     *
     * @param tema
     * @param uziv zadatel
     * @return
     */
    public boolean isMuzeUzivatelHodnotitTema(SPTema tema, StagUser uziv);

    /** Zkopiruje temata ze zdrojoveho bloku do ciloveho.
     *
     */
    public  boolean kopirujTemataBloku(SPBlok zdroj, SPBlok cil);

    /** Prevede datum tematu pri kopirovani tematu z jednoho bloku do jineho.
     *
     * @param platnyOd
     * @param rozmezi
     * @param ocekavanyAkad
     * @param zdrojovyBlok
     * @param cilovyBlok
     * @return
     */
    public  DateTime convertDatumPriKopirovaniTemat(DateTime platnyOd, String rozmezi, String ocekavanyAkad, String zdrojovyBlok, String cilovyBlok);

    /** Konec akademickeho roku.
     *
     * @param potreboveRoky
     * @param akadRokPlatnyPro
     * @return
     */
    public   DateTime getKonecAkademickehoRoku(String potreboveRoky, String akadRokPlatnyPro);

    /** Upravi datum do.
     *
     * @param aktualni
     * @param ocekavanyAkadRok
     * @param platnyRok
     * @return
     */
    public DateTime upravDatumDo(DateTime aktualni, String ocekavanyAkadRok, String platnyRok);

    /**
     * Loads the user's saved settings for this module; ulozNastaveniUzivatele saves them.
     */
    public SPNastaveniUzivateleBean nactiNastaveniUzivatele(StagUser uzivatel);

    public void ulozNastaveniUzivatele(StagUser uzivatel, SPNastaveniUzivateleBean nastaveniNovy);
}
