/*
 * An immutable problem-list entry of the LINK type. It carries a title text, an icon, a numeric
 * category and an analytics name, all set once by its constructor.
 */
package be.bravevia.plopsa.models.ProblemList;

import be.bravevia.plopsa.utils.enums.ProblemListType;

public class LinkProblemListVO extends ProblemListVO {

    private String link;
    private String icon;
    private int category;
    private String analyticsName;

    public LinkProblemListVO(String link, String icon, int category, String analyticsName){
        this.link = link;
        this.icon = icon;
        this.category = category;
        this.analyticsName = analyticsName;
    }

    @Override
    public ProblemListType getProblemListType() {
        return ProblemListType.LINK;
    }

    @Override
    public String getProblemListTitle()
    {
        // The title is the link constructor argument itself, not a copy lookup through app as in
        // the description entry.
        return link;
    }

    public String getProblemListIcon()
    {
        return icon;
    }

    public int getCategory(){
        return category;
    }

    public String getAnalyticsName(){
        return analyticsName;
    }

}
