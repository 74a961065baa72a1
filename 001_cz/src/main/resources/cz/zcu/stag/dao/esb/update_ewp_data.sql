-- A request to the ESB for fresh data of the EWP API :api (INSTITUTIONS, IIAS, LAS, ... or all) of the
-- university :heiId and the record :id (both may be empty); the ESB takes it over
INSERT INTO esb_ewp_pozadavky (api, hei_id, id_zaznamu) VALUES (:api, :heiId, :id)
