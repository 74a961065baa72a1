package cz.zcu.civ.portal.managers;

import cz.zcu.civ.portal.beans.AvailableProperty;
import cz.zcu.civ.portal.beans.Node;
import cz.zcu.civ.portal.beans.NodeProperty;
import cz.zcu.civ.portal.beans.NodeType;
import cz.zcu.civ.portal.beans.PositionableCollection;
import cz.zcu.stag.auth.AppUser;

import java.util.List;
import java.util.Map;

/**
 * Contract for reading and changing the node tree. Every method that changes nodes or properties
 * takes the acting AppUser as its first argument, while read methods take none. getNodeById takes
 * a boxed Long, but the property methods take a primitive long, so passing a null Long to the
 * property methods throws NullPointerException on unboxing before the call is made. Positions are
 * boxed Integer, so callers can pass null where a position may be left out. The longer createNode
 * overload adds only replaceDuplicates, and the longer copyNode overload adds only a
 * property-value substitution map; the leading parameters of each pair are the same. The
 * three-argument nodeTitleToNodeName also takes the parent the new node will go under and the node
 * being checked, which may be null; the one-argument form takes the title alone.
 */
public interface NodeManager {

	/**
	 * Vraci korenovou nodu.
	 * 
	 * @return koren ve stromu nodes.
	 */
	Node getRootNode();

	/**
	 * Vraci nodu podle ID.
	 * 
	 * @param nodeId
	 * @return nodu
	 */
	Node getNodeById(Long nodeId);

	/**
	 * Najde uzel na zadane ceste.
	 * 
	 * @param path
	 *            cesta k uzlu (oddelena znakem /)
	 * @return uzel nebo null, pokud uzel neexistuje nebo parametr path je neplatny
	 */
	Node getNodeByPath(String path);

	/**
	 * Vraci nodu podle jeji uniquename.
	 * 
	 * @param uniquename
	 * @return nodu
	 */
	Node findByUniquename(String uniquename);

	/**
	 * Vraci potomky nody v seznamu, serazeny podle pozice.
	 * 
	 * @param parent
	 *            nodu k zjisteni potomku
	 * @return seznam potomku
	 */
	PositionableCollection<Node> getNodeChildren(Node parent);

	/**
	 * Aktualizuje nodu primo z cache.
	 * 
	 * @param in
	 *            vstupni nodu
	 * @return aktualizovana nodu nebo vstupni nodu, pokud neni v cache
	 */
	Node reloadNodeFromCache(Node in);

	/**
	 * Priradi nodu parenta, nastavi pozici.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param child
	 *            uzel potomka
	 * @param parent
	 *            uzel rodice (nebo null)
	 * @param position
	 *            pozice v uzlu rodice (nebo null)
	 * 
	 */
	void changeNodeParent(AppUser user, Node child, Node parent, Integer position);

	/**
	 * Vytvori novou nodu v aplikaci a provede vsechny nezbytne operace.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param parent
	 *            rodic nebo null u korenove ("root") nody
	 * @param position
	 *            pozice potomka v ramci rodice
	 * @param name
	 *            nazev uzlu
	 * @param type
	 *            typ uzlu
	 * @param title
	 *            titulek uzlu
	 * @param uniqueName
	 *            unikatni nazev uzlu
	 * @return nova zalozena nodu
	 */
	Node createNode(AppUser user, Node parent, Integer position, String name, NodeType type, String title, String uniqueName);

	/**
	 * Vytvori novou nodu v aplikaci a provede vsechny nezbytne operace.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param parent
	 *            rodic nebo null u korenove ("root") nody
	 * @param position
	 *            pozice potomka v ramci rodice
	 * @param name
	 *            nazev uzlu
	 * @param type
	 *            typ uzlu
	 * @param title
	 *            titulek uzlu
	 * @param uniqueName
	 *            unikatni nazev uzlu
	 * @param replaceDuplicates
	 * @return nova zalozena nodu
	 */
	Node createNode(AppUser user, Node parent, Integer position, String name, NodeType type, String title, String uniqueName,
			boolean replaceDuplicates);

	/**
	 * Aktualizuje detaily nody.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param node
	 *            aktualizovana noda
	 */
	void updateNode(AppUser user, Node node);

	/**
	 * Odstrani uvedenou nodu vcetne potomku.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param node
	 *            odstranovana noda
	 */
	void removeNode(AppUser user, Node node);

