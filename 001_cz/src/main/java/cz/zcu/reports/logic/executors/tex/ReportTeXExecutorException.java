package cz.zcu.reports.logic.executors.tex;

import cz.zcu.reports.logic.executors.ReportExecutorException;

/**
 * Chyba pri vyhodnocovani reportu v TeXu.
 */
public class ReportTeXExecutorException extends ReportExecutorException
{
    /**
     * serial
     */
    private static final long serialVersionUID = -6988497085913707039L;

    /** informace o chybe. */
    private TexErrorInfo texErrorInfo;
    
    /**
     * 
     * @param message m
     */
    public ReportTeXExecutorException(String message)
    {
        super(message);
    }

    /**
     * @param cause t
     */
    public ReportTeXExecutorException(Throwable cause)
    {
        super(cause);
    }

    /**
     * 
     * @param message m
     * @param cause t
     * @param detailedErrorMessage podrobna chybova zprava
     * @param texErrorInfo tt
     */
    public ReportTeXExecutorException(String message, Throwable cause, String detailedErrorMessage,
            TexErrorInfo texErrorInfo)
    {
        // Only this constructor sets texErrorInfo. The other two leave it null, so
        // ReportTeXExecutor treats such errors as final and does not retry.
        super(message, cause, detailedErrorMessage);
        this.texErrorInfo = texErrorInfo;
    }

    /**
     * @return the texErrorInfo
     */
    public TexErrorInfo getTexErrorInfo()
    {
        return texErrorInfo;
    }
}
