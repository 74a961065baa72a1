package cz.zcu.stag.rozvrheditor.gui.osay;

/**
 * Vyjímka, která je vyhozena v případě, že při možném sloučení dvou OsaYItemWidget by jich výsledkem byl příliš velký počet. Objekt tohoto
 * typu totiž v sobě nese celkový výsledný počet.
 */
public class TooManyItemsException extends Exception
{
   /** Výsledný počet itemů */
   private int pocet;

   public TooManyItemsException(int pocet)
   {
      // The total count the merge would have produced, so the caller can report it.
      this.pocet = pocet;
   }

   public int getPocet()
   {
      return pocet;
   }

}
