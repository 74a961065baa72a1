-- Number of students enrolled in the events of a subject (:pracZkr, :zkrPredm) in the semester
SELECT ra.prac_zkr, ra.zkr_predm, COUNT(DISTINCT sa.os_cislo) AS celkovy_pocet_studentu
  FROM rozvrhove_akce ra
  JOIN studenti_akci sa ON sa.roakidno = ra.roakidno
 WHERE ra.prac_zkr = :pracZkr
   AND ra.zkr_predm = :zkrPredm
   AND ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
 GROUP BY ra.prac_zkr, ra.zkr_predm
