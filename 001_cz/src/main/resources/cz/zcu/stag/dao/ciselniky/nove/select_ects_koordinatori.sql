-- Code list ECTS_KOORDINATOR (teachers with a STAG role at a department); attributes ID_KATEDRA, ID_ROLE
-- (idt, the role rows), PRIJMENI, JMENO
SELECT c.ucitidno AS "KEY", c.prijmeni || ' ' || c.jmeno AS valuecs, c.prijmeni || ' ' || c.jmeno AS valueen,
       c.platnost, 999 AS poradi, idt.id_katedra, c.prijmeni, c.jmeno, c.prac_zkr
  FROM ucitele c
  JOIN (SELECT DISTINCT r.ucitidno, r.id_role, r.katedra AS id_katedra FROM uzivatele_role r WHERE r.katedra IS NOT NULL) idt
    ON idt.ucitidno = c.ucitidno
--KEY_CONDITION_START: WHERE c.ucitidno = :KEY
