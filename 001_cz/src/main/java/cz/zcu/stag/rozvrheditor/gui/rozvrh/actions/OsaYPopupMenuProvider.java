/*
 * Builds the popup menu for choosing what an OsaY shows, and applies the choice to the
 * GUIRozvrhManager. The menu opens with a custom entry handled by ToolOsaY, followed by a submenu
 * of saved StagEntityLists for each entity type. Mistnosti, krouzky, ucitele and predmety also get
 * a direct entry built from the entities of the actions now in the rozvrh. Saved OsaYNastaveni
 * come last. Every chosen source is wrapped as OsaYNastaveni inside a new OsaY and passed to
 * setOsaY. All three setters must run before getOsaYMenu is first called, since it dereferences
 * each injected field.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDatumy;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDnyVTydnu;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYKrouzky;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYMistnosti;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYPlany;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYPredmety;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYUcitele;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolOsaY;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityLists;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;

public class OsaYPopupMenuProvider implements PopupMenuProvider {

	private static final Logger logger = Logger.getLogger(RozvrhPopupMenuProvider.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private GUIRozvrhManager guiRozvrhManager;
	/**
	 * Used only by the custom entry's listener.
	 */
	private ToolOsaY toolOsaY;

	/**
	 * Replaced on each construction; getInstance returns whichever object was built last.
	 */
	private static OsaYPopupMenuProvider instance;
	/**
	 * Supplies both the saved entity lists per type and the saved OsaYNastaveni; it is queried
	 * afresh on every menu build.
	 */
	private REEntityManager reEntityManager;
	public OsaYPopupMenuProvider() {
		instance = this;
	}

	public void init() {
		
	}

	public static OsaYPopupMenuProvider getInstance() {
		return instance;
	}
	
	@Override
	public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {				
		// A new menu is built per popup, so the counts in labels and the enabled states reflect
		// the data at the time of the right-click.
		return getOsaYMenu().getPopupMenu();		
	}

	public JMenu getOsaYMenu() {
		JMenu osaY = new JMenu(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy"));
		
		// Opens the ToolOsaY editor for the axis currently shown instead of replacing the axis
		// directly.
		osaY.add(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.custom")).addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				toolOsaY.raiseForActualOsaY();				
			}
		});
		
		osaY.addSeparator();
		
		JMenu mojeDny = new JMenu(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.dny.moje"));
		// Each saved list becomes one item labelled with its name and its sizeFullyLoaded count,
		// e.g. a list named "A" with 5 loaded entries reads "A (5)".
		StagEntityLists entitiesDny = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_DEN);
		for (StagEntityList<DenVTydnu> entityList : entitiesDny) {
			JDataMenuItem denItem = new JDataMenuItem(entityList.getName()+" ("+entityList.sizeFullyLoaded()+")", entityList);		
			denItem.addActionListener(new ActionListener() {
				
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					// The cast is unchecked but matches what was stored as item data: the
					// entityList of this same loop, fetched for the day type.
					StagEntityList<DenVTydnu> list = (StagEntityList<DenVTydnu>) ((JDataMenuItem)e.getSource()).getData();
					guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(new OsaYDnyVTydnu(list))));				
					
				}
			});
			mojeDny.add(denItem);
		}
		// With no saved lists of this type the submenu is still added, but greyed out rather than
		// hidden; the same holds for every "moje" submenu below.
		mojeDny.setEnabled(entitiesDny.size() > 0);
		osaY.add(mojeDny);
		
		
		osaY.addSeparator();
		
		JMenu mojeDatumy = new JMenu(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.datumy.moje"));
		StagEntityLists entitiesDatumy = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_DATUM);
		for (StagEntityList<KalendarItem> entityList : entitiesDatumy) {
			JDataMenuItem datumItem = new JDataMenuItem(entityList.getName()+" ("+entityList.sizeFullyLoaded()+")", entityList);		
			datumItem.addActionListener(new ActionListener() {
				
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					// The item data is the KalendarItem list stored when this item was built.
					StagEntityList<KalendarItem> list = (StagEntityList<KalendarItem>) ((JDataMenuItem)e.getSource()).getData();
					guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(new OsaYDatumy(list))));				
					
				}
			});
			mojeDatumy.add(datumItem);
		}
		mojeDatumy.setEnabled(entitiesDatumy.size() > 0);
		osaY.add(mojeDatumy);
		
		
		
		osaY.addSeparator();
		
		// The count in the label is taken when the menu is built, but the listener asks for the
		// rozvrh's rooms again at click time, so the axis gets the current set.
		osaY.add(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.mistnosti")+" ("+guiRozvrhManager.getMistnostiAkciVRozvrhu().size()+")").addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The room list comes straight from the manager, without a saved StagEntityList.
				OsaYMistnosti osy = new OsaYMistnosti(guiRozvrhManager.getMistnostiAkciVRozvrhu());
				guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(osy)));
				
			}
		});
		
		JMenu mojeMistnosti = new JMenu(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.mistnosti.moje"));
		// Same pattern as days and dates: one item per saved list, with the list passed through as
		// item data.
		StagEntityLists entitiesMist = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_MISTNOST);
		for (StagEntityList<Mistnost> entityList : entitiesMist) {
			JDataMenuItem mistnostItem = new JDataMenuItem(entityList.getName()+" ("+entityList.sizeFullyLoaded()+")", entityList);		
			mistnostItem.addActionListener(new ActionListener() {
				
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					StagEntityList<Mistnost> list = (StagEntityList<Mistnost>) ((JDataMenuItem)e.getSource()).getData();
					guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(new OsaYMistnosti(list))));				
					
				}
			});
			mojeMistnosti.add(mistnostItem);
		}
		mojeMistnosti.setEnabled(entitiesMist.size() > 0);
		osaY.add(mojeMistnosti);
		
		osaY.addSeparator();
		
		// As with rooms, the label count is fixed at build time, while the listener reads the
		// rozvrh's krouzky again when clicked.
		osaY.add(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.krouzky")+" ("+guiRozvrhManager.getKrouzkyAkciVRozvrhu().size()+")").addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				OsaYKrouzky osy = new OsaYKrouzky(guiRozvrhManager.getKrouzkyAkciVRozvrhu());
				guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(osy)));
				
			}
		});
		
		
		JMenu mojeKrouzky = new JMenu(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.krouzky.moje"));
		// Saved krouzek lists, built the same way as the other saved-list submenus.
		StagEntityLists entitiesKrouzky = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_KROUZEK);
		for (StagEntityList<Krouzek> entityList : entitiesKrouzky) {
			JDataMenuItem krouzekItem = new JDataMenuItem(entityList.getName()+" ("+entityList.sizeFullyLoaded()+")", entityList);		
			krouzekItem.addActionListener(new ActionListener() {
				
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					StagEntityList<Krouzek> list = (StagEntityList<Krouzek>) ((JDataMenuItem)e.getSource()).getData();
					guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(new OsaYKrouzky(list))));				
					
				}
			});
			mojeKrouzky.add(krouzekItem);
		}
		mojeKrouzky.setEnabled(entitiesKrouzky.size() > 0);
		osaY.add(mojeKrouzky);
		
		
		osaY.addSeparator();
		
		
		// The ucitele entry works like the rooms and krouzky entries: the label count is fixed
		// when the menu is built, while the list is read on click.
		osaY.add(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.ucitele")+" ("+guiRozvrhManager.getUciteleAkciVRozvrhu().size()+")").addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				OsaYUcitele osy = new OsaYUcitele(guiRozvrhManager.getUciteleAkciVRozvrhu());
				guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(osy)));
				
			}
		});
		
		JMenu mojiUcitele = new JMenu(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.ucitele.moje"));
		StagEntityLists entitiesUcit = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_UCITEL);
		for (StagEntityList<Ucitel> entityList : entitiesUcit) {
			JDataMenuItem mistnostItem = new JDataMenuItem(entityList.getName()+" ("+entityList.sizeFullyLoaded()+")", entityList);		
			mistnostItem.addActionListener(new ActionListener() {
				
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					// The item data is the Ucitel list stored for this item, regardless of the
					// local variable's name.
					StagEntityList<Ucitel> list = (StagEntityList<Ucitel>) ((JDataMenuItem)e.getSource()).getData();
					guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(new OsaYUcitele(list))));				
					
				}
			});
			mojiUcitele.add(mistnostItem);
		}
		mojiUcitele.setEnabled(entitiesUcit.size() > 0);
		osaY.add(mojiUcitele);
		
		
		osaY.addSeparator();
		// Predmety from the rozvrh's actions; the count comes from getPredmetyAkciVRozvrhu at
		// build time.
		osaY.add(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.predmety")+" ("+guiRozvrhManager.getPredmetyAkciVRozvrhu().size()+")").addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				OsaYPredmety osy = new OsaYPredmety(guiRozvrhManager.getPredmetyAkciVRozvrhu());
				guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(osy)));
				
			}
		});
		
		JMenu mojePredmety = new JMenu(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.predmety.moje"));
		// Saved predmet lists hold PredmetVarianta entries, which OsaYPredmety accepts just like
		// the rozvrh-derived list.
		StagEntityLists entitiesPredm = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_PREDMET);
		for (StagEntityList<PredmetVarianta> entityList : entitiesPredm) {
			JDataMenuItem predmItem = new JDataMenuItem(entityList.getName()+" ("+entityList.sizeFullyLoaded()+")", entityList);		
			predmItem.addActionListener(new ActionListener() {
				
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					StagEntityList<PredmetVarianta> list = (StagEntityList<PredmetVarianta>) ((JDataMenuItem)e.getSource()).getData();
					guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(new OsaYPredmety(list))));				
					
				}
			});
			mojePredmety.add(predmItem);
		}
		mojePredmety.setEnabled(entitiesPredm.size() > 0);
		osaY.add(mojePredmety);
		

		// Plany follow predmety with no separator and have only the saved-list submenu, with no
		// entry built from the rozvrh.
		JMenu mojePlany = new JMenu(ResourceInfo.getResourceInfoCZ().getString("re.popup.nastaveniosyy.plany.moje"));
		StagEntityLists entitiesPlan = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_PLAN);
		for (StagEntityList<StudijniPlan> entityList : entitiesPlan) {
			JDataMenuItem planItem = new JDataMenuItem(entityList.getName()+" ("+entityList.sizeFullyLoaded()+")", entityList);		
			planItem.addActionListener(new ActionListener() {
				
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					StagEntityList<StudijniPlan> list = (StagEntityList<StudijniPlan>) ((JDataMenuItem)e.getSource()).getData();
					guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(new OsaYPlany(list))));				
					
				}
			});
			mojePlany.add(planItem);
		}
		mojePlany.setEnabled(entitiesPlan.size() > 0);
		osaY.add(mojePlany);
		
		// A null or empty list adds nothing, not even the separator, so the menu then ends with
		// the plany submenu.
		List<OsaYNastaveni> osyNastaveni = reEntityManager.getOsaYNastaveniList();
		if (osyNastaveni!=null && osyNastaveni.size()>0) {
			osaY.addSeparator();
			for (OsaYNastaveni nastaveni : osyNastaveni) {
				// The label joins the setting's name with its getPolozkyStr text in parentheses.
				JDataMenuItem osaItem = new JDataMenuItem(nastaveni.getNazev()+" ("+nastaveni.getPolozkyStr()+")", nastaveni);
				osaItem.addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						OsaYNastaveni os = (OsaYNastaveni)((JDataMenuItem)e.getSource()).getData();		
						// This repeats the enable condition below, so a disabled or emptied
						// setting cannot be applied even if the listener fires.
						if (os==null || os.getOsaTypy()==null || os.getOsaTypy().size()==0) {
							return;
						}
						// Passes a new OsaYNastaveni built from the stored one rather than the
						// stored object itself.
						guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(os)));				
						
					}
				});
				// Enabled only when the setting has at least one osa typ and all its items are
				// fully loaded; otherwise it is shown greyed out.
				osaItem.setEnabled(nastaveni.getOsaTypy()!=null && nastaveni.getOsaTypy().size()>0 && nastaveni.isAllItemsFullyLoaded());
				osaY.add(osaItem);
			}
		}
	
		

		
		return osaY;

	}
	
	/**
	 * Runs the listener for each VybranaAkce handed to it by VybraneAkceIteratorAction, and each
	 * run recalculates all collisions with true. The field is read from the enclosing object when
	 * the action fires, so a manager set after construction is still used.
	 */
	private final VybraneAkceIteratorAction obnovitKolizi = new VybraneAkceIteratorAction(false, new VybranaAkceActionListener() {
		@Override
		public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
			guiRozvrhManager.prepoctiVsechnyKolize(true);
		}
	});

	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
		this.guiRozvrhManager = guiRozvrhManager;
	}

	public void setToolOsaY(ToolOsaY toolOsaY) {
		this.toolOsaY = toolOsaY;		
	}

	public void setReEntityManager(REEntityManager reEntityManager) {
		this.reEntityManager = reEntityManager;
	}

	/**
	 * Hands out the single shared action created with this provider.
	 */
	public VybraneAkceIteratorAction getObnovitKolizi() {
		return obnovitKolizi;
	}
	

}
