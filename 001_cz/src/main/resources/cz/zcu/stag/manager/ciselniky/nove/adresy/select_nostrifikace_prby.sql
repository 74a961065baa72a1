-- The contact address of the applicant for recognition of education (nostrifikace) :id (AdresniMistoId: the address as text, the state, the address place of the
-- register for a Czech address, the fields of a foreign one)
SELECT a.nostidno AS id,
       'Kontaktní adresa žadatele o nostrifikaci ' || a.nostidno AS adresa_info,
       st.stat AS stat_txt,
       o.nazev AS obec_txt, co.nazev AS cast_obce_txt, am.psc AS psc_txt,
       TRIM(NVL(am.ulice, co.nazev) || ' ' || am.cislo_domovni || NVL2(am.cislo_orientacni, '/' || am.cislo_orientacni, '')) AS ulice_txt,
       a.statidno AS stat_idno, a.admiidno AS admi_idno,
       a.okres_cizi, a.obec_cizi, a.psc_cizi, a.posta_cizi, a.ulice_cizi, a.cislo_ulice_cizi
  FROM nostrifikace_adresy a
  LEFT JOIN cis_statu st ON st.statidno = a.statidno
  LEFT JOIN adresni_mista am ON am.admiidno = a.admiidno
  LEFT JOIN cis_casti_obci co ON co.ccobidno = am.ccobidno
  LEFT JOIN cis_obci o ON o.obecidno = co.obecidno
 WHERE a.nostidno = :id AND a.typ_adresy = 'P'
