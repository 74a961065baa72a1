package eu.talnoren.elmo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly during marshalling and
 * unmarshalling, so getters and setters are bypassed then. Logic added to an accessor will not run
 * for XML input or output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Groups", propOrder = {
    "groupType"
})
public class Groups
    implements Serializable
{

    // Stays null until getGroupType is called or unmarshalling adds an entry. A null list and an
    // empty list both marshal to no groupType elements.
    protected List<Groups.GroupType> groupType;

    /**
     * Gets the value of the groupType property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the groupType property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGroupType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Groups.GroupType }
     * 
     * 
     */
    public List<Groups.GroupType> getGroupType() {
        // Creating the list here means callers never get null and can add to the result at once.
        // Even a read-only call leaves an empty list behind.
        if (groupType == null) {
            groupType = new ArrayList<Groups.GroupType>();
        }
        return this.groupType;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "title",
        "group"
    })
    public static class GroupType
        implements Serializable
    {

        // required is recorded in the type mapping only. Without schema validation, a null title
        // is still accepted and is simply left out of the output.
        @XmlElement(required = true)
        protected TokenWithOptionalLang title;
        // propOrder writes the title before any group elements. Reordering the names in propOrder
        // changes the order of the output elements.
        protected List<Groups.GroupType.Group> group;
        // This is an XML attribute rather than a child element, which is why it is absent from
        // propOrder.
        @XmlAttribute(name = "id")
        protected String id;

        /**
         * Gets the value of the title property.
         * 
         * @return
         *     possible object is
         *     {@link TokenWithOptionalLang }
         *     
         */
        public TokenWithOptionalLang getTitle() {
            return title;
        }

        /**
         * Sets the value of the title property.
         * 
         * @param value
         *     allowed object is
         *     {@link TokenWithOptionalLang }
         *     
         */
        public void setTitle(TokenWithOptionalLang value) {
            this.title = value;
        }

        /**
         * Gets the value of the group property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the group property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getGroup().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Groups.GroupType.Group }
         * 
         * 
         */
        public List<Groups.GroupType.Group> getGroup() {
            // Same lazy creation as getGroupType. Calling this getter on an instance with no
            // groups leaves an empty, non-null list in the field.
            if (group == null) {
                group = new ArrayList<Groups.GroupType.Group>();
            }
            return this.group;
        }

        /**
         * Gets the value of the id property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getId() {
            return id;
        }

        /**
         * Sets the value of the id property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setId(String value) {
            this.id = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "title"
        })
        public static class Group
            implements Serializable
        {

            // Same rule as the outer title. JAXB only enforces required when schema validation is
            // switched on.
            @XmlElement(required = true)
            protected TokenWithOptionalLang title;
            @XmlAttribute(name = "id")
            protected String id;
            // Held as a plain string. Nothing in this class orders groups by it or checks its
            // format.
            @XmlAttribute(name = "sortingKey")
            protected String sortingKey;

            /**
             * Gets the value of the title property.
             * 
             * @return
             *     possible object is
             *     {@link TokenWithOptionalLang }
             *     
             */
            public TokenWithOptionalLang getTitle() {
                return title;
            }

            /**
             * Sets the value of the title property.
             * 
             * @param value
             *     allowed object is
             *     {@link TokenWithOptionalLang }
             *     
             */
            public void setTitle(TokenWithOptionalLang value) {
                this.title = value;
            }

            /**
             * Gets the value of the id property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getId() {
                return id;
            }

            /**
             * Sets the value of the id property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setId(String value) {
                this.id = value;
            }

            /**
             * Gets the value of the sortingKey property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getSortingKey() {
                return sortingKey;
            }

            /**
             * Sets the value of the sortingKey property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setSortingKey(String value) {
                this.sortingKey = value;
            }

        }

    }

}
