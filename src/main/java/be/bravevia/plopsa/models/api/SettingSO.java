/*
 * A key/setting string pair, with a nested SettingsResponse that holds the list under "data".
 */
package be.bravevia.plopsa.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingSO {

    private String key, setting;


    public String getKey() {
        return key;
    }

    public String getSetting() {
        return setting;
    }

    /**
     * SettingsResponse is a non-static inner class, so each of its instances is tied to an
     * enclosing SettingSO.
     */
    public class SettingsResponse {

        @SerializedName("data")
        private List<SettingSO> settings;

        public List<SettingSO> getSettings() {
            return settings;
        }
    }
}
