-- The claim (pohledávka) :1 that a payment through the gateway pays: its amount, the part already paid
-- (the payments paired with it), the symbols, the currency of the school's account and the payer
SELECT p.platba_idno, p.castka,
       NVL((SELECT SUM(pa.castka) FROM pz_parovani pa WHERE pa.platba_idno = p.platba_idno), 0) AS castka_vyrovnano,
       p.rok_platnosti, p.spec_symbol, p.var_symbol, p.konst_symbol,
       p.ucet_mena, p.ucet_mena_kod, p.ucet_banka,
       s.jmeno || ' ' || s.prijmeni AS jmeno, s.email
  FROM pz_platby p
  LEFT JOIN studenti s ON s.os_cislo = p.os_cislo
 WHERE p.platba_idno = ?
