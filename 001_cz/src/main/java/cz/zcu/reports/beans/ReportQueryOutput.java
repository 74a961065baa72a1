/*
 * Result of a report run: the produced file plus an optional localized note about sending the file
 * to an external application and an optional list of localized warnings. Each constructor sets a
 * different subset of fields, and fields it does not set stay null. Callers must therefore check
 * getWarnings and getOdeslanoDoExterniApp for null. The fields are protected and have no setters,
 * so only this class, subclasses and the same package can change them after construction.
 */
package cz.zcu.reports.beans;

import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.resources.ValueLocalized;

import java.util.List;

public class ReportQueryOutput {

    protected ValueLocalized odeslanoDoExterniApp;
    protected List<ValueLocalized> warnings;
    protected DeferrableFile outputFile;

    public ReportQueryOutput(DeferrableFile outputFile) {
        this.outputFile = outputFile;
    }

    /**
     * Used when there are warnings but no note about an external application; that note stays
     * null.
     */
    public ReportQueryOutput(DeferrableFile outputFile, List<ValueLocalized> warnings) {
        this.outputFile = outputFile;
        this.warnings = warnings;
    }

    public ReportQueryOutput(DeferrableFile outputFile, ValueLocalized odeslanoDoExterniApp) {
        this.odeslanoDoExterniApp = odeslanoDoExterniApp;
        this.outputFile = outputFile;
    }

    public ReportQueryOutput(DeferrableFile outputFile, ValueLocalized odeslanoDoExterniApp, List<ValueLocalized> warnings) {
        this.odeslanoDoExterniApp = odeslanoDoExterniApp;
        this.outputFile = outputFile;
        this.warnings = warnings;
    }

    public List<ValueLocalized> getWarnings() {
        return warnings;
    }

    public DeferrableFile getOutputFile() {
        return outputFile;
    }

    public ValueLocalized getOdeslanoDoExterniApp() {
        return odeslanoDoExterniApp;
    }
}
