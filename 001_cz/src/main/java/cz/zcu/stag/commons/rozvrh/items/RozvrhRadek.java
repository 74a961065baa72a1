package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Řádek rozvrhu -> rozvrhItemy v něm mohou být skutečné akce i fiktivní kolizní prostory.
 */
public class RozvrhRadek
{
	private List<RozvrhItem> items = new ArrayList<>(4);

	/**
	 * Vrátit kolizní rozvrhItem. Pokud rozvrhItem není kolizní, tak to vrátí null.
	 * @param rozvrhItem
	 */
	public RozvrhItem getKolizniRozvrhItem(RozvrhItem rozvrhItem)
	{
		RozvrhItem result = null;
		for(RozvrhItem it : items)
		{
			if(rozvrhItem.koliduje(it))
			{
				//již nalezený result se přepíše jen tehdy, když je v řádku rozvrhu před it
				Boolean vRadkuRozvrhuPred = result == null ? null : result.isVRadkuRozvrhuPred(it);
				if(result == null || (vRadkuRozvrhuPred != null && vRadkuRozvrhuPred == true))
					result = it;
			}
		}
		return result;
	}

	/**
	 * Inserts before the first item that starts strictly later. Equal start times therefore keep
	 * insertion order, and the list stays sorted for initKolizniProstor.
	 */
	public void addRozvrhItem(RozvrhItem rozvrhItem)
	{
		if(items.size() == 0)
			items.add(rozvrhItem);
		else
		{
			for (int i = 0; i < items.size(); i++)
			{
				RozvrhItem item = items.get(i);
				if(item.getStartTime() > rozvrhItem.getStartTime())
				{
					items.add(i, rozvrhItem);
					return;
				}
			}
			items.add(rozvrhItem); //pridat nakonec
		}
	}

	/**
	 * Odstranit položku rozvrhu
	 * @param itemIndex
	 * @return {@code true} když v seznamu nezůstala žádná položka.
	 */
	public boolean removeRozvrhItem(int itemIndex)
	{
		if(itemIndex >= 0 && itemIndex < items.size())
			items.remove(itemIndex);
		else
			return false;
		
		return items.size() == 0;
	}

	/**
	 * Zjistit, kolik řádků potřebuje vnitřní obsah tohoto řádku k plnému vyrenderování.
	 */
	public int getShowedInfoLineCount(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam)
	{
		int radek = 0;
		for (int i = 0; i < items.size(); i++)
		{
			int act = getRozvrhItem(i).getShowedInfoLineCount(rozvrhManager, rozvrhShowParam);
			if(act > radek) radek = act;
		}
		return radek;
	}
	
	/**
	 * Vyplnit volné časy v kolizním intervalu fiktivními položkami (kolizními prostory), které tyto časy obsazují.
	 * @param kolizniCasOd
	 * @param kolizniCasDo
	 * @param prvniCasProVykresleni
	 * @param posledniCasProVykresleni
	 */
	public void initKolizniProstor(int kolizniCasOd, int kolizniCasDo, int prvniCasProVykresleni, int posledniCasProVykresleni)
	{
		int actTimePos = prvniCasProVykresleni;
		int actItemPos = 0;
		int pocet = 0;
		// The cap of 1000 rounds stops the loop if the time position ever fails to advance.
		while(actTimePos < posledniCasProVykresleni && actTimePos < kolizniCasDo && ++pocet <= 1000)
		{
			RozvrhItem rozvrhItem = actItemPos < items.size() ? items.get(actItemPos) : null;
			int zacatekDalsiAkce = rozvrhItem == null ? -1 : rozvrhItem.getStartTime();
			
			//aktuální čas leží v kolizním intervalu -> vložit kolizní prostor
			if(actTimePos >= kolizniCasOd && actTimePos < kolizniCasDo)
			{
				//prostor končí začátkem další akce, nejpozději koncem kolizního intervalu
				int konecTohotoProstoru = zacatekDalsiAkce != -1 && zacatekDalsiAkce <= kolizniCasDo ? zacatekDalsiAkce : kolizniCasDo;
				
				RozvrhItemCustom it = new RozvrhItemCustom();
				it.setKolizniProstor(true);
				it.setStartTime(actTimePos);
				it.setEndTime(konecTohotoProstoru);
				addRozvrhItem(it);
				
				// The new space starts at actTimePos, which is no later than the next item's
				// start. It is therefore inserted at actItemPos, and the next item moves one place
				// on.
				actItemPos++; //přeskočit právě vložený kolizní prostor
				
				//pokud prostor končí další akcí, pokračovat až za jejím koncem
				if(rozvrhItem != null && zacatekDalsiAkce <= kolizniCasDo)
				{
					actItemPos++;
					actTimePos = rozvrhItem.getEndTime();
				}
				else
					actTimePos = konecTohotoProstoru;
			}
			//mimo kolizní interval -> přeskakovat akce až k začátku kolizního intervalu
			else
			{
				// An item starting at or before the interval start is consumed, and the time moves
				// to its end.
				if(rozvrhItem!=null && kolizniCasOd >= zacatekDalsiAkce)
				{
					actTimePos = rozvrhItem.getEndTime();
					actItemPos++;
				}
				else //to znamená, že kolizni cas je v dalším kole
				{
					actTimePos = kolizniCasOd;
				}
			}
		}
	}

	public RozvrhItem getRozvrhItem(int index)
	{
		return items.get(index);
	}

	public int size()
	{
		return items.size();
	}
}
