package cz.zcu.stag.beans.users;

/**
 * Evaluacni role odvozena od ucitelske role.
 */
public interface StagUserEvaluaceRole extends StagUserUcitelRole 
{
}
