/*
 * Keeps a fixed in-memory list of twenty topic tags, filled once when the class loads. It looks
 * tags up by id or by slug with a linear scan that returns the first match. OCDeepLink resolves
 * tag ids through findById, and OCRepo serves the whole list.
 */
package com.elbevia.app.oc.model;

import java.util.ArrayList;
import java.util.List;

public class TagUtil {

    /**
     * This tag is not in topics, so lookups by its id return null.
     */
    public static final Tag bathroomMinutes = new Tag("", "281", "");

    private static List<Tag> topics = new ArrayList<>(20);

    static {
        topics.add(new Tag("Bodily Functions", "301", "bodily-functions"));
        topics.add(new Tag("Body and Mind", "283", "body-mind"));
        topics.add(new Tag("Cartoons", "314", "cartoons"));
        topics.add(new Tag("Dumb Stuff", "310", "dumb-stuff"));
        topics.add(new Tag("Eating Rightish", "303", "eating-right-ish"));
        topics.add(new Tag("Food and Drink", "305", "food-drink"));
        topics.add(new Tag("History", "287", "history"));
        topics.add(new Tag("Hygiene", "292", "hygiene"));
        topics.add(new Tag("It's Not A Stupid ?", "293", "its-not-a-stupid-question"));
        topics.add(new Tag("Jobs", "295", "jobs"));
        topics.add(new Tag("Learn More", "282", "learn-stuff"));
        topics.add(new Tag("Lifestyle", "296", "lifestyle"));
        topics.add(new Tag("Manscaping", "323", "manscaping"));
        topics.add(new Tag("Money", "286", "money"));
        topics.add(new Tag("Playlists", "322", "playlist"));
        topics.add(new Tag("Potty Talk", "321", "potty-talk"));
        topics.add(new Tag("Quizzes", "331", "quiz"));
        topics.add(new Tag("Relationships", "330", "relationships"));
        topics.add(new Tag("Science", "300", "science"));
        topics.add(new Tag("Washing", "297", "washing"));
    }

    public static List<Tag> getAllTags() {
        // Returns the live list, not a copy, so a caller that adds or removes tags changes what
        // both finders see.
        return topics;
    }

    public static Tag findById(String id) {
        for (Tag tag : topics) {
            // Uses the stored id's equals, so a null argument simply finds nothing. For example,
            // "295" returns the Jobs tag.
            if (tag.getId().equals(id)) {
                return tag;
            }
        }
        return null;
    }

    /**
     * Compares the argument against getSlug(), returning the first match or null.
     */
    public static Tag findBySlug(String slug) {
        for (Tag tag : topics) {
            if (tag.getSlug().equals(slug)) {
                return tag;
            }
        }
        return null;
    }
}
