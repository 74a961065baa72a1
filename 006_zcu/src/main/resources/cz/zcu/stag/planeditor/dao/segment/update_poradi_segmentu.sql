-- Moves the segment :sespidno in its plan (:spePlan.stplidno) to the place :poradi
UPDATE segmenty_planu
   SET poradi_segmentu = :poradi
 WHERE stplidno = :spePlan.stplidno
   AND sespidno = :sespidno
