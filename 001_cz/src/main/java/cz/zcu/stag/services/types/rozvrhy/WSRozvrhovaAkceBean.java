/*
 * Flattens one schedule entry from one of three sources into a single JAXB bean serialized as
 * element "akce": a RozvrhovaAkce, a CasoprostorovaAkce or a PozadovanyCasProRozvrh. Each
 * constructor copies and normalizes the source's values. It turns -1 or non-positive sentinels
 * into null, maps type indexes to names through constant arrays, joins all teachers into parallel
 * delimited strings, and formats the not-held list into text via getNekonaSeStrFromList. The
 * druhAkce field records which source filled the bean, and the plain getters and setters expose
 * the fields afterwards.
 */
package cz.zcu.stag.services.types.rozvrhy;

import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaAkce;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaUdalostNekonaSe;
import cz.zcu.stag.beans.rozvrh.PozadovanyCasProRozvrh;
import cz.zcu.stag.beans.rozvrh.RozvrhConstants;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkceUcitel;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.stag.services.adapters.OnlyDateAdapter;
import cz.zcu.stag.services.adapters.OnlyTimeAdapter;
import cz.zcu.stag.services.types.common.WSUcitelRoakceBean;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TimeUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang3.StringUtils;

/**
 * Field access means JAXB reads and writes the fields directly, so the XML shape follows the field
 * declarations and their adapters, not the getters below.
 */
@XmlRootElement(name = "akce", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "akceType")
public class WSRozvrhovaAkceBean {
	/**
	 * Set only when the source is a schedule action of kind 'R'; for other kinds and for
	 * requirements it stays null, and referencedIdno carries the identifier instead.
	 */
	protected Long roakIdno;
	protected String nazev;
	protected String katedra;
	protected String predmet;
	protected String statut;

	/**
	 * Identifier of the first teacher in the source's teacher list, or of the requirement's
	 * teacher; null when the list is null or empty.
	 */
	protected Long ucitIdno;

	/*
	 * ucitel pro roakidno
	 */
	protected WSUcitelRoakceBean ucitel;
	protected String rok;
	protected String budova;
	protected String mistnost;
    /**
     * No constructor here fills this, so it stays null unless setKapacitaMistnosti is called.
     */
    protected Integer kapacitaMistnosti;

	/**
	 * Forced to 0 for a RozvrhovaAkce without a type, and null for requirements.
	 */
	protected Integer planObsazeni;
	protected Integer obsazeni;
	protected String typAkce;
	protected String typAkceZkr;

	protected String semestr;
	protected String platnost;
    protected String den;
	protected String denZkr;
    protected String vyucJazyk;

	/**
	 * Lesson-period numbers; the source marks a missing value with -1, which the constructors turn
	 * into null so it is left out of the XML.
	 */
	protected Integer hodinaOd;
	protected Integer hodinaDo;
    protected Integer pocetVyucHodin;

	/**
	 * Built from a minute-of-day count by StagBeanUtils.minuteToDayTimeDate and serialized through
	 * OnlyTimeAdapter.
	 */
	@XmlJavaTypeAdapter(OnlyTimeAdapter.class)
	protected Date hodinaSkutOd;
	@XmlJavaTypeAdapter(OnlyTimeAdapter.class)
	protected Date hodinaSkutDo;

	/**
	 * The RozvrhovaAkce constructor nulls only -1, while the other two null any value of 0 or
	 * below.
	 */
	protected Integer tydenOd;
	protected Integer tydenDo;
	protected String tyden;
	protected String tydenZkr;


	protected Long grupIdno;

	/**
	 * Only the RozvrhovaAkce constructor fills these two, as String.valueOf of the source flags;
	 * the other constructors leave them null.
	 */
	protected String jeNadrazena;
	protected String maNadrazenou;

	protected String kontakt;
	protected String krouzky;

	/**
	 * zkr casove rady
	 */
	protected String casovaRada;

	/**
	 * Source dates are converted with toDate() and serialized through OnlyDateAdapter; a null
	 * source date stays null.
	 */
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	protected Date datum;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	protected Date datumOd;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	protected Date datumDo;

	
	/**
	 * Defaults to "R" so a bean made by the no-arg constructor, as during unmarshalling, reads as
	 * a schedule action.
	 */
	protected  String druhAkce = "R";
	/**
	 * These four strings are built in one loop over the same teacher list, so their entries line
	 * up by position.
	 */
	protected  String vsichniUciteleUcitIdno;
	protected  String vsichniUciteleJmenaTituly;
	protected  String vsichniUciteleJmenaTitulySPodily;
	protected  String vsichniUcitelePrijmeni;


