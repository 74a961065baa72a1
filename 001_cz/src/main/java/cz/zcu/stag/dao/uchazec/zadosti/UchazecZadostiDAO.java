/*
 * Declares the request operations: list types, read one UchazecZadost by zfzaIdno or all by
 * kontIdno, insert, update, and rewrite personal data on every request of one kontIdno.
 */
package cz.zcu.stag.dao.uchazec.zadosti;

import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;

import java.util.List;

public interface UchazecZadostiDAO
{

   List<UchazecZadostTyp> selectTypyZadosti();

   UchazecZadost selectZadostById(long zfzaIdno);

   List<UchazecZadost> selectZadostiByKontIdno(long kontIdno);

   void insertZadost(UchazecZadost uchazecZadost);

   void updateZadost(UchazecZadost uchazecZadost);

   void updateZadostiOsUdajeByKontIdno(ImportedOsobniUdaje osobniUdaje, long kontIdno);
}
