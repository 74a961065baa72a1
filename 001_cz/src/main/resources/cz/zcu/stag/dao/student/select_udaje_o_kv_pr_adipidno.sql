-- What the checks of a thesis's files need of the thesis (1st bind: the language, cs or en; 2nd: its ADIPIDNO): its
-- department, its title in the language and the result of its defence (USPEL_AN: A passed, N failed, empty before it)
SELECT TO_CHAR(kp.adipidno) AS adipidno, kp.katedra AS prac_zkr,
       DECODE(CAST(? AS VARCHAR2(2)), 'en', NVL(kp.nazev_an, kp.nazev), kp.nazev) AS tema_hlavni, kp.uspel AS uspel_an
  FROM kvalifikacni_prace kp
 WHERE kp.adipidno = ?
