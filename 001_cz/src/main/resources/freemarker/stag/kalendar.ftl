<#-- Report template /stag/kalendar.ftl (template KALENDAR_TXT of REP_SABLONA, tool 2 FreeMarker) for the query
     /stag/kalendar: the calendar's days as a text table; data = the rows, params = the report's parameters. -->
Kalendář dnů
Datum       Den  Rozvrh  Typ dne  Týden
<#list data as den>
${den.datum?date?string("d.M.yyyy")?right_pad(12)}${den.den?right_pad(5)}${den.rozvrhDen?right_pad(8)}${den.typRozvrhDne?right_pad(9)}${den.cisloTydne} ${den.typTydne}
</#list>