	/**
	 * Prejmenuje a presune nodu na novou cestu.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param node
	 *            nodu na prejmenovani/presunuti
	 * @param parent
	 *            nadrazena nodu, pod kterou ma spadat
	 * @param newName
	 *            novy nazev (nebo null pro ponechani puvodniho)
	 */
	void renameMoveNode(AppUser user, Node node, Node parent, String newName);

	/**
	 * Uzel duplikuje na novou cestu ohledne rodice a/nebo nazvu.
	 *
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param node
	 *            kopirovana noda
	 * @param parent
	 *            rodic nody ve strome (nebo null pro ponechani puvodniho)
	 * @param newName
	 *            novy nazev (nebo null pro ponechani puvodniho)
	 * @return kopie nody
	 */
	Node copyNode(AppUser user, Node node, Node parent, String newName);

	/**
	 * Uzel duplikuje na novou cestu ohledne rodice a/nebo nazvu.
	 *
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param node
	 *            kopirovana noda
	 * @param parent
	 *            rodic nody ve strome (nebo null pro ponechani puvodniho)
	 * @param newName
	 *            novy nazev (nebo null pro ponechani puvodniho)
	 * @param propertiesSubstitution
	 *            zastupovani hodnot property kopii za hodnoty uvedene v mape
	 * @return kopie nody
	 */
	Node copyNode(AppUser user, Node node, Node parent, String newName, Map<String, String> propertiesSubstitution);

	/**
	 * Vytvori strukturu nod podle parametru. Vraci nejvyssi nodu podstromu.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param parent
	 *            rodic pro nodu, pro root nody je null
	 * @param includeTemplate
	 *            priznak, zda pridat k nodam sablonu
	 * @param depth
	 *            hloubka stromu
	 * @param name
	 *            udava prefix jmena uzlu
	 * @return korenova nodu podstromu
	 */
	Node createNodeComplex(AppUser user, Node parent, boolean includeTemplate, int depth, String name);

	/**
	 * Vytvori nazev nody ze zadaneho titulu.
	 * 
	 * @param title	zadany titulek
	 * @param parent	nadrazeny uzel, novy vysledny uzel bude podle nej vkladan
	 * @param node	kontrolovany uzel, muze byt null
	 * @return nazev uzlu
	 */
	String nodeTitleToNodeName(String title, Node parent, Node node);
	
	/**
	 * Zkonvertuje titulek na nazev uzlu.
	 * 
	 * @param title
	 * @return nazev uzlu
	 */
	String nodeTitleToNodeName(String title);

	/**
	 * Vytvori novou property.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param nodeId
	 * @param propertyName
	 * @param propertyValue
	 * @return vlozena property
	 */
	NodeProperty createNodeProperty(AppUser user, long nodeId, String propertyName, String propertyValue);

	/**
	 * Ulozi zmeny property uzlu.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param property
	 */
	void updateNodeProperty(AppUser user, NodeProperty property);

	/**
	 * Odstrani property nody.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param nodeId
	 * @param propertyName
	 */
	void deleteNodeProperty(AppUser user, long nodeId, String propertyName);

	/**
	 * Vraci definice vsech dostupnych properties pro nody.
	 * 
	 * @return vysledny seznam
	 */
	List<AvailableProperty> getAvailableProperties();
	
	/**
	 * Metoda pro kontrolu zachovani formatu dat beanu pres API. Nemela by byt pouzita pro bezne cinnosti aplikace
	 * nebo testovani kodu.
	 * 
	 * @param in vstupni bean
	 * @return zkopirovany a vraceny bean
	 */
	public Node testApiNode(Node in);

	/**
	 * Metoda pro kontrolu zachovani formatu dat beanu pres API. Nemela by byt pouzita pro bezne cinnosti aplikace
	 * nebo testovani kodu.
	 * 
	 * @param in vstupni bean
	 * @return zkopirovany a vraceny bean
	 */
	public NodeProperty testApiNodeProperty(NodeProperty in);

	/**
	 * Metoda pro kontrolu zachovani formatu dat beanu pres API. Nemela by byt pouzita pro bezne cinnosti aplikace
	 * nebo testovani kodu.
	 * 
	 * @param in vstupni bean
	 * @return zkopirovany a vraceny bean
	 */
	public AvailableProperty testApiAvailableProperty(AvailableProperty in);

}
