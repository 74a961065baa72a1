package cz.zcu.stag.dao.mobility;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import eu.pellefen.api.architecture.StringWithOptionalLang;
import eu.pellefen.api.iias.endpoints.MobilitySpecification;
import eu.pellefen.api.iias.endpoints.RecommendedLanguageSkill;
import eu.pellefen.api.iias.endpoints.StaffMobilitySpecification;
import eu.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec;
import eu.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec;
import eu.pellefen.api.iias.endpoints.StudentMobilitySpecification;
import eu.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec;
import eu.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec;
import eu.pellefen.api.iias.endpoints.SubjectArea;
import eu.pellefen.api.types.address.FlexibleAddress;
import eu.pellefen.api.types.contact.Contact;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Stores agreement contents received as EWP mobility specifications, together with their ISCED
 * codes, languages and workplace links.
 */
public class MobilityDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements MobilityDAO{
    
    /**
     * These SQL texts are not final and are not set in this class, so they must be assigned before
     * any DAO method runs.
     */
    public static String SQL_SELECT_KOORDINATORI;

    public static String SQL_INSERT_SMLOUVA_OBSAH;
    public static String SQL_UPDATE_SMLOUVA_OBSAH;

    public static String SQL_SELECT_SMLOUVA_OBSAHY_PRO_PRACOVISTE;
    
    public static String SQL_INSERT_SMLOUVA_OBSAH_KOD_ISCED;
    public static String SQL_UPDATE_SMLOUVA_OBSAH_KOD_ISCED;
    public static String SQL_DELETE_SMLOUVA_OBSAH_KOD_ISCED;
    public static String SQL_SELECT_SMLOUVA_OBSAH_KODY_ISCED;
    
    public static String SQL_INSERT_SMLOUVA_OBSAH_JAZYK;
    public static String SQL_UPDATE_SMLOUVA_OBSAH_JAZYK;
    public static String SQL_DELETE_SMLOUVA_OBSAH_JAZYK;
    public static String SQL_SELECT_SMLOUVA_OBSAH_JAZYKY;
    
