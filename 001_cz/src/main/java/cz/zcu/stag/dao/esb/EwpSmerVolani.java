/*
 * Direction of a logged EWP call, stored as text and parsed back with valueOf.
 */
package cz.zcu.stag.dao.esb;

public enum EwpSmerVolani
{
	IN,
	OUT;
}
