-- Academic year (rok) and the semester the portal's filters offer today (semestr): the helper value
-- (POM_HODNOTA) of today's period type in the code list TYP_ROZVRH_DNE, a semester optionally
-- followed by ';rok_plus' when the filters move on to the next academic year (e.g. in the summer
-- holidays 'ZS;rok_plus'); NULL when the code list has no helper value
SELECT k.rok_platnosti AS rok,
       c.pom_hodnota AS semestr
  FROM kalendar k
  LEFT JOIN ciselnik c ON c.domena = 'TYP_ROZVRH_DNE' AND c.klic = k.typ_rozvrh_dne
 WHERE k.datum = TRUNC(SYSDATE)
