package cz.zcu.wrappers;

/**
 * Spojuje action a render request s podporou multipartů
 * 
 *
 */
public interface GenericBothCapableRequest extends GenericActionRequest, GenericRenderRequest, GenericMultipartSupportRequest
{
	
}
