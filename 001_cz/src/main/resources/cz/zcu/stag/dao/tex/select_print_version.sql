-- The time of the newest print files of module ?
SELECT MAX(datum_zmeny) FROM tex_tisk_soubory WHERE modul = ?
