-- The EWP agreement (JSON of the network) of the mobility contract ?
SELECT i.json_data FROM ewp_iia i WHERE i.mosmidno = ?
