package cz.zcu.stag.rwdao.podanistudentu;

import cz.zcu.stag.rwdao.podanistudentu.bean.PisemnostStudentaBean;
import cz.zcu.stag.rwdao.podanistudentu.bean.PisemnostiZpracovatelBean;
import cz.zcu.stag.rwdao.podanistudentu.bean.PodaniStudentuSearchBean;

import java.util.List;

/**
 * Search methods take all input from the search bean; selectZpracovateleKPrepnuti takes none and
 * returns processors as name and teacher identifier.
 */
public interface PodaniStudentuDAO {
    /**
     * Vyhledá písemnosti studentů
     *
     * @param podaniStudentuSearchBean data
     * @return písemnosti
     */
    List<PisemnostStudentaBean> selectPodaniStudentu(PodaniStudentuSearchBean podaniStudentuSearchBean);

    /**
     * Vyhledá písemnost dle PODEIDNO
     *
     * Není třeba dodávat ostatní atributy
     *
     * @param podaniStudentuSearchBean data
     * @return písemnosti studentů
     */
    List<PisemnostStudentaBean> selectPodaniStudentuPodeidno(PodaniStudentuSearchBean podaniStudentuSearchBean);

    List<PisemnostiZpracovatelBean> selectZpracovateleKPrepnuti();
}
