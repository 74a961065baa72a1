package cz.zcu.stag.commons.platebnibrany;

import cz.zcu.logging.Logger;
import cz.zcu.stag.commons.platebnibrany.impl.PlatebniBrana;
import cz.zcu.stag.dao.esb.EsbDAO;
import cz.zcu.stag.dao.esb.EsbLogItem;
import cz.zcu.stag.rwdao.platbystudenta.PBPohledavka;
import cz.zcu.stag.rwdao.platbystudenta.PlatbyStudentaDAO;
import cz.zcu.stag.rwdao.platbystudenta.Splatka;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.common.NamedLock;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.util.Assert;

/**
 * Implementace {@link PlatebniBranaManager}, jednoduchy a univerzalni wrapper
 * volajici konkretni implementace {@link PlatebniBrana}.
 *
 */
public class PlatebniBranaManagerImpl implements PlatebniBranaManager, ApplicationSelfTestable {

	// LOGGER
    private static final Logger logger = Logger.getLogger(PlatebniBranaManagerImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Kazdych 30 minut bude pravidelna kontrola stavu rozjednanych plateb platebni branou.
     */
    public static final long STAV_TRANSAKCI_CHECK_INTERVAL = 30L * 60L * 1000L;

    /**
     * Maximalni doba (v sekundach), po kterou se ceka na uspesne dokonceni platby.
     * Pokud se v tomto case platba nedokonci, bude zrusena.
     */
    public static final int MAXIMALNI_DOBA_CEKANI_NA_USPESNOU_PLATBU = 60 * 60 * 24 * 31;

    /**
     * Pocet sekund, jak maximalne muzeme cekat na ziskani locku pri inicializaci platby.
     */
    public static final int LOCK_WAIT_TIME_INIT_SECONDS = 10;

    /**
     * Pocet sekund, jak maximalne muzeme cekat na ziskani locku pri navratu/kontrole platby.
     */
    public static final int LOCK_WAIT_TIME_NAVRAT_SECONDS = 30;

    /**
     * Konkretni implementace sluzby platebni brany
     */
    private PlatebniBrana platebniBrana;


    private PlatbyStudentaDAO platbyStudentaDAO;
    /**
     * One lock instance serves both initialisation and return/check, keyed by claim id.
     */
    private final NamedLock inicializaceLock = new NamedLock();
    private EsbDAO esbDAO;
    /**
     * Off by default. It only has an effect on development and build machines.
     */
    private boolean jobKontrolaStavuBezetINaVyvoji = false;

    /**
     * This runs the gateway self test, without the flag, on every call. A null result means
     * usable.
     */
    @Override
    public boolean isSupported() {
        // najde se implementace PlatebniBrana a pokud aplikace vrati ze je vse v poradku, pak lze tuto sluzbu pouzit
        return this.platebniBrana != null && this.platebniBrana.invokeApplicationSelfTest(false) == null ;
    }

    @Override
    public PlatbaPlatebniBranou inicializujPlatbuBranou(long platbaIdno, String nazev, String popis,
            GenericRenderRequest request, GenericRenderResponse response, Locale locale) {
        try {

            // Every exception, including failed Assert checks and lock timeouts, is logged and
            // returned as an error PlatbaPlatebniBranou instead of propagating.
            return internalInicializujPlatbuBranou(platbaIdno, nazev, popis, request, response, locale);

        } catch (Exception e) {
            logger.error("Chyba pri inicializaci platby platebni branou: " + e.getMessage(), new Object[]{e});
            return new PlatbaPlatebniBranou(e);
        }
    }

    private PlatbaPlatebniBranou internalInicializujPlatbuBranou(long platbaIdno, String nazev, String popis, GenericRenderRequest request, GenericRenderResponse response, Locale locale) {

        // Without a configured gateway this throws, and the caller receives an error result.
        Assert.notNull(this.platebniBrana, "Neni nakonfigurovana platebni brana, nelze pouzit tento typ platby!");

        // obalime identifikator do objektoveho kontejneru a naplnime informacemi o samotne platbe
        PlatbaPlatebniBranou platbaPlatebniBranou = new PlatbaPlatebniBranou();
        platbaPlatebniBranou.setNazevPlatby(nazev);
        platbaPlatebniBranou.setPopisPlatby(popis);
        platbaPlatebniBranou.setLocale(locale);

        // budeme chtit locknout platby k dane pohledavce
        String lockName = String.valueOf(platbaIdno);

        // vytahnou se udaje o pohledavce (kvuli provedeni platby branou)
        PBPohledavka pbPohledavka = platbyStudentaDAO.selectPBPohledavka(platbaIdno);
        Assert.notNull(pbPohledavka, "Pohledávka, k níž má být provedena platba, neexistuje (platba_idno = " + platbaIdno + ")!");
        // A zero or negative claim is rejected before the subtraction, so a zero remainder below
        // always means fully paid.
        Assert.isTrue(pbPohledavka.getCastka() > 0, "Pohledávka, k níž má být provedena platba, je vystavena na nulovou castku (platba_idno = " + platbaIdno + ")!");
        platbaPlatebniBranou.setPohledavka(pbPohledavka);

        // k uhrade zbyva nevyrovnana cast pohledavky
    	platbaPlatebniBranou.setCastka(pbPohledavka.getCastka() - pbPohledavka.getCastkaVyrovnano());

        // The amount to pay is what is still open. For example, castka 1000 with vyrovnano 1000
        // gives 0. Zero or a negative result counts as already paid, and no splatka or gateway
        // call is made.
        if(platbaPlatebniBranou.getCastka() <= 0) {
        	// Pokud uz je pohledavka kompletne uhrazena, pak uz nic nedelame
        	platbaPlatebniBranou.setPlatbaBylaUspesneDokoncena(true);
        	logger.info("Pohledávka, k níž má být provedena platba, je jiz plne uhrazena (platba_idno = " + platbaIdno + "). Vracim uzivatele zpet...");
        	return platbaPlatebniBranou;
        }

        logger.info("PB - inicializace platby platbaIdno=" + platbaIdno + " bude provedena pro pohledavku: " + pbPohledavka);

        // Pokud se nam nepodarilo v tomto case ziskat lock na inicializaci stejne platby,
        // pak patrne probiha jina inicializace teze platby.
        // Vyhodime tedy chybu a uzivatel bude muset pozadavek zopakovat pozdeji.
        if(this.inicializaceLock.tryLock(lockName, LOCK_WAIT_TIME_INIT_SECONDS, TimeUnit.SECONDS)) {
        	// The lock name is the claim id as text, and the return/check path locks the same name
        	// on the same NamedLock. Initialisation and return or polling for one claim therefore
        	// never overlap. Every path out of this block must release it in the finally.
        	try {

        	    // udaje o pohledavce se po ziskani locku nactou znovu, mezitim mohla byt platba sparovana
        	    pbPohledavka = platbyStudentaDAO.selectPBPohledavka(platbaIdno);
        	    Assert.notNull(pbPohledavka, "Pohledávka, k níž má být provedena platba, neexistuje (platba_idno = " + platbaIdno + ")!");
        	    platbaPlatebniBranou.setPohledavka(pbPohledavka);
        	    platbaPlatebniBranou.setCastka(pbPohledavka.getCastka() - pbPohledavka.getCastkaVyrovnano());
        	    if(platbaPlatebniBranou.getCastka() <= 0) {
        	        platbaPlatebniBranou.setPlatbaBylaUspesneDokoncena(true);
        	        logger.info("Pohledávka, k níž má být provedena platba, je jiz plne uhrazena (platba_idno = " + platbaIdno + "). Vracim uzivatele zpet...");
        	        return platbaPlatebniBranou;
        	    }

        	    // Nalezt lze existujici splatky v [PZ_SPLATKY] a dle ni se rozhodnout, zda evidovat novou splatku,
        	    // pripadne vratit zpet informace o existujici/rozjednane splatce
        	    Splatka existujiciSplatka;
                Splatka splatka;
                List<Splatka> splatkyList = this.platbyStudentaDAO.selectPBSplatkyByPlatbaIdno(platbaIdno);
                // Pokud uz splatka existuje a brana nema pro probihajici platbu zakladat novou transakci,
                // zjisti se stav existujici transakce a podle nej se pokracuje
        		if(!splatkyList.isEmpty() && !this.platebniBrana.isUProbihajiciPlatbyVyvolatNovouTransakci()) {
                    // One splatka per claim is expected when the gateway reuses a running
                    // transaction. With the other gateway mode, several may exist and this branch
                    // is skipped.
                    Assert.isTrue(splatkyList.size() == 1, "Interni chyba - divne, pocet splatek k dane transakci by na tomto miste nemel byt jiny nez 1!");
                    existujiciSplatka = splatkyList.get(0);
                    // Pokud uz splatka existuje, pouziji se jeji udaje
                    logger.info( "PB - platba pro platbaIdno="+platbaIdno+" jiz je evidovana v PZ_SPLATKY, dojde k pouziti techto udaju: " + existujiciSplatka.toString());
                    // externi identifikator platby je ulozen v doklad_cislo splatky
                    platbaPlatebniBranou.setIdentifikatorPlatbyExterni(existujiciSplatka.getDokladCislo());
                    // k rozjednane platbe zjistime stav transakce u platebni brany
                    this.platebniBrana.zjistiStavTransakce(platbaPlatebniBranou);
                    if(platbaPlatebniBranou.isChyba()) {
                        logger.error( "PB - platba pro platbaIdno="+platbaIdno+" nepodarilo se zjistit stav transakce." );
                        return platbaPlatebniBranou;
                    }
                    else if(platbaPlatebniBranou.isPlatbaZrusena()) {
                        // pokud je platba zrusena, pak ji zapomeneme a budeme se snazit provest novou platbu
                        // chovame se stejne, jako kdyby vubec v PZ_SPLATKY neexistovala -> vymazat zaznamy a
                        // vytahnout si nove informace
                        smazZaznamyOPlatbe(platbaIdno, "pokus o novou platbu pri zrusene platbe", existujiciSplatka);
                        // Leaving splatka null sends the flow to the new-splatka branch below, as
                        // if no record had existed.
                        splatka = null;
                    }
                    else if(platbaPlatebniBranou.isPlatbaProbiha()) {
                        logger.info( "PB - platba pro platbaIdno="+platbaIdno+" platba jiz probiha, vracime se, identifikatorPlatbyExterni="+platbaPlatebniBranou.getIdentifikatorPlatbyExterni() );
                        return platbaPlatebniBranou;
                    } else {
                        // URL pro presmerovani na branu je ulozena v poznamce splatky
                        platbaPlatebniBranou.setRedirectBranaURL(existujiciSplatka.getPoznamka());
                        // Reused as is. Its doklad_cislo and poznamka were filled in when it was
                        // created.
                        splatka = existujiciSplatka;
                    }
                }
                else {
                    if(this.platebniBrana.isUProbihajiciPlatbyVyvolatNovouTransakci() && !splatkyList.isEmpty()) {
                        logger.info( "PB - platba pro platbaIdno="+platbaIdno+" platba jiz probiha (pocet plateb co uz probiha="+splatkyList.size()+"'), proto zalozime zcela novou (dalsi) transakci pro tu samou platbu. Vznikne dalsi PZ_SPLATKY fiktivni splatka..." );
                    }
                    splatka = null;
                }

        		if(splatka == null) {
            		// Inicializujeme novou platbu nastavenou platebni branou.
                    logger.info( "PB - platba pro platbaIdno="+platbaIdno+" jeste neni evidovana, dojde k inicializaci platebni branou '" + this.platebniBrana.getNazev() + "'" );

                    // evidovat budeme novou splatku
                    splatka = new Splatka();
                    splatka.setCastka(platbaPlatebniBranou.getCastka());
                    // vyrovnano is set equal to castka at insert. The return path asserts exactly
                    // this equality, so both must change together.
                    splatka.setCastkaVyrovnano(platbaPlatebniBranou.getCastka());
                    splatka.setKonstSymbol(pbPohledavka.getKonstSymbol());
                    splatka.setVarSymbol(pbPohledavka.getVarSymbol());
                    splatka.setSpecSymbol(pbPohledavka.getSpecSymbol());
            		// This is the "PB-" plus claim id form, e.g. "PB-12345". The return path
            		// checks it, and the scheduled job parses the id back out of it.
            		splatka.setTypDokladu( "PB-" + platbaIdno );
                    splatka.setZnamenko("+");
                    splatka.setRokPlatnosti(pbPohledavka.getRokPlatnosti());
                    // docasna hodnota, skutecny identifikator dodá az platebni brana
                    splatka.setDokladCislo("TBD-AZ-VRATI-BRANA");
                    logger.info( "PB - platba pro platbaIdno=" + platbaIdno + " - vkladam zaznam do PZ_SPLATKY: " + splatka );
                    this.platbyStudentaDAO.insertPBSplatka(splatka);
                    logger.info( "PB - platba pro platbaIdno=" + platbaIdno + " - vlozen zaznam do PZ_SPLATKY, splatka_idno prideleno: " + splatka.getSplatkaIdno() );

                    // do platbaPlatebniBranou priradime url kam se ma brana vratit
                    platbaPlatebniBranou.setPozadovaneURLProNavrat(getNavratoveUrl(request, response, platbaIdno, splatka.getSplatkaIdno()));
                    this.platebniBrana.inicializacePlatby(platbaPlatebniBranou);

                    if(platbaPlatebniBranou.isChyba()) {
                        logger.info( "PB - platba pro platbaIdno=" + platbaIdno + " - doslo k chybe pri inicializaci platebni branou" );
                        // On a gateway error the inserted splatka is removed, so the next attempt
                        // starts without a half-filled record.
                        this.platbyStudentaDAO.deletePBSplatka(splatka);
                        return platbaPlatebniBranou;
                    }
                    // Platba je inicializovana, na splatce doplnime identifikator vraceny platebni branou:
                    splatka.setDokladCislo(platbaPlatebniBranou.getIdentifikatorPlatbyExterni());
                    // URL dame do poznamky
                    splatka.setPoznamka(platbaPlatebniBranou.getRedirectBranaURL());
                    // Stores the external id and redirect URL. A later initialisation of the same
                    // claim reads them back from doklad_cislo and poznamka.
                    this.platbyStudentaDAO.updatePBSplatka(splatka);

                    logger.info( "PB - platba pro platbaIdno=" + platbaIdno + " - zaznam v PZ_SPLATKY plne updatovan, splatka_idno: " + splatka.getSplatkaIdno() );

                    Assert.isTrue(platbaPlatebniBranou.isPlatbaInicializovana(), "Interni chyba aplikace - implementace platebni brany nevratila spravne udaje");
                    String text = "PB - Bude se platit platebni branou. Platba pro platbaIdno=" + platbaIdno + " - vkladam zaznam do PZ_SPLATKY: " + splatka.toString();
                    esbDAO.insertEsbLogItem(new EsbLogItem("PLATEBNI_BRANA", "INFO", text));

        		}
        		else {
        			// Pro existujici splatku jen doplnime navratove URL
                    String navratoveURL = getNavratoveUrl(request, response, platbaIdno, splatka.getSplatkaIdno());
        			platbaPlatebniBranou.setPozadovaneURLProNavrat(navratoveURL);
        		}
                // This holds for both new and reused splatky before anything is returned to the
                // caller.
                Assert.isTrue(platbaPlatebniBranou.isPlatbaInicializovana(), "Interni chyba aplikace - v jiz spustene platbe platebni branou chybi potrebne informace" );

                // do vystupu se zanese info, k jake splatce byl vytvoren zaznam
                platbaPlatebniBranou.setSplatka(splatka);
                return platbaPlatebniBranou;

        	} finally {
        	    inicializaceLock.releaseLock(lockName);
        	}
    	} else {
            // A lock timeout surfaces as an exception. The public wrapper turns it into an error
            // result.
            throw new IllegalStateException("Pokus o inicializaci platby již probíhá, zkuste zopakovat požadavek později.");
    	}
    }

    private String getNavratoveUrl(GenericRenderRequest request, GenericRenderResponse response, long platbaIdno, long splatkaIdno) {
        GenericURL navratoveURL = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.RESOURCE, false, null, null);
        navratoveURL.setPortlet( "platebniBranaPortlet" );
        navratoveURL.setPage( "platebniBranaReturn" );
        navratoveURL.setParameter( "pb_platbaidno", String.valueOf(platbaIdno) );
        navratoveURL.setParameter( "pb_splatkaidno", String.valueOf(splatkaIdno) );
        String navratoveURLStr = navratoveURL.toString();

        // absolutni URL vcetne schematu, serveru a portu
        HttpServletRequest req = request.getServletRequest();
        navratoveURLStr = req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort() + navratoveURLStr;
        return navratoveURLStr;
    }