    public static String SQL_SELECT_SMLOUVA_PRACOVISTE;
    /**
     * Slouží ke kompletnímu zpracování mobility ve standardu EWP.
     * @param mobility Objekt reprezentující mobilitu přijatou ze standardu EWP.
     * @param pracovisteList Seznam pracovišť daného HEI, podle kterého se kódy pracovišť z EWP převádějí na zkratky pracovišť.
     */
    private void processMobility(MobilitySpecification mobility, long mosmidno, String domaciHeiId, List<CiselnikItemNew> pracovisteList, Locale locale)
    {
        SmlouvaObsah podminka = new SmlouvaObsah();
        podminka.setMosmidno(mosmidno);
        String sendingHeiId = mobility.getSendingHeiId();
        // "A" only when the sending HEI is the home HEI. The sending HEI id must not be null.
        String naStraneDomaciData = sendingHeiId.equals(domaciHeiId)?"A":"N";
        podminka.setNaStraneDomaci(naStraneDomaciData);
        
        // Both years go through one ordered stream, so get(0) is always the first year and get(1)
        // the last. A null year stays null.
        List<String> years = Stream
            .of(mobility.getReceivingFirstAcademicYearId(), mobility.getReceivingLastAcademicYearId())
            .map(s -> {
                if (s != null && s.contains("/")) { // Formát "2025/2026"
                    return s.split("/")[0]; // Vrátí "2025"
                }
                return s;})
            .collect(Collectors.toList());

        String receivingFirstAcademicYear = years.get(0);
        String receivingLastAcademicYear = years.get(1);
        
        // The mobilities-per-year wrapper must be present, because all person counts below are
        // taken from it.
        BigInteger mobilitiesPerYear = mobility.getMobilitiesPerYear().getValue();
        podminka.setAkadRokOd(receivingFirstAcademicYear);
        podminka.setAkadRokDo(receivingLastAcademicYear);
        if(mobility instanceof StudentMobilitySpecification studentMobilitySpecification)
        {
            podminka.setTykaSeStudentu("A");
            List<Byte> eqfLevel = studentMobilitySpecification.getEqfLevel();
            List<String> typyStudia = new ArrayList();
            // With no EQF levels, the study types are an empty list. Staff mobilities set null
            // instead.
            if(eqfLevel != null)
            {
                // Převod úrovně EQF na typ studia
                typyStudia = eqfLevel
                        .stream()
                        .map(e -> {
                            // EQF levels become study-type codes as strings: 6 gives "7", 7 gives
                            // "0", 8 gives "9", and any other level, such as 5, gives "4".
                            int value = (e == 6) ? 7 : 
                                        (e == 7) ? 0 : 
                                        (e == 8) ? 9 : 4;
                            return String.valueOf(value);
                        })
                        .collect(Collectors.toList());
            }
            podminka.setTypStudia(typyStudia);
            boolean blended = studentMobilitySpecification.isBlended();
            podminka.setSmisenaMobilita(blended);
            BigDecimal totalMonthsPerYear = studentMobilitySpecification.getTotalMonthsPerYear();
            // Studies and teaching counts share the StudijniStaz fields, and traineeship and
            // training share the PracovniStaz fields. TykaSeStudentu tells student rows from staff
            // rows.
            if(studentMobilitySpecification instanceof StudentStudiesMobilitySpec)
            {
                podminka.setPocetOsobStudijniStaz(mobilitiesPerYear.longValue());
                // totalMonthsPerYear must be present for student mobilities, because doubleValue
                // is called on it without a null check.
                podminka.setPocetMesicuStudijniStaz(totalMonthsPerYear.doubleValue());
            }
            if(studentMobilitySpecification instanceof StudentTraineeshipMobilitySpec)
            {
                podminka.setPocetOsobPracovniStaz(mobilitiesPerYear.longValue());
                podminka.setPocetMesicuPracovniStaz(totalMonthsPerYear.doubleValue());
            }
            
        }
        if(mobility instanceof StaffMobilitySpecification staffMobilitySpecification)
        {
            podminka.setTykaSeStudentu("N");
            podminka.setTypStudia(null);
            podminka.setSmisenaMobilita(false);
            BigDecimal totalDaysPerYearDecimal = staffMobilitySpecification.getTotalDaysPerYear();
            BigInteger totalDaysPerYear = null;
            if(totalDaysPerYearDecimal != null)
            {
                // toBigInteger drops the fraction, so 4.5 days is stored as 4. Without days, only
                // the person count is set.
                totalDaysPerYear = staffMobilitySpecification.getTotalDaysPerYear().toBigInteger();
            }
            if(staffMobilitySpecification instanceof StaffTeacherMobilitySpec)
            {
                podminka.setPocetOsobStudijniStaz(mobilitiesPerYear.longValue());
                if(totalDaysPerYear != null)
                {
                    podminka.setPocetDniStudijniStaz(totalDaysPerYear.longValue());
                }
            }
            if(staffMobilitySpecification instanceof StaffTrainingMobilitySpec)
            {
                podminka.setPocetOsobPracovniStaz(mobilitiesPerYear.longValue());
                if(totalDaysPerYear != null)
                {
                    podminka.setPocetDniPracovniStaz(totalDaysPerYear.longValue());
                }
            }
        }
        // Missing other-info text is stored as an empty string, not null.
        String otherInfoTerms = (mobility.getOtherInfoTerms() != null)?mobility.getOtherInfoTerms():"";
        podminka.setDalsiInformace(otherInfoTerms);
        // The content row must be inserted before the ISCED codes and languages, because its
        // generated key is what links those rows to it.
        long mosoidnoNew = insertSmlouvaObsah(podminka);

        //Nastavení subjectAreas
        List<SubjectArea> subjectAreaList = mobility.getSubjectArea();
        for(SubjectArea subjectArea:subjectAreaList)
        {
            SmlouvaObsahKodIsced kodIsced = new SmlouvaObsahKodIsced();
            kodIsced.setMosoidno(mosoidnoNew);
            // Every subject area must carry an ISCED code, because its value is read without a
            // null check.
            kodIsced.setKodIsced(subjectArea.getIscedFCode().getValue());
            kodIsced.setKodIscedVysvetleniEn(subjectArea.getIscedClarification());
            insertSmlouvaObsahKodIsced(kodIsced);
        }
        
        //Nastavení recommendedLanguageSkill
        List<RecommendedLanguageSkill> recommendedLanguageSkill = mobility.getRecommendedLanguageSkill();
        for(RecommendedLanguageSkill languageSkill:recommendedLanguageSkill)
        {
            SmlouvaObsahJazyk jazyk = new SmlouvaObsahJazyk();
            jazyk.setMosoidno(mosoidnoNew);
            jazyk.setJazyk(languageSkill.getLanguage());
            jazyk.setUroven(languageSkill.getCefrLevel());
            // A language skill may be tied to one subject area. Without one, only the language and
            // CEFR level are stored.
            SubjectArea subjectArea = languageSkill.getSubjectArea();
            if(subjectArea!=null)
            {
                jazyk.setKodIsced(subjectArea.getIscedFCode().getValue());
                jazyk.setKodIscedVysvetleniEn(subjectArea.getIscedClarification());
            }
            insertSmlouvaObsahJazyk(jazyk);
        }
        
        // Runs last because linking the workplace needs the id of the content row inserted above.
        processMobilityOunit(mobility, mosmidno, mosoidnoNew, domaciHeiId, pracovisteList, locale);
    }
    
