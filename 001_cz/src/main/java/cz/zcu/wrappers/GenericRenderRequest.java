package cz.zcu.wrappers;

/**
 * 
 * Generické metody pro práci s Request objekty v renderingu
 * 
 *
 */
public interface GenericRenderRequest extends GenericRequest
{
}
