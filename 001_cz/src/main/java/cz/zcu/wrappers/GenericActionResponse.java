/*
 * Extends the generic response with setting render parameters and sending redirects.
 */
package cz.zcu.wrappers;

import java.io.IOException;

public interface GenericActionResponse extends GenericResponse
{

	
	public void setRenderParameter(String name, String value);
	
	public void sendRedirect(String url) throws IOException;
}
