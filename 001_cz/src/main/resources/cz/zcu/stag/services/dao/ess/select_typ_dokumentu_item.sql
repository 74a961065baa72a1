-- One type of documents (SPIS_TYPY_DOKUMENTU) by its id
SELECT * FROM spis_typy_dokumentu WHERE tydoidno = ?
