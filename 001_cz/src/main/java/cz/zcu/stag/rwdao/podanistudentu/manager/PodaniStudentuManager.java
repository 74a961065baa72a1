/*
 * Declares three queries: two take a PodaniStudentuSearchBean filter and return
 * PisemnostStudentaBean lists, and one takes no filter and returns a PisemnostiZpracovatelBean
 * list.
 */
package cz.zcu.stag.rwdao.podanistudentu.manager;

import cz.zcu.stag.rwdao.podanistudentu.bean.PisemnostStudentaBean;
import cz.zcu.stag.rwdao.podanistudentu.bean.PisemnostiZpracovatelBean;
import cz.zcu.stag.rwdao.podanistudentu.bean.PodaniStudentuSearchBean;

import java.util.List;

public interface PodaniStudentuManager
{
	public List<PisemnostStudentaBean> selectPodaniStudentu(PodaniStudentuSearchBean podaniStudentuSearchBean);

	public List<PisemnostStudentaBean> selectPodaniStudentuPodeidno(PodaniStudentuSearchBean podaniStudentuSearchBean);

	public List<PisemnostiZpracovatelBean> selectZpracovateleKPrepnuti();

}
