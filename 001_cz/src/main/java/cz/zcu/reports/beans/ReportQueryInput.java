/*
 * Carries a QueryInput together with the settings for turning its result into a report: name,
 * output format, scaling, acknowledgement, ESS upload and signing options. The setters normalise
 * input: signing fields store null instead of "Z", and the two sending-method fields store null
 * instead of the literal text "null". The derived checks isSignUseUserSign, isSignUseSeal,
 * isSomeSigning and isSigningInESS build on one another from these fields. Temp-directory, counter
 * and logging getters hold no state of their own; they delegate to the job from
 * QueryExecutionJob.getActualQueryExecutionJob() or to queryInput.
 */
package cz.zcu.reports.beans;

import cz.zcu.genericdao.beans.query.QueryInput;

import java.io.File;

public class ReportQueryInput {
    //Vstupní query
    private final QueryInput queryInput;
    //nazev reportu
    private String reportName;
    private String reportOutputFormat;
    private Integer forceScaleLevel;
    private boolean userAckRequired;
    private boolean essDoModuluSouboru;
    //priznak, ktery urcuje, ze se do ESS nahravaji metadata
    private boolean essMetadata;
    //priznak, ktery urcuje, zpusob odeslani
    private String essZpusobOdeslani;
    //priznak, ktery urcuje, zpusob odeslani POUZE pro cizince
    private String essZpusobOdeslaniCizina;
    private Integer essTydoIdno;
    private boolean essBinarniDokument;
    /**
     * Signing mode for the user's signature; the setter never stores "Z", which is turned into
     * null.
     */
    private String signUseUserSign;
    /**
     * Signing by a user counts only if this or signUserUcitIdno2 is non-null.
     */
    private Long signUserUcitIdno;
    private Long signUserUcitIdno2;
    private Integer signLimitDnu;
    private String signUseSeal;
    private String signUseTimestamp;
    private String signUseSealTimestamp;
    //Priznak, zda se maji vysledky rozdelit do samostatnych souboru
    private boolean generateSeparateFiles = false;

    public ReportQueryInput(QueryInput queryInput) {
        this.queryInput = queryInput;
    }

    public ReportQueryInput(QueryInput queryInput, String reportOutputFormat) {
        this.queryInput = queryInput;
        this.reportOutputFormat = reportOutputFormat;
    }

    public ReportQueryInput(QueryInput queryInput, String reportName, String reportOutputFormat) {
        this.queryInput = queryInput;
        this.reportName = reportName;
        this.reportOutputFormat = reportOutputFormat;
    }

    /**
     * Returns exactly the generateSeparateFiles flag.
     */
    public boolean isGenerateSeparateFilesFinal() {
        if (generateSeparateFiles) {
            return true;
        }
        return false;
    }

    /**
     * True when a user signature or a seal is active; the timestamp fields play no part here.
     */
    public boolean isSomeSigning() {
        return isSignUseUserSign() || isSignUseSeal();
    }

    /**
     * Needs a non-null mode other than "Z" and at least one of the two user ids. Example: mode "E"
     * with both ids null gives false.
     */
    public boolean isSignUseUserSign() {
        return signUseUserSign != null && !"Z".equals(signUseUserSign) && (signUserUcitIdno != null || signUserUcitIdno2 != null);
    }

    /**
     * Unlike the user signature, a seal needs no user id, only a mode that is non-null and not
     * "Z".
     */
    public boolean isSignUseSeal() {
        return signUseSeal != null && !"Z".equals(signUseSeal);
    }

    /**
     * Returns false when nothing is signed. Otherwise only the active signatures are compared with
     * "E". Example: user mode "E" with an id and no seal gives true; user mode "E" plus an active
     * seal of another mode gives false.
     */
    public boolean isSigningInESS() {
        if (!isSomeSigning()) {
            return false;
        }

        //kazdy pouzity podpis (osoby i pecete) musi byt typu "E"
        String xsignUseUserSign = isSignUseUserSign() ? getSignUseUserSign() : null;
        String xsignUseSeal = isSignUseSeal() ? getSignUseSeal() : null;

        // An inactive signature becomes null above, so it never blocks the result.
        return  ((xsignUseUserSign == null || "E".equals(xsignUseUserSign)) && (xsignUseSeal == null || "E".equals(xsignUseSeal)));
    }

    public Long getSignUserUcitIdno() {
        return signUserUcitIdno;
    }

    public void setSignUserUcitIdno(Long signUserUcitIdno) {
        this.signUserUcitIdno = signUserUcitIdno;
    }

    public Long getSignUserUcitIdno2() {
        return signUserUcitIdno2;
    }

    public void setSignUserUcitIdno2(Long signUserUcitIdno2) {
        this.signUserUcitIdno2 = signUserUcitIdno2;
    }

    public Integer getSignLimitDnu() {
        return signLimitDnu;
    }

    public void setSignLimitDnu(Integer signLimitDnu) {
        this.signLimitDnu = signLimitDnu;
    }

    public String getSignUseUserSign() {
        return signUseUserSign;
    }

    public void setSignUseUserSign(String signUseUserSign) {
        // "Z" is stored as null, which then makes isSignUseUserSign false.
        this.signUseUserSign = "Z".equals(signUseUserSign) ? null : signUseUserSign;
    }

    public String getSignUseSeal() {
        return signUseSeal;
    }

    public void setSignUseSeal(String signUseSeal) {
        // "Z" is stored as null, which then makes isSignUseSeal false.
        this.signUseSeal = "Z".equals(signUseSeal) ? null : signUseSeal;
    }

    public String getSignUseTimestamp() {
        return signUseTimestamp;
    }

