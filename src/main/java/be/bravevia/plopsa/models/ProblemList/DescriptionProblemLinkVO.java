/*
 * A problem-list entry of the DESCRIPTION type whose title is the localized copy that
 * AppController returns for the REPORT_HEADER key.
 */
package be.bravevia.plopsa.models.ProblemList;

import be.bravevia.plopsa.utils.enums.ProblemListType;

public class DescriptionProblemLinkVO extends ProblemListVO {

    @Override
    public ProblemListType getProblemListType() {
        return ProblemListType.DESCRIPTION;
    }

    @Override
    public String getProblemListTitle() {
        return app.getCopy("REPORT_HEADER");
    }
}