    /**
     * Creates the agreement workplace for this mobility if needed and links it to the content row
     * mosoidno.
     */
    public void processMobilityOunit(MobilitySpecification mobility, long mosmidno, long mosoidno, String domaciHeiId, List<CiselnikItemNew> pracovisteList, Locale locale)
    {
        String sendingOUnitId = mobility.getSendingOunitId();
        mobility.getReceivingOunitId();
        Integer mospidno = null;
        // Only the home side when the home HEI sends and a sending unit is given. Otherwise the
        // receiving contacts are used, and the sending unit id is still the one looked up.
        if(mobility.getSendingHeiId().equals(domaciHeiId) && sendingOUnitId!=null)
        {
            mospidno = processMobilityContactList(mobility, mosmidno, true, pracovisteList, locale);
        }
        else
        {
            mospidno = processMobilityContactList(mobility, mosmidno, false, pracovisteList, locale);
        }
        
        //Vytvoření vazby mezi MO_SMLOUVA_PRACOVISTE a MO_SMLOUVA_OBSAH, aby Koordinátor na obou stranách viděl kontaktní údaje a požadavky z druhé strany.
        if(mospidno!=null)
        {
            insertSpojeniObsahuAPracoviste(mospidno.intValue(), mosoidno);
        }
    }
    
