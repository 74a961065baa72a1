package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.gui.tables.MyTableItemWrappedList;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.PozadovaneCasyTable;
import cz.zcu.stag.rozvrheditor.gui.tables.PozadovaneMistnostiTable;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultListener;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.tables.adapter.PozadovanaMistnostMouseAdapter;
import cz.zcu.stag.rozvrheditor.gui.tables.adapter.PozadovanyCasMouseAdapter;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.PozadovanaMistnostPopupProvider;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.PozadovanyCasPopupProvider;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneCasyUcitele;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneMistnostiOboje;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrola;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.PozadavkyZmenenyMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceSelectedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RozvrhMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.dom4j.Element;

public class ToolPozadavky
extends GenericToolWindow
implements MessageRecipient, GUIStateSerializable, ObdobiChangedListener
{
	private GUIRozvrhManager guiRozvrhManager;
	private REUcitelManager reUcitelManager;
	private REKontrolyManager reKontrolyManager;
	private REMistnostManager reMistnostManager;
	private ToolUpravaPozadavkuCas toolUpravaPozadavkuCas;
	private ToolUpravaPozadavkuMistnost toolUpravaPozadavkuMistnost;
	private SearchUcitel searchUcitel;
	private SearchPredmet searchPredmet;

	private List<Ucitel> vybraniUcitele = null;
	private List<PredmetVarianta> vybranePredmety = null;

	private PozadovanyCasPopupProvider pozadovanyCasPopupProvider;
	private PozadovanaMistnostPopupProvider pozadovanaMistnostPopupProvider;

	private boolean updating = false;

	public ToolPozadavky()
	{
		novyPozadavekCasButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Ucitel ucit = null;
				if(casyDleVyberuBox.isSelected()) {
					List<Ucitel> uc = getVybraniUcitele();
					if(uc.size()==1) ucit = uc.get(0);
				}else{
					if(vybraniUcitele!=null && vybraniUcitele.size()==1) ucit = vybraniUcitele.get(0);
				}
				if(ucit==null && guiRozvrhManager.getHlavniRozvrh()!=null
						&& guiRozvrhManager.getHlavniRozvrh().getSearchCriterium()!=null
						&& guiRozvrhManager.getHlavniRozvrh().getSearchCriterium().getBaseCriterium()!=null
						&& guiRozvrhManager.getHlavniRozvrh().getSearchCriterium().getBaseCriterium() instanceof Ucitel)
					ucit = (Ucitel)guiRozvrhManager.getHlavniRozvrh().getSearchCriterium().getBaseCriterium();
				toolUpravaPozadavkuCas.raiseForPozadavek(null, true, ucit);
			}
		});
		vybratUciteleButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JToolDialog dialog = Workspace.getInstance().addModalDialog(searchUcitel);
				searchUcitel.nastavMyDialog(dialog);
				GUIUtils.setDialogLocationNeerComponent(dialog, vybratUciteleButton);
				dialog.setVisible(true);
			}
		});
		casyDleVyberuBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				upravEnabledFields();
			}
		});
		novyPozadavekMistnostButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				PredmetVarianta predmet = null;
				RozvrhovaAkce roakce = null;
				if(mistnostiDleVyberuBox.isSelected()) {
					List<VybranaAkce> vybraneAkce = guiRozvrhManager.getVybraneAkce();
					if(vybraneAkce.size()==1) {
						roakce = vybraneAkce.get(0).getAkce();
						predmet = roakce.getPredmet();
					}
				}else{
					if(vybranePredmety.size()==1) predmet = vybranePredmety.get(0);
				}
				if(predmet==null && roakce==null && guiRozvrhManager.getHlavniRozvrh()!=null
						&& guiRozvrhManager.getHlavniRozvrh().getSearchCriterium()!=null
						&& guiRozvrhManager.getHlavniRozvrh().getSearchCriterium().getBaseCriterium()!=null
						&& guiRozvrhManager.getHlavniRozvrh().getSearchCriterium().getBaseCriterium() instanceof PredmetVarianta)
					predmet = (PredmetVarianta)guiRozvrhManager.getHlavniRozvrh().getSearchCriterium().getBaseCriterium();
				toolUpravaPozadavkuMistnost.raiseForPozadavek(null, true, predmet, roakce);
			}
		});
		vybratPredmetyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JToolDialog dialog = Workspace.getInstance().addModalDialog(searchPredmet);
				searchPredmet.nastavMyDialog(dialog);
				GUIUtils.setDialogLocationNeerComponent(dialog, vybratPredmetyButton);
				dialog.setVisible(true);
			}
		});
		mistnostiDleVyberuBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				upravEnabledFields();
			}
		});
		ignorovatNeschvaleneBox.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				if(updating) return;
				commonProgramSettings.setIgnorovatNeschvalenePozadavky(ignorovatNeschvaleneBox.isSelected());
			}
		});
		uvazovatPrefMistBox.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				if(updating) return;
				commonProgramSettings.setUvazovatPrefMist(uvazovatPrefMistBox.isSelected());
			}
		});
		vybratPredmetyButton.setVisible(false);
		mistnostiDleVyberuBox.setVisible(false);
		mistnostiDleVyberuBox.setEnabled(false);
	}

	private void upravEnabledFields() {
		boolean zmenaCas = vybratUciteleButton.isEnabled()==casyDleVyberuBox.isSelected();
		vybratUciteleButton.setEnabled(!casyDleVyberuBox.isSelected());
		if(zmenaCas) nastavCasy();

		boolean zmenaMist = vybratPredmetyButton.isEnabled()==mistnostiDleVyberuBox.isSelected();
		vybratPredmetyButton.setEnabled(!mistnostiDleVyberuBox.isSelected());
		if(zmenaMist) nastavMistnosti();
	}

	@Override
	public JPanel getMainPanel()
	{
		return mainPanel;
	}

	public void init()
	{
		pozadovaneCasyTable.addMouseListener(new PozadovanyCasMouseAdapter(getPozadovaneCasyTable(), pozadovanyCasPopupProvider, toolUpravaPozadavkuCas));
		searchUcitel.setAllowMultipleSelection(true);
		searchUcitel.setCloseAfterOk(true);
		searchUcitel.nastavSearchResultListener(new SearchResultListener<Ucitel>()
		{
			public void searchPerformed(GenericSearchTool<Ucitel> sender, SearchResultTable<Ucitel> ucitelSearchResultTable)
			{
				vybraniUcitele = ucitelSearchResultTable.getSelectedSearchResult();
				if(vybraniUcitele.size()>100) {
					JOptionPane.showMessageDialog(null, "Bylo vybráno více než 100 učitelů, seznam bude omezen na prvních 100 z nich");
					vybraniUcitele = vybraniUcitele.subList(0, 100);
				}
				nastavCasyByRucniVyber();
			}
		});

		pozadovaneMistnostiTable.addMouseListener(new PozadovanaMistnostMouseAdapter(getPozadovaneMistnostiTable(), pozadovanaMistnostPopupProvider, toolUpravaPozadavkuMistnost));
		searchPredmet.setAllowMultipleSelection(true);
		searchPredmet.setCloseAfterOk(true);
		searchPredmet.nastavSearchResultListener(new SearchResultListener<PredmetVarianta>()
		{
			public void searchPerformed(GenericSearchTool<PredmetVarianta> sender, SearchResultTable<PredmetVarianta> predmetSearchResultTable)
			{
				vybranePredmety = predmetSearchResultTable.getSelectedSearchResult();
				if(vybranePredmety.size()>100) {
					JOptionPane.showMessageDialog(null, "Bylo vybráno více než 100 předmětů, seznam bude omezen na prvních 100 z nich");
					vybranePredmety = vybranePredmety.subList(0, 100);
				}
				nastavMistnostiByRucniVyber();
			}
		});

		upravEnabledFields();
	}

	public void zobrazCasyUcitelu(List<Ucitel> ucitele)
	{
		if(ucitele==null) {
			getPozadovaneCasyTable().setNewData(null);
			return;
		}
		Collections.sort(ucitele, new Comparator<Ucitel>()
		{
			public int compare(Ucitel o1, Ucitel o2)
			{
				return (o1!=null && o2!=null) ? o1.getPrijmeni().compareTo(o2.getPrijmeni()) : 0;
			}
		});

		reUcitelManager.nactiPozadovaneCasyUcitelu(ucitele, false);
		MyTableItemWrappedList<REPozadovanyCas> list = new MyTableItemWrappedList<REPozadovanyCas>(16);
		for(Ucitel uc : ucitele) {
			REPozadovaneCasyUcitele casyUcitele = reUcitelManager.nacachujPozadovaneCasyUcitele(uc, false);
			for(REPozadovanyCas cas : casyUcitele.getItems()) {
				if(commonProgramSettings.isIgnorovatNeschvalenePozadavky() && !cas.jeAutorizovano())
					continue;
				MyWrappedTableItem<REPozadovanyCas> item = new MyWrappedTableItem<REPozadovanyCas>(cas);
				ObecnaKontrola kontrola = reKontrolyManager.getKontrolaByTyp(cas.getTypKontroly());
				item.setColor(kontrola.getColor());
				item.setBgColor(kontrola.getBgColor());
				list.add(item);
			}
		}
		getPozadovaneCasyTable().setNewDataWrapped(list);
	}

	private void pridejDopMistDoSeznamu(REPozadovanaMistnost pozadovanaMistnost, MyTableItemWrappedList<REPozadovanaMistnost> list, Mistnost mistnost, ObecnaKontrola kontrola) {
		MyWrappedTableItem<REPozadovanaMistnost> item = new MyWrappedTableItem<REPozadovanaMistnost>(pozadovanaMistnost);
		boolean vyhovuje = pozadovanaMistnost.vyhovujeTatoMistnost(mistnost);
		item.setColor(vyhovuje ? GUIConstants.COLOR_NO_KOLIZE : kontrola.getColor());
		item.setBgColor(vyhovuje ? GUIConstants.COLOR_NO_KOLIZE_BG : kontrola.getBgColor());
		list.add(item);
	}
	
	private void nastavProRoakci(RozvrhovaAkce rozvrhovaAkce)
	{
		if(rozvrhovaAkce==null) {
			getPozadovaneMistnostiTable().setNewData(null);
			return;
		}
		
		ObecnaKontrola kontrola = reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_PREFEROVANE_MISTNOSTI);
		Mistnost mistnost = rozvrhovaAkce.getMistnost();
		REPozadovaneMistnostiOboje pozadovaneMistnosti = reMistnostManager.nacachujPozadovaneMistnosti(rozvrhovaAkce, false);
		if(pozadovaneMistnosti==null) {
			getPozadovaneMistnostiTable().setNewDataWrapped(new MyTableItemWrappedList<REPozadovanaMistnost>(0));
			return;
		}

		MyTableItemWrappedList<REPozadovanaMistnost> list = new MyTableItemWrappedList<REPozadovanaMistnost>(2);
		if(pozadovaneMistnosti.getPozadovaneMistnostiPredmetu()!=null && pozadovaneMistnosti.getPozadovaneMistnostiPredmetu().getItems()!=null) {
			for(REPozadovanaMistnost pozadovanaMistnost : pozadovaneMistnosti.getPozadovaneMistnostiPredmetu().getItems()) {
				//vyfiltruju neschvalene a mistnosti ruznych typu akci
				if( (commonProgramSettings.isIgnorovatNeschvalenePozadavky() && !pozadovanaMistnost.jeAutorizovano())
						|| pozadovanaMistnost.getTypAkce()!=rozvrhovaAkce.getTypAkce())
					continue;
				pridejDopMistDoSeznamu(pozadovanaMistnost, list, mistnost, kontrola);
			}
		}
		if(pozadovaneMistnosti.getPozadovaneMistnostiAkce()!=null && pozadovaneMistnosti.getPozadovaneMistnostiAkce().getItems()!=null) {
			for(REPozadovanaMistnost pozadovanaMistnost : pozadovaneMistnosti.getPozadovaneMistnostiAkce().getItems()) {
				//vyfiltruju neschvalene
				if( (commonProgramSettings.isIgnorovatNeschvalenePozadavky() && !pozadovanaMistnost.jeAutorizovano()))
					continue;
				pridejDopMistDoSeznamu(pozadovanaMistnost, list, mistnost, kontrola);
			}
		}

		getPozadovaneMistnostiTable().setNewDataWrapped(list);
	}

	private void nastavCasy()
	{
		if(casyDleVyberuBox.isSelected()) nastavCasyByVybraneAkce();
		else nastavCasyByRucniVyber();
	}

	private void nastavCasyByRucniVyber() {
		if(casyDleVyberuBox.isSelected()) return;
		zobrazCasyUcitelu(vybraniUcitele);
	}

	private List<Ucitel> getVybraniUcitele() {
		List<VybranaAkce> vybraneAkce = guiRozvrhManager.getVybraneAkce();
		ArrayList<Ucitel> ucitele = new ArrayList<Ucitel>(8);
		for(VybranaAkce akce : vybraneAkce) {
			List<UcitelRozvrhoveAkce> ucitelList = reUcitelManager.getVsichniUciteleRoakce(akce.getAkce());
			for(UcitelRozvrhoveAkce uc : ucitelList) {
				if(!ucitele.contains(uc.getUcitel()))
					ucitele.add(uc.getUcitel());
			}
		}

		return ucitele;
	}
	
	private void nastavCasyByVybraneAkce()
	{
		if(!casyDleVyberuBox.isSelected()) return;

		zobrazCasyUcitelu(getVybraniUcitele());
	}
	
	private void nastavMistnosti()
	{
		if(mistnostiDleVyberuBox.isSelected()) nastavMistnostiByVybraneAkce();
		else nastavMistnostiByRucniVyber();
	}

	private void nastavVse()
	{
		nastavCasy();
		nastavMistnosti();
	}

	private void nastavMistnostiByRucniVyber() {
		if(mistnostiDleVyberuBox.isSelected()) return;

	}

	private void nastavMistnostiByVybraneAkce()
	{
		if(!mistnostiDleVyberuBox.isSelected()) return;

		List<VybranaAkce> vybraneAkce = guiRozvrhManager.getVybraneAkce();
		if(vybraneAkce.size()==1)
		{
			nastavProRoakci(vybraneAkce.get(0).getAkce());
		} else {
			nastavProRoakci(null);
		}
	}
	
	public void messageReceived(RozvrhMessage message)
	{
		if(message instanceof RoakceSelectedMessage || message instanceof MinorSettingsChangedMessage)
		{
			nastavCasyByVybraneAkce();
			nastavMistnostiByVybraneAkce();
		}
		if(message instanceof PozadavkyZmenenyMessage)
		{
			nastavVse();
		}
		if(message instanceof ApplicationSettingsChangedMessage || message instanceof MinorSettingsChangedMessage || message instanceof RozvrhMustRepaintMessage)
		{
			try {
				updating=true;
				ignorovatNeschvaleneBox.setSelected(commonProgramSettings.isIgnorovatNeschvalenePozadavky());
				uvazovatPrefMistBox.setSelected(commonProgramSettings.isUvazovatPrefMist());

			}finally{
				updating=false;
			}
		}
	}

	public JButton getNovyPozadavekCasButton()
	{
		return novyPozadavekCasButton;
	}

	public JButton getNovyPozadavekMistnostButton()
	{
		return novyPozadavekMistnostButton;
	}

	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager)
	{
		this.guiRozvrhManager = guiRozvrhManager;
	}

	public void setReUcitelManager(REUcitelManager reUcitelManager)
	{
		this.reUcitelManager = reUcitelManager;
	}

	public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings)
	{
		if(casyDleVyberuBox.isSelected()) zobrazCasyUcitelu(null);
		searchUcitel.notifyObdobiProgramuZmeneno(commonProgramSettings);
	}

	private JPanel mainPanel;
	private JTabbedPane tabbedPane1;
	private JTable pozadovaneCasyTable;
	private JTable pozadovaneMistnostiTable;
	private JButton novyPozadavekCasButton;
	private JCheckBox casyDleVyberuBox;
	private JButton vybratUciteleButton;
	private JCheckBox mistnostiDleVyberuBox;
	private JButton novyPozadavekMistnostButton;
	private JButton vybratPredmetyButton;
	private JCheckBox ignorovatNeschvaleneBox;
	private JCheckBox uvazovatPrefMistBox;


	public PozadovaneCasyTable getPozadovaneCasyTable()
	{
		return (PozadovaneCasyTable)pozadovaneCasyTable;
	}

	public PozadovaneMistnostiTable getPozadovaneMistnostiTable()
	{
		return (PozadovaneMistnostiTable)pozadovaneMistnostiTable;
	}

	public void setReKontrolyManager(REKontrolyManager reKontrolyManager)
	{
		this.reKontrolyManager = reKontrolyManager;
	}

	public void setSearchPredmet(SearchPredmet searchPredmet)
	{
		this.searchPredmet = searchPredmet;
	}

	public void setReMistnostManager(REMistnostManager reMistnostManager)
	{
		this.reMistnostManager = reMistnostManager;
	}

	public void setToolUpravaPozadavkuCas(ToolUpravaPozadavkuCas toolUpravaPozadavkuCas)
	{
		this.toolUpravaPozadavkuCas = toolUpravaPozadavkuCas;
	}

	public void setToolUpravaPozadavkuMistnost(ToolUpravaPozadavkuMistnost toolUpravaPozadavkuMistnost)
	{
		this.toolUpravaPozadavkuMistnost = toolUpravaPozadavkuMistnost;
	}

	public void saveGuiStateToElement(Element element)
	{
		if(element==null) return;
		super.saveGuiStateToElement(element);
		getPozadovaneCasyTable().saveGuiStateToElement(element.addElement("pozadovaneCasyTable"));
		getPozadovaneMistnostiTable().saveGuiStateToElement(element.addElement("pozadovaneMistnostiTable"));
	}

	public void loadGuiStateFromElement(Element element)
	{
		if(element==null) return;
		super.loadGuiStateFromElement(element);
		getPozadovaneCasyTable().loadGuiStateFromElement(element.element("pozadovaneCasyTable"));
		getPozadovaneMistnostiTable().loadGuiStateFromElement(element.element("pozadovaneMistnostiTable"));
	}

	private void createUIComponents()
	{
		pozadovaneCasyTable = new PozadovaneCasyTable(null);
		pozadovaneMistnostiTable = new PozadovaneMistnostiTable(null);
	}

	public void setSearchUcitel(SearchUcitel searchUcitel)
	{
		this.searchUcitel = searchUcitel;
	}

	public void setPozadovanyCasPopupProvider(PozadovanyCasPopupProvider pozadovanyCasPopupProvider)
	{
		this.pozadovanyCasPopupProvider = pozadovanyCasPopupProvider;
	}

	public void setPozadovanaMistnostPopupProvider(PozadovanaMistnostPopupProvider pozadovanaMistnostPopupProvider)
	{
		this.pozadovanaMistnostPopupProvider = pozadovanaMistnostPopupProvider;
	}

	{
// GUI initializer generated by IntelliJ IDEA GUI Designer
// >>> IMPORTANT!! <<<
// DO NOT edit this method OR call it in your code!
$$$setupUI$$$();
}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 * >>> IMPORTANT!! <<<
	 * DO NOT edit this method OR call it in your code!
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		createUIComponents();
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayoutManager(1, 1, new Insets(2, 2, 2, 2), -1, -1, false, false));
		tabbedPane1 = new JTabbedPane();
		mainPanel.add(tabbedPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, new Dimension(200, 200), null));
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		tabbedPane1.addTab("Rozvrh učitele", null, panel1, null);
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new GridLayoutManager(1, 4, new Insets(2, 2, 0, 2), -1, -1, false, false));
		panel1.add(panel2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
		novyPozadavekCasButton = new JButton();
		novyPozadavekCasButton.setText("Přidat požadavek");
		panel2.add(novyPozadavekCasButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 22), new Dimension(-1, 22)));
		final com.intellij.uiDesigner.core.Spacer spacer1 = new com.intellij.uiDesigner.core.Spacer();
		panel2.add(spacer1, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, 1, null, null, null));
		casyDleVyberuBox = new JCheckBox();
		casyDleVyberuBox.setSelected(true);
		casyDleVyberuBox.setText("Zobrazovat dle výběru");
		casyDleVyberuBox.setToolTipText("Je-li zaškrtnuto,zobrazují se požadavky vyučujících vybraných rozvrhových akcí. Není-li vybráno, lze si ručně zadat a vyhledat vyučujícího, pro kterého budou požadavky zobrazeny. ");
		panel2.add(casyDleVyberuBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		vybratUciteleButton = new JButton();
		vybratUciteleButton.setText("Vybrat učitele");
		vybratUciteleButton.setToolTipText("Kliknutím vyberete jednoho či více učitelů, jejichž požadavky chcete vidět");
		panel2.add(vybratUciteleButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 22), new Dimension(-1, 22)));
		final JScrollPane scrollPane1 = new JScrollPane();
		panel1.add(scrollPane1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		pozadovaneCasyTable.setFillsViewportHeight(true);
		pozadovaneCasyTable.setPreferredScrollableViewportSize(new Dimension(-1, -1));
		scrollPane1.setViewportView(pozadovaneCasyTable);
		final JPanel panel3 = new JPanel();
		panel3.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		tabbedPane1.addTab("Místa výuky", null, panel3, null);
		final JScrollPane scrollPane2 = new JScrollPane();
		panel3.add(scrollPane2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		pozadovaneMistnostiTable.setFillsViewportHeight(true);
		pozadovaneMistnostiTable.setPreferredScrollableViewportSize(new Dimension(-1, -1));
		scrollPane2.setViewportView(pozadovaneMistnostiTable);
		final JPanel panel4 = new JPanel();
		panel4.setLayout(new GridLayoutManager(1, 4, new Insets(2, 2, 0, 2), -1, -1, false, false));
		panel3.add(panel4, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
		novyPozadavekMistnostButton = new JButton();
		novyPozadavekMistnostButton.setText("Přidat požadavek");
		panel4.add(novyPozadavekMistnostButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 22), new Dimension(-1, 22)));
		final com.intellij.uiDesigner.core.Spacer spacer2 = new com.intellij.uiDesigner.core.Spacer();
		panel4.add(spacer2, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, 1, null, null, null));
		mistnostiDleVyberuBox = new JCheckBox();
		mistnostiDleVyberuBox.setSelected(true);
		mistnostiDleVyberuBox.setText("Zobrazovat dle výběru");
		mistnostiDleVyberuBox.setToolTipText("Je-li zaškrtnuto,zobrazují se požadavky vyučujících vybraných rozvrhových akcí. Není-li vybráno, lze si ručně zadat a vyhledat vyučujícího, pro kterého budou požadavky zobrazeny. ");
		panel4.add(mistnostiDleVyberuBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		vybratPredmetyButton = new JButton();
		vybratPredmetyButton.setText("Vybrat předměty");
		vybratPredmetyButton.setToolTipText("Kliknutím vyberete jeden či více předmětů, jejichž požadavky na místnosti chcete vidět");
		panel4.add(vybratPredmetyButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 22), new Dimension(-1, 22)));
		final JPanel panel5 = new JPanel();
		panel5.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
		tabbedPane1.addTab("Nastavení požadavků", null, panel5, null);
		final JPanel panel6 = new JPanel();
		panel6.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		panel5.add(panel6, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
		panel6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		ignorovatNeschvaleneBox = new JCheckBox();
		ignorovatNeschvaleneBox.setText("Ignorovat neschválené požadavky");
		ignorovatNeschvaleneBox.setToolTipText("Pokud je zaškrtnuto, tak aplikace zcela ignoruje požadavky učitelů, které nebyly kladně schváleny jejich nadřízeným pracovištěm");
		panel6.add(ignorovatNeschvaleneBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		uvazovatPrefMistBox = new JCheckBox();
		uvazovatPrefMistBox.setSelected(true);
		uvazovatPrefMistBox.setText("Brát všude v úvahu doporučené místnosti");
		uvazovatPrefMistBox.setToolTipText("Je-li zaškrtnuto, veškeré dohledávače a vůbec vyhledávání místností pro rozvrhové akce bude filtrovat místnosti tak, že nepreferované místnosti nebudou vůbec vidět");
		panel6.add(uvazovatPrefMistBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final com.intellij.uiDesigner.core.Spacer spacer3 = new com.intellij.uiDesigner.core.Spacer();
		panel5.add(spacer3, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, 1, null, null, null));
		final com.intellij.uiDesigner.core.Spacer spacer4 = new com.intellij.uiDesigner.core.Spacer();
		panel5.add(spacer4, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		return mainPanel;
	}

}
