package cz.zcu.stag.dao.odvolani;

import java.util.List;

/**
 * An interface for accessing and storing an appeal data.
 */
public interface OdvolaniDAO {

    /**
     * Returns the appeal's data (especially its status)
     *
     * @param podeIdno a record ID in an applications diary (podavací deník)
     * @return the appeal for the given podeIdno
     */
    Odvolani selectOdvolani(long podeIdno);

    /**
     * Inserts a submitted appeal
     *
     * @param odvolani a submitted appeal
     */
    void insertOdvolani(Odvolani odvolani);

    /**
     * Updates an appeal
     *
     * @param odvolani an updated appeal
     */
    void updateOdvolani(Odvolani odvolani);

    /**
     * Marks the appeal as submitted.
     *
     * @param podeIdno record ID of the appeal
     */
    void updateOdvolaniPodat(long podeIdno);

    /**
     * Marks the appeal as cancelled.
     *
     * @param podeIdno record ID of the appeal
     */
    void updateOdvolaniVzitZpet(long podeIdno);

    /**
     * Deletes an appeal from database.
     *
     * @param podeIdno record ID of the appeal
     */
    void deleteOdvolani(long podeIdno);

    /**
     * Retrieves all appealable parts of a thesis.
     *
     * @param tydoIdno record ID of the thesis
     * @return all appealable parts of a thesis
     */
    List<String> selectMozneCasti(long tydoIdno);

}
