-- A whether the teacher :p_ucitidno sits on a state-exam board (KOMISE_CLENOVE) of a term (TERMINY_PR) at which the
-- student :p_os_cislo, the author of the thesis :p_adipidno, sits his exam (STUDENTI_TERMINU_PR), else N
SELECT CASE WHEN EXISTS (
	SELECT 1
	  FROM KOMISE_CLENOVE KC
	  JOIN TERMINY_PR T ON T.KOMISEIDNO = KC.KOMISEIDNO
	  JOIN STUDENTI_TERMINU_PR ST ON ST.TERMIDNO = T.TERMIDNO
	  JOIN KVALIFIKACNI_PRACE KP ON KP.OS_CISLO = ST.OS_CISLO
	 WHERE KC.UCITIDNO = :p_ucitidno AND ST.OS_CISLO = :p_os_cislo AND KP.ADIPIDNO = :p_adipidno) THEN 'A' ELSE 'N' END AS MA_PRAVO
  FROM DUAL
