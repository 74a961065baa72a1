/*
 * Builds a Katalog of Kurz elements from one query over a list of oboridno values, and writes each
 * course's catalogue status and status log back. selectDataKurzForUpload runs SQL_SELECT_KURZY and
 * walks the rows. Whenever the oboridno changes it starts a new Kurz filled by loadKurz, and for
 * each row that carries a KURZIDNO it appends a KonaniKurzu filled by loadKonani. Both loaders
 * read only the current row and create every element through the shared objectFactory, tagging
 * texts with the cze or eng code. The two update methods bind named parameters and return the row
 * count reported by the JDBC template.
 */
package cz.zcu.stag.dao.telvalio;

import cz.telvalio.model.Katalog;
import cz.telvalio.model.KonaniKurzu;
import cz.telvalio.model.Kurz;
import cz.telvalio.model.ObjectFactory;
import cz.telvalio.model.PrijRizeniKdy;
import cz.telvalio.model.TypeCisAnoNe;
import cz.telvalio.model.TypeCisDelka;
import cz.telvalio.model.TypeCisForma;
import cz.telvalio.model.TypeCisHodnoceni;
import cz.telvalio.model.TypeCisHodnoceniOvereni;
import cz.telvalio.model.TypeCisJazyk;
import cz.telvalio.model.TypeCisMena;
import cz.telvalio.model.TypeCisSemestr;
import cz.telvalio.model.TypeOsoba;
import cz.telvalio.model.TypeText150Lang;
import cz.telvalio.model.TypeText250Lang;
import cz.telvalio.model.TypeText3000Lang;
import cz.telvalio.model.TypeText300Lang;
import cz.telvalio.model.ZapisKdy;
import cz.telvalio.model_mapping.TypeCisAnoNeDomenaMapper;
import cz.telvalio.model_mapping.TypeCisDelkaDomenaMapper;
import cz.telvalio.model_mapping.TypeCisEqfDomenaMapper;
import cz.telvalio.model_mapping.TypeCisFormaDomenaMapper;
import cz.telvalio.model_mapping.TypeCisHodnoceniDomenaMapper;
import cz.telvalio.model_mapping.TypeCisHodnoceniOvereniDomenaMapper;
import cz.telvalio.model_mapping.TypeCisIscedDomenaMapper;
import cz.telvalio.model_mapping.TypeCisJazykDomenaMapper;
import cz.telvalio.model_mapping.TypeCisMenaDomenaMapper;
import cz.telvalio.model_mapping.TypeCisSemestrDomenaMapper;
import cz.telvalio.model_mapping.TypeCisSkolaDomenaMapper;
import cz.zcu.logging.Logger;
import cz.zcu.stag.manager.ewp.EwpGlobalUtils;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.text.TimeUtils;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class KatalogKurzuDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements KatalogKurzuDAO {

	private static final Logger logger = Logger.getLogger(KatalogKurzuDAOImpl.class);
	
	// oboridno kurzu
	public static String SQL_SELECT_KURZY;
	/**
	 * These statement strings are static and are not assigned in this class, so they must hold SQL
	 * before any method runs; this one has to accept the named parameters :oboridno and
	 * :katalog_stav_log.
	 */
	public static String SQL_UPDATE_KATALOG_STAV_LOG;
	/**
	 * Has to accept the named parameters :oboridno and :katalog_stav; SQL_SELECT_KURZY likewise
	 * needs :oboridno and must return every column the two loaders read.
	 */
	public static String SQL_UPDATE_KATALOG_STAV;
	

	/**
	 * One factory per DAO instance creates every Katalog, Kurz, KonaniKurzu and nested element
	 * built below.
	 */
	ObjectFactory objectFactory = new ObjectFactory();

	
	/**
	 * Language codes put on every multilingual text element: KOD_CESTINA for the Czech columns,
	 * KOD_ANGLICTINA for the English ones.
	 */
	private final String KOD_ANGLICTINA = "eng";  // kod
	private final String KOD_CESTINA = "cze";  // kod
	
	
	
	/**
	 * Returns a new Katalog on every call, filled as a side effect of the extractor below, because
	 * the extractor itself returns nothing.
	 */
	@Override
	public Katalog selectDataKurzForUpload(List<String> oboridno) {
		
		final Katalog katalog = objectFactory.createKatalog();
		
		// Gives the anonymous extractor a named handle on this DAO for the loadKurz and loadKonani
		// calls.
		final KatalogKurzuDAOImpl parent = this;
		
		// The whole list is bound to :oboridno, which the named-parameter template can expand into
		// a comma-separated list, e.g. for an IN clause. Map.of rejects a null value, so the list
		// must not be null.
		this.getNamedParameterJdbcTemplate().query(
				SQL_SELECT_KURZY,
				Map.of("oboridno", oboridno),
				new ResultSetExtractor<Void>() {

					@Override
					public Void extractData(ResultSet rs) throws SQLException, DataAccessException {

						// -1 together with the null Kurz marks "no course yet", so the first row
						// always opens a course.
						long posledniOborIdno = -1;
						Kurz posledniKurz = null;

						while (rs.next()) {

							// Rows are grouped only by consecutive oboridno, so the query must
							// return the rows of one course next to each other. For example,
							// oboridno values 5, 5, 7 give two Kurz elements. The first gets up to
							// two konani, one per row that has a KURZIDNO. If the order were 5, 7,
							// 5, course 5 would appear twice.
							if (posledniOborIdno != rs.getLong("oboridno") || posledniKurz == null) {

								posledniKurz = objectFactory.createKurz();
								posledniOborIdno = rs.getLong("oboridno");

								parent.loadKurz(rs, posledniKurz);

								katalog.getKurz().add(posledniKurz);
							}

							// konani
							if (rs.getString("KURZIDNO") != null) {
								// A course row with a null KURZIDNO still produces a Kurz, but
								// that Kurz gets no konani.
								KonaniKurzu konaniKurzu = objectFactory.createKonaniKurzu();
								
								parent.loadKonani(rs, konaniKurzu);
								
								posledniKurz.getKonaniKurzu().add(konaniKurzu);
							}
						}

						// The returned value is ignored. With no rows, the caller receives an
						// empty Katalog.
						return null;
					}

				});

		return katalog;
	}

	
	/**
	 * KONANI KURZU = elementy v EWP
	 * 
	 * Naplni element konaniKurzu z aktualniho radku vysledku dotazu.
	 */
	
	private void loadKonani(ResultSet rs, KonaniKurzu konaniKurzu) throws SQLException {
		
		// Reads only the row the cursor already stands on. The caller moves the cursor, so this
		// method must never call rs.next().
		konaniKurzu.setKonaniId(rs.getString("KURZIDNO"));
		
		konaniKurzu.setTerminKonani(objectFactory.createTerminKonani());
		
		// The dates of the occurrence are converted by EwpGlobalUtils.getDate, whereas the other
		// dates in this class are formatted with TimeUtils.LDF_ROK_MESICE_DEN_PLNY_POMLCKY.
		konaniKurzu.getTerminKonani().setTerminOd(EwpGlobalUtils.getDate(rs.getDate("PLATNOST_OD")));
		konaniKurzu.getTerminKonani().setTerminDo(EwpGlobalUtils.getDate(rs.getDate("PLATNOST_DO")));
		
		// The Czech note is always added, even when PLATNOST_POZNAMKA is null.
		TypeText300Lang konaniPoznamkaCs = objectFactory.createTypeText300Lang();
		konaniPoznamkaCs.setLang(KOD_CESTINA);
		konaniPoznamkaCs.setValue(rs.getString("PLATNOST_POZNAMKA"));
		konaniKurzu.getTerminKonani().getPoznamka().add(konaniPoznamkaCs);
		
		konaniKurzu.getTerminKonani().setAkademickyRok(rs.getString("ROK_PLATNOSTI"));
		
		if (rs.getString("SEMESTR") != null) {
			// Enum valueOf throws IllegalArgumentException if the mapped value is not a constant
			// name of TypeCisSemestr; a null SEMESTR is skipped beforehand.
			konaniKurzu.getTerminKonani().setSemestr(TypeCisSemestr.valueOf(TypeCisSemestrDomenaMapper.FROM_STAG_TO_KK(rs.getString("SEMESTR"))));
		}
		
		
		konaniKurzu.setMistoKonani(objectFactory.createMistoKonani());
		
		konaniKurzu.getMistoKonani().setAdresa(rs.getString("ADRESA_BUDOVY"));
		// The room is the building abbreviation and room number joined by a hyphen; e.g. "UC" and
		// "101" give "UC-101".
		konaniKurzu.getMistoKonani().setUcebna(rs.getString("ZKR_BUDOVY") + "-" + rs.getString("CISLO_MIST"));
		
		if (rs.getString("KAPACITA") != null) {
			konaniKurzu.setKapacita(rs.getString("KAPACITA"));
		}
		
		// A fee is created only when CASTKA is present, and its currency comes from CASTKA_MENA
		// through the mapper and valueOf.
		if (rs.getString("CASTKA") != null) {
			
			konaniKurzu.setPoplatek(objectFactory.createPoplatek());
			
			konaniKurzu.getPoplatek().setCastka(rs.getString("CASTKA"));
			konaniKurzu.getPoplatek().setCastkaMena(TypeCisMena.valueOf(TypeCisMenaDomenaMapper.FROM_STAG_TO_KK(rs.getString("CASTKA_MENA"))));
		}
		
		
		Date prihlaskaOd = rs.getDate("PRIHLASKA_OD");
		Date prihlaskaDo = rs.getDate("PRIHLASKA_DO");
		String prihlaskaKontaktPrijmeni = rs.getString("UCITELE_PRIHLASKA_PRIJMENI");
		
		// The application element is always created; its start and end dates are set only when the
		// columns are non-null.
		konaniKurzu.setPrihlaska(objectFactory.createPrihlaska());
		
		if (prihlaskaOd != null) {
			konaniKurzu.getPrihlaska().setPrihlaskaOd(prihlaskaOd.toLocalDate().format(TimeUtils.LDF_ROK_MESICE_DEN_PLNY_POMLCKY));
		}
		
		if (prihlaskaDo != null) {
			konaniKurzu.getPrihlaska().setPrihlaskaDo(prihlaskaDo.toLocalDate().format(TimeUtils.LDF_ROK_MESICE_DEN_PLNY_POMLCKY));
		}
		
		// Presence of the surname alone decides whether a contact person is added. The other name
		// and title columns may still be null.
		if (prihlaskaKontaktPrijmeni != null) {
			
			TypeOsoba prihlaskaKontakt = objectFactory.createTypeOsoba();
			
			prihlaskaKontakt.setJmeno(rs.getString("ucitele_prihlaska_jmeno"));
			prihlaskaKontakt.setPrijmeni(rs.getString("ucitele_prihlaska_prijmeni"));
			prihlaskaKontakt.setTitulPred(rs.getString("ucitele_prihlaska_titul_pred"));
			prihlaskaKontakt.setTitulZa(rs.getString("ucitele_prihlaska_titul_za"));
			
			konaniKurzu.getPrihlaska().getKontaktniOsoba().add(prihlaskaKontakt);
			
		}
		
		// The submission element is always created, holding whatever URL and address the row has.
		konaniKurzu.getPrihlaska().setPodaniPrihlasky(objectFactory.createPodaniPrihlasky());
		
		konaniKurzu.getPrihlaska().getPodaniPrihlasky().setUrl(rs.getString("PRIHLASKA_URL"));
		konaniKurzu.getPrihlaska().getPodaniPrihlasky().setAdresa(rs.getString("ADRESA_PRIHLASKY"));
		
		
		konaniKurzu.setPrijimaciRizeni(objectFactory.createPrijimaciRizeni());
		
		Date prijimaciRizeniDatum = rs.getDate("PRIJIMACI_RIZENI_DATUM");
		
		// The existence flag follows the date alone: "A" when PRIJIMACI_RIZENI_DATUM is present,
		// "N" otherwise, each mapped before valueOf. The details below are added only in the first
		// case.
		konaniKurzu.getPrijimaciRizeni().setPrijRizeniExistuje(TypeCisAnoNe.valueOf(TypeCisAnoNeDomenaMapper.FROM_STAG_TO_KK(prijimaciRizeniDatum != null ? "A" : "N")));
		
		if (prijimaciRizeniDatum != null) {
			
			PrijRizeniKdy prijRizeniKdy = objectFactory.createPrijRizeniKdy();
			
			prijRizeniKdy.setPrijRizeniDatum(prijimaciRizeniDatum.toLocalDate().format(TimeUtils.LDF_ROK_MESICE_DEN_PLNY_POMLCKY));
			
			TypeText300Lang prijRizeniKdyPoznamkaCs = objectFactory.createTypeText300Lang();
			prijRizeniKdyPoznamkaCs.setLang(KOD_CESTINA);
			prijRizeniKdyPoznamkaCs.setValue(rs.getString("PRIJIMACI_RIZENI_POZNAMKA"));
			prijRizeniKdy.getPoznamka().add(prijRizeniKdyPoznamkaCs);
			
			konaniKurzu.getPrijimaciRizeni().getPrijRizeniKdy().add(prijRizeniKdy);
		}
		
		
		konaniKurzu.setZapis(objectFactory.createZapis());
		
		Date zapisDatum = rs.getDate("ZAPIS_DATUM");
		
		// Same rule as the admission procedure: ZAPIS_DATUM decides between "A" and "N", and only
		// a present date adds a ZapisKdy with its Czech note.
		konaniKurzu.getZapis().setZapisExistuje(TypeCisAnoNe.valueOf(TypeCisAnoNeDomenaMapper.FROM_STAG_TO_KK(zapisDatum != null ? "A" : "N")));
		
		if (zapisDatum != null) {
			
			ZapisKdy zapisKdy = objectFactory.createZapisKdy();
			zapisKdy.setZapisDatum(zapisDatum.toLocalDate().format(TimeUtils.LDF_ROK_MESICE_DEN_PLNY_POMLCKY));
			
			TypeText300Lang zapisPoznamkaCs = objectFactory.createTypeText300Lang();
			zapisPoznamkaCs.setLang(KOD_CESTINA);
			zapisPoznamkaCs.setValue(rs.getString("ZAPIS_POZNAMKA"));
			zapisKdy.getPoznamka().add(zapisPoznamkaCs);
			
			konaniKurzu.getZapis().getZapisKdy().add(zapisKdy);
		}
		
		
		// Every occurrence built here is marked for publishing with the constant A, whatever the
		// row holds.
		konaniKurzu.setZverejnit(TypeCisAnoNe.A);
		
	}


	/**
	 * KATALOG KURZU = element v EWP
	 * 
	 * Naplni element kurz z aktualniho radku vysledku dotazu.
	 */
	
	private void loadKurz(ResultSet rs, Kurz kurz) throws SQLException {
		
		// Called once per course, on the first row of its oboridno group; the later rows of the
		// group are read only by loadKonani.
		kurz.setKurzId(rs.getString("OBORIDNO"));
		kurz.setSkolaId(TypeCisSkolaDomenaMapper.FROM_STAG_TO_KK(rs.getString("SKOLA_ID")));
		
		// A faculty is set only when FAKULTA_ID is non-null and differs from SKOLA_ID; otherwise
		// the course is attributed to the school alone.
		if (!rs.getString("SKOLA_ID").equals(rs.getString("FAKULTA_ID")) && rs.getString("FAKULTA_ID") != null) {
			kurz.setFakultaId(TypeCisSkolaDomenaMapper.FROM_STAG_TO_KK(rs.getString("FAKULTA_ID")));
		}
		
		// Name, description, content and applicant prerequisites each receive a Czech and an
		// English entry, always both, even when a column is null.
		TypeText250Lang cesky = objectFactory.createTypeText250Lang();
		cesky.setLang(KOD_CESTINA);
		cesky.setValue(rs.getString("CZ_NAZEV"));
		kurz.getNazevKurzu().add(cesky);
		
		TypeText250Lang anglicky = objectFactory.createTypeText250Lang();
		anglicky.setLang(KOD_ANGLICTINA);
		anglicky.setValue(rs.getString("AN_NAZEV"));
		kurz.getNazevKurzu().add(anglicky);
		
		kurz.setFormaStudia(TypeCisForma.fromValue(TypeCisFormaDomenaMapper.FROM_STAG_TO_KK(rs.getString("FORMA"))));
		
		// The teaching language is optional; a null JAZYK leaves it unset, and any other value is
		// converted by the mapper before fromValue.
		if (rs.getString("JAZYK") != null) {
			kurz.setJazykVyuky(TypeCisJazyk.fromValue(TypeCisJazykDomenaMapper.FROM_639_1_TO_639_3(rs.getString("JAZYK"))));
		}
		
		TypeText3000Lang popisCs = objectFactory.createTypeText3000Lang();
		popisCs.setLang(KOD_CESTINA);
		popisCs.setValue(rs.getString("CZ_ANOTACE"));
		kurz.getPopisKurzu().add(popisCs);
		
		TypeText3000Lang popisEn = objectFactory.createTypeText3000Lang();
		popisEn.setLang(KOD_ANGLICTINA);
		popisEn.setValue(rs.getString("AN_ANOTACE"));
		kurz.getPopisKurzu().add(popisEn);
		
		TypeText3000Lang obsahCs = objectFactory.createTypeText3000Lang();
		obsahCs.setLang(KOD_CESTINA);
		obsahCs.setValue(rs.getString("PREDPOKLAD_UPLATNITELNOSTI_CZ"));
		kurz.getObsahKurzu().add(obsahCs);
		
		TypeText3000Lang obsahEn = objectFactory.createTypeText3000Lang();
		obsahEn.setLang(KOD_ANGLICTINA);
		obsahEn.setValue(rs.getString("PREDPOKLAD_UPLATNITELNOSTI_AN"));
		kurz.getObsahKurzu().add(obsahEn);
		
		
		TypeText3000Lang predpokladCs = objectFactory.createTypeText3000Lang();
		predpokladCs.setLang(KOD_CESTINA);
		predpokladCs.setValue(rs.getString("POZADAVKY_NA_PRIJETI_CZ"));
		kurz.getPredpokladyUchazece().add(predpokladCs);
		
		TypeText3000Lang predpokladEn = objectFactory.createTypeText3000Lang();
		predpokladEn.setLang(KOD_ANGLICTINA);
		predpokladEn.setValue(rs.getString("POZADAVKY_NA_PRIJETI_AN"));
		kurz.getPredpokladyUchazece().add(predpokladEn);
		
		// The first guarantor is always added. The second is added only when garant_2_jmeno is
		// non-null.
		TypeOsoba typeOsoba = objectFactory.createTypeOsoba();
		typeOsoba.setJmeno(rs.getString("garant_1_jmeno"));
		typeOsoba.setPrijmeni(rs.getString("garant_1_prijmeni"));
		typeOsoba.setTitulPred(rs.getString("garant_1_titul_pred"));
		typeOsoba.setTitulZa(rs.getString("garant_1_titul_za"));
		kurz.getGarant().add(typeOsoba);
		
		if (rs.getString("garant_2_jmeno") != null) {
			
			TypeOsoba typeOsoba2 = objectFactory.createTypeOsoba();
			typeOsoba2.setJmeno(rs.getString("garant_2_jmeno"));
			typeOsoba2.setPrijmeni(rs.getString("garant_2_prijmeni"));
			typeOsoba2.setTitulPred(rs.getString("garant_2_titul_pred"));
			typeOsoba2.setTitulZa(rs.getString("garant_2_titul_za"));
			
			kurz.getGarant().add(typeOsoba2);
		}
		
		
		kurz.setAkreditace(objectFactory.createAkreditace());
		
		kurz.getAkreditace().setCisloAkreditace(rs.getString("AKREDITACE_CISLO"));
		// Each accreditation bound is formatted only when present, so an open-ended accreditation
		// simply has no AkreditaceDo.
		if (rs.getDate("AKREDITACE_OD") != null) {
			kurz.getAkreditace().setAkreditaceOd(rs.getDate("AKREDITACE_OD").toLocalDate().format(TimeUtils.LDF_ROK_MESICE_DEN_PLNY_POMLCKY));
		}
		if (rs.getDate("AKREDITACE_DO") != null) {
			kurz.getAkreditace().setAkreditaceDo(rs.getDate("AKREDITACE_DO").toLocalDate().format(TimeUtils.LDF_ROK_MESICE_DEN_PLNY_POMLCKY));
		}
		
		TypeText150Lang akredLegislativa = objectFactory.createTypeText150Lang();
		akredLegislativa.setLang(KOD_CESTINA);
		akredLegislativa.setValue(rs.getString("AKREDITOVANO_PODLE_ZAKONA"));
		kurz.getAkreditace().getLegislativa().add(akredLegislativa);
		
		kurz.setKredity(objectFactory.createKredity());
		kurz.getKredity().setKredityPocet(rs.getString("LIMIT_CRD_OBOR"));
		
		TypeText300Lang kredityInfoCs = objectFactory.createTypeText300Lang();
		kredityInfoCs.setLang(KOD_CESTINA);
		kredityInfoCs.setValue(rs.getString("LIMIT_CRD_POZNAMKA_CZ"));
		kurz.getKredity().getPoznamka().add(kredityInfoCs);
		
		TypeText300Lang kredityInfoEn = objectFactory.createTypeText300Lang();
		kredityInfoEn.setLang(KOD_ANGLICTINA);
		kredityInfoEn.setValue(rs.getString("LIMIT_CRD_POZNAMKA_AN"));
		kurz.getKredity().getPoznamka().add(kredityInfoEn);
		
		
		
		kurz.setDelkaKurzu(objectFactory.createDelkaKurzu());
		
		kurz.getDelkaKurzu().setDelka(rs.getString("DOBA_KURZU"));
		kurz.getDelkaKurzu().setPocetSemestru(rs.getString("POCET_ETAP"));
		// The unit column goes through its mapper before TypeCisDelka.fromValue. Length and
		// semester count are copied as strings.
		kurz.getDelkaKurzu().setDelkaJednotka(TypeCisDelka.fromValue(TypeCisDelkaDomenaMapper.FROM_STAG_TO_KK(rs.getString("DOBA_KURZU_JEDNOTKA"))));
		
		
		kurz.setZakonceniKurzu(objectFactory.createZakonceniKurzu());
		
		kurz.getZakonceniKurzu().setZiskanyTitul(rs.getString("TITUL_MEANING"));
		
		// Exactly one assessment type is added per course, from TYP_HODNOCENI_MEANING.
		// Verification is set only when TYP_DOHLEDU_A_OVERENI is non-null.
		kurz.getZakonceniKurzu().getTypHodnoceni().add(TypeCisHodnoceni.valueOf(TypeCisHodnoceniDomenaMapper.FROM_STAG_TO_KK(rs.getString("TYP_HODNOCENI_MEANING"))));
	
		if (rs.getString("TYP_DOHLEDU_A_OVERENI") != null) {
			
			kurz.getZakonceniKurzu().setOvereniHodnoceni(TypeCisHodnoceniOvereni.valueOf(TypeCisHodnoceniOvereniDomenaMapper.FROM_STAG_TO_KK(rs.getString("TYP_DOHLEDU_A_OVERENI"))));
		}
		kurz.getZakonceniKurzu().setEqf(TypeCisEqfDomenaMapper.FROM_STAG_TO_KK(rs.getString("EQF")));
		kurz.getZakonceniKurzu().setIsced(TypeCisIscedDomenaMapper.FROM_STAG_TO_KK(rs.getString("OBOR_ISCED")));
		
		
		
		kurz.setPlatnost(objectFactory.createPlatnost());
		
		// The start of validity is always passed to EwpGlobalUtils.getDate. The end is formatted
		// only when OBOR_PLATNOST_DO is present.
		kurz.getPlatnost().setPlatnostOd(EwpGlobalUtils.getDate(rs.getDate("OBOR_PLATNOST_OD")));
		if (rs.getDate("OBOR_PLATNOST_DO") != null) {
			kurz.getPlatnost().setPlatnostDo(rs.getDate("OBOR_PLATNOST_DO").toLocalDate().format(TimeUtils.LDF_ROK_MESICE_DEN_PLNY_POMLCKY));
		}
		
		// Like each occurrence, every course is marked for publishing with A.
		kurz.setZverejnit(TypeCisAnoNe.A);
	}

	
	
	@Override
	public int updateKatlogStavLog(
			int oboridno, 
			String katalog_stav_log
	) {
		
		Map<String, Object> params = new HashMap<>();
		
		params.put("oboridno", oboridno);
		// The log text is sent with a trailing line break; e.g. "chyba" is bound as "chyba\n".
		params.put("katalog_stav_log", katalog_stav_log + "\n");
		
		// Returns the number of rows the update reported; zero means no course matched the
		// oboridno.
		return this.getNamedParameterJdbcTemplate().update(
				KatalogKurzuDAOImpl.SQL_UPDATE_KATALOG_STAV_LOG, 
				params
		);
	}
	

	@Override
	public int updateKatalogStav(
			int oboridno, 
			String katalog_stav
	) {
		
		Map<String, Object> params = new HashMap<>();
		
		params.put("oboridno", oboridno);
		params.put("katalog_stav",  katalog_stav);
		
		// Binds the status unchanged and returns the affected row count, as the log update does.
		return this.getNamedParameterJdbcTemplate().update(
				KatalogKurzuDAOImpl.SQL_UPDATE_KATALOG_STAV, 
				params
		);
	}
	
}