	protected Long referencedIdno; //roakidno nebo id casoprostorove udalosti dle druhu akce
	protected String poznamkaRozvrhare;
	/**
	 * Text form of casoprostorovaUdalostNekonaSe; because the list itself is XmlTransient, only
	 * this text reaches the XML.
	 */
	protected String nekonaSe;//cs
	@XmlTransient
	protected List<CasoprostorovaUdalostNekonaSe> casoprostorovaUdalostNekonaSe;

    protected String owner;

    protected String zakazaneAkce;

    /**
     * No-arg constructor for JAXB; all fields stay null except druhAkce.
     */
    public WSRozvrhovaAkceBean() {
	}
	
	/**
	 * Builds the bean from a schedule action; referencedIdno equals roakIdno, and druhAkce is "R".
	 */
	public WSRozvrhovaAkceBean(RozvrhovaAkce source, Locale locale) {
        // A null type marks an entry that is not a real action. Every type-dependent value is then
        // replaced by 0, "" or null, which also keeps the null type from being unboxed as an array
        // index.
        boolean neniAkce = source.getTypAkce() == null;
        this.roakIdno = source.getRoakIdno();
        this.referencedIdno = this.roakIdno;
        this.predmet = source.getZkrPredm();
        this.nazev = source.getNazevPredmetuLang(locale);
        this.katedra  = source.getPracZkr();
        this.statut = source.getStatut();
        this.owner = source.getOwner();
        this.zakazaneAkce = source.getZakazaneAkce();

		// Only the first teacher feeds ucitIdno and ucitel; the null and size checks keep get(0)
		// from failing on a missing or empty list.
		this.ucitIdno = source.getUciteleAkce() != null && source.getUciteleAkce().size() != 0  ? source.getUciteleAkce().get(0).getUcitIdno() : null;
		this.ucitel = source.getUciteleAkce() != null  && source.getUciteleAkce().size() != 0 ? new WSUcitelRoakceBean(source.getUciteleAkce().get(0)) : null;

		this.rok = source.getRokVarianty();
		this.budova = source.getZkrBudovy();
		this.mistnost = source.getCisloMistnosti();
		this.planObsazeni = neniAkce ? 0 : source.getPlan();
		this.obsazeni = neniAkce ? 0 : source.getObsazeni();
		// The type is used directly as an array index, so it must lie within TYPY_AKCI_POPIS and
		// TYPY_AKCI_TXT or an ArrayIndexOutOfBoundsException is thrown.
		this.typAkce = neniAkce ? "" : RozvrhovaAkce.TYPY_AKCI_POPIS[source.getTypAkce()];
		this.typAkceZkr = neniAkce ? "" : RozvrhovaAkce.TYPY_AKCI_TXT[source.getTypAkce()];
		this.semestr = source.getSemestr();
        this.platnost = neniAkce ? "" : String.valueOf(source.getPlatnost());
        this.vyucJazyk = source.getVyucJazyk();
        this.den = source.getDen() == null ? null : source.getDen().getNazevLang(locale);
		this.denZkr = source.getDen() == null ? null : source.getDen().getDen();
		this.hodinaOd = source.getHodVyucOd() == -1 ? null : source.getHodVyucOd();
		this.hodinaDo = source.getHodVyucDo() == -1 ? null : source.getHodVyucDo();
        this.pocetVyucHodin = source.getPocetVyucHodin()==-1 ? null : source.getPocetVyucHodin();
		this.hodinaSkutOd = neniAkce? null : StagBeanUtils.minuteToDayTimeDate(source.getHodSkutOd());
		this.hodinaSkutDo = neniAkce ? null : StagBeanUtils.minuteToDayTimeDate(source.getHodSkutDo());
		this.tydenOd = source.getTydenOd() == -1 ? null : source.getTydenOd();
		this.tydenDo = source.getTydenDo() == -1 ? null : source.getTydenDo();
		// The Czech value of the week description is taken; a missing description gives null.
		this.tyden = neniAkce ? null :
					(source.getTydenStr() == null ? null : source.getTydenStr().getValueCs());
		this.tydenZkr = neniAkce ? null : String.valueOf(source.getTyden());
		this.grupIdno = source.getGrupIdno();

		this.maNadrazenou = String.valueOf(source.getMaNadrazenou());
		this.jeNadrazena = String.valueOf(source.getJeNadrazena());
		this.kontakt = source.getKontakt();
        this.poznamkaRozvrhare = source.getPoznamka();
		this.krouzky = source.getKrouzky();

		this.casovaRada = source.getCasovaRada() == null ? null : source.getCasovaRada().getKod();

		this.datum = source.getDatum() == null ? null : source.getDatum().toDate();
		this.datumOd = source.getDatumOd() == null ? null : source.getDatumOd().toDate();
		this.datumDo = source.getDatumDo() == null ? null : source.getDatumDo().toDate();

		// Marks the bean as built from a schedule action, matching referencedIdno being the
		// roakIdno.
		this.druhAkce = "R";
		
		// An empty or null teacher list leaves all four strings empty rather than null.
		StringBuilder ucitIdna = new StringBuilder();
		StringBuilder ucitFull = new StringBuilder();
		StringBuilder ucitFullSPodily = new StringBuilder();
		StringBuilder ucitPrijm = new StringBuilder();

        if (source.getUciteleAkce()!=null) {
            for (RozvrhovaAkceUcitel uc : source.getUciteleAkce()) {

                HelperFunctionsNoJavax.attachDelimited(ucitIdna, String.valueOf(uc.getUcitIdno()));
                HelperFunctionsNoJavax.attachDelimited(ucitFull, uc.getJmenoSTituly());
                // Each entry quotes the name and appends the teaching share in parentheses when
                // present, e.g. a name N with share 50 becomes "'N' (50)", and without a share
                // just "'N'".
                HelperFunctionsNoJavax.attachDelimited(ucitFullSPodily, "'" + uc.getJmenoSTituly() + "'" + (uc.getPodilNaVyuce() == null ? "" : " (" + uc.getPodilNaVyuce() + ")"));
                HelperFunctionsNoJavax.attachDelimited(ucitPrijm, uc.getPrijmeni());
            }
        }

		this.vsichniUciteleUcitIdno = ucitIdna.toString();
		this.vsichniUciteleJmenaTituly = ucitFull.toString();
		this.vsichniUciteleJmenaTitulySPodily = ucitFullSPodily.toString();
		this.vsichniUcitelePrijmeni = ucitPrijm.toString();
 
		// The list is stored first because getNekonaSeStrFromList formats the value passed to it.
		this.casoprostorovaUdalostNekonaSe = source.getCasoprostorNekonaSe();
		this.nekonaSe = getNekonaSeStrFromList(this.casoprostorovaUdalostNekonaSe);
	}

