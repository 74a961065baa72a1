package cz.brinevan.generated.model;

/**
 * Credit points received for a learning achievement.
 */
public class CreditPoint {
}
