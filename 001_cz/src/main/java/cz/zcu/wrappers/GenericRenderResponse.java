package cz.zcu.wrappers;

/**
 * 
 * Generické metody pro práci s Response objekty v renderingu
 * 
 *
 */
public interface GenericRenderResponse extends GenericMimeResponse
{
}
