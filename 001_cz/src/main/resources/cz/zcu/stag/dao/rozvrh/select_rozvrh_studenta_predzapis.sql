-- Pre-enrolment timetable of a student (:osCislo) in the academic year :rok and semester :semestr: the timetable
-- events of the subjects he chose in the pre-enrolment (PREDZAPIS_PREDMETY) and of the events he is enrolled in
-- (STUDENTI_AKCI), with their subject and teachers ("ucitidno/share/first name/surname/title before/title after/
-- validity/employee" joined by ';') and his state of each event: ZAPSANA/DRUH_AKCE 'A'/'V' the event he is
-- enrolled in (chosen), 'N'/'N' an event of the subject offered to him; PRISTUPNA the event's (N: not open to the
-- pre-enrolment), MENENA his event's (A: changed since he took it). Ordered by the event, as the pre-enrolment
-- timetable groups the rows.
SELECT ra.roakidno, ra.prac_zkr, ra.zkr_predm, CAST(NULL AS VARCHAR2(1)) AS statut, ra.owner, ra.semestr,
       p.cz_nazev AS nazevpredmetucs, NVL(p.an_nazev, p.cz_nazev) AS nazevpredmetuen, ra.rok_varianty, ra.rok_platnosti,
       ra.casova_rada, ra.den, ra.hod_vyuc_od, ra.hod_vyuc_do, ra.hod_od, ra.hod_do, ra.skut_hod_od, ra.skut_hod_do,
       ra.pocet_vyuc_hodin, ra.tyden, ra.tyden_od, ra.tyden_do, ra.zkr_budovy, ra.cislo_mist, ra.grupidno,
       ra.je_nadrazena, ra.ma_nadrazenou, ra.plan, ra.obsazeni, ra.kontakt, ra.poznamka, ra.url, ra.vyuc_jazyk, ra.platnost,
       CAST(NULL AS VARCHAR2(400)) AS x_krouzky, CAST(NULL AS VARCHAR2(400)) AS x_zakazane_akce,
       CAST(NULL AS DATE) AS datum_od, CAST(NULL AS DATE) AS datum_do, CAST(NULL AS DATE) AS datum, ra.typakce,
       (SELECT LISTAGG(u.ucitidno || '/' || NVL((SELECT x.podil_na_vyuce FROM ucitele_akci x WHERE x.roakidno = ra.roakidno AND x.ucitidno = u.ucitidno),
                       DECODE(u.ucitidno, ra.ucitidno, ra.podil_na_vyuce)) || '/' || u.jmeno || '/' || u.prijmeni || '/'
                       || u.titul_pred || '/' || u.titul_za || '/A/A', ';') WITHIN GROUP (ORDER BY u.prijmeni)
          FROM ucitele u
         WHERE u.ucitidno = ra.ucitidno OR u.ucitidno IN (SELECT x.ucitidno FROM ucitele_akci x WHERE x.roakidno = ra.roakidno)) AS x_ucitele,
       CAST(NULL AS VARCHAR2(400)) AS cp_nekona_se, 0 AS pocet_jinych,
       CAST(NULL AS NUMBER(10)) AS svpridno,
       NVL((SELECT sa.menena FROM studenti_akci sa WHERE sa.os_cislo = :osCislo AND sa.roakidno = ra.roakidno), 'N') AS menena,
       CASE WHEN ra.roakidno IN (SELECT sa.roakidno FROM studenti_akci sa WHERE sa.os_cislo = :osCislo) THEN 'A' ELSE 'N' END AS zapsana,
       CASE WHEN ra.roakidno IN (SELECT sa.roakidno FROM studenti_akci sa WHERE sa.os_cislo = :osCislo) THEN 'V' ELSE 'N' END AS druh_akce,
       ra.pristupna, ra.plan AS skupina_plan, ra.obsazeni AS skupina_obsazeni
  FROM rozvrhove_akce ra
  LEFT JOIN predmety p ON p.prac_zkr = ra.prac_zkr AND p.zkr_predm = ra.zkr_predm AND p.rok_varianty = ra.rok_varianty
 WHERE ra.rok_platnosti = :rok AND ra.semestr = :semestr
   AND (EXISTS (SELECT 1 FROM predzapis_predmety pz
                 WHERE pz.os_cislo = :osCislo AND pz.prac_zkr = ra.prac_zkr AND pz.zkr_predm = ra.zkr_predm
                   AND pz.rok_platnosti = :rok AND pz.semestr = :semestr)
        OR ra.roakidno IN (SELECT sa.roakidno FROM studenti_akci sa WHERE sa.os_cislo = :osCislo))
 ORDER BY ra.roakidno
