package cz.zcu.stag.dao.mobility;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import org.springframework.jdbc.core.RowMapper;

/**
 * Row mappers for the mobility tables. Each one reads its columns by label, so the query it is
 * used with must return every column it reads. A missing label makes the driver throw
 * SQLException. JDBC matches labels case-insensitively, which is why upper- and lower-case names
 * can be mixed.
 */
public class MobilityDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements MobilityDAO {

	private class RizeniPrihlaskaMapper implements RowMapper<RizeniPrihlaska> {

		@Override
				public RizeniPrihlaska mapRow(ResultSet rs, int rowNum)	throws SQLException {
					// Besides the table columns, this mapper reads computed and joined columns
					// (student, teacher, day counts, points), so only a query that selects all of
					// them can use it.
					RizeniPrihlaska tmp = new RizeniPrihlaska();
					// Plain getLong and getInt turn SQL NULL into 0, so these keys are assumed to
					// be always present.
					tmp.setMorpidno(rs.getLong("MORPIDNO"));
					tmp.setMoriidno(rs.getLong("MORIIDNO"));
					tmp.setOsCislo(rs.getString("OS_CISLO"));
					// The getObject check keeps SQL NULL as null. Calling getLong alone would
					// return 0, and that could not be told apart from a real 0.
					tmp.setOboridno(rs.getObject("OBORIDNO") == null ? null : rs.getLong("OBORIDNO"));
					tmp.setUcitidno(rs.getObject("UCITIDNO") == null ? null : rs.getLong("UCITIDNO"));
					tmp.setStavPrihlasky(rs.getString("STAV_PRIHLASKY"));
					tmp.setRokPlatnosti(rs.getString("ROK_PLATNOSTI"));
					tmp.setSemestr(rs.getString("SEMESTR"));
					tmp.setDatumOd(rs.getTimestamp("DATUM_OD"));
					tmp.setDatumDo(rs.getTimestamp("DATUM_DO"));
					tmp.setSkolaidno(rs.getObject("SKOLAIDNO") == null ? null : rs.getLong("SKOLAIDNO"));
					tmp.setStazFirma(rs.getString("STAZ_FIRMA"));
					tmp.setStazMesto(rs.getString("STAZ_MESTO"));
					tmp.setStazAdresa(rs.getString("STAZ_ADRESA"));
					tmp.setStazStatidno(rs.getObject("STAZ_STATIDNO") == null ? null : rs.getLong("STAZ_STATIDNO"));
					tmp.setPriorita(rs.getObject("PRIORITA") == null ? null : rs.getInt("PRIORITA"));
					// Lower-case labels come from computed or aliased columns, not from the table
					// itself.
					tmp.setPocetPrihlasekNaStejneObdobi(rs.getObject("pocet_prihl_na_stejne_obdobi") == null ? null : rs.getInt("pocet_prihl_na_stejne_obdobi"));
					tmp.setZablokovanePriority(rs.getString("zablokovane_priority_s"));

					tmp.setStudentPrijmeniJmeno(rs.getString("student_prijmeni_jmeno"));
					tmp.setStudentFakultaSp(rs.getString("student_fakulta_sp"));
					tmp.setStudentTypSp(rs.getString("student_typ_sp"));
					tmp.setStudentTypSpSlovne(rs.getString("student_typ_studia"));
					tmp.setStudentNazevOboru(rs.getString("student_nazev_oboru"));
					tmp.setStudentZkratkaOboru(rs.getString("student_zkratka_oboru"));
					tmp.setStudentStav(rs.getString("student_stav"));
					tmp.setStudentEmail(rs.getString("student_email"));
					tmp.setStudentEmail2(rs.getString("student_email2"));
					tmp.setStudentTelefon(rs.getString("student_telefon"));
					tmp.setStudentTelefon2(rs.getString("student_telefon2"));
					tmp.setUcitelPrijemniJmeno(rs.getString("ucitel_prijemni_jmeno"));
					tmp.setRealizaceVyjezdu(rs.getString("realizace_vyjezdu"));
					tmp.setRealizaceVyjezduTypStudia(rs.getString("realizace_vyjezdu_typ_studia"));
					tmp.setRealizaceVyjezduFakulta(rs.getString("realizace_vyjezdu_fakulta"));
					tmp.setPoznamkaInterni(rs.getString("poznamka_interni"));
					tmp.setPoznamkaVerejna(rs.getString("poznamka_verejna"));
					tmp.setInformaceZiskanoBodu(rs.getObject("informace_ziskano_bodu") == null ? null : rs.getDouble("informace_ziskano_bodu"));
					tmp.setSouboryZiskanoBodu(rs.getObject("soubory_ziskano_bodu") == null ? null : rs.getDouble("soubory_ziskano_bodu"));
					
					tmp.setCilovaSkolaidno(rs.getObject("CILOVA_SKOLAIDNO") == null ? null : rs.getLong("CILOVA_SKOLAIDNO"));
					tmp.setStudijniPrumer(rs.getObject("studijni_prumer") == null ? null : rs.getDouble("studijni_prumer"));
					// A stored -1.0 is treated the same as SQL NULL, so callers only ever see null
					// or a real average. For example, -1.0 becomes null, while 0.0 and 1.5 pass
					// through unchanged.
					if (tmp.getStudijniPrumer() != null && tmp.getStudijniPrumer() == -1.0) {
						tmp.setStudijniPrumer(null);
					}
					tmp.setPocetDniVyjezduFakticky(rs.getObject("pocet_dni_fakticky") == null ? null : rs.getInt("pocet_dni_fakticky"));
					tmp.setPocetDniVyjezduErasmusVypocet(rs.getObject("pocet_dni_erasmus_vypocet") == null ? null : rs.getInt("pocet_dni_erasmus_vypocet"));
					tmp.setPocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky(rs.getObject("pocet_dni_predch_fakticky") == null ? null : rs.getInt("pocet_dni_predch_fakticky"));
					tmp.setPocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet(rs.getObject("pocet_dni_predch_erasm_vypocet") == null ? null : rs.getInt("pocet_dni_predch_erasm_vypocet"));
					tmp.setMaximalniPocetDnuVsechVyjezduSeStejnymFinancovanim(rs.getObject("max_doba_vsech_vyjezdu") == null ? null : rs.getInt("max_doba_vsech_vyjezdu"));
					tmp.setPrirazeneFinancovani(rs.getString("prirazeneFinancovani"));
					tmp.setExistujiEWPData(rs.getString("existuji_ewp_data"));
					tmp.setRizeniUzavrenoOd(rs.getTimestamp("rizeni_uzavreno_od"));
					// No null check here, so SQL NULL becomes 0. The count is never null.
					tmp.setPocetNeposkytnutychPovinnychInformaci(rs.getInt("pocet_neposk_pov_informaci"));
					tmp.setPocetNeposkytnutychPovinnychDokumentu(rs.getInt("pocet_neposk_pov_dokumentu"));
					
					// Audit columns read by every mapper in this class.
					tmp.setOwner(rs.getString("OWNER"));
					tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
					tmp.setUpdator(rs.getString("UPDATOR"));
					tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

					return tmp;
				}
	}
	
