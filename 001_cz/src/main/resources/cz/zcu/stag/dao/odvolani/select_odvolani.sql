-- The appeal against the document ? (its justification as text, empty when none was given)
SELECT podeidno AS "podeIdno", rozsah_odvolani AS "rozsahOdvolani", NVL(oduvodneni, EMPTY_CLOB()) AS oduvodneni, zpetvzeti, podano,
       vystaveno_rozhodnuti AS "vystavenoRozhodnuti"
  FROM odvolani WHERE podeidno = ?
