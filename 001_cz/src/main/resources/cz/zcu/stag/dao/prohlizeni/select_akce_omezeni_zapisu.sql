-- Restrictions of the enrolment in the timetable event :p_roakidno (forbidden for, or allowed only
-- to, the students described), with the names of the programme, field and combination; the kind
-- of the rule in the language :p_lang
SELECT za.zaak_id, za.zak_pov,
       DECODE(za.zak_pov, 'A', DECODE(LOWER(:p_lang), 'en', 'forbidden', 'zakázáno'), DECODE(LOWER(:p_lang), 'en', 'allowed only', 'povoleno jen')) AS zak_pov_nazev,
       za.rocnik, za.fakulta, za.forma, za.typ, za.misto,
       za.stpr_stpridno AS stpridno, sp.kodsp_i AS program_kod, sp.cz_nazev AS program_nazev,
       za.obor_oboridno AS oboridno, o.cisoboru, o.cz_nazev AS obor_nazev,
       za.komb_kombidno AS kombidno, kb.zkratka AS kombinace_zkratka
  FROM zakazane_akce za
  LEFT JOIN studijni_programy sp ON sp.stpridno = za.stpr_stpridno
  LEFT JOIN obory o ON o.oboridno = za.obor_oboridno
  LEFT JOIN kombinace kb ON kb.kombidno = za.komb_kombidno
 WHERE TO_CHAR(za.roak_roakidno) = :p_roakidno
 ORDER BY za.zak_pov, za.zaak_id