    /**
     * Navrat ze strany klienta z platebni brany.
     * Zde se zpracuji prijata data.
     */
    @Override
    public PlatbaPlatebniBranou navratZPlatebniBrany( long platbaIdno, long splatkaIdno, HttpServletRequest httpServletRequest) {
        try {

            return internalNavratZPlatebniBranyNeboCheckStavu(platbaIdno, splatkaIdno, httpServletRequest, true, null );

        } catch (Exception e) {
            logger.error("Chyba pri navratu z platebni brany: " + e.getMessage(), new Object[]{e});
            return new PlatbaPlatebniBranou(e);
        }
    }

    private PlatbaPlatebniBranou internalNavratZPlatebniBranyNeboCheckStavu(long platbaIdno, long splatkaIdno, HttpServletRequest httpServletRequest, boolean isNavratZBrany, Splatka splatkaPokudTestujiStav) {

        Assert.notNull(this.platebniBrana, "Neni nakonfigurovana platebni brana, nelze pouzit tento typ platby!");

        String typDoLogu = isNavratZBrany ? "navrat z brany" : "pravidelny test stavu transakci";

        PlatbaPlatebniBranou platbaPlatebniBranou = new PlatbaPlatebniBranou();
        // This must stay identical to the lock name used in initialisation, or a return could
        // interleave with a new initialisation of the same claim.
        String lockName = String.valueOf(platbaIdno);


        // vytahnou se udaje o pohledavce, ke ktere probihala platba platebni branou
        PBPohledavka pbPohledavka = this.platbyStudentaDAO.selectPBPohledavka(platbaIdno);

        // Pokud se nam nepodarilo v tomto case ziskat lock na stejnou platbu,
        // pak patrne probiha jina operace s touto platbou.
        // Vyhodime tedy chybu a uzivatel bude muset pozadavek zopakovat pozdeji.
        if(this.inicializaceLock.tryLock(lockName, LOCK_WAIT_TIME_NAVRAT_SECONDS, TimeUnit.SECONDS)) {
        	try {
                // This happens only in the scheduled check. A splatka whose claim no longer exists
                // is deleted, and null is returned; the job ignores it. A customer return never
                // gets null here, because isNavratZBrany is true.
                if(pbPohledavka == null && !isNavratZBrany && splatkaPokudTestujiStav != null) {
                    logger.info( "PB - "+typDoLogu+", neexistuje jiz pohledavka ke drive vytvorene splatce, splatku tedy mazu taktez: splatka=" + splatkaPokudTestujiStav+", doklad_cislo='"+splatkaPokudTestujiStav.getDokladCislo()+"'" );
                    this.platbyStudentaDAO.deletePBSplatka(splatkaPokudTestujiStav);
                    return null;
                }

        		// Outside the orphan case above, a missing claim is an error.
        		Assert.notNull(pbPohledavka, "Pohledávka, k níž má být provedena platba, neexistuje (platba_idno = " + platbaIdno + ")!");
        		platbaPlatebniBranou.setPohledavka(pbPohledavka);

                logger.info( "PB - "+typDoLogu+", platbaIdno="+platbaIdno+" bude provedena pro pohledavku: " + pbPohledavka );

                // K platbe musi existovat splatka vytvorena pri inicializaci
                Splatka splatka = this.platbyStudentaDAO.selectPBSplatka(splatkaIdno);
                Assert.notNull(splatka, "Neexistuje splatka reprezentujici platbu platebni branou (platbaIdno=" + platbaIdno + "), splatkaIdno=" + splatkaIdno + " !");
                // Rejects a splatka id from the request that belongs to a different claim.
                Assert.isTrue( ("PB-" + platbaIdno).equals(splatka.getTypDokladu()), "Neplatna splatka vuci pohledavce, spatny typ_dokladu='"+splatka.getTypDokladu()+"' vuci: (platbaIdno=" + platbaIdno + "), splatkaIdno=" + splatkaIdno + " !");
                double castkaKteraBylaZaplacena = splatka.getCastka();
                // A zero or negative amount cannot come from initialisation, where the amount is
                // always positive.
                Assert.isTrue(castkaKteraBylaZaplacena > 0 , "Spatna castka k uhrade na platebni brane - " + castkaKteraBylaZaplacena);
                if(isNavratZBrany) {
                    // Pri navratu z brany musi castka splatky odpovidat vyrovnane castce.
                    Assert.isTrue( castkaKteraBylaZaplacena == splatka.getCastkaVyrovnano(), "Spatna castka k uhrade na platebni brane! " + castkaKteraBylaZaplacena + " != " + splatka.getCastkaVyrovnano());
                }

                // do vystupu se zanese info, k jake splatce byl vytvoren zaznam
                platbaPlatebniBranou.setSplatka(splatka);
                // externi identifikator platby je ulozen v doklad_cislo splatky
                platbaPlatebniBranou.setIdentifikatorPlatbyExterni(splatka.getDokladCislo());
            	logger.info("PB - "+typDoLogu+", platbaIdno="+platbaIdno+", k ni evidujeme tuto splatku: " + splatka.toString() );

            	// Without an insert date, no timeout applies.
            	if(splatka.getDateOfInsert() != null) {
                	// Kontrola, zda se na platbu neceka prilis dlouho
                    int delkaCelePlatby = Seconds.secondsBetween(splatka.getDateOfInsert(), new DateTime()).getSeconds();
            		// The limit is 31 days = 2 678 400 s. Past it, the gateway is not asked at
            		// all, and the splatka is deleted below.
            		if(delkaCelePlatby > MAXIMALNI_DOBA_CEKANI_NA_USPESNOU_PLATBU) {
            			// Prekrocen timeout, platbu zrusime
                    	platbaPlatebniBranou.setPlatbaZrusena(true);
                    	logger.info("PB - "+typDoLogu+", platbaIdno="+platbaIdno+", splatka prekonala timeout dany IS/STAGem ('"+MAXIMALNI_DOBA_CEKANI_NA_USPESNOU_PLATBU+" vterin), transakce bude zrusena");
            		}
            	}

            	if(!platbaPlatebniBranou.isPlatbaZrusena()) {
                    // zjisti se stav platby u platebni brany
                    logger.info( "PB - "+typDoLogu+", platbaIdno="+platbaIdno+", volam zjisteni stavu platby platebni branou '" + this.platebniBrana.getNazev() + "'" );
                    if(isNavratZBrany) {
                    	this.platebniBrana.navratZPlatebniBrany(platbaPlatebniBranou, httpServletRequest);
                    } else {
                    	// If the gateway cannot be polled, no state flag changes. The splatka
                    	// stays untouched unless it timed out.
                    	if(this.platebniBrana.isUmimeSePtatPravidelneNaStavTransakci()) {
                    		// Pri pravidelne kontrole chceme take vedet vysledek operace
                    		this.platebniBrana.zjistiStavTransakce(platbaPlatebniBranou);
                    	}
                    }

                    // On a gateway error the splatka is kept, so a later return or scheduled run
                    // can retry it.
                    if(platbaPlatebniBranou.isChyba()) {
                        logger.info( "PB - "+typDoLogu+", platbaIdno=" + platbaIdno + " - doslo k chybe pri navratu z platebni brany" );
                        return platbaPlatebniBranou;
                    }
            	}

                // The cancellation comes either from the timeout above or from the gateway.
                if( platbaPlatebniBranou.isPlatbaZrusena() ) {
                    // nikdy nebude uspesne zaplacena, smaz ji
                    smazZaznamyOPlatbe(platbaIdno, typDoLogu, splatka);
                }
                else if( platbaPlatebniBranou.isPlatbaBylaUspesneDokoncena() ) {
                    // platba byla uspesne dokoncena, je nutno splatku sparovat s pohledavkou
                    String text = "PB - "+typDoLogu+", platbaIdno=" + platbaIdno + " - uspesne zaplacena - upravuji castku v PZ_SPLATKY (splatka_idno=" + splatka.getSplatkaIdno() + ") a pridavam parovani";
                    logger.info( text );
                    esbDAO.insertEsbLogItem(new EsbLogItem("PLATEBNI_BRANA", "INFO", text));

                    // Only a completed payment is paired with the claim. Any other state leaves
                    // the splatka waiting.
                    this.platbyStudentaDAO.updateCastkuSplatkyAVytvorParovani(splatka, platbaIdno);
                }

            	return platbaPlatebniBranou;

        	} finally {
        	    inicializaceLock.releaseLock(lockName);
        	}
    	} else {
            throw new IllegalStateException("Pokus o zaevidování platby již probíhá, zkuste zopakovat požadavek později.");
    	}
    }

