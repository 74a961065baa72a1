/*
 * Declares a password change for a named user and a maximum password length constant.
 */
package cz.zcu.stag.rwdao.zmena_hesla;

public interface ZmenaHeslaDAO 
{
   public static final int MAX_DELKA_HESLA = 30;
   
   public void zmenHeslo(String stagUserName, String stareHeslo, String noveHeslo);
}
