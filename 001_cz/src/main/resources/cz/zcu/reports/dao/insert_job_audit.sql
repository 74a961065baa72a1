INSERT INTO REP_JOB_AUDIT (JOB_IDENTIFIER, QUERY_NAME, TEMPLATE_NAME, USER_NAME, RESULT_TYPE, RADKU, DURATION_SQL,
       DURATION_REPORT, DURATION_ALL, PARAMETRY, DATUM_VYTVORENI, DATUM_DOKONCENI)
VALUES (:jobIdentifier, :queryName, :templateName, :userName, :resultTypeForAudit, :queryResultLineCount, :durationSql,
       :durationReport, :durationAll, :paramsJSON, :createdTimeDate, :finishedTimeDate)
