package cz.zcu.stag.dao.oceneni;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.InvalidDataAccessApiUsageException;

/**
 * Interface defining work with student awards in database
 */
public interface OceneniDAO {

    /**
     * Saves student award to database
     *
     * @param award student award bean
     * @return number produced by the insert
     */
    Number insertStudentAward(Oceneni award) throws IllegalArgumentException;

    /**
     * Updates student-award bind
     *
     * @param oceneni student-award information
     * @return number of affected rows
     * @throws IllegalArgumentException when update fails
     */
    int updateStudentAward(Oceneni oceneni) throws IllegalArgumentException;

    /**
     * Gets student awards from database with columns matching passed filter like description.
     *
     * @param filter student award information filter
     * @return student awards matching search criteria
     */
    List<Oceneni> selectLikeStudentAwards(OceneniFilterBean filter);

    /**
     * Deletes the award matching the given search criteria.
     *
     * @param filter awards filter providing search criteria
     * @return number of deleted rows
     * @throws IllegalArgumentException if award could not be deleted
     */
    int deleteStudentAward(OceneniFilterBean filter) throws IllegalArgumentException;

    /**
     * Deletes awards matching the given search criteria
     *
     * @param filter awards filter providing search criteria
     * @return number of deleted rows
     * @throws IllegalArgumentException if awards could not be deleted
     */
    int deleteStudentAwards(OceneniFilterBean filter) throws IllegalArgumentException;

    /**
     * Looks for student award types matching the searchBean.
     *
     * @param searchBean filter for student award types
     * @return list of student award types found in database matching the passed criteria
     */
    List<OceneniTyp> selectStudentAwardTypes(OceneniTypSearchBean searchBean);

    /**
     * Looks for a student award type matching the passed id.
     *
     * @param oceneniTypId id of the searching student award type
     * @return student award type found in database matching the passed criteria
     */
    OceneniTyp selectStudentAwardType(long oceneniTypId);

    /**
     * Looks for student award types matching the passed name field.
     *
     * @param oceneniTypId name of the searching student award type
     * @return student award types found in database matching the passed criteria
     */
    List<OceneniTyp> selectStudentAwardTypes(String oceneniTypId);

    /**
     * Inserts StudentAwardType to database
     *
     * @param oceneniTyp student award type to insert
     * @return number produced by the insert
     * @throws IllegalArgumentException can't insert StudentAwardType
     * @throws DataAccessException      can't insert StudentAwardType
     */
    Number insertStudentAwardType(OceneniTyp oceneniTyp) throws IllegalArgumentException, DataAccessException, InvalidDataAccessApiUsageException;

}
