-- The submitted applications (EPR_PRIHLASKY: the e-applications with the applicant's person, UCHAZECI_OSOBY, and the
-- faculty's name) in the columns of the applications' mapper; what this database does not hold of them (the
-- programme's settings of the e-application, doctoral data, payer) is empty. Conditions: 0 the application
-- :uchazecIdno, 1 the applications of the person :osobIdno, 2 the paper applications (not held here: none),
-- 3 only the programme :globalIdno of the year :rok. The caller appends its ORDER BY to the list.
SELECT e.global_idno AS global_idno, e.rok AS rok, e.osob_idno AS osob_idno, e.uchazec_idno AS uchazec_idno,
       e.prijata AS prijata, e.prac_zkr AS fakulta, f.nazev AS fakultaTxt, e.kolo_pr_rizeni AS kolo_pr_rizeni,
       e.priorita AS priorita, e.priorita AS priorita_aktualni, o.jmeno || ' ' || o.prijmeni AS jmeno_prijmeni,
       TO_CHAR(o.datum_narozeni, 'DD.MM.YYYY') AS datum_naroz, 'A' AS kompletni,
       e.lze_mazat_po_terminu AS lzeMazatPoTerminu,
       'N' AS pouzePrevedenaBezEPrihlasky, e.epr_deadline_soubory_predmety AS epr_deadline_soubory_predmety,
       CAST(NULL AS NUMBER(10)) AS dokt_ucitidno, CAST(NULL AS NUMBER(10)) AS kombidno,
       CAST(NULL AS NUMBER(10)) AS oboridno, CAST(NULL AS NUMBER(10)) AS predpis_idno,
       CAST(NULL AS NUMBER(10)) AS stpridno, CAST(NULL AS DATE) AS pouzivat_datum,
       CAST(NULL AS DATE) AS deadline_prihlaska, CAST(NULL AS DATE) AS deadline_platba,
       CAST(NULL AS DATE) AS epr_deadline_prihlaska, CAST(NULL AS DATE) AS epr_pouzivat_datum,
       CAST(NULL AS VARCHAR2(1)) AS dokt_prac_zkr, CAST(NULL AS VARCHAR2(1)) AS dokt_stpl_nazev,
       CAST(NULL AS VARCHAR2(1)) AS jazyk, CAST(NULL AS VARCHAR2(1)) AS poznamka,
       CAST(NULL AS VARCHAR2(1)) AS poznamka_pro_uchazece, CAST(NULL AS VARCHAR2(1)) AS typ_studenta,
       CAST(NULL AS VARCHAR2(1)) AS odkud_zna_skolu, CAST(NULL AS VARCHAR2(1)) AS zada_o_kolej,
       CAST(NULL AS VARCHAR2(1)) AS info_kladne_rozhodnuti_v_is, CAST(NULL AS VARCHAR2(1)) AS nostrifikace,
       CAST(NULL AS VARCHAR2(1)) AS adresa, CAST(NULL AS VARCHAR2(1)) AS rodne_cislo,
       CAST(NULL AS VARCHAR2(1)) AS url, CAST(NULL AS VARCHAR2(1)) AS epr_pouzivat,
       CAST(NULL AS VARCHAR2(1)) AS misto, CAST(NULL AS VARCHAR2(1)) AS nazev, CAST(NULL AS VARCHAR2(1)) AS web_url,
       CAST(NULL AS VARCHAR2(1)) AS typ_programu, CAST(NULL AS VARCHAR2(1)) AS programKod,
       CAST(NULL AS VARCHAR2(1)) AS epr_info_platba, CAST(NULL AS VARCHAR2(1)) AS epr_info_znamky,
       CAST(NULL AS VARCHAR2(1)) AS epr_info_ss, CAST(NULL AS VARCHAR2(1)) AS epr_info_vs,
       CAST(NULL AS VARCHAR2(1)) AS epr_zobrazovat_tisk_prihlasky,
       CAST(NULL AS VARCHAR2(1)) AS epr_povinny_tisk_prihlasky, CAST(NULL AS VARCHAR2(1)) AS epr_info_tisk,
       CAST(NULL AS VARCHAR2(1)) AS epr_zobrazovat_typ_studenta,
       CAST(NULL AS VARCHAR2(1)) AS epr_povinny_typ_studenta, CAST(NULL AS VARCHAR2(1)) AS epr_info_typ_studenta,
       CAST(NULL AS VARCHAR2(1)) AS epr_info_obecne_cz, CAST(NULL AS VARCHAR2(1)) AS epr_info_obecne_an,
       CAST(NULL AS VARCHAR2(1)) AS epr_zasilat_email, CAST(NULL AS VARCHAR2(1)) AS zkracena,
       CAST(NULL AS VARCHAR2(1)) AS epr_url_soubory, CAST(NULL AS VARCHAR2(1)) AS prijimaci_obor_zkratka,
       CAST(NULL AS VARCHAR2(1)) AS prijimaci_obor_popis, CAST(NULL AS VARCHAR2(1)) AS prijimaci_obor_ikona,
       CAST(NULL AS VARCHAR2(1)) AS vzorec_pro_koho, CAST(NULL AS VARCHAR2(1)) AS ztotozneni_system,
       CAST(NULL AS VARCHAR2(1)) AS fakultaTxtAn, CAST(NULL AS VARCHAR2(1)) AS forma,
       CAST(NULL AS VARCHAR2(1)) AS typ, CAST(NULL AS VARCHAR2(1)) AS programNazev,
       CAST(NULL AS VARCHAR2(1)) AS programNazevAn, CAST(NULL AS VARCHAR2(1)) AS pozadZdrZpusobilost,
       CAST(NULL AS VARCHAR2(1)) AS oborZkratka, CAST(NULL AS VARCHAR2(1)) AS oborCislo,
       CAST(NULL AS VARCHAR2(1)) AS oborNazev, CAST(NULL AS VARCHAR2(1)) AS oborNazevAn,
       CAST(NULL AS VARCHAR2(1)) AS jazyk_programu, CAST(NULL AS VARCHAR2(1)) AS titul,
       CAST(NULL AS VARCHAR2(1)) AS akred_s_cislem_oboru, CAST(NULL AS VARCHAR2(1)) AS akreditace_po_novele,
       CAST(NULL AS VARCHAR2(1)) AS poznamka_verejna_komise, CAST(NULL AS VARCHAR2(1)) AS cena_prihlasky_text,
       CAST(NULL AS VARCHAR2(1)) AS uzly_stromu_ids
  FROM epr_prihlasky e
  LEFT JOIN uchazeci_osoby o ON o.osobidno = e.osob_idno
  LEFT JOIN cis_pracovist f ON f.zkr = e.prac_zkr
 WHERE 1 = 1
/*@IF(0)
   AND e.uchazec_idno = :uchazecIdno
*/
/*@IF(1)
   AND e.osob_idno = :osobIdno
*/
/*@IF(2)
   AND 1 = 0
*/
/*@IF(3)
   AND e.global_idno = :globalIdno AND e.rok = :rok
*/
