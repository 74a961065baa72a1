-- The newest print files (ZIP) of module ?
SELECT soubory FROM tex_tisk_soubory
 WHERE modul = ? AND datum_zmeny = (SELECT MAX(datum_zmeny) FROM tex_tisk_soubory WHERE modul = ?)
