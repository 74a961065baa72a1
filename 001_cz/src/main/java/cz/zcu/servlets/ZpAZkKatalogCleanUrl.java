/*
 * Clean-URL variant with id "zpazkkatalog" whose anchor is always
 * HelperFunctions.ANCHOR_ZK_A_ZP_KATALOG_FORM, whatever data is passed.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

public class ZpAZkKatalogCleanUrl extends PredmetStateCleanUrl
{
	public String getCleanUrlID()
	{
		return "zpazkkatalog";
	}

	@Override
	public String createAnchor(Object data)
	{
		return HelperFunctions.ANCHOR_ZK_A_ZP_KATALOG_FORM;
	}
}
