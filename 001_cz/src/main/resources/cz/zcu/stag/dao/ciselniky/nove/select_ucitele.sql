-- Code list UCITEL (teachers); attributes PRAC_ZKR, PRIJMENI, JMENO, ID_ROLE (the teacher's STAG roles, idt)
SELECT c.ucitidno AS "KEY", c.prijmeni || ' ' || c.jmeno || NVL2(c.titul_pred, ', ' || c.titul_pred, '') AS valuecs,
       c.prijmeni || ' ' || c.jmeno AS valueen, c.platnost, 999 AS poradi,
       c.prac_zkr, c.prijmeni, c.jmeno, c.titul_pred, c.titul_za, c.email
  FROM ucitele c
  LEFT JOIN (SELECT DISTINCT r.ucitidno, r.id_role FROM uzivatele_role r) idt
    ON idt.ucitidno = c.ucitidno
--KEY_CONDITION_START: WHERE c.ucitidno = :KEY
