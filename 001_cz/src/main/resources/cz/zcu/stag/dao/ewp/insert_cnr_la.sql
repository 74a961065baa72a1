-- A change notification of the learning agreement for the partner ? (outgoing mobility ?)
INSERT INTO ewp_cnr (typ, hei_id, id_zaznamu) VALUES ('LA', ?, TO_CHAR(?))
