package be.bravevia.plopsa.utils.enums;

/**
 * Enum with the 2 possible Problem List types
 */
public enum ProblemListType {
    /**
     * Constant order fixes ordinal() and the order of values().
     */
    DESCRIPTION, LINK
}
