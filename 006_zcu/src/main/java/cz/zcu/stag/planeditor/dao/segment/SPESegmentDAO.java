/*
 * Declares the data access operations for segments and segment groups: inserting, updating and
 * deleting them, plus a criteria search.
 */
package cz.zcu.stag.planeditor.dao.segment;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.search.SegmentSearchBean;

import java.util.List;

public interface SPESegmentDAO {
    int updateSegment(SPESegment formBean);
    public int insertSegment(SPESegment formBean);

    public void pridatBlok(SPEBlok blok, SPESegment predmet);
    public int updateSkupinaSegmentu(SPESkupinaSegmentu skupinaSegmentu);
    public void insertSkupinaSegmentu(SPESkupinaSegmentu skupinaSegmentu);

    public int updatePoradiSegmentu(SPESegment segment);
    public void insertPoradiSegmentu(SPESegment speSegment);
    
    int deleteSegment(String sespidno);

    /**
     * Smaze skupinu segmentu (jeji segmenty zustavaji).
     */
    int deleteSkupinaSegmentu(Integer oridno);

    /**
     * Vyhleda segmenty podle kriterii.
     */
    List<SPESegment> segmentSearch(SegmentSearchBean searchBean);
    /**
     * This method identifies the row by the segment id and the plan id together, whereas
     * deleteSegment takes only the segment id.
     */
    int deletePoradiSegmentu(String sespidno, Integer stplidno);
}
