/*QUERY
{
	"settings": {
		"category": "stag",
		"zkratka": "KAL01",
		"poradi": "02",
		"captionCZ": "Kalendář dnů",
		"captionEN": "Calendar of days",
		"commentCZ": "Dny kalendáře v zadaném období s typem dne a týdne.",
		"commentEN": "The calendar's days of a period with the type of day and week.",
		"roles": ["any"],
		"offerToUsers": true,
		"useStagPortal": true
	},
	"parameters": [
		{"name": "datumOd", "typeName": "DATE", "canBeNull": false, "commentCZ": "Od", "commentEN": "From"},
		{"name": "datumDo", "typeName": "DATE", "canBeNull": false, "commentCZ": "Do", "commentEN": "To"}
	],
	"resultColumns": [
		{"name": "datum", "dbName": "DATUM", "commentCZ": "Datum", "commentEN": "Date"},
		{"name": "den", "dbName": "DEN", "commentCZ": "Den", "commentEN": "Day"},
		{"name": "rozvrhDen", "dbName": "ROZVRH_DEN", "commentCZ": "Den rozvrhu", "commentEN": "Timetable day"},
		{"name": "typRozvrhDne", "dbName": "TYP_ROZVRH_DNE", "commentCZ": "Typ dne", "commentEN": "Type of day"},
		{"name": "typTydne", "dbName": "TYP_TYDNE", "commentCZ": "Typ týdne", "commentEN": "Type of week"},
		{"name": "cisloTydne", "dbName": "CISLO_TYDNE", "commentCZ": "Týden", "commentEN": "Week"}
	]
}
QUERY*/
SELECT k.DATUM, k.DEN, k.ROZVRH_DEN, k.TYP_ROZVRH_DNE, k.TYP_TYDNE, k.CISLO_TYDNE
  FROM KALENDAR k
 WHERE k.DATUM BETWEEN :datumOd AND :datumDo
 ORDER BY k.DATUM
