-- The learning agreement (JSON of the network) of the outgoing mobility ? of a student
SELECT l.json_data FROM ewp_la l WHERE l.stpsidno = ?
