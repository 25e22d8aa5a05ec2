// Stand-in for the Pushwoosh push SDK: the tags sent for this device.
package com.pushwoosh.tags;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TagsBundle {
    private final JSONObject tags;

    private TagsBundle(JSONObject tags) {
        this.tags = tags;
    }

    public JSONObject toJson() {
        return tags;
    }

    public static class Builder {
        private final JSONObject tags = new JSONObject();

        public Builder putString(String key, String value) {
            return put(key, value);
        }

        /**
         * Dates go out as "yyyy-MM-dd HH:mm" in UTC.
         */
        public Builder putDate(String key, Date value) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return put(key, format.format(value));
        }

        private Builder put(String key, Object value) {
            try {
                tags.put(key, value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public TagsBundle build() {
            try {
                return new TagsBundle(new JSONObject(tags.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
