/*
 * Flattens either a Usek or a CastUseku into one axis entry holding dates, a day count and type
 * codes, so that OsaSeZapoctenymiStudii can sort and measure both kinds together. idRodice keeps
 * the id of the source element, which DiagramData.getPrvekSId can resolve back to that Usek or
 * CastUseku.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia;

import java.util.Date;

public class OsaUsek
{

   /**
    * Display type codes that callers pass into each constructor; they are stored as
    * typZobrazeniUseku.
    */
   public static byte TYP_ZOBRAZENI_OD_ZACATKU = 1;
   public static byte TYP_ZOBRAZENI_OD_DATUM_58_3 = 2;
   public static byte TYP_ZOBRAZENI_RADKANAVIC_DO_DATUM_58_3 = 3;
   /**
    * Record which constructor made the entry: both Usek constructors set TYP_USEKU_USEK, and the
    * CastUseku constructor sets TYP_USEKU_CAST_USEKU.
    */
   public static byte TYP_USEKU_USEK = 1;
   public static byte TYP_USEKU_CAST_USEKU = 2;
   public boolean zkoumaneStudium;
   private byte typZobrazeniUseku;
   private byte typUsekuOsy;
   private int idRodice;
   private Date datumZacatku;
   private Date datumKonce;
   private Date datumKonceStudia;
   private byte typPuvodnihoUseku;
   private int pocetDni;

   public OsaUsek(byte typZobrazeniUseku, Usek usek)
   {
      this.idRodice = usek.getId();
      typUsekuOsy = TYP_USEKU_USEK;
      this.typZobrazeniUseku = typZobrazeniUseku;
      pocetDni = usek.getDelkaUseku();
      datumZacatku = usek.getDatumZacatku();
      datumKonce = usek.getDatumKonce();
      zkoumaneStudium = usek.isZkoumaneStudium();
      datumKonceStudia = usek.getDatumKonceStudia();
      typPuvodnihoUseku = usek.getTypUseku();
   }

   /**
    * Same as the first constructor, except that the day count is passed in instead of being taken
    * from usek, so the entry can cover a different number of days than the section.
    */
   public OsaUsek(byte typZobrazeniUseku, Usek usek, int pocetDni)
   {
      this.idRodice = usek.getId();
      typUsekuOsy = TYP_USEKU_USEK;
      this.typZobrazeniUseku = typZobrazeniUseku;
      this.pocetDni = pocetDni;
      datumZacatku = usek.getDatumZacatku();
      datumKonce = usek.getDatumKonce();
      zkoumaneStudium = usek.isZkoumaneStudium();
      datumKonceStudia = usek.getDatumKonceStudia();
      typPuvodnihoUseku = usek.getTypUseku();
   }


   public OsaUsek(byte typZobrazeniUseku, CastUseku castUseku)
   {
      this.idRodice = castUseku.getId();
      typUsekuOsy = TYP_USEKU_CAST_USEKU;
      this.typZobrazeniUseku = typZobrazeniUseku;
      this.pocetDni = castUseku.getDelkaCastiUseku();
      datumZacatku = castUseku.getDatumZacatku();
      datumKonce = castUseku.getDatumKonce();
      // A part has no examined flag of its own, so the entry counts as examined only when the
      // parent type is 5, 6 or 7; if typUsekuRodice was never set, it reads 0 and the entry is not
      // examined.
      zkoumaneStudium = castUseku.getTypUsekuRodice() == 5
            || castUseku.getTypUsekuRodice() == 6
            || castUseku.getTypUsekuRodice() == 7;
      datumKonceStudia = castUseku.getDatumKonceStudia();
      typPuvodnihoUseku = castUseku.getTypUsekuRodice();
   }

   public boolean isZkoumaneStudium()
   {
      return zkoumaneStudium;
   }

   public byte getTypZobrazeniUseku()
   {
      return typZobrazeniUseku;
   }

   public byte getTypUsekuOsy()
   {
      return typUsekuOsy;
   }

   public int getIdRodice()
   {
      return idRodice;
   }

   public int getPocetDni()
   {
      return pocetDni;
   }

   public Date getDatumZacatku()
   {
      return datumZacatku;
   }

   public Date getDatumKonce()
   {
      return datumKonce;
   }

   public Date getDatumKonceStudia()
   {
      return datumKonceStudia;
   }

   /**
    * Changing the day count after construction changes the totals that OsaSeZapoctenymiStudii
    * computes.
    */
   public void setPocetDni(int pocetDni)
   {
      this.pocetDni = pocetDni;
   }

   public byte getTypPuvodnihoUseku()
   {
      return typPuvodnihoUseku;
   }

   public void setTypPuvodnihoUseku(byte typPuvodnihoUseku)
   {
      this.typPuvodnihoUseku = typPuvodnihoUseku;
   }
}
