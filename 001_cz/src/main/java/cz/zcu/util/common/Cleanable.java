/*
 * Declares one no-argument clean operation for implementing types to provide.
 */
package cz.zcu.util.common;

public interface Cleanable {
	void clean();
}
