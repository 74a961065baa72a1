package cz.zcu.stag.rozvrheditor.gui.tables;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * A click on the header of a column bound to an int or a char property (a study group's capacity, a teacher's
 * validity) sorts the timetable editor's table by its values.
 */
class MyHeaderTableTest {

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

	@Test
	void sortsIntAndCharColumns() {
		JTable table = new MyHeaderTable<Row>(new String[] { "Kapacita", "Platný" }, new String[] { "kapacita", "platnost" },
				Row.class, Arrays.asList(new Row(30, 'N'), new Row(9, 'A'), new Row(24, 'N')));

		table.getRowSorter().toggleSortOrder(0);
		assertEquals(Arrays.asList(9, 24, 30), Arrays.asList(table.getValueAt(0, 0), table.getValueAt(1, 0), table.getValueAt(2, 0)));
		table.getRowSorter().toggleSortOrder(1);
		assertEquals('A', table.getValueAt(0, 1));
	}
}
