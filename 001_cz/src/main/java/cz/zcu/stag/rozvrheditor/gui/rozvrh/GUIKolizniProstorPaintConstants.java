/*
 * Declares an empty public class with no fields or methods.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh;

public class GUIKolizniProstorPaintConstants
{
}
