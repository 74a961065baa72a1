-- The learning agreement (JSON of the network) of the mobility ?
SELECT l.json_data FROM ewp_la l WHERE l.omobility_id = ?
