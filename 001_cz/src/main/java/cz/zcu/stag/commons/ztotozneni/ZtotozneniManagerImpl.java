/*
 * Verifies applicants' identities against external systems, which are found as Spring beans of
 * type ZtotozneniSystem and indexed by name. A caller first gets a context holding the faculty
 * parameters: allowed place, blocked citizenship states, deadline, attempt limit and localized
 * texts. getZtotozneniContext caches that context, and prepareJspContent puts it on the render
 * request. inicializujZtotozneniOsoby then starts an attempt, and aktualizujZtotozneniOsoby asks
 * the external system for its current state. This class stores states through
 * updateZtotozneniOsoby, which writes through the local or proxy DAO and notifies the applicant
 * when the state changes into a notified one.
 */
package cz.zcu.stag.commons.ztotozneni;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.ztotozneni.dao.ZtotozneniDAO;
import cz.zcu.stag.commons.ztotozneni.dao.ZtotozneniProxyDAO;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniContext;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniIdentifikatorOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniSledovaneUdajeOsoby;
import cz.zcu.stag.dao.eprihlaska.PrObor;
import cz.zcu.stag.dao.notifikace.Notifikace;
import cz.zcu.stag.dao.notifikace.NotifikaceDAO;
import cz.zcu.stag.dao.prijimacky3.PrevedenaPrihlaska;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;
import cz.zcu.util.text.TimeUtils;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.scheduling.annotation.Scheduled;

public class ZtotozneniManagerImpl implements ZtotozneniManager, CacheInvalidationListener, ApplicationContextAware {

    private final static Logger logger = Logger.getLogger(ZtotozneniManagerImpl.class);
    /**
     * Read once when the class loads, so a later change of the log level is not reflected here.
     */
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    // pripojena externi ztotozneni
    private Map<String, ZtotozneniSystem> systemy;

    // Spring
    private ApplicationContext applicationContext;
	
	// Spring
	private ZtotozneniDAO ztotozneniDAO;
	/**
	 * When no proxy DAO is injected, updateZtotozneniOsoby with useProxyJdbc=true writes nothing,
	 * though its notification check still runs.
	 */
	private ZtotozneniProxyDAO ztotozneniProxyDAO;// volitelne
	private ParametryStaguManager parametryStaguManager;
	private CiselnikyManagerNew ciselnikyManagerNew;
	/**
	 * Holds the verification contexts built by getZtotozneniContext, keyed by place, an underscore
	 * and the applicant's person id.
	 */
	private Cache dynamicCache;
	private NotifikaceDAO notifikaceDAO;

	/**
	 * Only singleton beans are taken, and allowEagerInit=false keeps the lookup from initializing
	 * lazy beans. Systems whose isSupported is false are left out, so looking up their name gives
	 * null, which callers treat as no system. If two beans share a name, the one met later wins.
	 */
	private synchronized void initSystemy() {
		// inicializuj se vsechny mozne napojene systemy
	    systemy = new HashMap<>();
		Map<String, ZtotozneniSystem> list = applicationContext.getBeansOfType(ZtotozneniSystem.class, false, false);
		for (ZtotozneniSystem system : list.values()) {
		    if (system.isSupported()) {
                systemy.put(system.getNazev(), system);
            }
        }
	}
	/**
	 * Built on first use and built again after stagTableChangedInDatabaze clears the field.
	 * isSupported is therefore re-read each time the map is rebuilt.
	 */
	private Map<String, ZtotozneniSystem> getSystemy() {
        if (systemy == null) {
            initSystemy();
        }
        return systemy;
    }
	
