-- All grades of all scales (also those no longer valid)
SELECT h.HODNIDNO AS hodnidno, h.TYHOIDNO AS tyhoidno, h.ZKRATKA_CS AS zkratka_cs, h.ZKRATKA_EN AS zkratka_en,
	h.NAZEV_CS AS nazev_cs, h.NAZEV_EN AS nazev_en, h.PORADI AS poradi
FROM SOU_HODNOCENI h
ORDER BY h.TYHOIDNO, h.PORADI, h.HODNIDNO
