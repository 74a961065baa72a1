-- A change notification of the agreement ? (mobility contract) for the partner ?
INSERT INTO ewp_cnr (typ, hei_id, id_zaznamu) VALUES ('IIA', ?, TO_CHAR(?))