	/**
	 * Builds the bean from a space-time action whose kind character decides several values: kind
	 * 'R' behaves like a schedule action, and any other kind takes its own name.
	 */
	public WSRozvrhovaAkceBean(CasoprostorovaAkce source, Locale locale) {
		// roakIdno is kept only for kind 'R', while referencedIdno always holds the source's
		// identifier.
		this.roakIdno = source.getDruhAkce() == 'R' ? source.getReferencedIdno() : null;
		this.referencedIdno = source.getReferencedIdno();
		// For kinds other than 'R', a missing subject code falls back to the action's name, so
		// predmet is not null whenever a name exists.
		this.predmet = source.getDruhAkce() == 'R' ? source.getZkrPredm() : (source.getZkrPredm()==null ? source.getNazev() : source.getZkrPredm());
		this.statut = null;
		this.owner = source.getOwner();
		this.zakazaneAkce = source.getZakazaneAkce();
		this.nazev = source.getDruhAkce() == 'R' ? source.getNazevPredmetuLang(locale) : source.getNazev();
		this.katedra  = source.getPracZkr();
		this.ucitIdno = source.getUciteleAkce() != null && source.getUciteleAkce().size() != 0  ? source.getUciteleAkce().get(0).getUcitIdno() : null;
		this.ucitel = source.getUciteleAkce() != null  && source.getUciteleAkce().size() != 0 ? new WSUcitelRoakceBean(source.getUciteleAkce().get(0)) : null;
		this.rok = source.getRokVarianty();
		this.budova = source.getZkrBudovy();
		this.mistnost = source.getCisloMistnosti();
		this.planObsazeni = source.getPlan();
		this.obsazeni = source.getObsazeni();
		// Names come from RozvrhConstants arrays here, unlike the RozvrhovaAkce constructor; the
		// type must be a valid index into both.
		this.typAkce = source.getTypAkce() == null ? "" : RozvrhConstants.PLNE_NAZVY_TYPY_AKCI_CZ[source.getTypAkce()];
		this.typAkceZkr = source.getTypAkce() == null ? "" : RozvrhConstants.NAZVY_TYPY_AKCI_CZ[source.getTypAkce()];
		// The null check comes first so the comparison never unboxes a null type. For an exam,
		// both the full and short name are replaced by the TYP_TERMINU codebook value; if no
		// codebook manager instance exists, the array names stay.
		if (source.getTypAkce() != null && source.getTypAkce() == CasoprostorovaAkce.TYP_AKCE_ZKOUSKA) {
			//typ akce 3: nazev podle ciselniku typu terminu
			CiselnikyManagerNew ciselnikyManagerNew = CiselnikyManagerNewImpl.getInstance();
			if (ciselnikyManagerNew != null) {
				this.typAkce = ciselnikyManagerNew.getItemValue("TYP_TERMINU", source.getTypTerminu(), CiselnikyConstants.LOCALE_CZ);
				this.typAkceZkr = this.typAkce;
			}
		} 
		this.semestr = source.getSemestr();
		this.platnost = String.valueOf(source.getPlatnost());
        // The language and the count of teaching hours are not taken from this source and stay
        // null.
        this.vyucJazyk = null;
        this.den = source.getDen() == null ? null : source.getDen().getNazevLang(locale);
		this.denZkr = source.getDen() == null ? null : source.getDen().getDen();
		this.hodinaOd = source.getHodVyucOd() == -1 ? null : source.getHodVyucOd();
		this.hodinaDo = source.getHodVyucDo() == -1 ? null : source.getHodVyucDo();
        this.pocetVyucHodin = null;
		this.hodinaSkutOd = StagBeanUtils.minuteToDayTimeDate(source.getHodSkutOd());
		this.hodinaSkutDo = StagBeanUtils.minuteToDayTimeDate(source.getHodSkutDo());
		// Any week number of 0 or below becomes null.
		this.tydenOd = source.getTydenOd() <= 0 ? null : source.getTydenOd();
		this.tydenDo = source.getTydenDo() <= 0 ? null : source.getTydenDo();
		this.tyden = source.getTydenStr() == null ? null : source.getTydenStr().getValueCs();
		this.tydenZkr = String.valueOf(source.getTyden());
		this.grupIdno = source.getGrupIdno();
		
		// Parent-relation flags exist only on schedule actions, so they stay null here.
		this.jeNadrazena = null;
		this.maNadrazenou = null;
		
		this.kontakt = source.getKontakt();
        this.poznamkaRozvrhare = source.getPoznamka();
		this.krouzky = source.getKrouzky();
		this.casovaRada = source.getCasovaRada() == null ? null : source.getCasovaRada().getKod();

		this.datum = source.getDatum() == null ? null : source.getDatum().toDate();
		// When no start date is given, the single date is used instead, so a one-day event dated D
		// gets datum = datumOd = D; datumDo below follows the same rule.
		this.datumOd = source.getDatumOd() == null ?    (
						source.getDatum() == null ? null : source.getDatum().toDate())
                : source.getDatumOd().toDate();

		this.datumDo = source.getDatumDo() == null ?    (
						source.getDatum() == null ? null : source.getDatum().toDate())
                : source.getDatumDo().toDate();

		// Concatenation with "" turns the kind character into a one-character string, e.g. 'R'
		// becomes "R".
		this.druhAkce = "" + source.getDruhAkce();
		
	
		StringBuilder ucitIdna = new StringBuilder();
		StringBuilder ucitFull = new StringBuilder();
		StringBuilder ucitFullSPodily = new StringBuilder();
		StringBuilder ucitPrijm = new StringBuilder();
		// Same joining as in the RozvrhovaAkce constructor; each list element is cast to
		// RozvrhovaAkceUcitel before use.
		if (source.getUciteleAkce() != null) {
			for (Object o : source.getUciteleAkce()) {
				RozvrhovaAkceUcitel uc = (RozvrhovaAkceUcitel) o;
				HelperFunctionsNoJavax.attachDelimited(ucitIdna, String.valueOf(uc.getUcitIdno()));
                HelperFunctionsNoJavax.attachDelimited(ucitFull, uc.getJmenoSTituly());
                HelperFunctionsNoJavax.attachDelimited(ucitFullSPodily, "'"+uc.getJmenoSTituly()+"'" + (uc.getPodilNaVyuce() == null ? "" : " ("+uc.getPodilNaVyuce()+")"));
                HelperFunctionsNoJavax.attachDelimited(ucitPrijm, uc.getPrijmeni());
			}
		}
		this.vsichniUciteleUcitIdno = ucitIdna.toString();
		this.vsichniUciteleJmenaTituly = ucitFull.toString();
		this.vsichniUciteleJmenaTitulySPodily = ucitFullSPodily.toString();
		this.vsichniUcitelePrijmeni = ucitPrijm.toString();

        this.casoprostorovaUdalostNekonaSe = source.getCasoprostorNekonaSe();
        this.nekonaSe = getNekonaSeStrFromList(this.casoprostorovaUdalostNekonaSe);
	}