    public void setSignUseTimestamp(String signUseTimestamp) {
        // "Z" becomes null here too, although no derived check in this class reads this field.
        this.signUseTimestamp = "Z".equals(signUseTimestamp) ? null : signUseTimestamp;
    }

    public String getSignUseSealTimestamp() {
        return signUseSealTimestamp;
    }

    public void setSignUseSealTimestamp(String signUseSealTimestamp) {
        this.signUseSealTimestamp = "Z".equals(signUseSealTimestamp) ? null : signUseSealTimestamp;
    }

    public boolean isEssDoModuluSouboru() {
        return essDoModuluSouboru;
    }

    public void setEssDoModuluSouboru(boolean essDoModuluSouboru) {
        this.essDoModuluSouboru = essDoModuluSouboru;
    }

    public boolean isEssMetadata() {
        return essMetadata;
    }

    public void setEssMetadata(boolean essMetadata) {
        this.essMetadata = essMetadata;
    }

    public String getEssZpusobOdeslani() {
        return essZpusobOdeslani;
    }

    public void setEssZpusobOdeslani(String essZpusobOdeslani) {
        // Only the exact text "null" is turned into null; an empty string is stored as given.
        if ("null".equals(essZpusobOdeslani)) {
            essZpusobOdeslani = null;
        }
        this.essZpusobOdeslani = essZpusobOdeslani;
    }

    public String getEssZpusobOdeslaniCizina() {
        return essZpusobOdeslaniCizina;
    }

    public void setEssZpusobOdeslaniCizina(String essZpusobOdeslaniCizina) {
        // Same normalisation as setEssZpusobOdeslani, for the value that applies only to foreign
        // recipients.
        if ("null".equals(essZpusobOdeslaniCizina)) {
            essZpusobOdeslaniCizina = null;
        }
        this.essZpusobOdeslaniCizina = essZpusobOdeslaniCizina;
    }

    public boolean isEssBinarniDokument() {
        return essBinarniDokument;
    }

    public void setEssBinarniDokument(boolean essBinarniDokument) {
        this.essBinarniDokument = essBinarniDokument;
    }

    public QueryInput getQueryInput() {
        return queryInput;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getReportOutputFormat() {
        return reportOutputFormat;
    }

    public void setReportOutputFormat(String reportOutputFormat) {
        this.reportOutputFormat = reportOutputFormat;
    }

    public Integer getEssTydoIdno() {
        return essTydoIdno;
    }

    public void setEssTydoIdno(Integer essTydoIdno) {
        this.essTydoIdno = essTydoIdno;
    }

    /**
     * Resolved on each call from the job that getActualQueryExecutionJob returns at that moment,
     * not fixed when this input was built; the three getters below work the same way.
     */
    public File getJobTempDir() {
        return QueryExecutionJob.getActualQueryExecutionJob().getJobTempDir();
    }

    public File getJobTempTexDir() {
        return QueryExecutionJob.getActualQueryExecutionJob().getJobTempTexDir();
    }

    public File getJobTempLogsDir() {
        return QueryExecutionJob.getActualQueryExecutionJob().getJobTempLogsDir();
    }

    public File getJobTempPdfsDir() {
        return QueryExecutionJob.getActualQueryExecutionJob().getJobTempPdfsDir();
    }

    public boolean isGenerateSeparateFiles() {
        return generateSeparateFiles;
    }

    public void setGenerateSeparateFiles(boolean generateSeparateFiles) {
        this.generateSeparateFiles = generateSeparateFiles;
    }

    /**
     * Dalsi hodnota citace docasnych souboru aktualne beziciho jobu.
     */
    public int getNextSubTempCounter() {
        // Each call advances the counter of that job, so repeated calls yield different values.
        return QueryExecutionJob.getActualQueryExecutionJob().getNextSubTempCounter();
    }

    /**
     * Returns the StringBuilder held by queryInput, so anything appended here lands in the same
     * log.
     */
    public StringBuilder getDetailedLogging() {
        return queryInput.getDetailedLogging();
    }

    public Integer getForceScaleLevel() {
        return forceScaleLevel;
    }

    public void setForceScaleLevel(Integer forceScaleLevel) {
        this.forceScaleLevel = forceScaleLevel;
    }

    public boolean isUserAckRequired() {
        return userAckRequired;
    }

    public void setUserAckRequired(boolean userAckRequired) {
        this.userAckRequired = userAckRequired;
    }

    @Override
    public String toString() {
        // Prints every field except essDoModuluSouboru.
        return "ReportQueryInput{" +
            "queryInput=" + queryInput +
            ", reportName='" + reportName + '\'' +
            ", reportOutputFormat='" + reportOutputFormat + '\'' +
            ", forceScaleLevel=" + forceScaleLevel +
            ", userAckRequired=" + userAckRequired +
            ", essMetadata=" + essMetadata +
            ", essZpusobOdeslani='" + essZpusobOdeslani + '\'' +
            ", essZpusobOdeslaniCizina='" + essZpusobOdeslaniCizina + '\'' +
            ", essTydoIdno=" + essTydoIdno +
            ", essBinarniDokument=" + essBinarniDokument +
            ", signUseUserSign='" + signUseUserSign + '\'' +
            ", signUserUcitIdno=" + signUserUcitIdno +
            ", signUserUcitIdno2=" + signUserUcitIdno2 +
            ", signLimitDnu=" + signLimitDnu +
            ", signUseSeal='" + signUseSeal + '\'' +
            ", signUseTimestamp='" + signUseTimestamp + '\'' +
            ", signUseSealTimestamp='" + signUseSealTimestamp + '\'' +
            ", generateSeparateFiles=" + generateSeparateFiles +
            '}';
    }

}
