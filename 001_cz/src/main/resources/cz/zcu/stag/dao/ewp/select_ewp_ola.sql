-- The learning agreement of the outgoing mobility ? (STVYIDNO) and its receiving university
SELECT l.omobility_id, l.hei_id FROM ewp_la l WHERE l.stvyidno = ?
