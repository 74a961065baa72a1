-- The fees of the application of the person :osobIdno to the programme :globalIdno of the year :rok: its claims
-- (PZ_PLATBY.UCHAZEC_IDNO) with the symbols, the amount and whether the payments paired with them (PZ_PAROVANI)
-- cover it; the bank account of the claims is not held here
SELECT p.platba_idno, p.nazev AS druh_predpisu, p.datum AS platnost_od,
       CASE WHEN (SELECT NVL(SUM(pa.castka), 0) FROM pz_parovani pa WHERE pa.platba_idno = p.platba_idno) >= p.castka THEN 'A' ELSE 'N' END AS zaplaceno_column,
       p.spec_symbol, LPAD(p.spec_symbol, 10, '0') AS spec_symbol_10,
       p.var_symbol, LPAD(p.var_symbol, 10, '0') AS var_symbol_10,
       p.konst_symbol, LPAD(p.konst_symbol, 4, '0') AS konst_symbol_4,
       TO_CHAR(p.castka) AS castka, CAST(NULL AS VARCHAR2(1)) AS castka_slovne, LPAD(TO_CHAR(p.castka), 8, '0') AS castka_8,
       CAST(NULL AS VARCHAR2(1)) AS ucet, CAST(NULL AS VARCHAR2(1)) AS ucet_iban, CAST(NULL AS VARCHAR2(1)) AS ucet_16,
       CAST(NULL AS VARCHAR2(1)) AS ucet_adresa, p.ucet_banka, CAST(NULL AS VARCHAR2(1)) AS ucet_banka_4,
       p.ucet_mena, CAST(NULL AS VARCHAR2(1)) AS ucet_swift, CAST(NULL AS VARCHAR2(1)) AS platce_popis,
       (SELECT COUNT(*) FROM pz_parovani pa WHERE pa.platba_idno = p.platba_idno) AS pocet_parovani,
       p.povolit_platebni_branu, CAST(NULL AS VARCHAR2(1)) AS pouceni
  FROM pz_platby p
  JOIN epr_prihlasky e ON e.uchazec_idno = p.uchazec_idno
 WHERE e.osob_idno = :osobIdno AND e.global_idno = :globalIdno AND e.rok = :rok
 ORDER BY p.platba_idno
