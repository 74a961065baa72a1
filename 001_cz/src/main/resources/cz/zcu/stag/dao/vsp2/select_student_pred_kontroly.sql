-- Subjects the student ? is exempted from (pred_): the recognised enrolled subjects
SELECT z.prac_zkr AS pred_prac_zkr, z.zkr_predm AS pred_zkr_predm
  FROM zapsane_predmety z
 WHERE z.os_cislo = ? AND z.uznany = 'A'
