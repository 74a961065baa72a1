-- Takes the segment (1st parameter: sespidno) out of the plan (2nd parameter: stplidno)
DELETE FROM segmenty_planu
 WHERE sespidno = ?
   AND stplidno = ?
