/*
 * Payload for event name find7 that logs a user id and the search filters used. It nests
 * SearchParams under key b, so those fields appear as an inner JSON object.
 */
package com.jm.joinmamas.analytics.recomendation.events.payloads;

import com.google.gson.annotations.SerializedName;

public class Matching implements IPayload {
    @SerializedName("a")
    private String userId;
    @SerializedName("b")
    private SearchParams searchParams;

    public Matching(String userId, SearchParams searchParams) {
        this.userId = userId;
        this.searchParams = searchParams;
    }

    @Override
    public String getEventName() {
        return "find7";
    }

    /**
     * Filter values use boxed types so absent ones can stay null, and Gson then omits them. For
     * example, a search with only query and city set writes just keys a and f.
     */
    public static class SearchParams {
        @SerializedName("a")
        private String query;
        @SerializedName("b")
        private Double latitude;
        @SerializedName("c")
        private Double longitude;
        @SerializedName("d")
        private String gender;
        @SerializedName("e")
        private String country;
        @SerializedName("f")
        private String city;
        @SerializedName("g")
        private Integer minAge;
        @SerializedName("h")
        private Integer maxAge;

        /**
         * Arguments are stored as given, with no range check between minAge and maxAge.
         */
        public SearchParams(
                String query,
                Double latitude,
                Double longitude,
                String gender,
                String country,
                String city,
                Integer minAge,
                Integer maxAge
        ) {
            this.query = query;
            this.latitude = latitude;
            this.longitude = longitude;
            this.gender = gender;
            this.country = country;
            this.city = city;
            this.minAge = minAge;
            this.maxAge = maxAge;
        }
    }
}
