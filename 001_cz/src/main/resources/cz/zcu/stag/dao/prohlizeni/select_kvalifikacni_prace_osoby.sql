-- Persons of a qualification thesis (2nd parameter: adipidno) with their relation to it, named in
-- the language of the 1st parameter
SELECT ko.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.prac_zkr, ko.vztah,
       (SELECT DECODE(LOWER(l.jazyk), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'VZTAH_K_PRACI' AND c.klic = ko.vztah) AS vztah_nazev
  FROM kvalifikacni_prace_osoby ko
  JOIN ucitele u ON u.ucitidno = ko.ucitidno
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE ko.adipidno = ?
 ORDER BY ko.vztah DESC, u.prijmeni, u.jmeno
