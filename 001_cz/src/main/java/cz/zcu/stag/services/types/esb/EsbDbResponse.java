/*
 * Accessors for a database response's numeric status code and error text.
 */
package cz.zcu.stag.services.types.esb;

public interface EsbDbResponse {

    void setStatusCode(int statusCode);

    void setErrorText(String errorText);

    String getErrorText();

    int getStatusCode();
}
