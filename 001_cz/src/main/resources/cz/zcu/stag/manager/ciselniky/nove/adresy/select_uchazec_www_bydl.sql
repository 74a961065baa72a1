-- The permanent address of the applicant of an e-application (PR_UCHAZECI_WWW) :id (AdresniMistoId: the address as text, the state, the address place of the
-- register for a Czech address, the fields of a foreign one)
SELECT a.uchazec_idno AS id,
       'Trvalé bydliště uchazeče (e-přihláška) ' || a.uchazec_idno AS adresa_info,
       st.stat AS stat_txt,
       o.nazev AS obec_txt, co.nazev AS cast_obce_txt, am.psc AS psc_txt,
       TRIM(NVL(am.ulice, co.nazev) || ' ' || am.cislo_domovni || NVL2(am.cislo_orientacni, '/' || am.cislo_orientacni, '')) AS ulice_txt,
       a.statidno AS stat_idno, a.admiidno AS admi_idno,
       a.okres_cizi, a.obec_cizi, a.psc_cizi, a.posta_cizi, a.ulice_cizi, a.cislo_ulice_cizi
  FROM uchazeci_www_adresy a
  LEFT JOIN cis_statu st ON st.statidno = a.statidno
  LEFT JOIN adresni_mista am ON am.admiidno = a.admiidno
  LEFT JOIN cis_casti_obci co ON co.ccobidno = am.ccobidno
  LEFT JOIN cis_obci o ON o.obecidno = co.obecidno
 WHERE a.uchazec_idno = :id AND a.typ_adresy = 'B'
