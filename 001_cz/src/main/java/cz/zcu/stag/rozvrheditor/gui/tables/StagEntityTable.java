/*
 * Shows StagEntity objects of one chosen kind in a single table class. An integer type code
 * selects one row from each of three parallel tables: headers, property names and row class. That
 * choice sets the table's layout at construction, and changeTableType can switch it later.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Kombinace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Obor;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Student;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniProgram;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;

import java.util.List;

public class StagEntityTable extends SearchResultTable<StagEntity> {

	/**
	 * Row i here, row i of propertyNames and entry i of tridyPrvku describe one entity kind; all
	 * three have thirteen entries and must stay in the same order. Within a row, headers and
	 * property names pair up by position.
	 */
	private static final String[][] columnNames = {
			{"Zkratka", "Název"}, 
			{"Místnost", "Kapacita", "Typ", "Lokalita"},
			{"Kód", "Kapacita", "Ročník", "Místo"},
			{"Příjmení", "Jméno"},
			{"Den", "Název"},
			{"Obor", "Čís.oboru", "Verze", "Forma", "Typ"},
			{"Datum", "Rozvrhový den", "Typ dne", "Týden"},
			{"Název programu", "Kód", "Fakulta", "Forma/Typ"},
			{"Název oboru", "Číslo ob./spec.", "Fakulta", "Forma/Typ"},
			{"Zkratka", "Název"},
			{"Zak/Pov", "Ročník", "Program/Obor/Komb", "Místo", "Fak./Forma/Typ"},
			{"Ročník", "Fakulta", "Forma", "Typ", "Verze pl."},
			{"Os.číslo", "Příjmení", "Jméno"}
			};
	
	private static final String[][] propertyNames = {
			{"celyNazev", "nazevCz"}, 
			{"celyNazev", "kapacita", "typ", "lokalitaValue"},
			{"kod", "kapacita", "rocnik", "misto"},
			{"prijmeni", "jmeno"},
			{"den", "nazev"},
			{"nazevOboru", "cisloOboru", "verze", "forma", "typValue"},
			{"nazev", "rozvrhDen", "typRozvrhDne", "tydenFull"},
			{"nazev", "kod", "fakulta", "formaTyp"},
			{"nazev", "cisloOboruSpec", "fakulta", "formaTyp"},
			{"zkratka", "nazev"},
			{"zakazanaTxt","rocnikTxt","programOborKomb","mistoValue","fakultaFormaTyp"},
			{"rocnik", "fakulta", "formaValue", "typValue", "verzePlanu"},
			{"osCislo", "prijmeni", "jmeno"}		
	};
	
	/**
	 * For example, typ 1 selects Mistnost.class together with the headers "Místnost", "Kapacita",
	 * "Typ", "Lokalita" and the properties celyNazev, kapacita, typ, lokalitaValue.
	 */
	private static final Class[] tridyPrvku = {
			PredmetVarianta.class,
			Mistnost.class,
			Krouzek.class,
			Ucitel.class,
			DenVTydnu.class,
			StudijniPlan.class,
			KalendarItem.class,
			StudijniProgram.class,
			Obor.class,
			Kombinace.class,
			ZakazanaAkce.class,
			Rocnik.class,
			Student.class
			};
	
	/**
	 * typ must be 0 to 12; any other value throws ArrayIndexOutOfBoundsException while the arrays
	 * are indexed.
	 */
	public StagEntityTable(int typ, List<? extends StagEntity> data) {
		super(columnNames[typ], propertyNames[typ], tridyPrvku[typ], data);
	}
		
	/**
	 * Rebuilds the columns for another entity kind. prepareTable receives null for its data
	 * argument, and notifyDataChanged is then called so the view picks up the new column layout.
	 */
	public void changeTableType(int typ){
		prepareTable(columnNames[typ], propertyNames[typ], tridyPrvku[typ], null);
		notifyDataChanged();
	}
}
