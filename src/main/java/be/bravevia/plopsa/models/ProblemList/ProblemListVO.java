/*
 * Abstract base for problem-list entries: each subclass supplies a title and a ProblemListType.
 */
package be.bravevia.plopsa.models.ProblemList;

import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.utils.enums.ProblemListType;

public abstract class ProblemListVO {

    /**
     * Each instance gets the AppController singleton when created; subclasses use it to look up
     * localized copy.
     */
    AppController app = AppController.getInstance();

    public abstract String getProblemListTitle();

    public abstract ProblemListType getProblemListType();

}
