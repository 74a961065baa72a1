-- Tables of the area "forms" (the web-forms core's search pages, bean editor, visualisation, data
-- transfer, EWP update), loaded after the base schema.

-- Fields of study taught at the secondary schools (code list OBOR_SS_VAZBA_SS of OborSSSearchPage):
-- the school's IZO, the field's code (OBORY_SS) and the time the school taught it
CREATE TABLE OBORY_SS_SKOLY (
	IZO VARCHAR2(20) NOT NULL,
	KOD_OBORU VARCHAR2(20) NOT NULL REFERENCES OBORY_SS (KOD),
	PLATNOST_OD DATE,
	PLATNOST_DO DATE,
	CONSTRAINT OBORY_SS_SKOLY_PK PRIMARY KEY (IZO, KOD_OBORU)
);
