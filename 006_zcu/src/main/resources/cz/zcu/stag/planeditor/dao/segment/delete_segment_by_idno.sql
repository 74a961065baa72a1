-- Removes a segment (1st parameter: sespidno) that no plan uses any more
DELETE FROM segmenty s
 WHERE s.sespidno = ?
   AND NOT EXISTS (SELECT 1 FROM segmenty_planu sp WHERE sp.sespidno = s.sespidno)
