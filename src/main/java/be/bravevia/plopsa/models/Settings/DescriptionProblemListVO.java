/*
 * An empty class with only a no-argument constructor; it holds no data and has no behaviour.
 */
package be.bravevia.plopsa.models.Settings;

public class DescriptionProblemListVO
{

    public DescriptionProblemListVO()
    {

    }
}