    /**
     * The deletion is recorded in the ESB log before the row is removed.
     */
    private void smazZaznamyOPlatbe(long platbaIdno, String typDoLogu, Splatka splatka) {
        // nikdy nebude uspesne zaplacena, smaz ji
        String text = "PB - "+typDoLogu+", platbaIdno=" + platbaIdno + " - uz nikdy nebude uspesne zaplacena, rusim zaznam v PZ_SPLATKY (splatka_idno=" + splatka.getSplatkaIdno() + ", doklad_cislo='"+splatka.getDokladCislo()+"')";
        logger.info( text );
        esbDAO.insertEsbLogItem(new EsbLogItem("PLATEBNI_BRANA", "INFO", text));

        this.platbyStudentaDAO.deletePBSplatka(splatka);
    }

    /**
     * Pravidelna kontrola stavu rozjednanych plateb platebni branou.
     */
    @Scheduled(initialDelay = STAV_TRANSAKCI_CHECK_INTERVAL, fixedDelay = STAV_TRANSAKCI_CHECK_INTERVAL )
    public void pravidelnaKontrolaStavu() {

        // Without a gateway the scheduled job does nothing.
        if(this.platebniBrana == null) {
            return;
        }

        // V pripade developmentu nebo buildingu
        // pravidelna kontrola nebezi, pokud neni vyslovne povolena
        if ( CommonUtils.isDevelopmentMachine() || CommonUtils.isBuildMachine() ) {
            if (!jobKontrolaStavuBezetINaVyvoji) {
                return;
            }
        }

        // Vezmeme vsechny rozjednane splatky
        List<Splatka> list = this.platbyStudentaDAO.selectPBSplatkyRozjednane();
        for (Splatka splatka : list) {
            // Each splatka is handled separately, so one failure does not stop the rest of the
            // batch.
            try {

                // platbaIdno je soucasti typu dokladu splatky za prefixem "PB-"
                Long platbaIdno = null;
                try {
                    // For "PB-12345" this gives 12345. A non-numeric rest is logged and skipped. A
                    // null or too short type fails outside this catch and lands in the outer one.
                    platbaIdno = Long.valueOf( splatka.getTypDokladu().substring( "PB-".length() ) );
                } catch (NumberFormatException e) {
                    String text = "PB - Chybny format typu dokladu u splatky (pri platbe platebni branou by mel mit prefix 'PB-'!: " + splatka.toString();
                    logger.error( text );
                    esbDAO.insertEsbLogItem(new EsbLogItem("PLATEBNI_BRANA", "ERROR", text));
                }

                if(platbaIdno != null) {
                    // Pokud jsme byli schopni zjistit platbaIdno, pak zkontrolujme stav splatky
                    internalNavratZPlatebniBranyNeboCheckStavu( platbaIdno, splatka.getSplatkaIdno(), null, false, splatka );
                }

            } catch(Exception e) {
                logger.error("PB - Chyba pri kontrole stavu splatky: " + splatka.toString(), new Object[]{e});
            }

        }
    }

