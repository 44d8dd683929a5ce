/*
 * Maps a single product review from JSON, including ratings, feedback counts, moderation data and
 * per-line member-since values; Gson matches the keys to the field names and SerializedName
 * annotations. The string constants name product lines. getMemberSince passes a line to the nested
 * ContextDataValues, which picks the matching member-since entry and falls back to fixed strings
 * when the entry or the line is absent.
 */
package com.elbevia.app.model;

import com.google.gson.annotations.SerializedName;

public class Review{

    public static final String BLADES= "blades";
    public static final String FRESH= "fresh";
    public static final String SHAVE= "shave";
    public static final String STYLE= "style";
    public static final String PROTECT= "protect";
    public static final String TRAVEL= "travel";

    ContextDataValues contextDataValues;
    String submissionId;
    Boolean isSyndicated;
    String reviewText;
    Integer ratingRange;
    Boolean isFeatured;
    String productId;
    String contentLocale;
    String title;
    String authorId;
    Integer totalNegativeFeedbackCount;
    Boolean isRatingsOnly;
    Integer rating;
    Integer totalPositiveFeedbackCount;
    String submissionTime;
    String lastModeratedTime;
    String lastModificationTime;
    Boolean isRecommended;
    String id;
    String userNickname;
    String moderationStatus;
    Integer totalCommentCount;
    Integer TotalFeedbackCount;


    /**
     * Treats a missing isRecommended as false, so a null Boolean is never unboxed.
     */
    public boolean isRecommended(){
        return isRecommended!= null && isRecommended ;
    }

    /**
     * Needs contextDataValues to have been set, since the call goes straight to it. line should be
     * one of the constants above.
     */
    public String getMemberSince(String line){
        return contextDataValues.getMemberSince(line);
    }

    public Integer getRating() {
        return rating;
    }

    public String getSubmissionTime() {
        return submissionTime;
    }

    public String getTitle() {
        return title;
    }

    public String getReviewText() {
        return reviewText;
    }

    public String getUserNickname() {
        // A null nickname is shown as the literal "Unknown".
        return userNickname==null?"Unknown":userNickname;
    }


    /**
     * Each field holds one line's member-since entry under its JSON key.
     */
    public class  ContextDataValues{

        @SerializedName("custom_30_yourInfo_600_bladesMemberSince")
        ContextData bladesMemberSince;

        @SerializedName("custom_30_yourInfo_600_freshMemberSince")
        ContextData freshMemberSince;

        @SerializedName("custom_30_yourInfo_600_protectMemberSince")
        ContextData protectMemberSince;

        @SerializedName("custom_30_yourInfo_600_styleMemberSince")
        ContextData styleMemberSince;

        @SerializedName("custom_30_yourInfo_600_travelMemberSince")
        ContextData travelMemberSince;


        @SerializedName("custom_30_yourInfo_600_shaveMemberSince")
        ContextData shaveMemberSince;

        public String getMemberSince(String line){

            // Switching on a null line throws NullPointerException, which this method does not
            // catch. For "blades" with no blades entry the result is "2016"; with an entry, the
            // result is its valueLabel, which may itself be null.
            switch(line){
                case BLADES:
                    return bladesMemberSince== null ? "2016" :bladesMemberSince.getValueLabel();
                case FRESH:
                    return freshMemberSince== null ? "2016" :freshMemberSince.getValueLabel();
                case SHAVE:
                    return shaveMemberSince== null ? "2016" :shaveMemberSince.getValueLabel();
                case STYLE:
                    return styleMemberSince== null ? "2016" :styleMemberSince.getValueLabel();
                case TRAVEL:
                    return travelMemberSince== null ? "2016" :travelMemberSince.getValueLabel();
                case PROTECT:
                    return protectMemberSince== null ? "2016" :protectMemberSince.getValueLabel();
                // Any string other than the six line constants gives "2012" without reading a
                // field.
                default:
                    return "2012";
            }

        }

        /**
         * Only valueLabel is read; value and dimensionLabel are kept as parsed.
         */
        public class ContextData{
            String value;
            String dimensionLabel;
            String valueLabel;

            public String getValueLabel() {
                return valueLabel;
            }
        }

    }

}
