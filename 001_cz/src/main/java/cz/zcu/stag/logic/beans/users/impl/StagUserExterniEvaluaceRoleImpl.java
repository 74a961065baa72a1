/*
 * Builds a student-style role for an external survey participant from a string map of user
 * attributes, passing the fixed role key "FEEX" with labels "Anketa"/"Survey" to the parent
 * constructor. Each study code from the map becomes a localized value whose key and both labels
 * are that same string. The survey and combination ids are kept as longs and exposed through
 * getters, and isEvaExterniUzivatel reports true.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Externí evaluační uživatel
 */
@XmlRootElement(name = "stagUserExterniEvaluaceRole", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagUserExterniEvaluaceRoleType")
public class StagUserExterniEvaluaceRoleImpl extends StagUserStudentRoleImpl
{
    private static final long serialVersionUID = -9090241860834423349L;

    protected long dotaIdno;

    protected long kombidno;

    /**
     * Leaves all fields at their defaults; the XML binding declared on the class uses this
     * constructor when it reads an instance back.
     */
    public StagUserExterniEvaluaceRoleImpl()
    {
    }

    public StagUserExterniEvaluaceRoleImpl(StagUser stagUser, Map<String, Object> userAttributes)
    {
        super(stagUser, new CommonKeyValueLocalized("FEEX", "Anketa", "Survey"));

        String fakulta =  (String) userAttributes.get("fakulta");
        String forma =  (String) userAttributes.get("forma");
        String typ =  (String) userAttributes.get("typ");
        String stprIdnoStr =  (String) userAttributes.get("stprIdno");
        String kombindoS =  (String) userAttributes.get("kombidno");
        String obor =  (String) userAttributes.get("obor");
        this.stagUserName = (String) userAttributes.get("user");
        // dotaIdno is required: a missing or non-numeric value throws NumberFormatException out of
        // the constructor, and a non-String value throws ClassCastException.
        this.dotaIdno = Long.parseLong((String) userAttributes.get("dotaIdno"));

        this.fakulta = new CommonKeyValueLocalized(fakulta, fakulta, fakulta);
        this.studijniProgramForma = new CommonKeyValueLocalized(forma, forma, forma);
        this.studijniProgramTyp = new CommonKeyValueLocalized(typ, typ, typ);
        this.studijniProgram = new CommonKeyValueLocalized(stprIdnoStr, stprIdnoStr, stprIdnoStr);
        this.oborKomb = new CommonKeyValueLocalized(obor, obor, obor);
        // An empty kombidno, as HelperFunctions.isEmpty judges it, is stored as -1. A non-empty
        // value that is not a number still throws.
        this.kombidno = !HelperFunctions.isEmpty(kombindoS) ? Long.parseLong(kombindoS) : -1;
        this.vykazovan = "N";

        // rocnik is optional: a missing or unparsable value is caught here and the year defaults
        // to 1.
        try {
            this.rocnik = Integer.parseInt((String) userAttributes.get("rocnik"));
        } catch (NumberFormatException e) {
            this.rocnik = 1;
        }

        this.stavStudenta = "S";
        // The personal number is the login user name read above, so it must come after
        // stagUserName is assigned.
        this.osCislo = stagUserName;
    }

    public long getDotaIdno() {
        return dotaIdno;
    }

    public long getKombidno() {
        return kombidno;
    }

    @Override
    public boolean isEvaExterniUzivatel() {
        return true;
    }
}
