-- The signatures of the learning agreement of the mobility ? (the agreement and its changes, _chla)
SELECT l.datum_podpisu_student, l.datum_podpisu_dc, l.datum_podpisu_dc_cizi,
       l.datum_podpisu_student_chla, l.datum_podpisu_dc_chla, l.datum_podpisu_dc_cizi_chla
  FROM ewp_la l
 WHERE l.omobility_id = ?