    /**
     * Data access objekt
     * @param platbyStudentaDAO
     */
    @Required
    public void setPlatbyStudentaDAO(PlatbyStudentaDAO platbyStudentaDAO) {
        this.platbyStudentaDAO = platbyStudentaDAO;
    }

    @Required
    public void setEsbDAO(EsbDAO esbDAO) {
        this.esbDAO = esbDAO;
    }

    /**
     * When no gateway bean exists, the public methods return errors, the job is a no-op and the
     * self test returns null.
     */
    @Autowired( required=false ) // implementace platebni brany je volitelna
    public void setPlatebniBrana(PlatebniBrana platebniBrana) {
        this.platebniBrana = platebniBrana;
    }

    /**
     * Pozadavek na bezeni jobu pravidelne kontroly stavu na vyvojovem stroji
     * Muze se hodit pri testovani nove implementace
     * Na produkci nema vliv (pravidelna kontrola stavu tam bezi vzdy)
     */
    public void setJobKontrolaStavuBezetINaVyvoji(
    		boolean jobKontrolaStavuBezetINaVyvoji) {
		this.jobKontrolaStavuBezetINaVyvoji = jobKontrolaStavuBezetINaVyvoji;
	}

	/**
	 * Null means no fault reported, which is how isSupported reads it too.
	 */
	public SelfTestResult invokeApplicationSelfTest() {
		// Self test se deleguje na implementaci platebni brany, pokud existuje
		return this.platebniBrana == null ? null : this.platebniBrana.invokeApplicationSelfTest(true);
	}

	
}
