/*
 * Kind of EWP request, which EsbLogItem derives from the URL in fulldata.
 */
package cz.zcu.stag.dao.esb;

public enum EwpTypVolani
{
	INDEX,
	GET,
	CNR,
	UPDATE,
	COMMENT,
	APPROVAL;
}
