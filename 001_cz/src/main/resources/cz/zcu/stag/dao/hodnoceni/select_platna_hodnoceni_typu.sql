-- The grades of the scale :tyhoidno valid in the academic year :akadRok
SELECT h.HODNIDNO AS hodnidno, h.TYHOIDNO AS tyhoidno, h.ZKRATKA_CS AS zkratka_cs, h.ZKRATKA_EN AS zkratka_en,
	h.NAZEV_CS AS nazev_cs, h.NAZEV_EN AS nazev_en, h.PORADI AS poradi
FROM SOU_HODNOCENI h
WHERE h.TYHOIDNO = :tyhoidno
	AND (h.ROK_OD IS NULL OR h.ROK_OD <= :akadRok)
	AND (h.ROK_DO IS NULL OR h.ROK_DO >= :akadRok)
ORDER BY h.PORADI, h.HODNIDNO