	@Override
	public ZtotozneniOsoby inicializujZtotozneniOsoby(ZtotozneniContext ztotozneniContext, String returnUrl) {
		// A null context means there is nothing to verify; null is returned without touching the
		// database.
		if (ztotozneniContext == null)
			return null;

        ZtotozneniIdentifikatorOsoby identifikatorOsoby = ztotozneniContext.getIdentifikatorOsoby();

        logger.info("Inicializuji ztotozneni pro osobu: " + identifikatorOsoby + " a system " + ztotozneniContext.getSystem());


		// vytahni predchozi pokusy o ztotozneni
        ZtotozneniOsoby ztotozneniOsoby = null;
        // The previous record is read first because the context decides from it whether another
        // attempt is allowed. The attempt counter is also derived from it.
        ZtotozneniOsoby existujici = ztotozneniDAO.selectZtotozneniOsoby(identifikatorOsoby);
        if (!ztotozneniContext.isMohuZtotoznovat(existujici))
            return null;// ztotoznovat nelze

        // vyvolej metodu zplnujici danou ztotoznovaci strategii specificke udaje
        ztotozneniOsoby = ztotozneniContext.getZtotozneniSystem().inicializujZtotozneniOsoby(identifikatorOsoby, returnUrl);
        ztotozneniOsoby.setIdentifikatorOsoby(identifikatorOsoby);
        ztotozneniOsoby.setZtotozeniSystem(ztotozneniContext.getSystem());
        // "P" marks the attempt as in progress.
        ztotozneniOsoby.setStavZtotozneni("P");
        // The consent date is set only when the context carries a consent text and the strategy
        // has not already supplied a date.
        if (ztotozneniContext.getTextSouhlasu() != null && ztotozneniOsoby.getDatumSouhlasu() == null) {// neni-li datum souhlasu nastaveno strategii, nastav aktualni
            ztotozneniOsoby.setDatumSouhlasu(new Date());
        }

        // existuje-li predchozi pokus, zvys jeho pocet o 1, jinak nastav na 1
        ztotozneniOsoby.setPokusZtotozneni(existujici == null || existujici.getPokusZtotozneni() == null ? 1 : existujici.getPokusZtotozneni() + 1);
        // Clears the result data and note left by an earlier attempt, and stamps the attempt with
        // the current time.
        ztotozneniOsoby.setZtotozneniData(null);
        ztotozneniOsoby.setDatumZtotozneni(new Date());
        ztotozneniOsoby.setPoznamkaZtotozneni(null);

        logger.info("Ztotozneni pro osobu: " + identifikatorOsoby + " a system " + ztotozneniContext.getSystem()
            + " inicializovano: " + ztotozneniOsoby);
		
		// uloz nove ztotozneni do tabulky na seznam probihajicich
        if (ztotozneniContext.getZtotozneniSystem().isUkladatStavZtotozneni())
            updateZtotozneniOsoby(ztotozneniOsoby, false);

		
		return ztotozneniOsoby;
	}

	@Override
	public ZtotozneniOsoby aktualizujZtotozneniOsoby(ZtotozneniIdentifikatorOsoby identifikatorOsoby, String mistoZtotozneni) {
	    ZtotozneniOsoby ztotozneniOsoby = getZtotozneniOsoby(identifikatorOsoby);
	    // The system is found by the name saved in the record. An unknown or unsupported name
	    // gives null, and the stored record is then returned unchanged.
	    ZtotozneniSystem ztotozneniSystem = getSystemy().get(ztotozneniOsoby.getZtotozeniSystem());
	    if (ztotozneniSystem != null && ztotozneniSystem.isStavUpdateSupported()) {
            // The system compares the stored attempt with its remote state and returns the updated
            // record. That record, not the stored one, is what gets saved and returned.
            ZtotozneniOsoby aktualizovaneZtotozneni = ztotozneniSystem.aktualizujZtotozneniOsoby(ztotozneniOsoby, identifikatorOsoby);
            // uloz aktualizovany zaznam o probihajicim ztotozneni
            if (ztotozneniSystem.isUkladatStavZtotozneni())
                updateZtotozneniOsoby(aktualizovaneZtotozneni, false);

            return aktualizovaneZtotozneni;
        }
		
		
		return ztotozneniOsoby;
	}

