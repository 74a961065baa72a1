package cz.zcu.stag.swingapp.gui.tables;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;

/**
 * A click on the header of a column bound to an int or a char property (a study group's capacity, a teacher's
 * validity) sorts the table by its values, in the framework's tables and in the timetable editor's.
 */
class MyHeaderTableImplTest {

	public static class Row {
		private int kapacita;
		private char platnost;

		public Row() {
		}

		Row(int kapacita, char platnost) {
			this.kapacita = kapacita;
			this.platnost = platnost;
		}

		public int getKapacita() {
			return kapacita;
		}

		public char getPlatnost() {
			return platnost;
		}
	}

	private static final String[] COLUMNS = { "Kapacita", "Platný" };
	private static final String[] PROPERTIES = { "kapacita", "platnost" };

	@Test
	void sortsIntAndCharColumns() {
		assertSorts(new MyHeaderTableImpl<Row>(COLUMNS, PROPERTIES, Row.class,
				Arrays.asList(new Row(30, 'N'), new Row(9, 'A'), new Row(24, 'N'))));
	}

	@Test
	void sortsIntAndCharColumnsOfTheXTable() {
		assertSorts(new MyHeaderTableXImpl<Row>(COLUMNS, PROPERTIES, Row.class,
				Arrays.asList(new Row(30, 'N'), new Row(9, 'A'), new Row(24, 'N'))));
	}

	@Test
	void sortsIntAndCharColumnsOfTheTimetableEditorsTable() {
		assertSorts(new MyHeaderTable<Row>(COLUMNS, PROPERTIES, Row.class,
				Arrays.asList(new Row(30, 'N'), new Row(9, 'A'), new Row(24, 'N'))));
	}

	/** Sorting as the header's click does it, by capacity, then by validity. */
	static void assertSorts(JTable table) {
		table.getRowSorter().toggleSortOrder(0);
		assertEquals(Arrays.asList(9, 24, 30), Arrays.asList(table.getValueAt(0, 0), table.getValueAt(1, 0), table.getValueAt(2, 0)));
		table.getRowSorter().toggleSortOrder(1);
		assertEquals('A', table.getValueAt(0, 1));
	}
}
