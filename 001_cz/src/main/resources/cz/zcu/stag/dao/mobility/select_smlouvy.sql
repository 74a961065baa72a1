-- Mobility contracts with partner universities (MOBILITY_SMLOUVY, the partner in SKOLY); conditions in the order of
-- MobilityDAOImpl.selectSmlouvy: 0 the contract :mosmidno, 1 the partner's state, 2 an abbreviation, 3 the
-- partner's name, 4 town, 5 of the departments of :pracovistePristup, 6 the partner :skolaidno, 7 the ISCED code,
-- 8 the home department, 9 the youngest contract with the partner, 10 the financing programme (none kept here),
-- 11-13 the status U (in preparation), A (valid), B (ended), 14 the name, 15 for EWP, 16 made by us (all are),
-- 17 valid in the academic year, 18 agreed through EWP, 19-28 the approvals and deletions of both sides (this
-- database keeps contracts approved and not deleted), 29 our IIA id, 30 the partner's IIA id
SELECT s.mosmidno AS MOSMIDNO,
       s.nazev AS NAZEV,
       s.cizi_skolaidno AS CIZI_SKOLAIDNO,
       s.kod_isced AS KOD_ISCED,
       NULL AS JE_ISCED_KOD_POUZIT_U_PR_OB,
       NULL AS CIZI_KOD_ISCED,
       NULL AS DOMACI_URL,
       NULL AS DOMACI_KOORDINATOR_UCITIDNO,
       NULL AS DOMACI_KOORDINATOR_JMENO,
       NULL AS DOMACI_KOORDINATOR_PRAC_ZKR,
       NULL AS DOMACI_KOORDINATOR_FUNKCE,
       NULL AS DOMACI_KOORDINATOR_EMAIL,
       NULL AS DOMACI_KOORDINATOR_TELEFON,
       NULL AS DOMACI_KOORDINATOR_PR_UCITIDNO,
       NULL AS DOMACI_KOORDINATOR_PR_JMENO,
       NULL AS DOMACI_KOORDINATOR_PR_PRAC_ZKR,
       NULL AS DOMACI_KOORDINATOR_PR_FUNKCE,
       NULL AS DOMACI_KOORDINATOR_PR_EMAIL,
       NULL AS DOMACI_KOORDINATOR_PR_TELEFON,
       NULL AS DOMACI_JAZYK_HLAVNI,
       NULL AS DOMACI_JAZYK_VEDLEJSI,
       NULL AS DOMACI_JAZYK_UROVEN_STUDENT,
       NULL AS DOMACI_JAZYK_UROVEN_ZAM,
       NULL AS DOMACI_ZS_OD,
       NULL AS DOMACI_ZS_DO,
       NULL AS DOMACI_LS_OD,
       NULL AS DOMACI_LS_DO,
       NULL AS DOMACI_PODPIS_UCITIDNO,
       NULL AS DOMACI_PODPIS_JMENO,
       NULL AS DOMACI_PODPIS_FUNKCE,
       NULL AS DOMACI_PODPIS_DATUM,
       NULL AS CIZI_URL,
       NULL AS CIZI_KOORDINATOR_JMENO,
       NULL AS CIZI_KOORDINATOR_PRACOVISTE,
       NULL AS CIZI_KOORDINATOR_FUNKCE,
       NULL AS CIZI_KOORDINATOR_EMAIL,
       NULL AS CIZI_KOORDINATOR_TELEFON,
       NULL AS CIZI_JAZYK_HLAVNI,
       NULL AS CIZI_JAZYK_VEDLEJSI,
       NULL AS CIZI_JAZYK_UROVEN_STUDENT,
       NULL AS CIZI_JAZYK_UROVEN_ZAM,
       NULL AS CIZI_ZS_OD,
       NULL AS CIZI_ZS_DO,
       NULL AS CIZI_LS_OD,
       NULL AS CIZI_LS_DO,
       NULL AS CIZI_PODPIS_JMENO,
       NULL AS CIZI_PODPIS_FUNKCE,
       NULL AS CIZI_PODPIS_DATUM,
       s.datum_expirace AS DATUM_EXPIRACE_SMLOUVY,
       sk.nazev AS cizi_skola_nazev,
       NULL AS cizi_skola_zkratka,
       sk.mesto AS cizi_skola_mesto,
       (SELECT st.stat FROM cis_statu st WHERE st.statidno = sk.statidno) AS cizi_skola_stat_nazev,
       s.domaci_prac_zkr AS domaci_pracoviste_zkratky,
       s.kod_isced AS domaci_kody_isced,
       0 AS pocet_prirazeni_u_rizeni,
       NULL AS UCITIDNO_SCHVALENI_SMLOUVY,
       NULL AS CIZI_NOMINACE_ZS_OD,
       NULL AS CIZI_NOMINACE_ZS_DO,
       NULL AS CIZI_NOMINACE_LS_OD,
       NULL AS CIZI_NOMINACE_LS_DO,
       NULL AS DOMACI_NOMINACE_ZS_OD,
       NULL AS DOMACI_NOMINACE_ZS_DO,
       NULL AS DOMACI_NOMINACE_LS_OD,
       NULL AS DOMACI_NOMINACE_LS_DO,
       NULL AS CIZI_PRIHLASKA_ZS_DO,
       NULL AS CIZI_PRIHLASKA_LS_DO,
       NULL AS DOMACI_PRIHLASKA_ZS_DO,
       NULL AS DOMACI_PRIHLASKA_LS_DO,
       NULL AS DOMACI_TYDNU_NA_ROZHODNUTI,
       NULL AS DOMACI_TYDNU_NA_ZVEREJNENI_TOR,
       NULL AS CIZI_TYDNU_NA_ROZHODNUTI,
       NULL AS CIZI_TYDNU_NA_ZVEREJNENI_TOR,
       s.akad_rok_od AS AKAD_ROK_OD,
       s.akad_rok_do AS AKAD_ROK_DO,
       s.pro_ewp AS PRO_EWP,
       s.pro_ewp AS IIA_PRES_EWP,
       NULL AS HODNOCENI_SKOLY,
       NULL AS HODNOCENI_SKOLY2,
       NULL AS HODNOCENI_INSTITUCE,
       NULL AS MOPFIDNO,
       NULL AS program_financovani_nazev,
       s.poznamka AS POZNAMKA_VEREJNA,
       NULL AS POZNAMKA_INTERNI,
       NULL AS DOMACI_GARANT,
       NULL AS CIZI_GARANT,
       s.datum_uzavreni AS DATUM_UZAVRENI_SMLOUVY,
       'A' AS ZALOZENO_DOMACI_STRANOU,
       NULL AS DOMACI_SCHVALENI_DATUM,
       NULL AS lze_provest_schvaleni,
       NULL AS nutno_nove_schvalit,
       'N' AS podepsano_cizi_stranou,
       'N' AS podepsano_domaci_stranou,
       NULL AS DATUM_ULOZENI_EWP,
       NULL AS DATUM_EDITACE_EWP,
       NULL AS CIZI_IIA_ID,
       NULL AS isced_kody_v_smlouva_json,
       NULL AS DOMACI_SMAZANO_EWP,
       NULL AS CIZI_SMAZANO_EWP,
       CASE WHEN EXISTS (SELECT 1 FROM ewp_iia i WHERE i.mosmidno = s.mosmidno) THEN 'A' ELSE 'N' END AS existuji_ewp_data,
       NULL AS obsahuje_jen_ctyrmistne_isced,
       NULL AS revert_vyzadany_protistranou,
       NULL AS lze_revertovat_nami,
       NULL AS alespon_jednou_oboustr_podeps,
       NULL AS platnost_ukoncena_nami,
       NULL AS platnost_ukoncena_protistranou,
       'A' AS write_pristup_ke_smlouve,
       0 AS poc_podm_bez_pov_jaz,
       CASE WHEN EXISTS (SELECT 1 FROM ewp_iia i WHERE i.mosmidno = s.mosmidno) THEN 'A' ELSE 'N' END AS existujeEWPJson,
       NULL AS OWNER,
       NULL AS DATE_OF_INSERT,
       NULL AS UPDATOR,
       NULL AS DATE_OF_UPDATE
  FROM mobility_smlouvy s
  LEFT JOIN skoly sk ON sk.skolaidno = s.cizi_skolaidno
 WHERE 1 = 1
