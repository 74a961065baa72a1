/*
 * Holds one address point reference: a type key and an id, which together form the identifier
 * string "type_id", plus address columns that the row mapper fills from a select. The type key
 * picks the SQL in AdresniMistaDAOImpl. The getters supply named parameters for both select and
 * update, so renaming a property changes which placeholder or column it binds to.
 */
package cz.zcu.stag.manager.ciselniky.nove.adresy;

import java.util.Set;

import org.springframework.util.Assert;

public class AdresniMistoId
{
    /**
     * Type keys serve as the prefix of the identifier string and as the keys under which
     * AdresniMistaDAOImpl stores each statement. They must not contain an underscore, or the
     * parsing constructor could not split them back out.
     */
    public static final String STUDENT_BYDL = "studentBydl";
    public static final String STUDENT_PRBY = "studentPrby";
    public static final String UCHAZEC_WWW_BYDL = "uchazecWWWBydl";
    public static final String UCHAZEC_WWW_PRBY = "uchazecWWWPrby";
    public static final String UCHAZEC_BYDL = "uchazecBydl";
    public static final String UCHAZEC_PRBY = "uchazecPrby";
    public static final String NOSTRIFIKACE_BYDL = "nostrifikaceBydl";
    public static final String NOSTRIFIKACE_PRBY = "nostrifikacePrby";

    /**
     * Whitelist checked by the parsing constructor; Set.of makes it immutable and throws at class
     * initialisation on a duplicate or null entry.
     */
    public static final Set<String> ID_TYPES = Set.of(STUDENT_BYDL,STUDENT_PRBY,
            UCHAZEC_WWW_BYDL,UCHAZEC_WWW_PRBY,UCHAZEC_BYDL,UCHAZEC_PRBY,NOSTRIFIKACE_BYDL,NOSTRIFIKACE_PRBY);

    /**
     * Immutable set of six role codes; Set.of rejects null and duplicate entries at class
     * initialisation.
     */
    public static final Set<String> UPDATE_MISTO_ALLOWED_ROLES = Set.of("SR","SP","ZR","AD","PR","FA");

    /**
     * Both stay null after the no-arg constructor until they are set. A null typ makes the DAO's
     * map lookup return null, so its assertion fails.
     */
    private String typ;
    private String id;
    /**
     * The address fields are plain holders with no validation. BeanPropertyRowMapper fills them
     * from result columns with matching names, such as stat_txt into statTxt, and leaves unmatched
     * ones null.
     */
    private String adresaInfo;
    private String statTxt;
    private String obecTxt;
    private String castObceTxt;
    private String pscTxt;
    private String uliceTxt;
    private Long statIdno;
    private Long admiIdno;
    private String okresCizi;
    private String obecCizi;
    private String pscCizi;
    private String postaCizi;
    private String uliceCizi;
    private String cisloUliceCizi;

    /**
     * BeanPropertyRowMapper needs this no-arg constructor to create the instance for each row.
     */
    public AdresniMistoId()
    {
    }

    /**
     * Stores both parts without checking typ against ID_TYPES.
     */
    public AdresniMistoId(String typ, String id)
    {
        this.typ = typ;
        this.id = id;
    }

    /**
     * Parses "type_id": "studentBydl_123" gives typ "studentBydl" and id "123". "a_b_c" splits
     * into three parts and fails. "studentBydl_" splits into one part, because split drops
     * trailing empty strings, and fails. "_123" passes the count check, but its empty typ fails
     * the ID_TYPES check. Every failure throws IllegalArgumentException, so no half-built object
     * is returned.
     */
    public AdresniMistoId(String identifikator)
    {
        Assert.notNull(identifikator, "identifikator is NULL");
        String[] split = identifikator.split("_");
        Assert.isTrue(split.length == 2, "identifikator je neplatny: '" + identifikator + "'");
        this.typ = split[0];
        this.id = split[1];
        Assert.isTrue(ID_TYPES.contains(typ), "Neznamy identifikator '" + typ + "'");
    }

    public String getTyp()
    {
        return typ;
    }

    public void setTyp(String typ)
    {
        this.typ = typ;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }


    public String getAdresaInfo()
    {
        return adresaInfo;
    }

    public void setAdresaInfo(String adresaInfo)
    {
        this.adresaInfo = adresaInfo;
    }

    public String getStatTxt()
    {
        return statTxt;
    }

    public void setStatTxt(String statTxt)
    {
        this.statTxt = statTxt;
    }

    public String getObecTxt()
    {
        return obecTxt;
    }

    public void setObecTxt(String obecTxt)
    {
        this.obecTxt = obecTxt;
    }

    public String getCastObceTxt()
    {
        return castObceTxt;
    }

    public void setCastObceTxt(String castObceTxt)
    {
        this.castObceTxt = castObceTxt;
    }

    public String getPscTxt()
    {
        return pscTxt;
    }

    public void setPscTxt(String pscTxt)
    {
        this.pscTxt = pscTxt;
    }

    public String getUliceTxt()
    {
        return uliceTxt;
    }

    public void setUliceTxt(String uliceTxt)
    {
        this.uliceTxt = uliceTxt;
    }

    public Long getStatIdno()
    {
        return statIdno;
    }

    public void setStatIdno(Long statIdno)
    {
        this.statIdno = statIdno;
    }

    public Long getAdmiIdno()
    {
        return admiIdno;
    }

    public void setAdmiIdno(Long admiIdno)
    {
        this.admiIdno = admiIdno;
    }


    public String getOkresCizi()
    {
        return okresCizi;
    }

    public void setOkresCizi(String okresCizi)
    {
        this.okresCizi = okresCizi;
    }

    public String getObecCizi()
    {
        return obecCizi;
    }

    public void setObecCizi(String obecCizi)
    {
        this.obecCizi = obecCizi;
    }

    public String getPscCizi()
    {
        return pscCizi;
    }

    public void setPscCizi(String pscCizi)
    {
        this.pscCizi = pscCizi;
    }

    public String getPostaCizi()
    {
        return postaCizi;
    }

    public void setPostaCizi(String postaCizi)
    {
        this.postaCizi = postaCizi;
    }

    public String getUliceCizi()
    {
        return uliceCizi;
    }

    public void setUliceCizi(String uliceCizi)
    {
        this.uliceCizi = uliceCizi;
    }

    public String getCisloUliceCizi()
    {
        return cisloUliceCizi;
    }

    public void setCisloUliceCizi(String cisloUliceCizi)
    {
        this.cisloUliceCizi = cisloUliceCizi;
    }

    /**
     * The last two labels, ulice and cisloUlice, print uliceCizi and cisloUliceCizi.
     */
    @Override
    public String toString()
    {
        return "AdresniMistoId{" +
                "typ='" + typ + '\'' +
                ", id='" + id + '\'' +
                ", adresaInfo='" + adresaInfo + '\'' +
                ", statTxt='" + statTxt + '\'' +
                ", obecTxt='" + obecTxt + '\'' +
                ", castObceTxt='" + castObceTxt + '\'' +
                ", pscTxt='" + pscTxt + '\'' +
                ", uliceTxt='" + uliceTxt + '\'' +
                ", statIdno=" + statIdno +
                ", admiIdno=" + admiIdno +
                ", okresCizi='" + okresCizi + '\'' +
                ", obecCizi='" + obecCizi + '\'' +
                ", pscCizi='" + pscCizi + '\'' +
                ", postaCizi='" + postaCizi + '\'' +
                ", ulice='" + uliceCizi + '\'' +
                ", cisloUlice='" + cisloUliceCizi + '\'' +
                '}';
    }
}
