UPDATE REP_QUOS
   SET NAME = :name, QUERY_NAME = :queryName, USER_ID_ROLE = :userIdRole, USER_FAKULTA = :userFakulta, JSON_VALUE = :jsonValue
 WHERE QUOSIDNO = :quosIdno
