package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.casovarada.GUICasovaRada;
import cz.zcu.stag.rozvrheditor.gui.casovarada.GUICasovaRadaItemWidget;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYItemWidget;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYItemWidgetLeaf;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYItemWidgetTop;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYRadekWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.visual.action.MoveStrategy;
import org.netbeans.api.visual.widget.Widget;

/**
 * Constrains dragging of action widgets. The widget stays put until the minimum movement, x is
 * clamped to the visible time range and snapped to time axis items, and y is snapped to the
 * nearest row.
 */
public class RoakceMoveStrategy implements MoveStrategy {
	
	/**
	 * Pixels on either axis. A move of 2 in x and 2 in y leaves the widget in place, while 3 in
	 * either starts the drag.
	 */
	public static final int MINIMUM_MOVEMENT = 3;	

	
	@Override
    public Point locationSuggested(Widget widget, Point originalLocation, Point suggestedLocation) {
		// Other widgets move freely.
		if (!(widget instanceof GUIRozvrhAkceWidget)) {
            return suggestedLocation;
        }
        
        GUIRozvrhAkceWidget akceWidget = (GUIRozvrhAkceWidget) widget;        
        RozvrhovaAkce akce = akceWidget.getRoakce();
        GUIPanelRozvrh panelRozvrh = akceWidget.getGuiRozvrhManager().getGuiPanelRozvrh();       
        GUIRozvrhManager rozvrhManager = akceWidget.getGuiRozvrhManager();
        GUICasovaRada casovaRada = panelRozvrh.getGuiCasovaRada();  
        
        //podpora pro totalni snap na casovou osu, pokud casova osa neni nastavena, nelze totalni snap provadet
        if (casovaRada == null) {
        	// Without a time axis there is no clamping and no row snapping.
        	return suggestedLocation;
        }
             
        int finalX = (int) suggestedLocation.getX();
        int finalY = (int) suggestedLocation.getY();                
                
        //pokud neni pohnuta dostatecne, pak zjistim, zda uz presahla minimalni pohyb v x nebo y
        if (!akceWidget.getGuiAkce().isPohnutaDostatecne()) {
        	akceWidget.getGuiAkce().setPohnutaDostatecne(
        		Math.abs(finalX - originalLocation.getX()) >= MINIMUM_MOVEMENT || Math.abs(finalY - originalLocation.getY()) >= MINIMUM_MOVEMENT
        	);

        	if (!akceWidget.getGuiAkce().isPohnutaDostatecne()) {
        		// Below the threshold the widget is held at its original location.
        		return originalLocation;
        	} else {
        		//pohnuta akce dostatecne, pak odeberu oznaceni akce tak, aby se zobrazil pohybujici se widget
        		akceWidget.getGuiRozvrhManager().akceBylaVybrana(akce, false);
        	
        		//pokud se nejedna o fiktivni akci
    			if (!akceWidget.getGuiAkce().getRoakce().isFiktivni()) {
    				// Params left from an earlier drag are reused, otherwise they are built from
    				// the action.
    				AkceAlternativeParams alternativeParams = akceWidget.getGuiAkce().getPretahovaniAlternativeParams();
    				
    				if (alternativeParams == null) {
    					alternativeParams = new AkceAlternativeParamsImpl(akce);
    				}
    				
    				//spustim kontrolu kolizi
    				GUIRozvrhManager.getInstance().getGuiPanelRozvrh().vytvorKolizniProstor(alternativeParams, false);  				
    			}  			    			 			
        	}
        }
        
        //pokud lze akci presouvat v case, pak zkontroluj snap na casovou osu
        if (akce.isReadOnlyCas()) {
        	// A read-only time locks x, but y is still snapped to a row below.
        	finalX = originalLocation.x;
        } else {
	        //omezeni X tak, aby to nevyjizdelo z osy Y a aby se vlezlo cely na osu
        	int startTime = CommonProgramSettings.getInstance().getShowStartTime();
        	   	
	        // A start time of zero or less is treated as 1.
	        int minimumX = rozvrhManager.getXForTime(startTime <= 0 ? 1 : startTime);
	        int maximumX = -1;
	              
	        //maximum X
	        CasovaRada casovaRadaNaOse = GUIRozvrhManager.getInstance().getCasovaRada().getCasovaRada();
	   
	        //pokud je totalni snap povolen, pak akce musi zacinat nejpozdeji v hodine, od ktere se jeste cela vleze do casove rady
	        if (CommonProgramSettings.getInstance().isTotalsnapRoakce() && akce.getCasovaRada() != null && akce.getPocetVyucovacichHodin() != null && casovaRadaNaOse != null) {
	        	// Latest hour in which the whole action still fits. With last hour 10 and an
	        	// action of 2 hours this is hour 9.
	        	CasovaRadaItem hodina = casovaRadaNaOse.getVyucovaciHodina(casovaRadaNaOse.getPosledniHodina() - akce.getPocetVyucovacichHodin() + 1);
	   
	        	if (hodina != null) {
	        		maximumX = rozvrhManager.getXForTime(hodina.getCasOd());
	        	}
	        }   
	   
	        // Fallback: the last allowed start is the end time minus the action's duration.
	        if (maximumX == -1) {
	        	int posledniCas = (CommonProgramSettings.getInstance().isTotalsnapRoakce() && casovaRadaNaOse != null) 
	        			? casovaRadaNaOse.getCasKoncePosledniHodiny()
	        			: CommonProgramSettings.getInstance().getShowEndTime();
			
	        	maximumX = rozvrhManager.getXForTime(posledniCas - (akce.getHodSkutDo() - akce.getHodSkutOd()));              
	        }
	           
	        if (finalX < minimumX) {
	        	finalX = minimumX;
	        }
	        
	        // The maximum is applied after the minimum, so it wins when maximumX is below
	        // minimumX.
	        if (finalX > maximumX) {
	        	finalX = maximumX;
	        }        
	        
	        //omezeni Y tak, aby to nejelo nahoru
	        if (finalY < 0) {
	        	// finalY is replaced below whenever a row is found.
	        	finalY = 0;
	        }
	        
	        //pokud lze snapovat, pak provedu, jinak se snapnu na realnou pohyblivou souradnici mysi
	        if (CommonProgramSettings.getInstance().isSnapRoakce()) {        	
	           ArrayList<GUICasovaRadaItemWidget> polozky = casovaRada.getWidgets();
	           
	           //V dane vzdalenosti hledam "kam bych se chytil - kam bych se totalsnapnal"
	           if (!CommonProgramSettings.getInstance().isTotalsnapRoakce()) {
	        	   for (GUICasovaRadaItemWidget item : polozky) {
	        		   // Snaps to the first axis item within 10 px of the mouse. If that item lies
	        		   // past maximumX, the clamped x is kept and the search still stops.
	        		   if (Math.abs(item.getPreferredLocation().getX() - suggestedLocation.getX()) <= 10) {
	        			   //urcuju, ze snapuji na dotycnou casovou osu
	        			   if ((int) item.getPreferredLocation().getX() <= maximumX) {
	        				   finalX = (int) item.getPreferredLocation().getX();
	        			   }
	        			   break;
	        		   }
	        	   }
	           } else {
	        	   //TOTAL NA ZACATEK - proveru zda ve sve vzdalenosti nemam "totalsnapovatelny" prvek na casove ose
	        	   double minVzdal = 9999;
	        	   
	        	   // Picks the item nearest to the mouse x. The loop stops at the first item past
	        	   // maximumX, so later items are not considered. With no candidate, the clamped x
	        	   // stays.
	        	   for (GUICasovaRadaItemWidget item : polozky) {
	        		   //pokud jsem uz za posledni moznou, dal nepokracuji (uz na ni nemam zadnou casovou osu)
	        		   if (((int) item.getPreferredLocation().getX()) > maximumX) {
	        			   break;
	        		   }
	        		   
	        		   //zjistim vzdalenost snapu, ktera je nejlepe zarovnana s pozici na ose
	        		   double vzdal = Math.abs(item.getPreferredLocation().getX() - suggestedLocation.getX());        		   
	        		   
	        		   if (vzdal < minVzdal) {
	        			   finalX = (int) item.getPreferredLocation().getX();
	        			   minVzdal = vzdal;
	        		   }		        		   
	        	   } 
	           }    
	        }         
        }
     
        // Rows are matched by centre here.
        OsaYRadekWidget nejblizsi = RoakceMoveStrategy.getNejblizsiRadek(akceWidget, suggestedLocation, true);
        
        //pokud nebyl nalezen nejblizsi radek, pak nechej puvodni radek
        if (nejblizsi == null) {
        	nejblizsi = akceWidget.getRadekWidget();
        }
        
        //pokud existuje nejblizsi radek, pak uprav souradnici y tak, aby zapadal i na osu y
        if (nejblizsi != null) {
            // Row y is local to its parent, so the parent's absolute y is added.
            finalY = (int) (nejblizsi.getPreferredLocation().getY() + nejblizsi.getParent().getAbsoluteY()); 
        }
                
        //vraceni final pozice
        return new Point(finalX, finalY);
    }	 
	
	
	public static OsaYRadekWidget getNejblizsiRadek(GUIRozvrhAkceWidget roakce, Point location, boolean podleStredu) {
		return getNejblizsiRadek(roakce.getPreferredSize(), location, podleStredu, roakce.getRoakce());
	}
	
	
	/**
	 * Returns null when no row is eligible. A missing size is treated as 10x10.
	 */
	public static OsaYRadekWidget getNejblizsiRadek(Dimension velikostObjektu, Point location, boolean podleStredu, RozvrhovaAkce akce) {		
		OsaY osaY = GUIRozvrhManager.getInstance().getGuiPanelRozvrh().getOsaY();
		
		Dimension preferredSize = velikostObjektu;
		
		if (preferredSize == null) {
			preferredSize = new Dimension(10, 10); //default velikosti pro okno, pokud nebude urcena velikost pro roakci
		}
		
		// Depth-first search over the whole Y axis tree, starting with no best match and no
		// offset.
		NejblizsiInfo nejblizsiInfo = RoakceMoveStrategy.getNejblizsi(osaY.getItems(), null, podleStredu, akce, location, preferredSize, 0);
		
		return nejblizsiInfo == null ? null : nejblizsiInfo.radek;		
	}

	
	//struktura, ktera slouzi pouze pro pomocne vypocty pri hledani nejblizsi osy Y
	private static class NejblizsiInfo {
		double vzd;
		OsaYRadekWidget radek;
		