	/**
	 * Mixes the source row with columns from the joined procedure (rizeni_*) and from its period
	 * (zdroj_*). The query must join both.
	 */
	private class RizeniZdrojeMapper implements RowMapper<RizeniZdroj> {

		@Override
		public RizeniZdroj mapRow(ResultSet rs, int rowNum)	throws SQLException {
			RizeniZdroj tmp = new RizeniZdroj();
			tmp.setMorzidno(rs.getLong("MORZIDNO"));
			tmp.setMoriidno(rs.getLong("MORIIDNO"));
			tmp.setMozdidno(rs.getLong("MOZDIDNO"));
			tmp.setMena(rs.getString("MENA"));
			// A null maximum stays null and is not turned into 0.0.
			tmp.setCastkaMax(rs.getObject("CASTKA_MAX") == null ? null : rs.getDouble("CASTKA_MAX"));
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
		
			tmp.setRizeniNazev(rs.getString("rizeni_nazev"));
			tmp.setRizeniRokPlatnosti(rs.getString("rizeni_rok_platnosti"));
			tmp.setRizeniSemestr(rs.getString("rizeni_semestr"));
			// These dates are read with getDate, unlike the getTimestamp used for the procedure's
			// own dates elsewhere.
			tmp.setRizeniDatumOd(rs.getObject("rizeni_datum_od") == null ? null : rs.getDate("rizeni_datum_od"));
			tmp.setRizeniDatumDo(rs.getObject("rizeni_datum_do") == null ? null : rs.getDate("rizeni_datum_do"));

			tmp.setZdrojObdobiOd(rs.getObject("zdroj_obdobi_od") == null ? null : rs.getDate("zdroj_obdobi_od"));
			tmp.setZdrojObdobiDo(rs.getObject("zdroj_obdobi_do") == null ? null : rs.getDate("zdroj_obdobi_do"));
		
			return tmp;
		}
	}

