/*
 * Maps a product's aggregate review figures from JSON: the overall average, counts of reviews,
 * votes and recommendations, submission times and per-line secondary rating averages.
 * getQualityRating and getValueRating take a line name, ask the nested SecondaryRatingsAverages
 * for the matching SecondaryRating and unwrap its average. Every missing piece along that path
 * comes back as 0f rather than as null or an exception.
 */
package com.elbevia.app.model;

import com.google.gson.annotations.SerializedName;

public class ReviewStatistics {

    /**
     * These are the line names accepted by the rating lookups. RAZOR and CLEAN have rating fields
     * here but no member-since entry in Review.
     */
    public static final String BLADES= "blades";
    public static final String RAZOR= "razor";
    public static final String CLEAN= "clean";
    public static final String FRESH= "fresh";

    public static final String SHAVE= "shave";
    public static final String STYLE= "style";
    public static final String PROTECT= "protect";
    public static final String TRAVEL= "travel";

    SecondaryRatingsAverages secondaryRatingsAverages;
    /**
     * Primitive fields stay 0 when the JSON omits them, while the boxed fields stay null.
     */
    float averageOverallRating;
    Integer helpfulVoteCount;
    Integer notRecommendedCount;
    Integer ratingsOnlyReviewCount;
    Integer recommendedCount;
    Integer featuredReviewCount;
    Float overallRatingRange;
    Integer notHelpfulVoteCount;
    int totalReviewCount;
    String lastSubmissionTime;
    String firstSubmissionTime;



    public Float getQualityRating(String name){

       // Null when the averages block is absent. The inner lookup can also give null when a rating
       // exists without an average.
       Float rating = secondaryRatingsAverages !=null? secondaryRatingsAverages.getQualityRating(name): null;
       // Collapses both kinds of null to 0f, so callers always get a number. For example, "blades"
       // with no averages block yields 0f.
       return rating != null ? rating : 0f;
    }
    /**
     * Same null handling as getQualityRating, but reads the line's value rating.
     */
    public Float getValueRating(String name){
        Float rating = secondaryRatingsAverages !=null? secondaryRatingsAverages.getValueRating(name): null;
        return rating != null ? rating : 0f;
    }

    public float getAverageOverallRating() {
        return averageOverallRating;
    }

    public int getTotalReviewCount() {
        return totalReviewCount;
    }

    /**
     * A missing recommendedCount is reported as 0.
     */
    public Integer getRecommendedCount() {
        return recommendedCount!= null ? recommendedCount :0;
    }

    /**
     * Holds a quality and a value SecondaryRating for each of eight lines, each bound to its JSON
     * key by SerializedName. The travel line's fields are named travelerQuality and travelerValue.
     */
    public class SecondaryRatingsAverages {

        @SerializedName("custom_20_detailRating_100_freshQuality")
        SecondaryRating freshQuality;

        @SerializedName("custom_20_detailRating_300_freshClean")
        SecondaryRating freshValue;

        @SerializedName("custom_20_detailRating_100_bladesQuality")
        SecondaryRating bladesQuality;

        @SerializedName("custom_20_detailRating_200_bladesValue")
        SecondaryRating bladesValue;

        @SerializedName("custom_20_detailRating_100_protectQuality")
        SecondaryRating protectQuality;

        @SerializedName("custom_20_detailRating_200_protectValue")
        SecondaryRating protectValue;

        @SerializedName("custom_20_detailRating_100_styleQuality")
        SecondaryRating styleQuality;

        @SerializedName("custom_20_detailRating_200_styleValue")
        SecondaryRating styleValue;

        @SerializedName("custom_20_detailRating_100_cleanQuality")
        SecondaryRating cleanQuality;

        @SerializedName("custom_20_detailRating_200_cleanValue")
        SecondaryRating cleanValue;

        @SerializedName("custom_20_detailRating_100_shaveQuality")
        SecondaryRating shaveQuality;

        @SerializedName("custom_20_detailRating_200_shaveValue")
        SecondaryRating shaveValue;

        @SerializedName("custom_20_detailRating_100_travQuality")
        SecondaryRating travelerQuality;

        @SerializedName("custom_20_detailRating_200_travValue")
        SecondaryRating travelerValue;

        @SerializedName("custom_20_detailRating_100_razorQuality")
        SecondaryRating razorQuality;

        @SerializedName("custom_20_detailRating_200_razorValue")
        SecondaryRating razorValue;

        public Float getQualityRating(String name){
            // The catch turns two failures into 0f: a null name, which makes the switch throw, and
            // an absent SecondaryRating, which makes the getAverageRating call throw.
            try {
                switch (name) {
                    case BLADES:
                        return bladesQuality.getAverageRating();
                    case RAZOR:
                        return razorQuality.getAverageRating();
                    case CLEAN:
                        return cleanQuality.getAverageRating();
                    case FRESH:
                        return freshQuality.getAverageRating();
                    case SHAVE:
                        return shaveQuality.getAverageRating();
                    case STYLE:
                        return styleQuality.getAverageRating();
                    case TRAVEL:
                        return travelerQuality.getAverageRating();
                    case PROTECT:
                        return protectQuality.getAverageRating();
                    // Names outside the eight constants give 0f. A rating that is present but has
                    // a null average returns null, which the outer method turns into 0f.
                    default:
                        return 0f;
                }
            }catch (Exception ne){
                return 0f;
            }
        }

        /**
         * Mirrors getQualityRating over the value fields. It gives the same 0f for null, unknown
         * or missing input and passes a null average through in the same way.
         */
        public Float getValueRating(String line){
            try {
                switch (line) {
                    case BLADES:
                        return bladesValue.getAverageRating();
                    case RAZOR:
                        return razorValue.getAverageRating();
                    case CLEAN:
                        return cleanValue.getAverageRating();
                    case FRESH:
                        return freshValue.getAverageRating();
                    case SHAVE:
                        return shaveValue.getAverageRating();
                    case STYLE:
                        return styleValue.getAverageRating();
                    case TRAVEL:
                        return travelerValue.getAverageRating();
                    case PROTECT:
                        return protectValue.getAverageRating();
                    default:
                        return 0f;
                }
            }catch (Exception e){
                return 0f;
            }
        }


        /**
         * Holds one averaged rating. getAverageRating is its only accessor and returns a null
         * averageRating as is.
         */
        public class SecondaryRating {
            Float averageRating;
            String id;

            public Float getAverageRating() {
                return averageRating;
            }


        }


    }
}
