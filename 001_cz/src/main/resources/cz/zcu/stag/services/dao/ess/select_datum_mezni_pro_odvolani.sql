-- The last day of the appeal against the document: 15 days after its delivery
SELECT TRUNC(datum_doruceni) + 15 FROM podaci_denik WHERE podeidno = ? AND datum_doruceni IS NOT NULL
