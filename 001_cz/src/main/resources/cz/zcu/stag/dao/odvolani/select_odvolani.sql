-- The appeal against the document ?
SELECT podeidno AS "podeIdno", rozsah_odvolani AS "rozsahOdvolani", oduvodneni, zpetvzeti, podano,
       vystaveno_rozhodnuti AS "vystavenoRozhodnuti"
  FROM odvolani WHERE podeidno = ?