	/**
	 * Builds the bean from a scheduling requirement: druhAkce is "O", referencedIdno holds the
	 * requirement id, and room, subject and capacity data stay null.
	 */
	public WSRozvrhovaAkceBean(PozadovanyCasProRozvrh source, Locale locale) {
        // Resource bundle for the caller's locale, used only to resolve the requirement's display
        // name.
        ResourceInfo resInfo = ResourceInfo.getResourceInfo(locale);
		this.roakIdno = null;
		this.referencedIdno = source.getUcpcIdno();
		this.predmet = null;
		this.statut = null;
		this.owner = source.getOwner();
		this.zakazaneAkce = null;
		// The key is the prefix plus the constraint type, e.g. type 2 looks up
		// "pozadavky.rozvrh.omezeni.2".
		this.nazev = resInfo.getString("pozadavky.rozvrh.omezeni." + source.getTypOmezeni());
		this.katedra  = null;
		this.ucitIdno = source.getUcitIdno();
		this.ucitel = source.getRozvrhovaAkceUcitel() == null ? null : new WSUcitelRoakceBean(source.getRozvrhovaAkceUcitel());
		this.rok = source.getRokPlatnosti();
		this.budova = null;
		this.mistnost = null;
		this.planObsazeni = null;
		this.obsazeni = null;
		//typ omezeni je v tabulkach nazvu typu akci posunuty o 13
		this.typAkce = RozvrhConstants.PLNE_NAZVY_TYPY_AKCI_CZ[source.getTypOmezeni() + 13];
		this.typAkceZkr = RozvrhConstants.NAZVY_TYPY_AKCI_CZ[source.getTypOmezeni() + 13];
		this.semestr = source.getSemestr();
		// A requirement always reports validity "A".
		this.platnost = "A";
        this.vyucJazyk = null;
        this.den = source.getDen() == null ? null : source.getDen().getNazevLang(locale);
		this.denZkr = source.getDen() == null ? null : source.getDen().getDen();
		this.hodinaOd = null;
		this.hodinaDo = null;
        this.pocetVyucHodin = null;
		// Requirements carry only clock times, from casOd and casDo in minutes of the day; the
		// lesson-period fields stay null.
		this.hodinaSkutOd = StagBeanUtils.minuteToDayTimeDate(source.getCasOd());
		this.hodinaSkutDo = StagBeanUtils.minuteToDayTimeDate(source.getCasDo());
		this.tydenOd = source.getTydenOd() <= 0 ? null : source.getTydenOd();
		this.tydenDo = source.getTydenDo() <= 0 ? null : source.getTydenDo();
		this.tyden = source.getTydenStr(); 
		this.tydenZkr = String.valueOf(source.getTyden());
		this.grupIdno = null;

		this.jeNadrazena = null;
		this.maNadrazenou = null;

		// The requirement's note goes into kontakt, not poznamkaRozvrhare.
		this.kontakt = source.getPoznamka();
        this.poznamkaRozvrhare = null;
		this.krouzky = null;

		this.casovaRada = null;
		this.datum = source.getDatum() == null ? null : source.getDatum().toDate();
		this.datumOd = source.getDatumOd() == null ? null : source.getDatumOd().toDate();
		this.datumDo = source.getDatumDo() == null ? null : source.getDatumDo().toDate();

		this.druhAkce = String.valueOf('O');

		// A requirement has a single teacher, so no joining is needed, and the share variant is
		// just the plain name without quotes or share.
		this.vsichniUciteleUcitIdno = String.valueOf(source.getUcitIdno());
		this.vsichniUciteleJmenaTituly= source.getRozvrhovaAkceUcitel() == null ? null : source.getRozvrhovaAkceUcitel().getJmenoSTituly();
		this.vsichniUcitelePrijmeni = source.getRozvrhovaAkceUcitel() == null ? null : source.getRozvrhovaAkceUcitel().getPrijmeni();
		this.vsichniUciteleJmenaTitulySPodily = this.vsichniUciteleJmenaTituly;

        // Requirements carry no not-held occurrences, so both the list and its text stay null.
        this.casoprostorovaUdalostNekonaSe = null;
        this.nekonaSe = null;
	}


	
	/**
	 * Appends attach to base and returns base. A ", " separator is added only when base already
	 * has content, and a null or empty attach leaves base unchanged, e.g. base "A" plus "B" gives
	 * "A, B".
	 */
	private static StringBuilder attachStringDelimited(StringBuilder base, String attach) {
		if(attach == null || attach.isEmpty())
			return base;
		else {
            if(base.length() > 0)
                base.append(", ");
			base.append(attach);
			return base;
		}
		
	}

