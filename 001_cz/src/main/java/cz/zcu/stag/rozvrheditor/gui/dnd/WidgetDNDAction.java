/*
 * Implements the Visual Library drop callbacks for the schedule scene. dragEnter validates a
 * single dropped action and builds a GUIRozvrhAkceWidget preview in the axes layer. dragOver keeps
 * the preview centred under the cursor, dragExit takes it off the schedule, and drop commits the
 * action. Every placement goes through RoakceMoveStrategy and then RoakceMoveProvider. When the
 * drag came from the AkceList table (source type 2), the action is added to the schedule and, if
 * the settings ask for it, removed from the selected folder, with the removal merged into the
 * previous undo step. The three setters must be called before a drag reaches the scene.
 */
package cz.zcu.stag.rozvrheditor.gui.dnd;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RoakceMoveProvider;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RoakceMoveStrategy;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoRoakceChanged;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoRoakceFromSchranka;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.util.List;

import org.apache.log4j.Logger;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Handles drags of schedule actions onto the schedule scene. It shows a preview widget and places
 * the action on drop. State is kept in dragAkce between events; it is set in dragEnter and cleared after a drop.
 */
public class WidgetDNDAction extends WidgetAction.Adapter {
	
	private static final Logger logger = Logger.getLogger(WidgetDNDAction.class);
	@SuppressWarnings("unused")
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private GUIPanelRozvrh guiPanelRozvrh;
	
	private GUIRozvrhManager guiRozvrhManager;
	/**
	 * The preview widget is created in dragEnter; dragOver, dragExit and drop skip it while it is
	 * null, and drop resets it to null.
	 */
	private GUIRozvrhAkceWidget dragAkce;
	private final RoakceMoveStrategy roakceMoveStrategy = new RoakceMoveStrategy();
	private final RoakceMoveProvider roakceMoveProvider = new RoakceMoveProvider();
	
	private CommonProgramSettings commonProgramSettings;
	
	/**
	 * The move strategy turns the requested point into a suggested location, using a zero offset,
	 * and the move provider applies that location to the preview.
	 */
	private void setRoakcePosition(Point point) {
		Point pt = roakceMoveStrategy.locationSuggested(dragAkce, new Point(0, 0), point);
		roakceMoveProvider.setNewLocation(dragAkce, pt, null);
	}

