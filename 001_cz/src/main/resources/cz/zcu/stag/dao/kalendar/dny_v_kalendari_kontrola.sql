select count(*)
  from KALENDAR
 where DATUM >= trunc(SYSDATE)
   and DATUM < trunc(SYSDATE) + cast(? as number)
