/*QUERY
{
	"settings": {
		"category": "stag",
		"zkratka": "CIS01",
		"poradi": "01",
		"captionCZ": "Položky číselníku",
		"captionEN": "Code list items",
		"commentCZ": "Položky zvolené domény číselníku v pořadí číselníku.",
		"commentEN": "The items of a code list domain in the code list's order.",
		"roles": ["any"],
		"offerToUsers": true,
		"useStagPortal": true,
		"popisnyResultColumn": "hodnota"
	},
	"parameters": [
		{"name": "domena", "typeName": "VARCHAR2", "canBeNull": false, "commentCZ": "Doména číselníku (např. DEN)", "commentEN": "Code list domain (e.g. DEN)"}
	],
	"resultColumns": [
		{"name": "domena", "dbName": "DOMENA", "commentCZ": "Doména", "commentEN": "Domain"},
		{"name": "klic", "dbName": "KLIC", "commentCZ": "Klíč", "commentEN": "Key"},
		{"name": "hodnota", "dbName": "HODNOTA", "commentCZ": "Hodnota", "commentEN": "Value"},
		{"name": "zkratka", "dbName": "ZKRATKA", "commentCZ": "Zkratka", "commentEN": "Abbreviation"},
		{"name": "poradi", "dbName": "PORADI", "commentCZ": "Pořadí", "commentEN": "Order"}
	]
}
QUERY*/
SELECT c.DOMENA, c.KLIC, c.HODNOTA, c.ZKRATKA, c.PORADI
  FROM CISELNIK c
 WHERE c.DOMENA = :domena
 ORDER BY c.PORADI, c.KLIC
