package cz.zcu.stag.beans.rozvrh.cerveny;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for zoznamyType complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zoznamyType", propOrder = {"zoznamTriedy", "zoznamPredmety", "zoznamVyucujuci", "zoznamUcebne",
        "zoznamSkupiny", "zoznamBudovy"})
public class ZoznamyType {
    // The child lists are written in propOrder sequence, with triedy first and budovy last.
    // required = true only marks these elements as mandatory in a generated schema. Unmarshalling
    // without a schema does not enforce it, so a missing element leaves its field null.
    @XmlElement(name = "zoznam_triedy", required = true)
    protected ZoznamTriedyType zoznamTriedy;
    @XmlElement(name = "zoznam_predmety", required = true)
    protected ZoznamPredmetyType zoznamPredmety;
    @XmlElement(name = "zoznam_vyucujuci", required = true)
    protected ZoznamVyucujuciType zoznamVyucujuci;
    @XmlElement(name = "zoznam_ucebne", required = true)
    protected ZoznamUcebneType zoznamUcebne;
    @XmlElement(name = "zoznam_skupiny", required = true)
    protected ZoznamSkupinyType zoznamSkupiny;
    @XmlElement(name = "zoznam_budovy", required = true)
    protected ZoznamBudovyType zoznamBudovy;

    /**
     * Gets the value of the zoznamTriedy property.
     *
     * @return possible object is {@link ZoznamTriedyType }
     */
    public ZoznamTriedyType getZoznamTriedy() {
        // This returns null when zoznam_triedy was absent, so check it before calling getZaznam on
        // the result.
        return zoznamTriedy;
    }

    /**
     * Sets the value of the zoznamTriedy property.
     *
     * @param value allowed object is {@link ZoznamTriedyType }
     */
    public void setZoznamTriedy(ZoznamTriedyType value) {
        // Passing null leaves the element out when marshalling, even though it is declared
        // required.
        this.zoznamTriedy = value;
    }

    /**
     * Gets the value of the zoznamPredmety property.
     *
     * @return possible object is {@link ZoznamPredmetyType }
     */
    public ZoznamPredmetyType getZoznamPredmety() {
        // This returns null when zoznam_predmety was absent.
        return zoznamPredmety;
    }

    /**
     * Sets the value of the zoznamPredmety property.
     *
     * @param value allowed object is {@link ZoznamPredmetyType }
     */
    public void setZoznamPredmety(ZoznamPredmetyType value) {
        this.zoznamPredmety = value;
    }

    /**
     * Gets the value of the zoznamVyucujuci property.
     *
     * @return possible object is {@link ZoznamVyucujuciType }
     */
    public ZoznamVyucujuciType getZoznamVyucujuci() {
        // This returns null when zoznam_vyucujuci was absent.
        return zoznamVyucujuci;
    }

    /**
     * Sets the value of the zoznamVyucujuci property.
     *
     * @param value allowed object is {@link ZoznamVyucujuciType }
     */
    public void setZoznamVyucujuci(ZoznamVyucujuciType value) {
        this.zoznamVyucujuci = value;
    }

    /**
     * Gets the value of the zoznamUcebne property.
     *
     * @return possible object is {@link ZoznamUcebneType }
     */
    public ZoznamUcebneType getZoznamUcebne() {
        // This returns null when zoznam_ucebne was absent.
        return zoznamUcebne;
    }

    /**
     * Sets the value of the zoznamUcebne property.
     *
     * @param value allowed object is {@link ZoznamUcebneType }
     */
    public void setZoznamUcebne(ZoznamUcebneType value) {
        this.zoznamUcebne = value;
    }

    /**
     * Gets the value of the zoznamSkupiny property.
     *
     * @return possible object is {@link ZoznamSkupinyType }
     */
    public ZoznamSkupinyType getZoznamSkupiny() {
        // This returns null when zoznam_skupiny was absent.
        return zoznamSkupiny;
    }

    /**
     * Sets the value of the zoznamSkupiny property.
     *
     * @param value allowed object is {@link ZoznamSkupinyType }
     */
    public void setZoznamSkupiny(ZoznamSkupinyType value) {
        this.zoznamSkupiny = value;
    }

    /**
     * Gets the value of the zoznamBudovy property.
     *
     * @return possible object is {@link ZoznamBudovyType }
     */
    public ZoznamBudovyType getZoznamBudovy() {
        // This returns null when zoznam_budovy was absent.
        return zoznamBudovy;
    }

    /**
     * Sets the value of the zoznamBudovy property.
     *
     * @param value allowed object is {@link ZoznamBudovyType }
     */
    public void setZoznamBudovy(ZoznamBudovyType value) {
        this.zoznamBudovy = value;
    }

}
