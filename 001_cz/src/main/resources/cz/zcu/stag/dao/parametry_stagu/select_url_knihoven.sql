-- Links to the university's libraries (one row): the library's home page and its catalogue, from
-- the university's parameters URL_KNIHOVNY and URL_KNIHOVNY_KATALOG (NULL when not set)
SELECT pg_cti_parametry.CTI_RETEZEC_KAT('URL_KNIHOVNY', NULL) AS url_knihovny,
       pg_cti_parametry.CTI_RETEZEC_KAT('URL_KNIHOVNY_KATALOG', NULL) AS url_katalog
  FROM dual