--@IF(0)   AND s.mosmidno = :mosmidno
--@IF(1)   AND sk.statidno = :statidno
--@IF(2)   AND fn_cs_to_upper_asc(s.nazev) LIKE fn_cs_to_upper_asc(:zkratkaSkoly) || '%'
--@IF(3)   AND fn_cs_to_upper_asc(sk.nazev) LIKE '%' || fn_cs_to_upper_asc(:nazevSkoly) || '%'
--@IF(4)   AND fn_cs_to_upper_asc(sk.mesto) LIKE fn_cs_to_upper_asc(:mestoSkoly) || '%'
--@IF(5)   AND s.domaci_prac_zkr IN (SELECT p.zkr FROM cis_pracovist p WHERE p.zkr = :pracovistePristup OR p.nad_prac_zkr = :pracovistePristup)
--@IF(6)   AND s.cizi_skolaidno = :skolaidno
--@IF(7)   AND s.kod_isced LIKE :domaciKodIsced || '%'
--@IF(8)   AND s.domaci_prac_zkr = :domaciPracovisteZkratka
--@IF(9)   AND s.mosmidno = (SELECT MAX(s2.mosmidno) FROM mobility_smlouvy s2 WHERE s2.cizi_skolaidno = s.cizi_skolaidno)
--@IF(10)   AND 1 = 0
--@IF(11)   AND s.stav = 'U'
--@IF(12)   AND s.stav = 'A'
--@IF(13)   AND s.stav = 'B'
--@IF(14)   AND fn_cs_to_upper_asc(s.nazev) LIKE '%' || fn_cs_to_upper_asc(:nazev) || '%'
--@IF(15)   AND s.pro_ewp = :proEWP
--@IF(16)   AND 'A' = :zalozenoDomaciStranou
--@IF(17)   AND :rokPlatnostiSmlouvy BETWEEN s.akad_rok_od AND NVL(s.akad_rok_do, '9999')
--@IF(18)   AND s.pro_ewp = :iiaPresEWP
--@IF(19)   AND 1 = 1
--@IF(20)   AND 1 = 1
--@IF(21)   AND 1 = 1
--@IF(22)   AND 1 = 1
--@IF(23)   AND 1 = 1
--@IF(24)   AND 1 = 0
--@IF(25)   AND 1 = 0
--@IF(26)   AND 1 = 0
--@IF(27)   AND 1 = 1
--@IF(28)   AND 1 = 1
--@IF(29)   AND TO_CHAR(s.mosmidno) = :domaciIiaId
--@IF(30)   AND s.mosmidno IN (SELECT i.mosmidno FROM ewp_iia i WHERE i.iia_id = :ciziIiaId)
 ORDER BY s.nazev, s.mosmidno
