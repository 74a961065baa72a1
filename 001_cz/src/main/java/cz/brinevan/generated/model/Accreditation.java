package cz.brinevan.generated.model;

/**
 * Accreditation of a learning achievement.
 */
public class Accreditation {
}
