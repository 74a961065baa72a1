/*
 * Describes a course's content and workload as a JAXB-bound bean for the CourseDescription XML
 * type: a language-tagged plan, a link, a literature list, time requirements and qualification
 * framework entries. Field access means JAXB reads and writes the protected fields directly, in
 * propOrder sequence, while the accessors serve Java code. Each grouping element is a static
 * nested class that wraps a single repeated child list. To build the tree, create the wrapper, set
 * it on the parent, then add items to the list its getter returns. List getters create their list
 * on first call and return the live instance; there are no list setters.
 */
package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CourseDescription complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CourseDescription", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = {
    "planAndOverview",
    "url",
    "courseLiterature",
    "courseTimeRequirements",
    "courseQualificationFrameworks"
})
public class CourseDescription {

    // Each LangAttr entry becomes one repeated planAndOverview element; the field is null until
    // the getter or unmarshalling creates it.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> planAndOverview;
    // The schema type anyURI is declared for the XML side, but the value is kept as a plain String
    // and the setter does not check its form.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    @XmlSchemaType(name = "anyURI")
    protected String url;
    // Wrapper objects are null until set. A null wrapper drops its whole element, while a wrapper
    // with an empty list still writes an empty element.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected CourseDescription.CourseLiterature courseLiterature;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected CourseDescription.CourseTimeRequirements courseTimeRequirements;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected CourseDescription.CourseQualificationFrameworks courseQualificationFrameworks;

