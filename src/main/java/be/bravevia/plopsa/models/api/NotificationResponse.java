/*
 * Gson result holding a list of notifications plus the opening hours as one string. Each
 * notification is a message together with its send time, kept as raw text and not parsed.
 */
package be.bravevia.plopsa.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse
{
    @SerializedName("notifications") private List<NotificationVO> notifications;
    @SerializedName("openingHours") private String openingHours;

    public String getOpeningHours()
    {
        return openingHours;
    }

    public List<NotificationVO> getNotifications()
    {
        return notifications;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * NotificationResponse.
     */
    public class NotificationVO
    {
        @SerializedName("message") private String message;
        @SerializedName("sendDateTime") private String sendDateTime;

        public String getMessage()
        {
            return message;
        }

        public String getSendDateTime()
        {
            return sendDateTime;
        }
    }
}