    /**
     * Zpracuje kontakty mobility a založí pracoviště smlouvy, pokud u smlouvy ještě neexistuje.
     * Na domácí straně se pracoviště určí zkratkou domácího pracoviště, jinak identifikátorem cizího pracoviště.
     * @return identifikátor nového pracoviště, nebo null, pokud se pracoviště nezaložilo
     */
    private Integer processMobilityContactList(MobilitySpecification mobility, long mosmidno, boolean isHomeSide, List<CiselnikItemNew> pracovisteList, Locale locale)
    {
        String ounitId = mobility.getSendingOunitId();
        List<Contact> contactList = isHomeSide?mobility.getSendingContact():mobility.getReceivingContact();
        String domaciPracZkr = null;
        String ciziPracId = null;
        
        if (isHomeSide) {
            // The home unit id is matched against the CISLO_PRAC attribute, and the first match's
            // key is used. With no match, the raw unit id itself becomes the abbreviation.
            domaciPracZkr = pracovisteList.stream()
                .filter(p -> ounitId != null && ounitId.equals(p.getAttribute("CISLO_PRAC")))
                .map(CiselnikItemNew::getKey)
                .findFirst()
                .orElse(ounitId);
        } else {
            ciziPracId = ounitId;
        }
        // Null when there is no unit id at all, so no workplace row is created.
        if (domaciPracZkr == null && ciziPracId == null) return null;
    

        // At most one workplace per agreement and unit is created. An existing one gives null, so
        // the caller links no new content to it.
        if (existsPracoviste(mosmidno, domaciPracZkr, ciziPracId, isHomeSide)) 
            return null; 

        SmlouvaPracoviste sp = new SmlouvaPracoviste();
        sp.setMosmidno(mosmidno);
        if (isHomeSide) {
            sp.setDomaciPracZkr(domaciPracZkr);
        } else {
            sp.setCiziPracId(ciziPracId);
        }
        // New workplaces always get access to the agreement.
        sp.setPristupKeSmlouve("A");

        if (!HelperFunctions.isEmpty(contactList)) {
            // Only the first contact is used, with its first e-mail and its first phone in E.164
            // form.
            Contact c = contactList.get(0); 
            sp.setEmail(getFirstItem(c.getEmail()));
                
            String phone = (c.getPhoneNumber() != null && !c.getPhoneNumber().isEmpty())
                                ? c.getPhoneNumber().get(0).getE164() : null;
            sp.setTelefon(phone);

            // The mailing address takes priority over the street address, and only its first
            // address line is kept.
            FlexibleAddress addr = (c.getMailingAddress() != null) 
                                   ? c.getMailingAddress() : c.getStreetAddress();
            if (addr != null) {
                sp.setUliceCislo(getFirstItem(addr.getAddressLine()));
                sp.setObecNeboCast(addr.getLocality());
                sp.setPsc(addr.getPostalCode());
            }

            String firstName = getEwpString(c.getPersonGivenNames());
            String lastName = getEwpString(c.getPersonFamilyName());
            // For example, given "Jan" and no family name gives "Jan". Both missing gives "".
            String fullName = ((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim();

            // The coordinator name and the workplace name are stored only for the foreign side.
            if (!isHomeSide) {
                sp.setCiziKoordinator(fullName);
                
                // Pokud existuje vlastní název pracoviště v kontaktu
                String contactPracName = getEwpString(c.getContactName());
                if (contactPracName != null && !contactPracName.trim().isEmpty()) {
                    sp.setCiziPracoviste(contactPracName);
                }
            }
        }
        return insertSmlouvaPracoviste(sp);
    }
    private boolean existsPracoviste(long mosmidno, String domaciPracZkr, String ciziPracId, boolean isHomeSide) {
        List<SmlouvaPracoviste> pracovisteSmlouvy = selectSmlouvaPracovisteAll(mosmidno);
        // A null or empty list means nothing exists yet.
        if (pracovisteSmlouvy == null || pracovisteSmlouvy.isEmpty()) return false;

        if (isHomeSide) {
            return pracovisteSmlouvy.stream().anyMatch(p -> 
                domaciPracZkr != null && domaciPracZkr.equals(p.getDomaciPracZkr()));
        } else {
            return pracovisteSmlouvy.stream().anyMatch(p -> 
                ciziPracId != null && ciziPracId.equals(p.getCiziPracId()));
        }
    }
    
    private String getFirstItem(List<String> list) {
        // Null or empty lists give null instead of throwing.
        return (list != null && !list.isEmpty()) ? list.get(0) : null;
    }

    private void fillEWPPracovisteOnly(SmlouvaPracoviste sp, String ounitId, boolean isHomeSide, List<CiselnikItemNew> pracovisteList) {
        if (isHomeSide) {
            String key = pracovisteList.stream()
                    .filter(p -> ounitId.equals(p.getAttribute("CISLO_PRAC")))
                    .map(CiselnikItemNew::getKey)
                    .findFirst().orElse(ounitId);
            sp.setDomaciPracZkr(key);
        } else {
            sp.setCiziPracId(ounitId);
        }
    }
    private String getEwpString(List<? extends StringWithOptionalLang> list) {
        // Null or empty lists give null. With [cs "Katedra", en "Department"] the result is
        // "Department".
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Zkusíme najít 'en', pokud neexistuje, vezmeme první dostupný
        return list.stream()
                .filter(s -> "en".equalsIgnoreCase(s.getLang()))
                .map(StringWithOptionalLang::getValue)
                .findFirst()
                .orElse(list.get(0).getValue());
    }
    
    @Override
    public int insertSmlouvaObsah(SmlouvaObsah smlouvaObsah) {
        KeyHolder keyHolder = new GeneratedKeyHolder();

        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA_OBSAH, new BeanPropertySqlParameterSource(smlouvaObsah), keyHolder, new String[]{"MOSOIDNO"});
        // The key comes from column MOSOIDNO and is narrowed to int. It is written back to the
        // bean and also returned.
        smlouvaObsah.setMosoidno(keyHolder.getKey().intValue());

        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateSmlouvaObsah(SmlouvaObsah smlouvaObsah) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA_OBSAH, new BeanPropertySqlParameterSource(smlouvaObsah));
    }

