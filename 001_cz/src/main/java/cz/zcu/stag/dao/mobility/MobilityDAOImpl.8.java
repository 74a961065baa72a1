package cz.zcu.stag.dao.mobility;

import cz.zcu.javabeans.SouborKeStazeniBean;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.io.IOException;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.springframework.jdbc.core.RowMapper;

/**
 * DAO for mobility contracts. Each mapper turns one result row into a bean, and each reads the
 * audit columns OWNER, DATE_OF_INSERT, UPDATOR and DATE_OF_UPDATE last.
 */
public class MobilityDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements MobilityDAO {

	/**
	 * Maps a language row tied to contract content. The query must supply every column read here,
	 * or getString and getLong throw SQLException.
	 */
	private class SmlouvaObsahJazykMapper implements RowMapper<SmlouvaObsahJazyk> {
		@Override
		public SmlouvaObsahJazyk mapRow(ResultSet rs, int rowNum) throws SQLException {
			SmlouvaObsahJazyk tmp = new SmlouvaObsahJazyk();

			tmp.setMosjidno(rs.getLong("MOSJIDNO"));
			tmp.setMosoidno(rs.getLong("MOSOIDNO"));

			tmp.setJazyk(rs.getString("JAZYK"));
			tmp.setUroven(rs.getString("UROVEN"));

			tmp.setKodIsced(rs.getString("KOD_ISCED"));
			// The getObject check keeps this a three-state value: SQL NULL stays null, "A" becomes
			// true, and any other value becomes false.
			tmp.setJeIscedKodPouzitUDomacihoProramuNeboOboru(
				rs.getObject("JE_ISCED_KOD_POUZIT_U_PR_OB") == null ? null :
					"A".equals(rs.getString("JE_ISCED_KOD_POUZIT_U_PR_OB")));
			tmp.setKodIscedVysvetleniEn(rs.getString("KOD_ISCED_VYSVETLENI_AN"));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	/**
	 * Maps a contract information row with separate home and foreign contact fields. Missing
	 * columns fail the whole row.
	 */
	private class SmlouvaInformaceMapper implements RowMapper<SmlouvaInformace> {
		@Override
		public SmlouvaInformace mapRow(ResultSet rs, int rowNum) throws SQLException {
			SmlouvaInformace tmp = new SmlouvaInformace();

			tmp.setMosmidno(rs.getLong("MOSMIDNO"));
			tmp.setMoSmlouvyTypyInformaci(rs.getString("MO_SMLOUVY_TYPY_INFORMACI"));
			tmp.setDomaciUrl(rs.getString("DOMACI_URL"));
			tmp.setDomaciEmail(rs.getString("DOMACI_EMAIL"));
			tmp.setDomaciTelefon(rs.getString("DOMACI_TELEFON"));
			tmp.setDomaciPoznamka(rs.getString("DOMACI_POZNAMKA"));
			tmp.setCiziUrl(rs.getString("CIZI_URL"));
			tmp.setCiziEmail(rs.getString("CIZI_EMAIL"));
			tmp.setCiziTelefon(rs.getString("CIZI_TELEFON"));
			tmp.setCiziPoznamka(rs.getString("CIZI_POZNAMKA"));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	/**
	 * Maps file metadata only. The file content is read by souborUSmlouvyKeStazeniMapper.
	 */
	private class SmlouvaSouborMapper implements RowMapper<SmlouvaSoubor> {
		@Override
		public SmlouvaSoubor mapRow(ResultSet rs, int rowNum) throws SQLException {
			SmlouvaSoubor tmp = new SmlouvaSoubor();

			tmp.setMossidno(rs.getLong("MOSSIDNO"));
			tmp.setMosmidno(rs.getLong("MOSMIDNO"));
			tmp.setNazevSouboru(rs.getString("NAZEV_SOUBORU"));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	/**
	 * Builds a download bean from SOUBOR and NAZEV_SOUBORU. The size is taken from blob.length()
	 * before the stream is wrapped.
	 */
	private RowMapper<SouborKeStazeniBean> souborUSmlouvyKeStazeniMapper = new RowMapper<SouborKeStazeniBean>() {
		@Override
		public SouborKeStazeniBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			SouborKeStazeniBean result = new SouborKeStazeniBean();

			Blob blob = rs.getBlob("SOUBOR");
			// A null blob leaves both the size and the stream unset, and only the file name is
			// filled.
			if (blob != null) {
				result.setSouborVelikostVBytech(blob.length());
				try {
					// 10485760 is 10 * 1024 * 1024. The blob stream is handed to DeferrableFile,
					// and the bean receives that file's stream rather than the blob's own.
					DeferrableFile insertedFile =
							new DeferrableFile(10485760, blob.getBinaryStream());
					result.setSoubor(insertedFile.getInputStream());
				} catch (IOException e) {
					// mapRow may throw only SQLException, so an IO failure while reading the blob
					// is wrapped in one.
					throw new SQLException("IO exception reading blob", e);
				}
			}

			result.setNazevSouboru(rs.getString("NAZEV_SOUBORU"));

			return result;
		}
	};

	/**
	 * Maps a full contract row. Lowercase column names are computed values the query has to
	 * provide next to the table columns.
	 */
	private class SmlouvaMapper implements RowMapper<Smlouva> {
		@Override
		public Smlouva mapRow(ResultSet rs, int rowNum) throws SQLException {
			Smlouva tmp = new Smlouva();
			tmp.setMosmidno(rs.getLong("MOSMIDNO"));
			tmp.setNazev(rs.getString("NAZEV"));
			tmp.setCiziSkolaidno(rs.getLong("CIZI_SKOLAIDNO"));
			tmp.setKodIsced(rs.getString("KOD_ISCED"));
			tmp.setJeIscedKodPouzitUDomacihoProramuNeboOboru(
				rs.getObject("JE_ISCED_KOD_POUZIT_U_PR_OB") == null ? null :
					"A".equals(rs.getString("JE_ISCED_KOD_POUZIT_U_PR_OB")));
			tmp.setCiziKodIsced(rs.getString("CIZI_KOD_ISCED"));

			tmp.setDomaciUrl(rs.getString("DOMACI_URL"));
			// getLong returns 0 for SQL NULL, so getObject is checked first to keep an absent id
			// as null instead of 0.
			tmp.setDomaciKoordinatorUcitidno(rs.getObject("DOMACI_KOORDINATOR_UCITIDNO") == null ? null
					: rs.getLong("DOMACI_KOORDINATOR_UCITIDNO"));
			tmp.setDomaciKoordinatorJmeno(rs.getString("DOMACI_KOORDINATOR_JMENO"));
			tmp.setDomaciKoordinatorPracZkr(rs.getString("DOMACI_KOORDINATOR_PRAC_ZKR"));
			tmp.setDomaciKoordinatorFunkce(rs.getString("DOMACI_KOORDINATOR_FUNKCE"));
			tmp.setDomaciKoordinatorEmail(rs.getString("DOMACI_KOORDINATOR_EMAIL"));
			tmp.setDomaciKoordinatorTelefon(rs.getString("DOMACI_KOORDINATOR_TELEFON"));
			tmp.setDomaciKoordinatorPrijezduUcitidno(rs.getObject("DOMACI_KOORDINATOR_PR_UCITIDNO") == null ? null
					: rs.getLong("DOMACI_KOORDINATOR_PR_UCITIDNO"));
			tmp.setDomaciKoordinatorPrijezduJmeno(rs.getString("DOMACI_KOORDINATOR_PR_JMENO"));
			tmp.setDomaciKoordinatorPrijezduPracZkr(rs.getString("DOMACI_KOORDINATOR_PR_PRAC_ZKR"));
			tmp.setDomaciKoordinatorPrijezduFunkce(rs.getString("DOMACI_KOORDINATOR_PR_FUNKCE"));
			tmp.setDomaciKoordinatorPrijezduEmail(rs.getString("DOMACI_KOORDINATOR_PR_EMAIL"));
			tmp.setDomaciKoordinatorPrijezduTelefon(rs.getString("DOMACI_KOORDINATOR_PR_TELEFON"));
			tmp.setDomaciJazykHlavni(rs.getString("DOMACI_JAZYK_HLAVNI"));
			tmp.setDomaciJazykVedlejsi(rs.getString("DOMACI_JAZYK_VEDLEJSI"));
			tmp.setDomaciJazykUrovenStudent(rs.getString("DOMACI_JAZYK_UROVEN_STUDENT"));
			tmp.setDomaciJazykUrovenZam(rs.getString("DOMACI_JAZYK_UROVEN_ZAM"));
			// These semester bounds use plain getLong, so SQL NULL arrives as 0 and cannot be told
			// apart from a stored 0.
			tmp.setDomaciZsOd(rs.getLong("DOMACI_ZS_OD"));
			tmp.setDomaciZsDo(rs.getLong("DOMACI_ZS_DO"));
			tmp.setDomaciLsOd(rs.getLong("DOMACI_LS_OD"));
			tmp.setDomaciLsDo(rs.getLong("DOMACI_LS_DO"));
			tmp.setDomaciPodpisUcitidno(rs.getObject("DOMACI_PODPIS_UCITIDNO") == null ? null
					: rs.getLong("DOMACI_PODPIS_UCITIDNO"));
			tmp.setDomaciPodpisJmeno(rs.getString("DOMACI_PODPIS_JMENO"));
			tmp.setDomaciPodpisFunkce(rs.getString("DOMACI_PODPIS_FUNKCE"));
			tmp.setDomaciPodpisDatum(rs.getTimestamp("DOMACI_PODPIS_DATUM"));
			tmp.setCiziUrl(rs.getString("CIZI_URL"));
			tmp.setCiziKoordinatorJmeno(rs.getString("CIZI_KOORDINATOR_JMENO"));
			tmp.setCiziKoordinatorPracoviste(rs.getString("CIZI_KOORDINATOR_PRACOVISTE"));
			tmp.setCiziKoordinatorFunkce(rs.getString("CIZI_KOORDINATOR_FUNKCE"));
			tmp.setCiziKoordinatorEmail(rs.getString("CIZI_KOORDINATOR_EMAIL"));
			tmp.setCiziKoordinatorTelefon(rs.getString("CIZI_KOORDINATOR_TELEFON"));
			tmp.setCiziJazykHlavni(rs.getString("CIZI_JAZYK_HLAVNI"));
			tmp.setCiziJazykVedlejsi(rs.getString("CIZI_JAZYK_VEDLEJSI"));
			tmp.setCiziJazykUrovenStudent(rs.getString("CIZI_JAZYK_UROVEN_STUDENT"));
			tmp.setCiziJazykUrovenZam(rs.getString("CIZI_JAZYK_UROVEN_ZAM"));
			tmp.setCiziZsOd(rs.getLong("CIZI_ZS_OD"));
			tmp.setCiziZsDo(rs.getLong("CIZI_ZS_DO"));
			tmp.setCiziLsOd(rs.getLong("CIZI_LS_OD"));
			tmp.setCiziLsDo(rs.getLong("CIZI_LS_DO"));
			tmp.setCiziPodpisJmeno(rs.getString("CIZI_PODPIS_JMENO"));
			tmp.setCiziPodpisFunkce(rs.getString("CIZI_PODPIS_FUNKCE"));
			tmp.setCiziPodpisDatum(rs.getTimestamp("CIZI_PODPIS_DATUM"));

			tmp.setDatumExpiraceSmlouvy(rs.getTimestamp("DATUM_EXPIRACE_SMLOUVY"));

			// virtualni sloupce
			tmp.setCiziSkolaNazev(rs.getString("cizi_skola_nazev"));
			tmp.setCiziSkolaZkratka(rs.getString("cizi_skola_zkratka"));
			tmp.setCiziSkolaMesto(rs.getString("cizi_skola_mesto"));
			tmp.setCiziSkolaStatNazev(rs.getString("cizi_skola_stat_nazev"));
			tmp.setDomaciPracovisteZkratky(rs.getString("domaci_pracoviste_zkratky"));
			tmp.setDomaciKodyIsced(rs.getString("domaci_kody_isced"));

			// getInt returns 0 for SQL NULL, so a missing count reads as zero. The same applies to
			// the week counts and the condition count below.
			tmp.setPocetPrirazeniURizeni(rs.getInt("pocet_prirazeni_u_rizeni"));

			tmp.setUcitidnoSchvaleniSmlouvy(rs.getObject("UCITIDNO_SCHVALENI_SMLOUVY") == null ? null
					: rs.getLong("UCITIDNO_SCHVALENI_SMLOUVY"));

			// One Calendar in the default time zone is reused for every date below. Each block
			// overwrites it only when its column is non-null, so a null date leaves that day and
			// month unset.
			Calendar cal = Calendar.getInstance();

			Date pomDate = rs.getDate("CIZI_NOMINACE_ZS_OD");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziNominaceZsOdDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				// Calendar.MONTH is zero-based, so 1 is added to get 1 to 12. For 15 March the
				// values are day 15 and month 3. Both fit in a byte.
				tmp.setCiziNominaceZsOdMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("CIZI_NOMINACE_ZS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziNominaceZsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setCiziNominaceZsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("CIZI_NOMINACE_LS_OD");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziNominaceLsOdDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setCiziNominaceLsOdMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("CIZI_NOMINACE_LS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziNominaceLsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setCiziNominaceLsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}


			pomDate = rs.getDate("DOMACI_NOMINACE_ZS_OD");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciNominaceZsOdDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciNominaceZsOdMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("DOMACI_NOMINACE_ZS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciNominaceZsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciNominaceZsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}


			pomDate = rs.getDate("DOMACI_NOMINACE_LS_OD");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciNominaceLsOdDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciNominaceLsOdMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("DOMACI_NOMINACE_LS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciNominaceLsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciNominaceLsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}


			pomDate = rs.getDate("CIZI_PRIHLASKA_ZS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziPrihlaskaZsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setCiziPrihlaskaZsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("CIZI_PRIHLASKA_LS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziPrihlaskaLsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setCiziPrihlaskaLsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}


			pomDate = rs.getDate("DOMACI_PRIHLASKA_ZS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciPrihlaskaZsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciPrihlaskaZsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("DOMACI_PRIHLASKA_LS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciPrihlaskaLsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciPrihlaskaLsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			tmp.setDomaciTydnuNaRozhodnuti(rs.getInt("DOMACI_TYDNU_NA_ROZHODNUTI"));
			tmp.setDomaciTydnuNaZverejneniToR(rs.getInt("DOMACI_TYDNU_NA_ZVEREJNENI_TOR"));
			tmp.setCiziTydnuNaRozhodnuti(rs.getInt("CIZI_TYDNU_NA_ROZHODNUTI"));
			tmp.setCiziTydnuNaZverejneniToR(rs.getInt("CIZI_TYDNU_NA_ZVEREJNENI_TOR"));

			tmp.setAkadRokOd(rs.getString("AKAD_ROK_OD"));
			tmp.setAkadRokDo(rs.getString("AKAD_ROK_DO"));
			// Unlike the three-state flag above, these "A" flags are two-state: null or any value
			// other than "A" gives false.
			tmp.setSmlouvaProEWP("A".equals(rs.getString("PRO_EWP")));
			tmp.setIiaPresEWP("A".equals(rs.getString("IIA_PRES_EWP")));

			tmp.setHodnoceniSkoly(rs.getString("HODNOCENI_SKOLY"));
			tmp.setHodnoceniSkoly2(rs.getString("HODNOCENI_SKOLY2"));
			tmp.setHodnoceniInstituce(rs.getString("HODNOCENI_INSTITUCE"));

			tmp.setMopfidno(rs.getObject("MOPFIDNO") == null ? null
					: rs.getLong("MOPFIDNO"));
			tmp.setProgramFinancovaniNazev(rs.getString("program_financovani_nazev"));


			tmp.setPoznamkaVerejna(rs.getString("POZNAMKA_VEREJNA"));
			tmp.setPoznamkaInterni(rs.getString("POZNAMKA_INTERNI"));
			tmp.setDomaciGarant(rs.getString("DOMACI_GARANT"));
			tmp.setCiziGarant(rs.getString("CIZI_GARANT"));
			tmp.setDatumUzavreniSmlouvy(rs.getTimestamp("DATUM_UZAVRENI_SMLOUVY"));

			tmp.setZalozenoDomaciStranou("A".equals(rs.getString("ZALOZENO_DOMACI_STRANOU")));
			tmp.setDomaciSchvaleniDatum(rs.getTimestamp("DOMACI_SCHVALENI_DATUM"));
			
			// Computed approval and signature flags are true only for "A".
			tmp.setLzeProvestSchvaleni("A".equals(rs.getString("lze_provest_schvaleni")));
			tmp.setNutnoNoveSchvalit("A".equals(rs.getString("nutno_nove_schvalit")));

			tmp.setPodepsanoCiziStranou("A".equals(rs.getString("podepsano_cizi_stranou")));
			tmp.setPodepsanoDomaciStranou("A".equals(rs.getString("podepsano_domaci_stranou")));

			tmp.setDatumUlozeniEWP(rs.getTimestamp("DATUM_ULOZENI_EWP"));
			tmp.setDatumEditaceEWP(rs.getTimestamp("DATUM_EDITACE_EWP"));

			tmp.setCiziIiaId(rs.getString("CIZI_IIA_ID"));


			String kodyIscedVJsonOdSmlouvy = rs.getString("isced_kody_v_smlouva_json");
			// The codes are split on bare commas and put into a HashMap to drop duplicates. So the
			// output order is not the input order, and entries are not trimmed. For example
			// "0613,0714,0613" gives two codes in either order, but "0613, 0613" keeps both
			// because one has a leading space. Null or empty input leaves the field unset.
			if (!HelperFunctions.isEmpty(kodyIscedVJsonOdSmlouvy)) {
				// smazat duplicity
				String[] kodyIscedVJsonOdSmlouvyArray = kodyIscedVJsonOdSmlouvy.split(",");
				// udelam mapu a kazdy isced tam vlozim jako klic i hodnotu, tim vyresim duplicity
				Map<String, String> pom = new HashMap<>();
				for (String kodIsced : kodyIscedVJsonOdSmlouvyArray) {
					pom.put(kodIsced, kodIsced);
				}
				// Joined with ", " although the split uses ",". Feeding this string back through
				// the same split would keep the leading spaces.
				kodyIscedVJsonOdSmlouvy = String.join(", ", pom.values());
				tmp.setKodyIscedVJsonOdSmlouvy(kodyIscedVJsonOdSmlouvy);
			}

			tmp.setDatumDomacihoOznaceniSmazano(rs.getTimestamp("DOMACI_SMAZANO_EWP"));
			tmp.setDatumCizihoOznaceniSmazano(rs.getTimestamp("CIZI_SMAZANO_EWP"));

			tmp.setExistujiEWPData(rs.getString("existuji_ewp_data"));
			
			// True only when the computed column is exactly "A". Null gives false.
			tmp.setObsahujeJenCtyrmistneIscedProEWPKomunikaci("A".equals(rs.getString("obsahuje_jen_ctyrmistne_isced")));

			tmp.setRevertVyzadanyProtistranou("A".equals(rs.getString("revert_vyzadany_protistranou")));
			tmp.setLzeRevertovatNami("A".equals(rs.getString("lze_revertovat_nami")));
			
			tmp.setAlesponJednouOboustrannePodepsana("A".equals(rs.getString("alespon_jednou_oboustr_podeps")));

			tmp.setPlatnostUkoncenaNami("A".equals(rs.getString("platnost_ukoncena_nami")));
			tmp.setPlatnostUkoncenaProtistranou("A".equals(rs.getString("platnost_ukoncena_protistranou")));

			tmp.setWritePristupKeSmlouve("A".equals(rs.getString("write_pristup_ke_smlouve")));

			tmp.setPocetPodminekBezPovinnehoJazyka(rs.getInt("poc_podm_bez_pov_jaz"));

			tmp.setExistujeEWPJson("A".equals(rs.getString("existujeEWPJson")));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}


}
