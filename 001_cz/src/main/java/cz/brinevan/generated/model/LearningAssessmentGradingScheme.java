package cz.brinevan.generated.model;

/**
 * Grading scheme of a learning assessment.
 */
public class LearningAssessmentGradingScheme {
}
