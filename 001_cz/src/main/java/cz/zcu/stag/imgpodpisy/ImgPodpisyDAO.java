/*
 * Declares storage for the ImgPodpis and ImgRazitko of one ucitidno. Selects come with and without
 * stagUser and role, while every write and the delete require them and report success as a
 * boolean.
 */
package cz.zcu.stag.imgpodpisy;

public interface ImgPodpisyDAO {

    public ImgPodpis selectImgPodpis(String ucitidno);
    public ImgPodpis selectImgPodpis(String ucitidno, String stagUser, String role);
    public ImgRazitko selectImgRazitko(String ucitidno);
    public ImgRazitko selectImgRazitko(String ucitidno, String stagUser, String role);

    public boolean insertImgPodpis(ImgPodpis imgPodpis, String stagUser, String role);
    public boolean insertImgRazitko(ImgRazitko imgRazitko, String stagUser, String role);

    public boolean updateImgPodpis(ImgPodpis imgPodpis, String stagUser, String role);
    public boolean updateImgRazitko(ImgRazitko imgRazitko, String stagUser, String role);

    public boolean deleteZaznamProPodpisARazitko(String ucitidno, String stagUser, String role);

}
