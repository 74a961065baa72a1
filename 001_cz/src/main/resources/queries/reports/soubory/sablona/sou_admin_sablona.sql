/*QUERY
{
	"settings": {
		"category": "default",
		"zkratka": "SOU01",
		"poradi": "01",
		"captionCZ": "Šablona souboru studenta",
		"captionEN": "Template of a student's file",
		"commentCZ": "Šablona souboru podle nastavení administrátorů (SOU_PRAVA_ADMINISTRATORI) vyplněná údaji studenta; tiskne ji modul souborů studentů.",
		"commentEN": "The template of a file of the administrators' setting filled with the student's data; printed by the student files.",
		"roles": ["any"],
		"offerToUsers": false,
		"mustHaveTest": false,
		"useStagPortal": true
	},
	"parameters": [
		{"name": "sopaIdno", "typeName": "NUMBER", "canBeNull": false, "commentCZ": "Nastavení administrátorů", "commentEN": "Administrators' setting"},
		{"name": "osCislo", "typeName": "VARCHAR2", "canBeNull": true, "commentCZ": "Osobní číslo studenta", "commentEN": "Student's personal number"},
		{"name": "uchazecIdnoPrrw", "typeName": "NUMBER", "canBeNull": true, "commentCZ": "Uchazeč (e-přihláška)", "commentEN": "Applicant (e-application)"},
		{"name": "uchazecIdnoPrri", "typeName": "NUMBER", "canBeNull": true, "commentCZ": "Uchazeč", "commentEN": "Applicant"}
	],
	"resultColumns": [
		{"name": "sablonaNazev", "dbName": "SABLONA_NAZEV", "commentCZ": "Šablona", "commentEN": "Template"},
		{"name": "typSouboru", "dbName": "TYP_SOUBORU", "commentCZ": "Typ souboru", "commentEN": "File type"},
		{"name": "typSouboruEn", "dbName": "TYP_SOUBORU_EN", "commentCZ": "Typ souboru (anglicky)", "commentEN": "File type (English)"},
		{"name": "osCislo", "dbName": "OS_CISLO", "commentCZ": "Osobní číslo", "commentEN": "Personal number"},
		{"name": "jmeno", "dbName": "JMENO", "commentCZ": "Jméno", "commentEN": "First name"},
		{"name": "prijmeni", "dbName": "PRIJMENI", "commentCZ": "Příjmení", "commentEN": "Surname"},
		{"name": "fakulta", "dbName": "FAKULTA", "commentCZ": "Fakulta", "commentEN": "Faculty"},
		{"name": "uchazecIdno", "dbName": "UCHAZEC_IDNO", "commentCZ": "Uchazeč", "commentEN": "Applicant"}
	]
}
QUERY*/
SELECT pa.SABLONA_NAZEV, t.CZ_NAZEV AS TYP_SOUBORU, t.AN_NAZEV AS TYP_SOUBORU_EN, s.OS_CISLO, s.JMENO, s.PRIJMENI,
       s.FAKULTA, COALESCE(CAST(:uchazecIdnoPrrw AS NUMBER(10)), CAST(:uchazecIdnoPrri AS NUMBER(10))) AS UCHAZEC_IDNO
  FROM SOU_PRAVA_ADMINISTRATORI pa
  JOIN SOU_TYPY_SOUBORU t ON t.TYSOIDNO = pa.TYSOIDNO
  LEFT JOIN STUDENTI s ON s.OS_CISLO = :osCislo
 WHERE pa.SOPAIDNO = :sopaIdno
