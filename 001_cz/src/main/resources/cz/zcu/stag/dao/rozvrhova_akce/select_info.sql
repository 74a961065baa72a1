-- One timetable event :roakidno with its subject (name in the language :lang), room and time; one row
-- per teacher (the event's own teacher and those of UCITELE_AKCI), merged by the DAO into one row
SELECT ra.roakidno AS pk_roakidno, ra.prac_zkr, ra.zkr_predm, ra.rok_varianty, ra.rok_platnosti, ra.semestr,
       ra.typakce, ra.den, ra.hod_vyuc_od, ra.hod_vyuc_do,
       TO_CHAR(ra.skut_hod_od, 'HH24:MI') AS cas_od, TO_CHAR(ra.skut_hod_do, 'HH24:MI') AS cas_do,
       ra.tyden, ra.tyden_od, ra.tyden_do, ra.zkr_budovy, ra.cislo_mist, ra.plan, ra.obsazeni, ra.platnost,
       ra.poznamka,
       DECODE(LOWER(:lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev_predmetu,
       u.ucitidno,
       TRIM(u.titul_pred || ' ' || u.jmeno || ' ' || u.prijmeni || ' ' || u.titul_za) AS ucitel,
       u.prijmeni AS ucitel_pom
  FROM rozvrhove_akce ra
  LEFT JOIN predmety p ON p.prac_zkr = ra.prac_zkr AND p.zkr_predm = ra.zkr_predm AND p.rok_varianty = ra.rok_varianty
  LEFT JOIN (SELECT ra2.roakidno, ra2.ucitidno FROM rozvrhove_akce ra2 WHERE ra2.ucitidno IS NOT NULL
             UNION
             SELECT ua.roakidno, ua.ucitidno FROM ucitele_akci ua) tu ON tu.roakidno = ra.roakidno
  LEFT JOIN ucitele u ON u.ucitidno = tu.ucitidno
 WHERE ra.roakidno = :roakidno
 ORDER BY u.prijmeni, u.jmeno
