/*
 * Builds a GregorianCalendar from six text fields: day, month 1–12, year, hour, minute and second.
 * Each overload parses the fields with Integer.parseInt and checks them field by field: day 1–31,
 * month 1–12, year at least 1, hour 0–23, and minute and second 0–59. The month is reduced by one
 * because Calendar counts months from 0. The overloads differ in how failures are reported. The
 * nine-argument form tells missing fields (warning) apart from invalid ones (error), the
 * eight-argument form reports both as an error, and the six-argument form adds no message and only
 * returns null.
 */
package cz.zcu.util.format;

import cz.zcu.portlets.session.AbstractGenericSessionBean;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Varovani;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateAndTimeParser{

    /**
     * Metoda pro vytvoreni objektu Calendar z jednotlivych polozek
     * @param day den
     * @param month mesic (1-12)
     * @param year rok
     * @param hour hodina
     * @param minute minuta
     * @param second sekunda
     * @param sessionBean bean, do ktereho se pridava chyba nebo varovani
     * @param error text chyby pri neplatnych hodnotach
     * @param warning text varovani pri nevyplnenych polozkach
     * @return vytvoreny kalendar, nebo null
     */
	public static Calendar makeCalendarFromText(String day, String month, String year, String hour, String minute, String second,AbstractGenericSessionBean sessionBean,String error,String warning) {
        Calendar datum = null;
        boolean ok=true;
        // vratitData turns false only when some field is null or empty. Together with ok, it picks
        // one of three outcomes: an error, a warning, or a calendar.
        boolean vratitData=true;

        int denInt=0;
        int mesicInt=0;
        int rokInt=0;
        int hodinaInt=0;
        int minutaInt=0;
        int sekundaInt=0;
        try{
            if(day == null || day.equals("") ||
               month == null || month.equals("") ||
               year == null || year.equals("") ||
               hour == null || hour.equals("") ||
               minute == null || minute.equals("")||
               second == null || second.equals(""))
            {
                // Parsing is skipped in this case, so missing fields never reach the
                // NumberFormatException path and end as a warning, not an error.
                vratitData=false;
            }
            else
            {
                denInt = Integer.parseInt(day);
                mesicInt = Integer.parseInt(month);
                rokInt = Integer.parseInt(year);
                hodinaInt = Integer.parseInt(hour);
                minutaInt = Integer.parseInt(minute);
                sekundaInt = Integer.parseInt(second);

                // Day is checked only against 1–31, not against the month length. Day 31 with
                // month 2 passes, and the default lenient GregorianCalendar rolls it into early
                // March.
                if(denInt<1 || denInt>31)
                    ok=false;
                if(mesicInt<1 || mesicInt>12)
                    ok=false;
                if(rokInt<1)
                    ok=false;
                if(hodinaInt<0 || hodinaInt>23)
                    ok=false;
                if(minutaInt<0 || minutaInt>59)
                    ok=false;
                if(sekundaInt<0 || sekundaInt>59)
                    ok=false;
            }

        } catch(NumberFormatException nfe)
        {
            // Integer.parseInt does not trim whitespace, so input such as " 5" or "5a" lands here
            // and is reported as an error.
            ok=false;
        }

        // An error takes precedence over the other outcomes. Whenever a Chyba or Varovani is
        // passed to pridejZpravu, the method returns null.
        if(!ok)
            sessionBean.pridejZpravu(new Chyba(error));
        else if(vratitData)
            datum = new GregorianCalendar(rokInt,mesicInt-1,denInt,hodinaInt,minutaInt,sekundaInt);
        else
            sessionBean.pridejZpravu(new Varovani(warning));

        return datum;
	}

    /**
     * Has no warning branch, so missing and invalid input both go to sessionBean as a Chyba built
     * from error, and the method returns null.
     */
    public static Calendar makeCalendarFromText(String day, String month, String year, String hour, String minute, String second,AbstractGenericSessionBean sessionBean,String error) {
        Calendar datum = null;
        boolean ok=true;

        int denInt=0;
        int mesicInt=0;
        int rokInt=0;
        int hodinaInt=0;
        int minutaInt=0;
        int sekundaInt=0;
        try{
            if(day == null || day.equals("") ||
               month == null || month.equals("") ||
               year == null || year.equals("") ||
               hour == null || hour.equals("") ||
               minute == null || minute.equals("")||
               second == null || second.equals(""))
            {
               ok=false;
            }

            // These lines run even after a missing field has set ok to false. Integer.parseInt
            // throws NumberFormatException for null or "", so the catch clears ok again, and
            // either way the error path is taken.
            denInt = Integer.parseInt(day);
            mesicInt = Integer.parseInt(month);
            rokInt = Integer.parseInt(year);
            hodinaInt = Integer.parseInt(hour);
            minutaInt = Integer.parseInt(minute);
            sekundaInt = Integer.parseInt(second);

            if(denInt<1 || denInt>31)
                ok=false;
            if(mesicInt<1 || mesicInt>12)
                ok=false;
            if(rokInt<1)
                ok=false;
            if(hodinaInt<0 || hodinaInt>23)
                ok=false;
            if(minutaInt<0 || minutaInt>59)
                ok=false;
            if(sekundaInt<0 || sekundaInt>59)
                ok=false;

        } catch(NumberFormatException nfe)
        {
            ok=false;
        }

        if(!ok)
            sessionBean.pridejZpravu(new Chyba(error));
        else
            datum = new GregorianCalendar(rokInt,mesicInt-1,denInt,hodinaInt,minutaInt,sekundaInt);

        return datum;
    }

    /**
     * Adds no message. It returns null for any missing, unparsable or out-of-range field, so
     * callers cannot tell which of these happened.
     */
    public static Calendar makeCalendarFromText(String day, String month, String year, String hour, String minute, String second) {
        Calendar datum = null;
        boolean ok=true;

        int denInt=0;
        int mesicInt=0;
        int rokInt=0;
        int hodinaInt=0;
        int minutaInt=0;
        int sekundaInt=0;
        try{
            if(day == null || day.equals("") ||
               month == null || month.equals("") ||
               year == null || year.equals("") ||
               hour == null || hour.equals("") ||
               minute == null || minute.equals("")||
               second == null || second.equals(""))
            {
               ok=false;
            }

            denInt = Integer.parseInt(day);
            mesicInt = Integer.parseInt(month);
            rokInt = Integer.parseInt(year);
            hodinaInt = Integer.parseInt(hour);
            minutaInt = Integer.parseInt(minute);
            sekundaInt = Integer.parseInt(second);

            if(denInt<1 || denInt>31)
                ok=false;
            if(mesicInt<1 || mesicInt>12)
                ok=false;
            if(rokInt<1)
                ok=false;
            if(hodinaInt<0 || hodinaInt>23)
                ok=false;
            if(minutaInt<0 || minutaInt>59)
                ok=false;
            if(sekundaInt<0 || sekundaInt>59)
                ok=false;

        } catch(NumberFormatException nfe)
        {
            ok=false;
        }

        // ok stays true only when all six fields parsed and passed every range check.
        if(ok)
            datum = new GregorianCalendar(rokInt,mesicInt-1,denInt,hodinaInt,minutaInt,sekundaInt);

        return datum;
    }

}