	@Override
	public void updateZtotozneniOsoby(ZtotozneniOsoby ztotozneniOsoby, boolean useProxyJdbc) {
	    // Without a record or an identifier there is no key to save under, so nothing is written
	    // or notified.
	    if (ztotozneniOsoby == null || ztotozneniOsoby.getIdentifikatorOsoby() == null)
            return;
	    // The old record must be read before the write so its state can be compared afterwards.
	    // Reading it later would return the new state and no notification would ever be sent.
	    ZtotozneniOsoby existujici = ztotozneniDAO.selectZtotozneniOsoby(ztotozneniOsoby.getIdentifikatorOsoby());
	    if (useProxyJdbc) {
	        if (ztotozneniProxyDAO != null) {
                ztotozneniProxyDAO.updateZtotozneni(ztotozneniOsoby);
            }
        } else {
             ztotozneniDAO.saveZtotozneniOsoby(ztotozneniOsoby);
        }

	    // jestlize se zmenil stav na nektery z notifikovanych stavu, posli uchazeci notifikaci
	    String stavZtotozneni = ztotozneniOsoby.getStavZtotozneni();
	    // A notification is sent only when a previous record exists, its state differs and the new
	    // state is in the notified set. The first save of a person therefore never notifies.
	    if (existujici != null && !Objects.equals(existujici.getStavZtotozneni(), stavZtotozneni)
                && ZtotozneniOsoby.ZTOTOZNENI_STAVY_NOTIFIKOVAT.contains(stavZtotozneni)) {
	        Notifikace notifikace = new Notifikace();
	        notifikace.setOsobIdnoUch(ztotozneniOsoby.getIdentifikatorOsoby().getUchazecOsobIdno());
	        notifikace.setTyp("ZTOTSTAV");
	        notifikace.setPredmetCz(ResourceInfo.getResourceInfoCZ().getString("ztotozneni.osoby.title"));
            notifikace.setPredmetEn(ResourceInfo.getResourceInfoEN().getString("ztotozneni.osoby.title"));
	        // The message key ends with the state code, so each notified state needs its own entry
	        // in both the Czech and English resources.
	        notifikace.setZpravaCz(ResourceInfo.getResourceInfoCZ().getString("ztotozneni.osoby.notifikace." + stavZtotozneni));
            notifikace.setZpravaEn(ResourceInfo.getResourceInfoEN().getString("ztotozneni.osoby.notifikace." + stavZtotozneni));
	        notifikaceDAO.notifikujUchazece(notifikace);
        }
	}

	@Override
	public ZtotozneniOsoby getZtotozneniOsoby(ZtotozneniIdentifikatorOsoby identifikatorOsoby) {
		return ztotozneniDAO.selectZtotozneniOsoby(identifikatorOsoby);
	}

