-- A change notification of our approval of the agreement for the partner ? (mobility contract ?)
INSERT INTO ewp_cnr (typ, hei_id, id_zaznamu) VALUES ('IIA_APPROVAL', ?, TO_CHAR(?))
