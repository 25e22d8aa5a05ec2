/*
 * Gson result listing attractions under "waitingTimes"; reusing AttractionSO lets each entry
 * produce a row that updates only the waiting time.
 */
package be.bravevia.plopsa.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaitingTimesResponse
{

    /**
     * Entities used as data containers.
     */
    @SerializedName("waitingTimes") private List<AttractionSO> attractions;

    public List<AttractionSO> getAttractions()
    {
        return attractions;
    }
}
