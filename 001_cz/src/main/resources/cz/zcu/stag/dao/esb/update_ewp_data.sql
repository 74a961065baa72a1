-- A request to the ESB for fresh data of the EWP API :api (INSTITUTIONS, IIAS, LAS, ... or all) of the
-- university :heiId and the record :id (both may be empty)
CALL PG_ESB.UPDATE_EWP_DATA(:api, :heiId, :id)