    /**
     * Formats not-held occurrences as one string, or returns null for a null or empty list. Each
     * item becomes "date: state", optionally followed by " (zastup: teacher)" and " (note)". Items
     * are joined by a bare comma, so two items give "D1: S1,D2: S2 (zastup: T)". States and
     * substitute teachers are looked up in the codebooks when a manager instance exists, else
     * their raw values are printed.
     */
    private String getNekonaSeStrFromList(List<CasoprostorovaUdalostNekonaSe> list) {
        if(list != null && !list.isEmpty()) {
            // Builder starts with room for 128 characters; it grows as needed.
            StringBuilder str = new StringBuilder(128);
            CiselnikyManagerNew ciselnikyManagerNew = CiselnikyManagerNewImpl.getInstance();
            for(CasoprostorovaUdalostNekonaSe item : list) {
                // The separator is a bare comma with no space, unlike attachStringDelimited.
                if(str.length() > 0)
                    str.append(",");
                // The date is printed with the shared day-month-year formatter from TimeUtils.
                str.append(TimeUtils.DF_DEN_MESIC_ROK.print(item.getDatum()));
                str.append(": ");
                // Without a codebook manager, the raw state code is printed instead of its name.
                if(ciselnikyManagerNew == null)
                    str.append(item.getStav());
                else
                    str.append(ciselnikyManagerNew.getItemValue("STAV_CASOPROSTORU",item.getStav(),CiselnikyConstants.LOCALE_CZ));
                // The substitute part appears only when a substitute teacher id is set; without a
                // manager the id itself is printed.
                if(item.getUcitIdnoZastup() != null) {
                    str.append(" (zastup: ");
                    str.append(ciselnikyManagerNew == null ? String.valueOf(item.getUcitIdnoZastup()) : ciselnikyManagerNew.getItemValue("UCITEL",item.getUcitIdnoZastup(),CiselnikyConstants.LOCALE_CZ));
                    str.append(")");
                }
                // A null or empty note adds nothing.
                if(!StringUtils.isEmpty(item.getPoznamka())) {
                    str.append(" (");
                    str.append(item.getPoznamka());
                    str.append(")");
                }
            }

            return str.toString();
        } else {
            return null;
        }
    }