	public State dragEnter(Widget widget, WidgetDropTargetDragEvent event) {
		DataFlavor[] flavors = event.getCurrentDataFlavors();
		// Only a transfer that carries exactly the single RozvrhAkceFlavor, as
		// RozvrhAkceTransferable provides, is handled, and only on the scene itself.
		boolean muzu = flavors != null && flavors.length == 1 && RozvrhAkceFlavor.class.equals(flavors[0].getRepresentationClass()); 
		if(muzu && widget instanceof Scene) {
			try {
				List<RozvrhovaAkce> akceList = ((RozvrhAkceFlavor)event.getTransferable().getTransferData(flavors[0])).getList();
				
				// jenom 1 akce se da pretahnout
				if(akceList == null) {
					return State.REJECTED;
				} else if(akceList.size() != 1) {
					Workspace.getInstance().getStatusLine().setText("Do rozvrhu lze přetahovat vždy pouze jednu jednotlivou akci, nikoliv více akcí najednou");
					Workspace.getInstance().getStatusLine().setYellow();
					return State.REJECTED;
				}
				
				RozvrhovaAkce akce = akceList.get(0);
				
				// A non-null result is the reason the action may not enter the schedule, and it is
				// shown to the user unchanged.
				String smim = RoakceUtils.smimAkciPretahnoutDoRozvrhu(akce, guiRozvrhManager.getHlavniRozvrhEntityCriterium(), guiPanelRozvrh.getOsaY().getOsaYNastaveni());
				
				if(smim != null) {
					// akci nelze pretahnout
					Workspace.getInstance().getStatusLine().setText(smim);
					Workspace.getInstance().getStatusLine().setYellow();
					return State.REJECTED;
				}
					
				GUIRozvrhAkce guiAkce = new GUIRozvrhAkce(guiPanelRozvrh.getGuiRozvrhManager(), akce, null);
				dragAkce = new GUIRozvrhAkceWidget(guiAkce);
				
				// The actual start and end are kept as the original times; they drive the preview
				// width computed below.
				guiAkce.setPuvodniCasOd(akce.getHodSkutOd());
				guiAkce.setPuvodniCasDo(akce.getHodSkutDo());

				// A missing or zero time means the action has no slot yet, so its length is taken
				// from the course against the time series.
				if(akce.getHodSkutOd() == null || akce.getHodSkutOd().intValue() == 0 || akce.getHodSkutDo() == null || akce.getHodSkutDo().intValue() == 0) {
					// nemam cas -> vezmu delku podle predmetu
					RoakceUtils.CasOdDo casOdDo = RoakceUtils.getInstance().vratDelkuRoakceDlePredmetu(akce, guiRozvrhManager.getCasovaRada().getCasovaRada());
					if(casOdDo != null) {
						guiAkce.setPuvodniCasOd(casOdDo.casOd);
						guiAkce.setPuvodniCasDo(casOdDo.casDo);
					}
				}
					
				// For example, the fallback of 480 to 525 is the 8:00-8:45 slot, a span of 45 that
				// is then used for the width.
				if(guiAkce.getPuvodniCasOd() == null || guiAkce.getPuvodniCasDo() == null) {
					// ani tak nelze zjistit cas - dame 8:00-8:45
					guiAkce.setPuvodniCasOd(480);
					guiAkce.setPuvodniCasDo(525);
				}
				
				// For an action already in the schedule, the main-schedule criterion is passed as
				// null; the last argument marks these params as coming from a drag.
				boolean akceJeVRozvrhu = guiRozvrhManager.jeAkceVRozvrhu(akce); 
				AkceAlternativeParamsImpl pretahovaniAlternativeParams = new AkceAlternativeParamsImpl(dragAkce.getRoakce(), 
					!akceJeVRozvrhu ? guiRozvrhManager.getHlavniRozvrhEntityCriterium() : null,
					RoakceUtils.vratTydenInfoNoveAkce(dragAkce.getRoakce()),
					true);	// semka dojdeme z pretahovani
				guiAkce.setPretahovaniAlternativeParams(pretahovaniAlternativeParams);
				
				guiPanelRozvrh.getOsyLayer().addChild(dragAkce);

				// This first placement at the raw cursor point gives the start x from which the
				// width is derived.
				setRoakcePosition(event.getPoint());
					
				// The width is based on time: the start x maps to a time, the original duration is
				// added, and the end is mapped back to x; with 480-525, width = x(t+45) - x(t).
				int roakceStartX = (int) dragAkce.getPreferredLocation().getX();
				int casOd = dragAkce.getGuiRozvrhManager().getTimeForX(roakceStartX);
					
				int roakceEndX = GUIRozvrhManager.getInstance().getXForTime(casOd + dragAkce.getGuiAkce().getPuvodniCasDo() - dragAkce.getGuiAkce().getPuvodniCasOd());
				int ourWidth = roakceEndX - roakceStartX;
				
				Point loc = dragAkce.getPreferredLocation();
				dragAkce.setMyBounds(loc.x, loc.y, ourWidth, dragAkce.getMinimumHeight());

				// The preview is placed again, centred on the cursor by half its preferred size,
				// matching dragOver.
				Point p = event.getPoint();
				Dimension preferredSize = dragAkce.getPreferredSize();
				p.translate(-preferredSize.width / 2, -preferredSize.height / 2);
				setRoakcePosition(p);

			} catch (Exception e) {
				// A failure is only logged, and the event is still consumed.
				logger.error(e);
			}

			return State.CONSUMED;
		} else {
			return State.REJECTED;
		}
	}
	

	public State dragOver(Widget widget, WidgetDropTargetDragEvent event) {
		if(widget instanceof Scene) {

			if(dragAkce != null) {
				Point p = event.getPoint();
				Dimension preferredSize = dragAkce.getPreferredSize();
				p.translate(-preferredSize.width / 2, -preferredSize.height / 2);
				setRoakcePosition(p);
			}
			
			return State.CONSUMED;
		} else {
			// Other widgets get CHAIN_ONLY, so their own actions can still handle the event.
			return State.CHAIN_ONLY;
		}
	}

