// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.dock;

import java.util.Arrays;

/**
 * Place of a dock or dockable inside its parent. The meaning of the numbers depends on the parent:
 * a tab index in a tab dock, a side (CENTER, LEFT, RIGHT, TOP, BOTTOM) in a split or border dock,
 * x, y, width, height of the window in a float dock.
 */
public class Position {

	public static final int CENTER = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	public static final int TOP = 3;
	public static final int BOTTOM = 4;

	private final int[] positions;

	public Position(int... positions) {
		this.positions = positions == null ? new int[0] : positions.clone();
	}

	public int getDimensions() {
		return positions.length;
	}

	public int getPosition(int dimension) {
		return positions[dimension];
	}

	public int[] getPositions() {
		return positions.clone();
	}

	/** Reads a position written by {@link #toString()}. */
	public static Position parse(String text) {
		if (text == null || text.trim().isEmpty()) {
			return new Position();
		}
		String[] parts = text.split(",");
		int[] values = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			values[i] = Integer.parseInt(parts[i].trim());
		}
		return new Position(values);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Position && Arrays.equals(positions, ((Position) o).positions);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(positions);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < positions.length; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(positions[i]);
		}
		return sb.toString();
	}
}