	public String getPredmet() {
		return predmet;
	}


	public void setPredmet(String value) {
		this.predmet = value;
	}

	public String getStatut() {
		return statut;
	}

	public void setStatut(String statut) {
		this.statut = statut;
	}


	public String getNazev() {
		return nazev;
	}


	public void setNazev(String value) {
		this.nazev = value;
	}

	public String getKatedra() {
		return katedra;
	}

	public void setKatedra(String value) {
		this.katedra = value;
	}

	public WSUcitelRoakceBean getUcitel() {
		return ucitel;
	}


	public void setUcitel(WSUcitelRoakceBean value) {
		this.ucitel = value;
	}

	public String getRok() {
		return rok;
	}


	public void setRok(String value) {
		this.rok = value;
	}

	public String getBudova() {
		return budova;
	}


	public void setBudova(String value) {
		this.budova = value;
	}

	public String getMistnost() {
		return mistnost;
	}


	public void setMistnost(String value) {
		this.mistnost = value;
	}


	public Integer getPlanObsazeni() {
		return planObsazeni;
	}


	public void setPlanObsazeni(Integer value) {
		this.planObsazeni = value;
	}


	public Integer getObsazeni() {
		return obsazeni;
	}


	public void setObsazeni(Integer value) {
		this.obsazeni = value;
	}


