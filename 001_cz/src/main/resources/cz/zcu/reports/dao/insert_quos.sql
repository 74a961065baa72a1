INSERT INTO REP_QUOS (NAME, QUERY_NAME, USER_ID_ROLE, USER_FAKULTA, JSON_VALUE)
VALUES (:name, :queryName, :userIdRole, :userFakulta, :jsonValue)
