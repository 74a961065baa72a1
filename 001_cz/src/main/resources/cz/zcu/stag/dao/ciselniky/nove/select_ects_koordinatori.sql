-- Code list ECTS_KOORDINATOR (teachers with a STAG role at a department, idt: ID_KATEDRA, ID_ROLE);
-- attributes ID_KATEDRA, EMAIL, JMENO, PRIJMENI, TELEFON, TITUL_PRED, TITUL_ZA
SELECT c.ucitidno AS "KEY", c.prijmeni || ' ' || c.jmeno AS valuecs, c.prijmeni || ' ' || c.jmeno AS valueen,
       c.platnost, 999 AS poradi, idt.id_katedra, c.email, c.jmeno, c.prijmeni, NULL AS telefon, c.titul_pred, c.titul_za
  FROM ucitele c
  JOIN (SELECT DISTINCT r.ucitidno, r.id_role, r.katedra AS id_katedra FROM uzivatele_role r WHERE r.katedra IS NOT NULL) idt
    ON idt.ucitidno = c.ucitidno
 WHERE 1 = 1
--KEY_CONDITION_START: AND c.ucitidno = :KEY