		private NejblizsiInfo(double vzd, OsaYRadekWidget radek) {
			this.vzd = vzd;
			this.radek = radek;
		}		
	}
	
	
	/**
	 * pridejY accumulates the y offsets of the enclosing items. The best match so far is passed
	 * down and returned, and a tie keeps the earlier row because of the strict less-than.
	 */
	private static NejblizsiInfo getNejblizsi(List<OsaYItemWidget> items, NejblizsiInfo nejblizsi, boolean podleStredu, RozvrhovaAkce akce, Point location, Dimension preferredSize, int pridejY) {
		for (OsaYItemWidget item : items) {	
			//pokud akci nemuzu dat na dany radek, tak pro tento radek reaguju komplet jako kdyby tento radek neexistoval
			if (akce != null && ((akce.isReadOnlyCas() && (item.getBean().getEntityType() == StagEntity.ENTITY_TYPE_DEN || item.getBean().getEntityType() == StagEntity.ENTITY_TYPE_DATUM)) 
				|| (akce.isReadOnlyPredmet() && item.getBean().getEntityType() == StagEntity.ENTITY_TYPE_PREDMET) || !item.getOsaYTyp().muzeAkceNaJinyRadek(akce))) {
				// A rejected item is skipped with its whole subtree, as if the row did not exist.
				continue;
			}
			
			if (item.isLeaf()) {
				if (item.isOsaItemDisabled()) {
					// Disabled leaves offer none of their rows.
					continue;
				} 
					
				
				for (OsaYRadekWidget radek : ((OsaYItemWidgetLeaf) item).getRadky()) {
					double vzd;
					
					if (podleStredu) {
						// Compares centres. Item y 100, pridejY 20, row y 5 and row height 30 give
						// 140. Action y 130 and height 20 also give 140, so the distance is 0.
						vzd = Math.abs((item.getPreferredLocation().getY() + pridejY + radek.getPreferredLocation().getY() + radek.getPreferredSize().getHeight() / 2) - (location.getY() + preferredSize.getHeight() / 2));
					} else {
						vzd = Math.abs((item.getPreferredLocation().getY() + pridejY + radek.getPreferredLocation().getY()) - location.getY());
					}
					
					//pokud zatim neni zadna vzdalenost nebo je nova mensi, pak beru tuto novou
					if (nejblizsi == null || vzd < nejblizsi.vzd) {
						nejblizsi = new NejblizsiInfo(vzd, radek);
					}
				}				
			} 			
			else {
				//hledam v dalsich urovnich
				nejblizsi = RoakceMoveStrategy.getNejblizsi(((OsaYItemWidgetTop) item).getItems(), nejblizsi, podleStredu, akce, location, preferredSize, pridejY + item.getPreferredLocation().y);
			}
		}
		
		return nejblizsi;
	}	
}
