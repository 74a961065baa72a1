-- Puts the segment :sespidno into its plan (:spePlan.stplidno) at the place :poradi, as a segment
-- of its own (not of a group)
INSERT INTO segmenty_planu (stplidno, sespidno, poradi_segmentu, skupinovy_segment, oridno)
VALUES (:spePlan.stplidno, :sespidno, :poradi, '0', NULL)
