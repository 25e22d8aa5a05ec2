/*
 * A problem report made of a category number and a message; the serialized names category and
 * message fix its JSON field names.
 */
package be.bravevia.plopsa.models.api;

import com.google.gson.annotations.SerializedName;

public class ProblemSO
{
    @SerializedName("category")
    private int category;

    @SerializedName("message")
    private String message;

    public ProblemSO(int category, String message) {
        this.category = category;
        this.message = message;
    }

}
