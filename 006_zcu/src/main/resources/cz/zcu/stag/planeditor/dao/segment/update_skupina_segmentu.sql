-- Renames the group of segments :oridno (:czNazev, :enNazev)
UPDATE skupiny_segmentu
   SET nazev_skupiny = :czNazev,
       nazev_skupiny_en = :enNazev
 WHERE oridno = :oridno
