/*
 * Holds one update proposal as nine final values set once by the constructor and exposed only
 * through getters, so an instance does not change after creation. The ZonedDateTime timestamp
 * keeps its zone. missingMandatoryValues checks six of the values and reports the empty ones as a
 * readable list. stpsidno, changesProposalId and comment are never checked and may be null.
 */
package cz.zcu.stag.beans.ewp;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.util.ArrayList;

public class LaUpdateProposal implements Serializable {

    private static final long serialVersionUID = -5293721268040787171L;

    private final Long stpsidno;

    private final String heiId;

    private final String omobilityId;

    private final String changesProposalId;

    private final String signerName;

    private final String signerPosition;

    private final String signerEmail;

    private final ZonedDateTime timestamp;

    private final String comment;


    /**
     * Accepts null for every argument; completeness is checked later by missingMandatoryValues,
     * not here.
     */
    public LaUpdateProposal(
            Long stpsidno,
            String heiId,
            String omobilityId,
            String changesProposalId,
            String signerName,
            String signerPosition,
            String signerEmail,
            ZonedDateTime timestamp,
            String comment
    ) {
        this.stpsidno = stpsidno;
        this.heiId = heiId;
        this.omobilityId = omobilityId;
        this.changesProposalId = changesProposalId;
        this.signerName = signerName;
        this.signerPosition = signerPosition;
        this.signerEmail = signerEmail;
        this.timestamp = timestamp;
        this.comment = comment;
    }

    public Long getStpsidno() {
        return stpsidno;
    }

    public String getHeiId() {
        return heiId;
    }

    public String getOmobilityId() {
        return omobilityId;
    }

    public String getChangesProposalId() {
        return changesProposalId;
    }

    public String getSignerName() {
        return signerName;
    }

    public String getSignerPosition() {
        return signerPosition;
    }

    public String getSignerEmail() {
        return signerEmail;
    }

    public ZonedDateTime getTimestamp() {
        return timestamp;
    }

    public String getComment() {
        return comment;
    }

    @Override
    public String toString() {
        return "LaUpdateProposal{" +
                "stpsidno=" + stpsidno +
                ", heiId='" + heiId + '\'' +
                ", omobilityId='" + omobilityId + '\'' +
                ", changesProposalId='" + changesProposalId + '\'' +
                ", signerName='" + signerName + '\'' +
                ", signerPosition='" + signerPosition + '\'' +
                ", signerEmail='" + signerEmail + '\'' +
                ", timestamp=" + timestamp +
                ", comment='" + comment + '\'' +
                '}';
    }

    /**
     * Vrátí, jaké povinné údaje chybí, čárkou oddělené popisy.
     *
     * @return chybějící údaje
     */
    public String missingMandatoryValues() {
        // Labels are appended in a fixed order and joined with a comma and a space, and
        // HelperFunctions.isEmpty decides whether each text value counts as empty.
        ArrayList<String> data = new ArrayList<>();
        if (HelperFunctions.isEmpty(heiId)) {
            data.add("heiId");
        }
        if (HelperFunctions.isEmpty(omobilityId)) {
            data.add("omobilityId");
        }
        if (HelperFunctions.isEmpty(signerName)) {
            data.add("jméno");
        }
        if (HelperFunctions.isEmpty(signerPosition)) {
            data.add("funkce");
        }
        if (HelperFunctions.isEmpty(signerEmail)) {
            data.add("email");
        }
        // The timestamp only has to be non-null.
        if (timestamp == null) {
            data.add("datum");
        }
        // For example, an empty heiId and a null timestamp give "heiId, datum", while a complete
        // proposal gives an empty string, never null.
        return String.join(", ", data);
    }
}