	public String getTypAkce() {
		return typAkce;
	}


	public void setTypAkce(String value) {
		this.typAkce = value;
	}


	public String getSemestr() {
		return semestr;
	}


	public void setSemestr(String value) {
		this.semestr = value;
	}


	public String getPlatnost() {
		return platnost;
	}


	public void setPlatnost(String value) {
		this.platnost = value;
	}

    public String getVyucJazyk() {
        return vyucJazyk;
    }

    public void setVyucJazyk(String vyucJazyk) {
        this.vyucJazyk = vyucJazyk;
    }

    public String getDen() {
		return den;
	}


	public void setDen(String value) {
		this.den = value;
	}


	public Integer getHodinaOd() {
		return hodinaOd;
	}


	public void setHodinaOd(Integer value) {
		this.hodinaOd = value;
	}


	public Integer getHodinaDo() {
		return hodinaDo;
	}


	public void setHodinaDo(Integer value) {
		this.hodinaDo = value;
	}

    public Integer getPocetVyucHodin() {
        return pocetVyucHodin;
    }

    public void setPocetVyucHodin(Integer pocetVyucHodin) {
        this.pocetVyucHodin = pocetVyucHodin;
    }

    public Date getHodinaSkutOd() {
		return hodinaSkutOd;
	}


	public void setHodinaSkutOd(Date value) {
		this.hodinaSkutOd = value;
	}


	public Date getHodinaSkutDo() {
		return hodinaSkutDo;
	}


	public void setHodinaSkutDo(Date value) {
		this.hodinaSkutDo = value;
	}


	public Integer getTydenOd() {
		return tydenOd;
	}


	public void setTydenOd(Integer value) {
		this.tydenOd = value;
	}


	public Integer getTydenDo() {
		return tydenDo;
	}


	public void setTydenDo(Integer value) {
		this.tydenDo = value;
	}


	public String getTyden() {
		return tyden;
	}


	public void setTyden(String value) {
		this.tyden = value;
	}

	public Long getUcitIdno() {
		return ucitIdno;
	}

	public void setUcitIdno(Long ucitIdno) {
		this.ucitIdno = ucitIdno;
	}

	public String getDenZkr() {
		return denZkr;
	}

	public void setDenZkr(String denZkr) {
		this.denZkr = denZkr;
	}

	public String getTydenZkr() {
		return tydenZkr;
	}

	public void setTydenZkr(String tydenZkr) {
		this.tydenZkr = tydenZkr;
	}

	public Long getRoakIdno() {
		return roakIdno;
	}

	public void setRoakIdno(Long roakIdno) {
		this.roakIdno = roakIdno;
	}

	public Long getGrupIdno() {
		return grupIdno;
	}


	public void setGrupIdno(Long grupIdno) {
		this.grupIdno = grupIdno;
	}


	/**
	 * String form of the parent flag; null unless the bean came from a RozvrhovaAkce.
	 */
	public String getJeNadrazena() {
		return jeNadrazena;
	}


	public void setJeNadrazena(String jeNadrazena) {
		this.jeNadrazena = jeNadrazena;
	}


	public String getMaNadrazenou() {
		return maNadrazenou;
	}


	public void setMaNadrazenou(String maNadrazenou) {
		this.maNadrazenou = maNadrazenou;
	}


	public String getCasovaRada() {
		return casovaRada;
	}


	public void setCasovaRada(String casovaRada) {
		this.casovaRada = casovaRada;
	}

	/**
	 * Short type name; for exams built from a CasoprostorovaAkce it equals the full codebook name.
	 */
	public String getTypAkceZkr() {
		return typAkceZkr;
	}

