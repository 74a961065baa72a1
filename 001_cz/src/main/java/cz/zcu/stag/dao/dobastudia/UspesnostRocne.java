/*
 * Holds one row of yearly data, a string key, two integer arrays and a total, and flattens it into
 * a fixed 24-cell string row.
 */
package cz.zcu.stag.dao.dobastudia;

public class UspesnostRocne
{
	String rokImatrikulace;
	int[] uspesni;
	int[] neuspesni;
	int celkem;

	public String getRokImatrikulace()
	{
		return rokImatrikulace;
	}

	public void setRokImatrikulace(String rokImatrikulace)
	{
		this.rokImatrikulace = rokImatrikulace;
	}

	public int[] getUspesni()
	{
		return uspesni;
	}

	public void setUspesni(int[] uspesni)
	{
		this.uspesni = uspesni;
	}

	public int[] getNeuspesni()
	{
		return neuspesni;
	}

	public void setNeuspesni(int[] neuspesni)
	{
		this.neuspesni = neuspesni;
	}

	public int getCelkem()
	{
		return celkem;
	}

	public void setCelkem(int celkem)
	{
		this.celkem = celkem;
	}

    public String[] toStringArray()
    {
        // Cell layout is key at 0, uspesni at 1–11, neuspesni at 12–22 and celkem at 23, so both
        // arrays must be non-null and hold at least 11 entries.
        String[] stringArray = new String[24];
        stringArray[0] = rokImatrikulace;

        for (int i = 0, position = 1; i < 11; i++, position++)
        {
            // For i = 0 this fills cells 1 and 12, and for i = 10 it fills cells 11 and 22.
            stringArray[position] = "" + uspesni[i];
            stringArray[position + 11] = "" + neuspesni[i];
        }

        stringArray[stringArray.length - 1] = "" + celkem;
        return stringArray;
    }
}
