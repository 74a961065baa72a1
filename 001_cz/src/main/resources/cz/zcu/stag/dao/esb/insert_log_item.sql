-- an item of the log of the calls of outside services (application, level, categories, text, full data)
INSERT INTO ESB_LOG (ID, APLIKACE, UROVEN, KATEGORIE1, KATEGORIE2, TEXT, FULLDATA, DATUM)
VALUES (ESB_LOG_SEQ.NEXTVAL, :aplikace, :level, :category1, :category2, :text, :fulldata, SYSDATE)
