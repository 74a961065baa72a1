-- Groups of linked events (grupy) of subjects (:predmety, department/subject) in the semester: number
-- of events and teaching hours in each group; an event in no group is a group of its own, with
-- -roakidno in place of the group's idno (GrupaInfo)
SELECT ra.prac_zkr, ra.zkr_predm, ra.typakce, NVL(ra.grupidno, -ra.roakidno) AS grupidno,
       COUNT(*) AS pocet_v_grupe,
       SUM(NVL(ra.pocet_vyuc_hodin, NVL(ra.hod_vyuc_do - ra.hod_vyuc_od + 1, 0))) AS doba_v_grupe
  FROM rozvrhove_akce ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND ra.prac_zkr || '/' || ra.zkr_predm IN (:predmety)
 GROUP BY ra.prac_zkr, ra.zkr_predm, ra.typakce, NVL(ra.grupidno, -ra.roakidno)
 ORDER BY ra.prac_zkr, ra.zkr_predm, ra.typakce, 4
