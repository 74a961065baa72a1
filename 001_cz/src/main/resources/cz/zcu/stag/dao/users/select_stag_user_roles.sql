-- Roles of a user (:loginName, lower case): one row per role of the login in UZIVATELE_ROLE, with
-- the person's data, and one row (role ST) per study of the student whose account (STAG_UZIVATELE.OS_CISLO)
-- the login is; condition 0: the login is an orion (central) user name, looked up through
-- STAG_UZIVATELE; condition 2: the login is 'stag_externista_<ucitidno>' of an external teacher
-- (the teacher's roles). Condition 1 (all studies, also ended ones) changes nothing here: the user
-- manager drops the ended studies itself. The dates of the study and of its enrolment periods are
-- not held here (NULL); the funding of a study is STUDENTI.FINANCOVANI.
SELECT * FROM (
SELECT su.externi_identita AS externi_identita,
       u.jmeno, u.prijmeni, u.titul_pred, u.titul_za,
       NULL AS rod_cislo,
       u.email, u.telefon,
       'N' AS zdr_specifika,
       r.id_role,
       rs.nazev AS role_nazev_cs, rs.nazev_en AS role_nazev_en,
       'N' AS eva_role, 'N' AS eva_zastupujici,
       r.ucitidno,
       r.fakulta, f.nazev AS fakulta_nazev_cs, f.nazev_en AS fakulta_nazev_en,
       r.katedra, k.nazev AS katedra_nazev_cs, k.nazev_en AS katedra_nazev_en,
       r.stag_user_name,
       'A' AS account_exists,
       DECODE(r.zamceno, 'A', 'A', 'N') AS account_locked,
       NULL AS os_cislo, NULL AS osobidno,
       NULL AS program_stpridno, NULL AS program_nazev_cs, NULL AS program_nazev_en,
       NULL AS sp_forma, NULL AS sp_forma_nazev_cs, NULL AS sp_forma_nazev_en,
       NULL AS sp_typ, NULL AS sp_typ_nazev_cs, NULL AS sp_typ_nazev_en,
       NULL AS akreditace_po_novele, NULL AS akred_s_cislem_oboru,
       NULL AS oborkomb, NULL AS oborkomb_nazev_cs, NULL AS oborkomb_nazev_en,
       NULL AS rocnik, NULL AS stav_studenta, NULL AS stand_delka, NULL AS vykazovan,
       NULL AS dat_nastupu, NULL AS dat_ukonceni, NULL AS predz_nepovoleny_semestr, NULL AS param_omezeni_funkci,
       NULL AS cas_szz, NULL AS datum_szz, NULL AS dat_promoce, NULL AS datum_splneni_stud_povinnosti,
       NULL AS ma_prijezd, NULL AS financovani, NULL AS adresa_prby_jen_postaru, NULL AS adresa_bydl_jen_postaru,
       NULL AS iszridno, NULL AS predz_normal_insert_od, NULL AS predz_normal_insert_do, NULL AS predz_normal_delete_od,
       NULL AS predz_normal_delete_do, NULL AS predz_vyber_od, NULL AS predz_vyber_do, NULL AS predzapis_vybranych_od,
       NULL AS predzapis_vybranych_do, NULL AS predz_krouzkovy_od, NULL AS predz_krouzkovy_do, NULL AS burza_zmena_od,
       NULL AS burza_zmena_do, NULL AS burza_prohozeni_od, NULL AS burza_prohozeni_do
  FROM uzivatele_role r
  JOIN ucitele u ON u.ucitidno = r.ucitidno
  JOIN role_stagu rs ON rs.id_role = r.id_role
  LEFT JOIN stag_uzivatele su ON UPPER(su.stag_user_name) = UPPER(r.stag_user_name)
  LEFT JOIN pracoviste f ON f.zkratka = r.fakulta
  LEFT JOIN pracoviste k ON k.zkratka = r.katedra
 WHERE 1 = 1
--@IF(0)   AND UPPER(r.stag_user_name) IN (SELECT UPPER(o.stag_user_name) FROM stag_uzivatele o WHERE LOWER(o.orion_username) = :loginName)
--@IFNOT(0)   AND LOWER(r.stag_user_name) = :loginName
--@IF(2)   OR ('stag_externista_' || TO_CHAR(r.ucitidno) = :loginName AND u.externista = 'A')
UNION ALL
SELECT su.externi_identita AS externi_identita,
       s.jmeno, s.prijmeni, NULL AS titul_pred, NULL AS titul_za,
       s.rod_cislo,
       s.email, NULL AS telefon,
       'N' AS zdr_specifika,
       rs.id_role,
       rs.nazev AS role_nazev_cs, rs.nazev_en AS role_nazev_en,
       'N' AS eva_role, 'N' AS eva_zastupujici,
       NULL AS ucitidno,
       s.fakulta, f.nazev AS fakulta_nazev_cs, f.nazev_en AS fakulta_nazev_en,
       NULL AS katedra, NULL AS katedra_nazev_cs, NULL AS katedra_nazev_en,
       su.stag_user_name,
       'A' AS account_exists,
       'N' AS account_locked,
       s.os_cislo, s.osobidno,
       sp.stpridno AS program_stpridno, sp.cz_nazev AS program_nazev_cs, NULL AS program_nazev_en,
       sp.forma AS sp_forma, NULL AS sp_forma_nazev_cs, NULL AS sp_forma_nazev_en,
       sp.typ AS sp_typ, NULL AS sp_typ_nazev_cs, NULL AS sp_typ_nazev_en,
       'A' AS akreditace_po_novele, 'N' AS akred_s_cislem_oboru,
       NVL(s.obor_komb, TO_CHAR(s.oboridno)) AS oborkomb, o.cz_nazev AS oborkomb_nazev_cs, NULL AS oborkomb_nazev_en,
       s.rocnik, s.stav AS stav_studenta, sp.stand_delka, sp.vykazovan,
       NULL AS dat_nastupu, NULL AS dat_ukonceni, NULL AS predz_nepovoleny_semestr, NULL AS param_omezeni_funkci,
       NULL AS cas_szz, NULL AS datum_szz, NULL AS dat_promoce, NULL AS datum_splneni_stud_povinnosti,
       NULL AS ma_prijezd, s.financovani, NULL AS adresa_prby_jen_postaru, NULL AS adresa_bydl_jen_postaru,
       NULL AS iszridno, NULL AS predz_normal_insert_od, NULL AS predz_normal_insert_do, NULL AS predz_normal_delete_od,
       NULL AS predz_normal_delete_do, NULL AS predz_vyber_od, NULL AS predz_vyber_do, NULL AS predzapis_vybranych_od,
       NULL AS predzapis_vybranych_do, NULL AS predz_krouzkovy_od, NULL AS predz_krouzkovy_do, NULL AS burza_zmena_od,
       NULL AS burza_zmena_do, NULL AS burza_prohozeni_od, NULL AS burza_prohozeni_do
  FROM stag_uzivatele su
  JOIN studenti s ON s.os_cislo = su.os_cislo
  JOIN role_stagu rs ON rs.id_role = 'ST'
  LEFT JOIN studijni_programy sp ON sp.stpridno = s.stpridno
  LEFT JOIN obory o ON o.oboridno = s.oboridno
  LEFT JOIN pracoviste f ON f.zkratka = s.fakulta
 WHERE
--@IF(0)       LOWER(su.orion_username) = :loginName
--@IFNOT(0)       LOWER(su.stag_user_name) = :loginName
) ORDER BY id_role, fakulta, katedra
