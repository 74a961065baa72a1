-- Code list UCITEL (teachers); attributes PRAC_ZKR, DALSI_PRAC (the other departments, ZAMESTNANCI), EMAIL,
-- JMENO, PRIJMENI, TELEFON, TITUL_PRED, TITUL_ZA, EXTERNISTA, JE_PHD_SKOLITEL; ID_ROLE filters on the
-- teacher's STAG roles (idt)
SELECT c.ucitidno AS "KEY", c.prijmeni || ' ' || c.jmeno || NVL2(c.titul_pred, ', ' || c.titul_pred, '') AS valuecs,
       c.prijmeni || ' ' || c.jmeno AS valueen, c.platnost, 999 AS poradi,
       c.prac_zkr, (SELECT LISTAGG(z.prac_zkr, ',') WITHIN GROUP (ORDER BY z.prac_zkr) FROM zamestnanci z
                    WHERE z.ucitidno = c.ucitidno AND z.prac_zkr <> NVL(c.prac_zkr, '-')) AS dalsi_prac,
       c.email, c.jmeno, c.prijmeni, NULL AS telefon, c.titul_pred, c.titul_za, 'N' AS externista, 'N' AS je_phd_skolitel
  FROM ucitele c
  LEFT JOIN (SELECT DISTINCT r.ucitidno, r.id_role FROM uzivatele_role r) idt
    ON idt.ucitidno = c.ucitidno
 WHERE 1 = 1
--KEY_CONDITION_START: AND c.ucitidno = :KEY
