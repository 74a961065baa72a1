-- The types of evaluation (grading scales)
SELECT t.TYHOIDNO AS tyhoidno, t.NAZEV_CS AS nazev_cs, t.NAZEV_EN AS nazev_en
FROM SOU_TYPY_HODNOCENI t
ORDER BY t.TYHOIDNO