	public State dragExit(Widget widget, WidgetDropTargetEvent event) {
		if(widget instanceof Scene) {
			if(dragAkce != null) {
				// Leaving the scene removes the preview and clears the collision area; dragAkce
				// itself is kept until it is replaced or a drop clears it.
				dragAkce.removeFromRozvrh();
				GUIRozvrhManager.getInstance().getGuiPanelRozvrh().odstranKolizniProstor();
				return State.CONSUMED;
			} else {
				return State.CHAIN_ONLY;
			}
		} else {
			return State.CHAIN_ONLY;
		}
	}
	

	public State drop(Widget widget, WidgetDropTargetDropEvent event) {
		if(widget instanceof Scene) {
			
			if(dragAkce != null) {
				RozvrhovaAkce akce = dragAkce.getRoakce();
				// Week information computed for a new action is written onto the action before the
				// preview is taken off the schedule.
				RoakceUtils.AkceTydenInfo akceTydenInfo = RoakceUtils.vratTydenInfoNoveAkce(akce);
				akceTydenInfo.nastavAkci(akce);
				dragAkce.removeFromRozvrh();
				
				dragAkce.getGuiAkce().setPohnutaDostatecne(true);
				
				// Parameters from the main schedule are applied, and the move is finished through
				// the same provider that positioned the preview.
				guiRozvrhManager.nastavParametrRoakciDleHlavnihoRozvrhu(akce);
				roakceMoveProvider.movementFinished(dragAkce, null);
				
				RozvrhAkceFlavor transferData = null; 
				try {
					
					transferData = (RozvrhAkceFlavor) event.getTransferable().getTransferData(event.getCurrentDataFlavors()[0]);
					// Only drags from the AkceList table (type 2) are added to the schedule here;
					// a type-1 drag ends after movementFinished.
					if(transferData.getSourceType() == 2) {
						guiRozvrhManager.pridejAkciDoRozvrhu(akce);
						
						if(commonProgramSettings.isOdebratPresunuteAkceList()) {
							
							// odebrat akci z vybrane slozky AkceListu a zaznamenat to do undo manageru
							StagEntityList<RozvrhovaAkce> vybranaSlozka = REStaticAccess.getInstance().getToolAkceList().getVybranaSlozka();
							
							if(vybranaSlozka != null) {
								// The folder position is recorded in the undo entry along with the
								// folder name.
								int i = vybranaSlozka.indexOf(akce);
								if(i != -1) {
									vybranaSlozka.remove(akce);
									REStaticAccess.getInstance().getToolAkceList().refreshTable();
									
									REUndoManager reUndoManager = REStaticAccess.getInstance().getReUndoManager();
									// The removal is merged into the newest undo item only when
									// that item is a change of this same action, so one undo
									// restores both; otherwise the removal records no undo entry.
									if(reUndoManager.getItems().size() > 0 
											&& reUndoManager.getItems().get(0) instanceof UndoRoakceChanged
											&& akce.equals(((UndoRoakceChanged)reUndoManager.getItems().get(0)).getPuvodniStav())) {
										// slouceni se zmenou akce, aby se vraceni provedlo jako jedna operace
										reUndoManager.composeOperation(new UndoRoakceFromSchranka(akce, vybranaSlozka.getName(), i));
									}
								}
							}
						}
					}
				} catch (Exception e) {
				}
				// dragAkce is cleared even when reading the transfer data failed, so the next drag
				// starts without a stale preview.
				dragAkce = null;
				
				return State.CONSUMED;
			} else {
				// Without a preview, the drop is left to other actions.
				return State.CHAIN_ONLY;
			}
			
		} else {
			return State.CHAIN_ONLY;
		}
	}

	
	public void setGuiPanelRozvrh(GUIPanelRozvrh guiPanelRozvrh) {
		this.guiPanelRozvrh = guiPanelRozvrh;
	}

	public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}

	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
		this.guiRozvrhManager = guiRozvrhManager;
	}


}
