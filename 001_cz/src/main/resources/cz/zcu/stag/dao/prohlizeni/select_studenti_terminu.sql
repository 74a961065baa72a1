-- Students signed up for the exam term :p_termidno with the state of their sign-up (its name in
-- the language :p_lang) and grade; condition 0: only the sign-ups in the states :p_kotyidno_platne
-- (a list, e.g. 'S,H'), 1: without those in :p_kotyidno_neplatne. :p_ucitidno, :p_id_role and
-- :p_prac_zkr_role (who asks) are not needed: the list shows no data hidden from teachers
SELECT s.os_cislo, s.jmeno, s.prijmeni, s.fakulta, s.rocnik, st.stav,
       (SELECT DECODE(LOWER(:p_lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'STAV_PRIHLASENI' AND c.klic = st.stav) AS stav_nazev,
       st.znamka, st.konecne, st.datum_prihlaseni
  FROM studenti_terminu st
  JOIN studenti s ON s.os_cislo = st.os_cislo
 WHERE st.termidno = :p_termidno
--@IF(0)   AND INSTR(',' || :p_kotyidno_platne || ',', ',' || st.stav || ',') > 0
--@IF(1)   AND INSTR(',' || :p_kotyidno_neplatne || ',', ',' || st.stav || ',') = 0
 ORDER BY s.prijmeni, s.jmeno, s.os_cislo