    // The first call replaces a null field with an empty ArrayList kept in the bean; later calls
    // return that same list, so callers fill it in place.
    public List<LangAttr> getPlanAndOverview() {
        if (planAndOverview == null) {
            planAndOverview = new ArrayList<LangAttr>();
        }
        return this.planAndOverview;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    // Returns the wrapper, which may be null; callers must check for it or set one before adding
    // publications through getPublication.
    public CourseDescription.CourseLiterature getCourseLiterature() {
        return courseLiterature;
    }

    public void setCourseLiterature(CourseDescription.CourseLiterature value) {
        this.courseLiterature = value;
    }

    public CourseDescription.CourseTimeRequirements getCourseTimeRequirements() {
        return courseTimeRequirements;
    }

    public void setCourseTimeRequirements(CourseDescription.CourseTimeRequirements value) {
        this.courseTimeRequirements = value;
    }

    public CourseDescription.CourseQualificationFrameworks getCourseQualificationFrameworks() {
        return courseQualificationFrameworks;
    }

    public void setCourseQualificationFrameworks(CourseDescription.CourseQualificationFrameworks value) {
        this.courseQualificationFrameworks = value;
    }


    // Anonymous type that exists only to wrap the repeated publication elements inside
    // courseLiterature.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "publication"
    })
    public static class CourseLiterature {

        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<Publication> publication;

        // Lazy list of Publication entries; each added entry becomes one publication element, in
        // list order.
        public List<Publication> getPublication() {
            if (publication == null) {
                publication = new ArrayList<Publication>();
            }
            return this.publication;
        }


        // One literature item. Bibliographic values are plain strings, including year and edition,
        // so nothing is parsed; only the descriptive properties (type, relevance, language and
        // citation type) are language-tagged lists.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "author",
            "name",
            "isbn",
            "issn",
            "publishingLocation",
            "year",
            "edition",
            "type",
            "url",
            "relevance",
            "language",
            "citationType"
        })
        public static class Publication {

            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String author;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String name;
            // The element name is given explicitly, so the XML uses iSBN rather than the field
            // name isbn; renaming the field does not change the XML, but changing this name does.
            @XmlElement(name = "iSBN", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String isbn;
            // Same mapping as iSBN: the element is iSSN while the field is issn.
            @XmlElement(name = "iSSN", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String issn;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String publishingLocation;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String year;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected String edition;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> type;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            @XmlSchemaType(name = "anyURI")
            protected String url;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> relevance;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> language;
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> citationType;

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String value) {
                this.author = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            // Accessor names use the capitalised ISBN form and so differ from both the field name
            // and the element name.
            public String getISBN() {
                return isbn;
            }

            public void setISBN(String value) {
                this.isbn = value;
            }

            public String getISSN() {
                return issn;
            }

            public void setISSN(String value) {
                this.issn = value;
            }

            public String getPublishingLocation() {
                return publishingLocation;
            }

            public void setPublishingLocation(String value) {
                this.publishingLocation = value;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String value) {
                this.year = value;
            }

            public String getEdition() {
                return edition;
            }

            public void setEdition(String value) {
                this.edition = value;
            }

            // A lazy, live list like the other LangAttr properties; there is no setter.
            public List<LangAttr> getType() {
                if (type == null) {
                    type = new ArrayList<LangAttr>();
                }
                return this.type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String value) {
                this.url = value;
            }

            public List<LangAttr> getRelevance() {
                if (relevance == null) {
                    relevance = new ArrayList<LangAttr>();
                }
                return this.relevance;
            }

            public List<LangAttr> getLanguage() {
                if (language == null) {
                    language = new ArrayList<LangAttr>();
                }
                return this.language;
            }

            public List<LangAttr> getCitationType() {
                if (citationType == null) {
                    citationType = new ArrayList<LangAttr>();
                }
                return this.citationType;
            }
        }
    }



    // Anonymous wrapper whose only content is the repeated courseQualificationFramework element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "courseQualificationFramework"
    })
    public static class CourseQualificationFrameworks {

        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<CourseQualificationFramework> courseQualificationFramework;

        // The constructor spells out the full nested type name; it is the same type as the
        // declared element type.
        public List<CourseQualificationFramework> getCourseQualificationFramework() {
            if (courseQualificationFramework == null) {
                courseQualificationFramework = new ArrayList<CourseDescription.CourseQualificationFrameworks.CourseQualificationFramework>();
            }
            return this.courseQualificationFramework;
        }


        // One qualification framework entry. All four parts are language-tagged lists, mapped to
        // elements whose qRAM prefix is given explicitly in each annotation.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "qramCategory",
            "qramAbility",
            "qramAproval",
            "qramDescription"
        })
        public static class CourseQualificationFramework {

            // Field names start with lower-case qram, the element names are fixed here as qRAM...,
            // and the getters use QRAM; only these annotations tie the three spellings together.
            @XmlElement(name = "qRAMCategory", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> qramCategory;
            @XmlElement(name = "qRAMAbility", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> qramAbility;
            // Element qRAMAproval; the getter keeps the same spelling, and any change to this name
            // changes the XML element that is read or written.
            @XmlElement(name = "qRAMAproval", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> qramAproval;
            @XmlElement(name = "qRAMDescription", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> qramDescription;

            public List<LangAttr> getQRAMCategory() {
                if (qramCategory == null) {
                    qramCategory = new ArrayList<LangAttr>();
                }
                return this.qramCategory;
            }

            public List<LangAttr> getQRAMAbility() {
                if (qramAbility == null) {
                    qramAbility = new ArrayList<LangAttr>();
                }
                return this.qramAbility;
            }

            public List<LangAttr> getQRAMAproval() {
                if (qramAproval == null) {
                    qramAproval = new ArrayList<LangAttr>();
                }
                return this.qramAproval;
            }

            public List<LangAttr> getQRAMDescription() {
                if (qramDescription == null) {
                    qramDescription = new ArrayList<LangAttr>();
                }
                return this.qramDescription;
            }
        }
    }



    // Anonymous wrapper holding the repeated courseTimeRequirement elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "courseTimeRequirement"
    })
    public static class CourseTimeRequirements {

        @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
        protected List<CourseTimeRequirement> courseTimeRequirement;

        public List<CourseTimeRequirement> getCourseTimeRequirement() {
            if (courseTimeRequirement == null) {
                courseTimeRequirement = new ArrayList<CourseDescription.CourseTimeRequirements.CourseTimeRequirement>();
            }
            return this.courseTimeRequirement;
        }

        // One time requirement: a language-tagged description of its kind and the hours it takes.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "type",
                "hoursNumber"
        })
        public static class CourseTimeRequirement {

            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected List<LangAttr> type;
            // BigDecimal keeps fractional hours exactly, so 1.5 is stored as 1.5 with no binary
            // rounding; null omits the element.
            @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
            protected BigDecimal hoursNumber;

            public List<LangAttr> getType() {
                if (type == null) {
                    type = new ArrayList<LangAttr>();
                }
                return this.type;
            }

            public BigDecimal getHoursNumber() {
                return hoursNumber;
            }

            // Stores the value as given; there is no range check, so zero or negative hours pass
            // through.
            public void setHoursNumber(BigDecimal value) {
                this.hoursNumber = value;
            }
        }
    }
}
