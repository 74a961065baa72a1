package cz.zcu.stag.planeditor.gui.swing_widgets;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.dao.KontrolyManager;
import cz.zcu.stag.planeditor.main.SPEWorkspace;
import cz.zcu.stag.swingapp.gui.components.JMyStatusLine;

import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.MenuElement;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base for panels showing one part of a plan: marks it erroneous from check results and puts check
 * texts into its tooltip and popup menu.
 */
public abstract class KomponentaPlanuPanel extends JPanel {
	private Logger logger = Logger.getLogger(KomponentaPlanuPanel.class);
	private boolean isDebugEnabled = logger.isDebugEnabled();
	
	protected KontrolyManager kontrolyManager;
	protected SPEVizualizace vizualizace;
	//příznak, jestli komponenta je chybná (= je poznačena chybovou kontrolou podle předpisu)
	protected boolean isError = false;
	
	protected abstract void processHoverMessage(boolean applies, boolean mouseOver);
	protected abstract Object getKomponentaBean();
	protected abstract String getFormattedTooltip(String kontrolaResultText);
	
	/**
	 * Pøi startu jen zaregistruji vizualizaci komponenty a manageru kontrol. Manual instantiation, Ne DI!
	 * @param vizualizace
	 */
	public KomponentaPlanuPanel(LayoutManager layoutManager, SPEVizualizace vizualizace)
	{
		super(layoutManager);
		this.kontrolyManager = SPEStaticAccess.getInstance().getKontrolyManager();

		this.vizualizace = vizualizace;
	}

	/**
	 * Pøi startu jen zaregistruji vizualizaci komponenty a manageru kontrol. Manual instantiation, Ne DI!
	 * @param vizualizace
	 */
	public KomponentaPlanuPanel(SPEVizualizace vizualizace)
	{
		this.kontrolyManager = SPEStaticAccess.getInstance().getKontrolyManager();
		this.vizualizace = vizualizace;
	}
	
	/**
	 * Zpracuje výsledek kontroly předpisu pro komponentu předpisu.
	 * V případě dané kontroly tuto komponentu oznaèí, vloží na ní do tooltipu chyby a akce popup
	 * @param result
	 */
	protected void processKontrolaResult(SPEKontrolaResult result) {
		// Results for another visualisation are ignored and leave this panel's error flag and
		// tooltip untouched.
		if(vizualizace.equals(result.getVizualizace()))
		{
			// The flag is cleared first, so it stays true only if some result item refers to this
			// component's bean.
			setError(false);
			
			List<String> vysledkyKontrol = new ArrayList<String>();
			//nemažem pùvodní popup, ale smažu jen ty položky kontrol, ktere tam jsou zvlášť pøidané
			// (once per run, before this run's items, so no stale items remain)
			if(this.getComponentPopupMenu()!=null)
				for(MenuElement e : this.getComponentPopupMenu().getSubElements())
					if(e instanceof JMenuKontrolaItem)
						this.getComponentPopupMenu().remove((JMenuKontrolaItem)e);

			//prochazim všechny výsledky kontrol, a koukám kterych se komponenta tyká
			for(SPEKontrolaResultItem item : result.getItems())
			{
				if(item.getReferencniObjekt()!=null && item.getReferencniObjekt().equals(getKomponentaBean()))
				{
					setError(true);
					//mam nalezenou komponentu i s daným výsledkem, takže vyznaèím komponentu v plánu a pøidám chybový text do tooltipu
					StringBuffer sb = new StringBuffer();
					if(item.getColor() != null)
					{
						// Java RGB includes the alpha byte, so dropping the first two hex digits
						// leaves the six digit HTML colour, e.g. ffff0000 gives #ff0000. The
						// background colour is read whenever the text colour is set, so both must
						// be present.
						sb.append("<font color='").append("#").append(Integer.toHexString(item.getColor().getRGB()).substring(2)).append("' ");
						sb.append("bgcolor='").append("#").append(Integer.toHexString(item.getBgColor().getRGB()).substring(2)).append("'>");
					}
					sb.append(item.getTextStr());
					if(item.getColor() != null)
						sb.append("</font>");
					vysledkyKontrol.add(sb.toString());
					
					//nastavim dodateène kontextové menu s možnými akcemi
					if(this.getComponentPopupMenu()!=null)
					{
						
						//pøidam dané položky kontrolního popupmenu k tomuto bloku:
						if(item.getPopupMenuItems(this)!=null)
						{
							for(JMenuItem i : item.getPopupMenuItems(this))
								this.getComponentPopupMenu().add(i);
						}
					}
				}
			}
			// Runs even with no matching items, so a stale check text is cleared from the tooltip.
			refreshTooltip(vysledkyKontrol);
			this.processHoverMessage(true, false);
		}
	}
	
	/**
	 * Zpracuje výsledky kontrol pro tuto komponentu a vloží s tato výsledky do tooltipu komponenty.
	 * @param vysledkyKontrol textovou reprezentaci výsledků kontrol
	 */
	protected void refreshTooltip(List<String> vysledkyKontrol)
	{
		//aktualizuju tooltipy konkrétní komponenty podle vysledku kontrol
		StringBuffer sb = new StringBuffer();
		
		//vyhledam kontroly uvedené komponenty (sestavim pro nì html text pro tooltip)
		if(vysledkyKontrol!=null && vysledkyKontrol.size()>0)
		{
			// The check section is added only when there are results; otherwise the formatted
			// tooltip gets an empty string.
			sb.append("<hr><b>Výsledek kontrol:</b><br>");
			for(String s : vysledkyKontrol)
				sb.append(s).append("<br>");
		}
		
		//tooltip of the block is set
		this.setToolTipText(getFormattedTooltip(sb.toString()));
	}
	

	/**
	 * Kontroluje jestli nastala situace, kdy do plánu nelze zapisovat (tj. je otevøen jen pro ètení).
	 * V tom pøípadì plán nelze modifikovat.
	 * @return
	 */
	protected boolean canWriteToPlan()
	{
		// Besides returning false for a read-only plan, this writes a red explanation into the
		// status line, so call it only right before an actual edit.
		boolean readonlyForce = vizualizace.isReadonlyForce();
		JMyStatusLine statusLine = SPEWorkspace.getInstance().getStatusLine();
		if(readonlyForce)
		{
			statusLine.setText("Tento plán nelze upravovat (plán je otevřený jen pro čtení, nemáte dostatečná práva na úpravu, nebo je úprava časově omezena).");
			statusLine.setRed();
		}
		return  !readonlyForce;
	}
	
	private void setError(boolean isError) {
		this.isError = isError;
	}
	
	
	@Autowired
	public void setKontrolyManager(KontrolyManager kontrolyManager) {
		this.kontrolyManager = kontrolyManager;
	}

}