    @Override
    public int zkopirujPodminkuUSmlouvy(long mosoidno) {
        // The copy is made by the stored procedure. This method returns only the update count the
        // driver reports.
        return getProxyJdbcTemplate().update("{ call install2.PR_ZKOPIRUJ_MO_SMLOUVA_OBSAH(?) }", mosoidno);
    }
    
    @Override
    public List<SmlouvaObsah> selectSmlouvaObsahyProPracoviste(long mospidno)
    {
        // Each returned content row gets its ISCED codes and languages filled, at the cost of two
        // extra queries per row.
        List<SmlouvaObsah> result = getJdbcTemplate().query(SQL_SELECT_SMLOUVA_OBSAHY_PRO_PRACOVISTE, new SmlouvaObsahMapper(), mospidno);
        
        for(SmlouvaObsah so : result)
        {
            so.setIscedKody(selectSmlouvaObsahKodyIsced(so.getMosoidno()));
            so.setJazyky(selectSmlouvaObsahJazyky(so.getMosoidno()));
        }
        
        return result;
    }
    
    @Override
    public List<Map> selectKoordinatori(long mosmidno) //vrátí koordinátory pro zadanou smlouvu
    {
        // The key p_mosmidno has to match the named placeholder in SQL_SELECT_KOORDINATORI.
        Map params = new HashMap(1); 
        params.put("p_mosmidno",mosmidno);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KOORDINATORI, params);
    }
    
    @Override
    public int deleteSmlouvaObsahKodIsced(long moskidno)
    {
        return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_OBSAH_KOD_ISCED, moskidno);
    }

    @Override
    public int insertSmlouvaObsahKodIsced(SmlouvaObsahKodIsced smlouvaObsahKodIsced)
    {
        KeyHolder keyHolder = new GeneratedKeyHolder();

        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA_OBSAH_KOD_ISCED, new BeanPropertySqlParameterSource(smlouvaObsahKodIsced), keyHolder, new String[]{"MOSKIDNO"});
        // The key comes from column MOSKIDNO and is written back to the bean before returning.
        smlouvaObsahKodIsced.setMoskidno(keyHolder.getKey().intValue());

        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateSmlouvaObsahKodIsced(SmlouvaObsahKodIsced smlouvaObsahKodIsced)
    {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA_OBSAH_KOD_ISCED, new BeanPropertySqlParameterSource(smlouvaObsahKodIsced));
    }

    @Override
    public SmlouvaObsahKodIsced selectSmlouvaObsahKodIsced(long moskidno)
    {
        SmlouvaObsahKodyIscedSearchBean filtr = new SmlouvaObsahKodyIscedSearchBean();
        filtr.setMoskidno(moskidno);
        List<SmlouvaObsahKodIsced> smlouvaObsahKodIscedList = selectSmlouvaObsahKodyIsced(filtr);
        // Zero rows and more than one row both give null.
        if (smlouvaObsahKodIscedList != null && smlouvaObsahKodIscedList.size() == 1)
        {
            return smlouvaObsahKodIscedList.get(0);
        }

        return null;
    }

    @Override
    public List<SmlouvaObsahKodIsced> selectSmlouvaObsahKodyIsced(long mosoidno)
    {
        SmlouvaObsahKodyIscedSearchBean filtr = new SmlouvaObsahKodyIscedSearchBean();
        filtr.setMosoidno(mosoidno);
        return selectSmlouvaObsahKodyIsced(filtr);
    }

    @Override
    public List<SmlouvaObsahKodIsced> selectSmlouvaObsahKodyIsced(SmlouvaObsahKodyIscedSearchBean filtr) {
        // A null filter acts as an empty one, so neither optional condition is switched on.
        if(filtr == null) {
            filtr = new SmlouvaObsahKodyIscedSearchBean();
        }

        boolean jeZadanKonkretniKodIsced = filtr.getMoskidno() != null;

        // The flags are positional: the first belongs to a single code id, the second to the
        // content id.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SMLOUVA_OBSAH_KODY_ISCED, 
            new boolean[]{jeZadanKonkretniKodIsced, filtr.getMosoidno() != null});
        
        return getNamedParameterJdbcTemplate().query(
            sql, 
            new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), 
            new SmlouvaObsahKodIscedMapper()
        );
    }

    @Override
    public int deleteSmlouvaObsahJazyk(long mosjidno)
    {
        return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_OBSAH_JAZYK, mosjidno);
    }
    @Override
    public int insertSmlouvaObsahJazyk(SmlouvaObsahJazyk smlouvaObsahJazyk)
    {
        KeyHolder keyHolder = new GeneratedKeyHolder();

        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA_OBSAH_JAZYK, new BeanPropertySqlParameterSource(smlouvaObsahJazyk), keyHolder, new String[]{"MOSJIDNO"});
        // The key comes from column MOSJIDNO and is written back to the bean before returning.
        smlouvaObsahJazyk.setMosjidno(keyHolder.getKey().intValue());

        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateSmlouvaObsahJazyk(SmlouvaObsahJazyk smlouvaObsahJazyk)
    {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA_OBSAH_JAZYK, new BeanPropertySqlParameterSource(smlouvaObsahJazyk));
    }

    @Override
    public SmlouvaObsahJazyk selectSmlouvaObsahJazyk(long mosjidno)
    {
        SmlouvaObsahJazykSearchBean filtr = new SmlouvaObsahJazykSearchBean();
        filtr.setMosjidno(mosjidno);
        List<SmlouvaObsahJazyk> smlouvaObsahJazykList = selectSmlouvaObsahJazyky(filtr);
        // Zero rows and more than one row both give null.
        if (smlouvaObsahJazykList != null && smlouvaObsahJazykList.size() == 1)
        {
            return smlouvaObsahJazykList.get(0);
        }

        return null;
    }

    @Override
    public List<SmlouvaObsahJazyk> selectSmlouvaObsahJazyky(long mosoidno)
    {
        SmlouvaObsahJazykSearchBean filtr = new SmlouvaObsahJazykSearchBean();
        filtr.setMosoidno(mosoidno);
        return selectSmlouvaObsahJazyky(filtr);
    }

    @Override
    public List<SmlouvaObsahJazyk> selectSmlouvaObsahJazyky(SmlouvaObsahJazykSearchBean filtr) {
        if(filtr == null) {
            filtr = new SmlouvaObsahJazykSearchBean();
        }

        boolean jeZadanKonkretniJazyk = filtr.getMosjidno() != null;

        // The flags are positional: the first belongs to a single language id, the second to the
        // content id.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SMLOUVA_OBSAH_JAZYKY, 
            new boolean[]{jeZadanKonkretniJazyk, filtr.getMosoidno() != null});
        
        return getNamedParameterJdbcTemplate().query(
            sql, 
            new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), 
            new SmlouvaObsahJazykMapper()
        );
    }
    
    @Override
    public SmlouvaPracoviste selectSmlouvaPracoviste(long mospidno) {
        // queryForObject throws when there is no row or more than one row, and never returns an
        // empty result.
        return getJdbcTemplate().queryForObject(SQL_SELECT_SMLOUVA_PRACOVISTE, new SmlouvaPracovisteMapper(), mospidno);
    }
}