	/** Projekce objektu RizeniPozadovaneSoubory z databaze. */
	private class RizeniPozadovaneSouboryMapper implements RowMapper<RizeniPozadovaneSoubory> {

		@Override
		public RizeniPozadovaneSoubory mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			RizeniPozadovaneSoubory tmp = new RizeniPozadovaneSoubory();
			tmp.setMopsidno(rs.getLong("MOPSIDNO"));
			tmp.setMoriidno(rs.getLong("MORIIDNO"));
			tmp.setTysoidno(rs.getLong("TYSOIDNO"));
			tmp.setPovinnost(rs.getString("POVINNOST"));
			tmp.setMaximumBodu(rs.getObject("MAXIMUM_BODU") == null ? null : rs.getLong("MAXIMUM_BODU"));
			tmp.setPoznamkaVerejna(rs.getString("POZNAMKA_VEREJNA"));
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
		
			return tmp;
		}
	}

	/** Projekce objektu RizeniPozadovaneInformace z databaze. */
	private class RizeniPozadovaneInformaceMapper implements RowMapper<RizeniPozadovaneInformace> {

		@Override
		public RizeniPozadovaneInformace mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			RizeniPozadovaneInformace tmp = new RizeniPozadovaneInformace();
			tmp.setMopiidno(rs.getLong("MOPIIDNO"));
			tmp.setMoriidno(rs.getLong("MORIIDNO"));
			tmp.setMoRizeniTypyInformaci(rs.getString("MO_RIZENI_TYPY_INFORMACI"));
			tmp.setPovinnost(rs.getString("POVINNOST"));
			tmp.setMaximumBodu(rs.getObject("MAXIMUM_BODU") == null ? null : rs.getLong("MAXIMUM_BODU"));
			tmp.setPoznamkaVerejna(rs.getString("POZNAMKA_VEREJNA"));
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}
	
	/** Projekce objektu RizeniInformace z databaze. */
	private class RizeniInformaceMapper implements RowMapper<RizeniInformace> {

		@Override
		public RizeniInformace mapRow(ResultSet rs, int rowNum)	throws SQLException {
			RizeniInformace tmp = new RizeniInformace();
			tmp.setMorpidno(rs.getLong("MORPIDNO"));
			tmp.setMopiidno(rs.getLong("MOPIIDNO"));
			tmp.setOdpoved(rs.getString("ODPOVED"));
			tmp.setZiskanoBodu(rs.getObject("ZISKANO_BODU") == null ? null : rs.getDouble("ZISKANO_BODU"));
			tmp.setPripominky(rs.getString("PRIPOMINKY"));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
			
			return tmp;
		}
	}
	
	/**
	 * The counts and the application key come from the query, not from the procedure table.
	 */
	private class RizeniMapper implements RowMapper<Rizeni> {

		@Override
		public Rizeni mapRow(ResultSet rs, int rowNum) throws SQLException {
			Rizeni tmp = new Rizeni();
			tmp.setMoriidno(rs.getLong("MORIIDNO"));
			// Both contract keys may be null, for example when the procedure has no contract.
			tmp.setMosmidno(rs.getObject("MOSMIDNO") == null ? null : rs.getLong("MOSMIDNO"));
			tmp.setSkolaidnoSmlouva(rs.getObject("skolaidno_smlouva") == null ? null : rs.getLong("skolaidno_smlouva"));
			tmp.setSkolaidno(rs.getObject("SKOLAIDNO") == null ? null : rs.getLong("SKOLAIDNO"));
			tmp.setNazev(rs.getString("NAZEV"));
			tmp.setRokPlatnosti(rs.getString("ROK_PLATNOSTI"));
			tmp.setSemestr(rs.getString("SEMESTR"));
			tmp.setDatumOd(rs.getTimestamp("DATUM_OD"));
			tmp.setDatumDo(rs.getTimestamp("DATUM_DO"));
			tmp.setUzavrenoOd(rs.getTimestamp("UZAVRENO_OD"));
			tmp.setMaxPocetZadatelu(rs.getObject("MAX_POCET_ZADATELU") == null ? null : rs.getLong("MAX_POCET_ZADATELU"));
			tmp.setPopisPodminek(rs.getString("POPIS_PODMINEK"));
			tmp.setUrcenoProStudenty(rs.getString("URCENO_PRO_STUDENTY"));
			tmp.setUrcenoProZam(rs.getString("URCENO_PRO_ZAM"));
			tmp.setUrcenoProStudijniStaz(rs.getString("URCENO_PRO_STUDIJNI_STAZ"));
			tmp.setUrcenoProPracovniStaz(rs.getString("URCENO_PRO_PRACOVNI_STAZ"));
			tmp.setFakultaPristup(rs.getString("FAKULTA_PRISTUP"));
			tmp.setMusiOdpovidatSmlouve(rs.getString("MUSI_ODPOVIDAT_SMLOUVE"));
			
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
			
			
			// Null when the query returns no application for this procedure.
			tmp.setPrihlaskaMorpidno(rs.getObject("prihlaska_morpidno") == null ? null : rs.getLong("prihlaska_morpidno"));
			// SQL NULL becomes 0, so a missing count reads as zero applications.
			tmp.setPocetPrihlasek(rs.getInt("pocet_prihlasek"));
			tmp.setPocetStejnychRizeni(rs.getInt("pocet_stejnych_rizeni"));
			tmp.setExistujiEWPData(rs.getString("existuji_ewp_data"));
			return tmp;
		}
	}


