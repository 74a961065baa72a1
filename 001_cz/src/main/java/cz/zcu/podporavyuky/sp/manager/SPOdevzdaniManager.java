/*
 * Declares the submission side of topics. It reports a student's submission state for one topic,
 * either alone or with the block listing preloaded, like the sign-up manager. It also stores an
 * uploaded file while collecting messages into a list, resolves the repository directory and a
 * submitted file's path, and offers three variants for deleting old submitted works.
 */
package cz.zcu.podporavyuky.sp.manager;

import cz.zcu.podporavyuky.sp.beans.SPOdevzdaniInfo;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.stag.beans.sp.OdevzdanaPrace;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface SPOdevzdaniManager {
	public SPOdevzdaniInfo getOdevzdaniInfo(String osCislo, SPTema tema);

	public SPOdevzdaniInfo getOdevzdaniInfo(String osCislo, SPTemaShowExtendedInfo showTema, List<SPTemaShowExtendedInfo> vsechnaTemataVBloku);

	public OdevzdanaPrace odevzdejPraci(String osCislo, SPTema tema, GenericRequest request, GenericUploadedFile uploadedFile, List<Zprava> zpravy, ResourceInfo resourceInfo);

	public File getRepositoryDir(GenericRequest request);

	public File getCestaKPraci(String osobniCislo, String typPrace, String idIdnoOdevzdaneho, String jmenoSouboru) throws IOException;

	/**
	 * Promaze stare odevzdane prace
	 */
	public void promazStarePrace();

	public void promazStarePraceAsync();

	public void promazStarePraceJob();
}
