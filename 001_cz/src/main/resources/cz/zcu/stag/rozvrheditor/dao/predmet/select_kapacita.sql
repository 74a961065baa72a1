-- Capacity of a subject (:pracZkr, :zkrPredm) in the semester (:rokPlatnosti, :semestr): students
-- enrolled in its events whose plan has it as compulsory (A), elective (B) or optional (C), and the limits
SELECT p.prac_zkr, p.zkr_predm, CAST(:semestr AS VARCHAR2(2)) AS semestr,
       (SELECT COUNT(DISTINCT s.os_cislo) FROM studenti s JOIN studenti_akci sa ON sa.os_cislo = s.os_cislo
          JOIN rozvrhove_akce ra ON ra.roakidno = sa.roakidno
          JOIN predmety_planu pp ON pp.stplidno = s.stplidno AND pp.prac_zkr = ra.prac_zkr AND pp.zkr_predm = ra.zkr_predm
         WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_platnosti = :rokPlatnosti AND ra.semestr = :semestr
           AND pp.statut = 'A') AS askut,
       (SELECT COUNT(DISTINCT s.os_cislo) FROM studenti s JOIN studenti_akci sa ON sa.os_cislo = s.os_cislo
          JOIN rozvrhove_akce ra ON ra.roakidno = sa.roakidno
          JOIN predmety_planu pp ON pp.stplidno = s.stplidno AND pp.prac_zkr = ra.prac_zkr AND pp.zkr_predm = ra.zkr_predm
         WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_platnosti = :rokPlatnosti AND ra.semestr = :semestr
           AND pp.statut = 'B') AS bskut,
       (SELECT COUNT(DISTINCT sa.os_cislo) FROM studenti_akci sa
          JOIN rozvrhove_akce ra ON ra.roakidno = sa.roakidno
         WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_platnosti = :rokPlatnosti AND ra.semestr = :semestr
           AND NOT EXISTS (SELECT 1 FROM studenti s JOIN predmety_planu pp ON pp.stplidno = s.stplidno
                            WHERE s.os_cislo = sa.os_cislo AND pp.prac_zkr = ra.prac_zkr AND pp.zkr_predm = ra.zkr_predm
                              AND pp.statut IN ('A', 'B'))) AS cskut,
       k.amax, k.bmax, k.cmax
  FROM predmety p
  LEFT JOIN kapacity_predmetu k ON k.prac_zkr = p.prac_zkr AND k.zkr_predm = p.zkr_predm
                               AND k.rok_platnosti = :rokPlatnosti AND k.semestr = :semestr
 WHERE p.prac_zkr = :pracZkr
   AND p.zkr_predm = :zkrPredm
   AND p.rok_varianty = :rokVarianty
