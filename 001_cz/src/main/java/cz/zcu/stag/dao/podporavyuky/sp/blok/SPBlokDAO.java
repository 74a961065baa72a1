/*
 * Declares data access for blocks: insert returning the new id, update, delete, lookups by block
 * id, by id list, by group id or by teacher id, and a boolean check per block id.
 */
package cz.zcu.stag.dao.podporavyuky.sp.blok;

import cz.zcu.stag.beans.sp.SPBlok;

import java.util.List;

public interface SPBlokDAO {

     //INSERT

     long insert(SPBlok bean);

     //UPDATE

     void update(SPBlok bean);

     //SELECT

     List<SPBlok> selectBlokySkupiny(long skupIdno);

     //DELETE

     void delete(long blokIdno);

     //PROSTA SELECT

     SPBlok selectBlok(long blokIdno);

     List<SPBlok> selectBloky(List<Long> blokIdnos);

     boolean selectObsahujeStudentyNeboPrace(long blokIdno);

     List<SPBlok> selectBlokyProKopii(long ucitIdno);
}
