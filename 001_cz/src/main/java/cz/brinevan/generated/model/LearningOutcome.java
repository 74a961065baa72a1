package cz.brinevan.generated.model;

/**
 * One learning outcome of a learning achievement.
 */
public class LearningOutcome {
}