/** Projekce objektu SmlouvaPracoviste z databaze. */
	private class SmlouvaPracovisteMapper implements RowMapper<SmlouvaPracoviste> {

		@Override
		public SmlouvaPracoviste mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			SmlouvaPracoviste tmp = new SmlouvaPracoviste();
			tmp.setMospidno(rs.getLong("MOSPIDNO"));
			tmp.setMosmidno(rs.getLong("MOSMIDNO"));
			tmp.setDomaciPracZkr(rs.getString("DOMACI_PRAC_ZKR"));
			tmp.setCiziPracoviste(rs.getString("CIZI_PRACOVISTE"));
			tmp.setCiziPracId(rs.getString("CIZI_PRAC_ID"));
			tmp.setOblastStudia(rs.getString("OBLAST_STUDIA"));
			tmp.setDomaciKoordinatorUcitidno(rs.getObject("DOMACI_KOORDINATOR_UCITIDNO") == null ? null : rs.getLong("DOMACI_KOORDINATOR_UCITIDNO"));
			tmp.setDomaciKoordinatorJmeno(rs.getString("DOMACI_KOORDINATOR_JMENO"));
			tmp.setCiziKoordinator(rs.getString("CIZI_KOORDINATOR"));
			tmp.setUliceCislo(rs.getString("ULICE_CISLO"));
			tmp.setObecNeboCast(rs.getString("OBEC_NEBO_CAST"));
			tmp.setPsc(rs.getString("PSC"));
			tmp.setStatidno(rs.getObject("STATIDNO") == null ? null : rs.getLong("STATIDNO"));
			tmp.setTelefon(rs.getString("TELEFON"));
			tmp.setEmail(rs.getString("EMAIL"));
			tmp.setPristupKeSmlouve(rs.getString("PRISTUP_KE_SMLOUVE"));

			tmp.setExistujiEWPData(rs.getString("existuji_ewp_data"));
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	/** Projekce objektu SmlouvaObsah z databaze. */
	private class SmlouvaObsahMapper implements RowMapper<SmlouvaObsah> {

		@Override
		public SmlouvaObsah mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			SmlouvaObsah tmp = new SmlouvaObsah();
			tmp.setMosoidno(rs.getLong("MOSOIDNO"));
			tmp.setMosmidno(rs.getLong("MOSMIDNO"));
			tmp.setNaStraneDomaci(rs.getString("NA_STRANE_DOMACI"));
			tmp.setTykaSeStudentu(rs.getString("TYKA_SE_STUDENTU"));
			// TYP_STUDIA holds comma-separated values. For example, "X,Y" gives ["X", "Y"]. Parts
			// are not trimmed, so "X, Y" gives ["X", " Y"]. String.split drops trailing empty
			// parts, so "X," gives ["X"]. The list from Arrays.asList has a fixed size, so adding
			// to it or removing from it throws UnsupportedOperationException.
			if (!HelperFunctions.isEmpty(rs.getString("TYP_STUDIA"))) {
				// The column is read a second time here instead of reusing the value checked
				// above.
				tmp.setTypStudia(Arrays.asList(rs.getString("TYP_STUDIA").split(",")));
			} else {
				// nastaveni hodnoty na prazdny seznam, nebude null
				tmp.setTypStudia(new ArrayList<String>());
			}
			tmp.setPocetOsobStudijniStaz(rs.getObject("POCET_OSOB_STUDIJNI_STAZ") == null ? null : rs.getLong("POCET_OSOB_STUDIJNI_STAZ"));
			tmp.setPocetDniStudijniStaz(rs.getObject("POCET_DNI_STUDIJNI_STAZ") == null ? null : rs.getLong("POCET_DNI_STUDIJNI_STAZ"));
			tmp.setPocetMesicuStudijniStaz(rs.getObject("POCET_MESICU_STUDIJNI_STAZ") == null ? null : rs.getDouble("POCET_MESICU_STUDIJNI_STAZ"));
			tmp.setPocetOsobPracovniStaz(rs.getObject("POCET_OSOB_PRACOVNI_STAZ") == null ? null : rs.getLong("POCET_OSOB_PRACOVNI_STAZ"));
			tmp.setPocetDniPracovniStaz(rs.getObject("POCET_DNI_PRACOVNI_STAZ") == null ? null : rs.getLong("POCET_DNI_PRACOVNI_STAZ"));
			tmp.setPocetMesicuPracovniStaz(rs.getObject("POCET_MESICU_PRACOVNI_STAZ") == null ? null : rs.getDouble("POCET_MESICU_PRACOVNI_STAZ"));
			// Only "A" gives true. Any other value, SQL NULL included, gives false, so this flag
			// is never null.
			tmp.setSmisenaMobilita("A".equals(rs.getString("SMISENA")));
			tmp.setAkadRokOd(rs.getString("AKAD_ROK_OD"));
			tmp.setAkadRokDo(rs.getString("AKAD_ROK_DO"));
			tmp.setDalsiInformace(rs.getString("DALSI_INFORMACE"));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	/** Projekce objektu SmlouvaObsahKodIsced z databaze. */
	private class SmlouvaObsahKodIscedMapper implements RowMapper<SmlouvaObsahKodIsced> {

		@Override
		public SmlouvaObsahKodIsced mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			SmlouvaObsahKodIsced tmp = new SmlouvaObsahKodIsced();
			tmp.setMoskidno(rs.getLong("MOSKIDNO"));
			tmp.setMosoidno(rs.getLong("MOSOIDNO"));
			tmp.setKodIsced(rs.getString("KOD_ISCED"));
			// Unlike SMISENA, a null column stays null here. Only "A" gives true, and any other
			// non-null value gives false.
			tmp.setJeIscedKodPouzitUDomacihoProramuNeboOboru(rs.getObject("JE_ISCED_KOD_POUZIT_U_PR_OB") == null ? null : "A".equals(rs.getString("JE_ISCED_KOD_POUZIT_U_PR_OB")));
			tmp.setMusiOdpovidatIsced(rs.getString("MUSI_ODPOVIDAT_ISCED"));
			// The column label ends in _AN while the setter is named ...En. Keep the label if the
			// query changes.
			tmp.setKodIscedVysvetleniEn(rs.getString("KOD_ISCED_VYSVETLENI_AN"));
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

}