	public void setTypAkceZkr(String typAkceZkr) {
		this.typAkceZkr = typAkceZkr;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public Date getDatumOd() {
		return datumOd;
	}


	public void setDatumOd(Date datumOd) {
		this.datumOd = datumOd;
	}


	public Date getDatumDo() {
		return datumDo;
	}


	public void setDatumDo(Date datumDo) {
		this.datumDo = datumDo;
	}


	/**
	 * "R" for schedule actions and the default, "O" for requirements, or the space-time action's
	 * own kind character.
	 */
	public String getDruhAkce() {
		return druhAkce;
	}


	public void setDruhAkce(String druhAkce) {
		this.druhAkce = druhAkce;
	}


	/**
	 * Joined ids of all teachers; for a requirement, the single teacher's id.
	 */
	public String getVsichniUciteleUcitIdno() {
		return vsichniUciteleUcitIdno;
	}


	public void setVsichniUciteleUcitIdno(String vsichniUciteleUcitIdno) {
		this.vsichniUciteleUcitIdno = vsichniUciteleUcitIdno;
	}


	public String getVsichniUciteleJmenaTituly() {
		return vsichniUciteleJmenaTituly;
	}


	public void setVsichniUciteleJmenaTituly(String vsichniUciteleJmenaTituly) {
		this.vsichniUciteleJmenaTituly = vsichniUciteleJmenaTituly;
	}


	public String getVsichniUciteleJmenaTitulySPodily() {
		return vsichniUciteleJmenaTitulySPodily;
	}


	public void setVsichniUciteleJmenaTitulySPodily(String vsichniUciteleJmenaTitulySPodily) {
		this.vsichniUciteleJmenaTitulySPodily = vsichniUciteleJmenaTitulySPodily;
	}


	public String getVsichniUcitelePrijmeni() {
		return vsichniUcitelePrijmeni;
	}


	public void setVsichniUcitelePrijmeni(String vsichniUcitelePrijmeni) {
		this.vsichniUcitelePrijmeni = vsichniUcitelePrijmeni;
	}


	public String getKontakt() {
		return kontakt;
	}


	public void setKontakt(String kontakt) {
		this.kontakt = kontakt;
	}


	public String getKrouzky() {
		return krouzky;
	}


	public void setKrouzky(String krouzky) {
		this.krouzky = krouzky;
	}


    /**
     * Stays null unless set here, since no constructor fills it.
     */
    public Integer getKapacitaMistnosti() {
        return kapacitaMistnosti;
    }

    public void setKapacitaMistnosti(Integer kapacitaMistnosti) {
        this.kapacitaMistnosti = kapacitaMistnosti;
    }

    /**
     * Identifier of the underlying record: roakIdno, the space-time event id or the requirement
     * id, depending on druhAkce.
     */
    public Long getReferencedIdno() {
        return referencedIdno;
    }

    public void setReferencedIdno(Long referencedIdno) {
        this.referencedIdno = referencedIdno;
    }

    public String getPoznamkaRozvrhare() {
        return poznamkaRozvrhare;
    }

    public void setPoznamkaRozvrhare(String poznamkaRozvrhare) {
        this.poznamkaRozvrhare = poznamkaRozvrhare;
    }

    /**
     * Text is derived only in the constructors; changing the list later does not refresh it.
     */
    public String getNekonaSe() {
        return nekonaSe;
    }

    public void setNekonaSe(String nekonaSe) {
        this.nekonaSe = nekonaSe;
    }

    /**
     * Returns the list that is excluded from XML output; only its text in nekonaSe is serialized.
     */
    public List<CasoprostorovaUdalostNekonaSe> getCasoprostorovaUdalostNekonaSe() {
        return casoprostorovaUdalostNekonaSe;
    }

    /**
     * Replacing the list does not recompute nekonaSe, so call setNekonaSe as well to keep the two
     * consistent.
     */
    public void setCasoprostorovaUdalostNekonaSe(List<CasoprostorovaUdalostNekonaSe> casoprostorovaUdalostNekonaSe) {
        this.casoprostorovaUdalostNekonaSe = casoprostorovaUdalostNekonaSe;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getZakazaneAkce() {
        return zakazaneAkce;
    }

    public void setZakazaneAkce(String zakazaneAkce) {
        this.zakazaneAkce = zakazaneAkce;
    }
}
