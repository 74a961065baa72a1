-- The mobility ? of a learning agreement and its receiving university
SELECT l.omobility_id, l.hei_id FROM ewp_la l WHERE l.omobility_id = ?