	@Override
	public void prepareJspContent(GenericRenderRequest request, GenericRenderResponse response, ZtotozneniIdentifikatorOsoby identifikatorOsoby, String mistoZtotozneni, PrObor aktualniPrObor, PrevedenaPrihlaska aktualniPrevedenaPrihlaska) {
		// Makes the code-list manager available to the JSP.
		request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);
		// priprav parametry pro jsp
        if ("link".equals(aktualniPrObor.getZtotozneniSystem())) {
            ZtotozneniContext ztotozneniContext = new ZtotozneniContext();
            ztotozneniContext.setSystem("link");
            ztotozneniContext.setPracZkr(aktualniPrObor.getFakulta());
            ztotozneniContext.setRok(aktualniPrObor.getRok());
            ztotozneniContext = initializeZtotozneniContext(identifikatorOsoby, mistoZtotozneni, ztotozneniContext);
            if (ztotozneniContext != null && aktualniPrevedenaPrihlaska != null) {
                // The window runs from the start of the first day to 23:59:59 of the last day. For
                // example, 1 March to 31 March becomes 1 March 00:00:00 to 31 March 23:59:59.
                DateTime webZaskrtavatkoOd = aktualniPrevedenaPrihlaska.getZaskrtavatkoOd() == null ? null : new LocalDate(aktualniPrevedenaPrihlaska.getZaskrtavatkoOd()).toDateTimeAtStartOfDay();
                DateTime webZaskrtavatkoDo = aktualniPrevedenaPrihlaska.getZaskrtavatkoDo() == null ? null : new LocalDate(aktualniPrevedenaPrihlaska.getZaskrtavatkoDo()).toDateTime(new LocalTime(23, 59, 59));
                // If either bound is missing, the attribute is set to null and verification is not
                // offered.
                if (webZaskrtavatkoOd == null || webZaskrtavatkoDo == null) {
                    ztotozneniContext = null;
                } else if (!webZaskrtavatkoOd.isBeforeNow() || !webZaskrtavatkoDo.isAfterNow()) {
                    ztotozneniContext.setZtotozneniDisabledText(ResourceInfo.getValueLocalizedFormattedString(
                        "epr.ezapis.link.mimo.termin", new Object[]{TimeUtils.DF_DEN_MESIC_ROK_HODINA_MINUTA_SEKUNDA.print(webZaskrtavatkoOd),
                        TimeUtils.DF_DEN_MESIC_ROK_HODINA_MINUTA_SEKUNDA.print(webZaskrtavatkoDo)}));
                }
            }
            // Here the attribute is set even when it is null, whereas the other branch leaves the
            // attribute unset.
            request.setAttribute("ztotozneniContext", ztotozneniContext);
        } else {
            ZtotozneniContext ztotozneniContext = getZtotozneniContext(identifikatorOsoby, mistoZtotozneni);
            if (ztotozneniContext == null)
                return;// nezada se ztotoznovat, proto atribut pro jsp vubec nenastavuj
            request.setAttribute("ztotozneniContext", ztotozneniContext);
        }
        // The stored record is loaded in every path that reaches this point, so the JSP can show
        // the current state.
        ZtotozneniOsoby ztotozneniOsoby = getZtotozneniOsoby(identifikatorOsoby);
        request.setAttribute("ztotozneniOsoby", ztotozneniOsoby);
	}

    @Override
    public ZtotozneniSledovaneUdajeOsoby getNaseSledovaneUdajeOsoby(ZtotozneniIdentifikatorOsoby identifikatorOsoby) {
        return ztotozneniDAO.selectNaseSledovaneUdajeOsoby(identifikatorOsoby);
    }

    @Override
    public boolean porovnejVraceneUdajeSNasimi(ZtotozneniOsoby ztotozneniOsoby) {
        // If the external data or its tracked fields are missing, the method returns false without
        // reading the database.
        if (ztotozneniOsoby == null || ztotozneniOsoby.getIdentifikatorOsoby() == null
                || ztotozneniOsoby.getZtotozneniData() == null
                || ztotozneniOsoby.getZtotozneniData().getSledovaneUdaje() == null)
            return false;

        ZtotozneniSledovaneUdajeOsoby naseUdaje = getNaseSledovaneUdajeOsoby(ztotozneniOsoby.getIdentifikatorOsoby());
        if (naseUdaje == null)
            return false;
        StringBuilder poznamka = new StringBuilder();
        ZtotozneniSledovaneUdajeOsoby externiUdaje = ztotozneniOsoby.getZtotozneniData().getSledovaneUdaje();
        // All three checks run without stopping early, so the note lists every mismatch and not
        // just the first.
        boolean result = true;
        // porovnej sledovane udaje; porovna se krestni jmeno + prijmeni + datum narozeni jestli se rovnaji
        if (!internationalCompareStrings(naseUdaje.getJmeno(), externiUdaje.getJmeno(), true)) {
            HelperFunctions.attachDelimited(poznamka, "Nelze ověřit shodnost křestního jména. "
                + "Hodnota v IS/STAG: '" + naseUdaje.getJmeno() + "', hodnota z externího systému: '" + externiUdaje.getJmeno() + "'", "\n");
            result = false;
        }
        if (!internationalCompareStrings(naseUdaje.getPrijmeni(), externiUdaje.getPrijmeni(), true)) {
            HelperFunctions.attachDelimited(poznamka, "Nelze ověřit shodnost příjmení. "
                + "Hodnota v IS/STAG: '" + naseUdaje.getPrijmeni() + "', hodnota z externího systému: '" + externiUdaje.getPrijmeni() + "'", "\n");
            result = false;
        }
        // A missing birth date on either side fails the check, and so do unequal values.
        if (naseUdaje.getDatumNarozeni() == null || externiUdaje.getDatumNarozeni() == null
                || !naseUdaje.getDatumNarozeni().equals(externiUdaje.getDatumNarozeni())) {
            HelperFunctions.attachDelimited(poznamka, "Nelze ověřit shodnost data narození. "
                + "Hodnota v IS/STAG: '" + (naseUdaje.getDatumNarozeni() == null ? "neuvedeno" : TimeUtils.DF_DEN_MESIC_ROK.print(new LocalDate(naseUdaje.getDatumNarozeni())))
                + "', hodnota z externího systému: '" + (externiUdaje.getDatumNarozeni() == null ? "neuvedeno" : TimeUtils.DF_DEN_MESIC_ROK.print(new LocalDate(externiUdaje.getDatumNarozeni()))) + "'", "\n");
            result = false;
        }
        // State "N" and the note are set only on the passed object; nothing is saved here, so the
        // caller has to persist it.
        if (!result) {
            ztotozneniOsoby.setStavZtotozneni("N");
            if (poznamka.length() > 0) {
                poznamka.insert(0, "Ztotožnění zamítl IS/STAG, protože neodpovídají některé osobní údaje vyčtené z externího systému vůči údajům vedeným v IS/STAG:\n");
                ztotozneniOsoby.setPoznamkaZtotozneni(poznamka.toString());
            } else {
                ztotozneniOsoby.setPoznamkaZtotozneni(null);
            }
            logger.info("Ztotozneni sice vratil externi system jako akceptovane, ale osobni udaje spolu nesouhlasi.\nNavracene udaje z ext. systemu: " + externiUdaje + "\nNase udaje: " + naseUdaje);
        }
        return result;
    }

    @Override
    public ZtotozneniContext getZtotozneniContext(ZtotozneniIdentifikatorOsoby identifikatorOsoby, String mistoZtotozneni) {
        // Worked example: place "A" and person id 42 give the key "A_42". Neither the system nor
        // the year is part of the key.
        String cacheKey = mistoZtotozneni + "_" + identifikatorOsoby.getUchazecOsobIdno();
        // On a development machine the entry is dropped first, so every call rebuilds the context.
        if (CommonUtils.isDevelopmentMachine())
            dynamicCache.remove(cacheKey);
        return dynamicCache.getOrInsert(cacheKey, () -> {
            ZtotozneniContext ztotozneniContext = ztotozneniDAO.selectZtotozneniContext(identifikatorOsoby);
            return initializeZtotozneniContext(identifikatorOsoby, mistoZtotozneni, ztotozneniContext);
        });
    }

    /**
     * Completes a context with the faculty's parameters. It returns null when the place is not
     * allowed, the citizenship state is blocked, or no supported system matches the context's
     * system name. That last check comes only at the end, so the parameter lookups run even when
     * the result will be null.
     */
    private ZtotozneniContext initializeZtotozneniContext(ZtotozneniIdentifikatorOsoby identifikatorOsoby, String mistoZtotozneni, ZtotozneniContext ztotozneniContext) {
        // zjisti typ napojeneho systemu
        ZtotozneniSystem ztotozneniSystem = null;
        if (ztotozneniContext != null && ztotozneniContext.getSystem() != null)
            ztotozneniSystem = getSystemy().get(ztotozneniContext.getSystem());

        if (ztotozneniContext != null) {
            ztotozneniContext.setMisto(mistoZtotozneni);
            ztotozneniContext.setZtotozneniSystem(ztotozneniSystem);
            ztotozneniContext.setIdentifikatorOsoby(identifikatorOsoby);

            // je ztotozneni na danem miste povoleno
            String pracZkr = ztotozneniContext.getPracZkr();
            String ztotozneniKde = parametryStaguManager.selectTextovyParametrFak("PR_WEB_ZTOTOZNENI_KDY", pracZkr);
            // This is a substring test: a null parameter blocks every place, and a place whose
            // name appears inside a longer listed name also passes.
            if (!StringUtils.contains(ztotozneniKde, mistoZtotozneni)) {
                return null;
            }

            // neni ztotozneni vypnuto pro stat obcanstvi osoby?
            String statyObcNe = parametryStaguManager.selectTextovyParametrFak("PR_WEB_ZTOTOZNENI_STATY_OBC_NE", pracZkr);
            if (!HelperFunctions.isEmpty(statyObcNe)) {// 1 a vice statu
                // Worked example: " cz , sk" gives {"CZ","SK"}. The context's citizenship code has
                // to be upper-case to match.
                Set<String> statyKody = Arrays.stream(statyObcNe.split(","))
                        .map(String::trim)
                        .map(String::toUpperCase)
                        .collect(Collectors.toSet());
                if (statyKody.contains(ztotozneniContext.getOsobaObcanstviKodStatu())) {
                    return null;
                }
            }

			// datum, do ktereho lze ztotoznovat
			Date datumDo = parametryStaguManager.selectDatumParametrRokKat("PR_WEB_ZTOTOZNENI_DATUM_DO", Integer.parseInt(ztotozneniContext.getRok()), pracZkr);
			// Converted to a Joda LocalDate, which drops the time part.
			ztotozneniContext.setDatumDo(datumDo == null ? null : new LocalDate(datumDo));

			// maximum povolenych pokusu o ztotozneni
			Long hodnota = parametryStaguManager.getCiselnyParametrFak("PR_WEB_ZTOTOZNENI_MAX_POKUSU", pracZkr);
			// The numeric parameter is narrowed from Long to int; null means no limit is set here.
			ztotozneniContext.setMaxPokusu(hodnota == null ? null : hodnota.intValue());

			// Indexes 0 and 1 fill the Czech and English values. Each text is stored only if at
			// least one language is present; otherwise it is set to null, so one null check is
			// enough.
			CommonValueLocalized textVysvetleni = new CommonValueLocalized(
                parametryStaguManager.selectTextovyParametrFak("PR_WEB_ZTOTOZNENI_VYSVETLENI", pracZkr, 0),
                parametryStaguManager.selectTextovyParametrFak("PR_WEB_ZTOTOZNENI_VYSVETLENI", pracZkr, 1));
			ztotozneniContext.setTextVysvetleni(textVysvetleni.getValueCs() == null && textVysvetleni.getValueEn() == null ? null : textVysvetleni);

			CommonValueLocalized textNeuspech = new CommonValueLocalized(
                parametryStaguManager.selectTextovyParametrFak("PR_WEB_ZTOTOZNENI_NEUSPECH_TXT", pracZkr, 0),
                parametryStaguManager.selectTextovyParametrFak("PR_WEB_ZTOTOZNENI_NEUSPECH_TXT", pracZkr, 1));
            ztotozneniContext.setTextNeuspech(textNeuspech.getValueCs() == null && textNeuspech.getValueEn() == null ? null : textNeuspech);

            CommonValueLocalized souhlas = new CommonValueLocalized(
                parametryStaguManager.selectTextovyParametrFak("PR_WEB_ZTOTOZNENI_SOUHLAS", pracZkr, 0),
                parametryStaguManager.selectTextovyParametrFak("PR_WEB_ZTOTOZNENI_SOUHLAS", pracZkr, 1));
            ztotozneniContext.setTextSouhlasu(souhlas.getValueCs() == null && souhlas.getValueEn() == null ? null : souhlas);
		}

		return ztotozneniSystem == null ? null : ztotozneniContext;
	}


    /**
	 * Porovna dva vstupni retezce - zda jsou shodne.
	 *
	 * Necitlivy na velikost pismen a na diakritiku.
	 *
	 * @param retezec1
	 * @param retezec2
	 * @param mustBePresent musi byt oba retezce !empty
	 * @return true jsou-li oba retezce !empty a zaroven se rovnaji; je-li nektery empty, vraci !mustBePresent
	 */
	public static boolean internationalCompareStrings(String retezec1, String retezec2, boolean mustBePresent) {
		// pokud je retezec z ciselniku, ciselnik odsekuj jen na kod
        // odeber prazdne misto
		retezec1 = StringUtils.substringBefore(retezec1, "^");
        // Keeps only what comes before the first "^", so "CZ^name" becomes "CZ", and a value with
        // no "^" stays whole.
        retezec2 = StringUtils.substringBefore(retezec2, "^");
        // trimToNull turns blank input into null, so whitespace-only values count as missing.
        retezec1 = StringUtils.trimToNull(retezec1);
        retezec2 = StringUtils.trimToNull(retezec2);
		// Worked example: both values missing with mustBePresent=false gives true, and with true
		// gives false.
		if (HelperFunctions.isEmpty(retezec1) || HelperFunctions.isEmpty(retezec2)) {
			return !mustBePresent;
		}

		// odeber diakritiku
        String porovnavany1 = HelperFunctions.removeDiakritikaAdvancedOnly(retezec1);
        String porovnavany2 = HelperFunctions.removeDiakritikaAdvancedOnly(retezec2);

		// prevest na mala pismena
        porovnavany1 = porovnavany1.toLowerCase(TextUtils.LOCALE_CZ);
        porovnavany2 = porovnavany2.toLowerCase(TextUtils.LOCALE_CZ);

		return StringUtils.equals(porovnavany1, porovnavany2);
	}

    /**
     * 28800000 ms is 8 hours between the end of one run and the start of the next. The first run
     * starts 60000 ms, one minute, after startup.
     */
    @Scheduled(fixedDelay = 28800000L, initialDelay = 60000L)
    public void smazStaraCitlivaDataZtotozneni() {
        if (CommonUtils.isDevelopmentMachine())
            return;// ladim data, necham je tam v klidu
        // Deletes stored verification data older than the configured number of days.
        ztotozneniDAO.deleteZtotozneniDataPoPoctuDni(ZtotozneniOsoby.ZTOTOZNENI_DATA_MAZAT_PO_POCTU_DNI);// ponecham je pouze nekolik dni a potom smazu
    }
	
	@Override
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
		// Only a change to PARAMETRY_STAGU resets the system map. Contexts already in dynamicCache
		// are not touched here.
		if ("PARAMETRY_STAGU".equals(tabulka)) {
			systemy = null;// znovu se inicializuji pri dalsim pouziti
		}
	}

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Must be set before the first getSystemy call, because initSystemy reads its beans from
        // this context.
        this.applicationContext = applicationContext;
    }

    @Required
	public void setZtotozneniDAO(ZtotozneniDAO ztotozneniDAO) {
		this.ztotozneniDAO = ztotozneniDAO;
	}

    @Autowired(required = false)
    public void setZtotozneniProxyDAO(ZtotozneniProxyDAO ztotozneniProxyDAO) {
        this.ztotozneniProxyDAO = ztotozneniProxyDAO;
    }

    @Required
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}
	@Required
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}
	@Required
	public void setNotifikaceDAO(NotifikaceDAO notifikaceDAO) {
		this.notifikaceDAO = notifikaceDAO;
	}

    /**
     * Injected by the bean name "dynamicCache".
     */
    @Required
    @Autowired(required = true)
    @Qualifier("dynamicCache")
    public void setDynamicCache(Cache dynamicCache) {
        this.dynamicCache = dynamicCache;
    }
}
