/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging: a plain stand-in for the push
 * service. Topic subscriptions are only recorded in memory.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseMessaging {

    /** The characters and length a topic name may have. */
    private static final Pattern TOPIC = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Throws IllegalArgumentException for a name that is not a valid topic.
     */
    public void subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(checkTopic(topic));
        }
    }

    public void unsubscribeFromTopic(String topic) {
        synchronized (topics) {
            topics.remove(checkTopic(topic));
        }
    }

    /**
     * The topics subscribed to now, for whatever stands in for the push server.
     */
    public Set<String> getSubscribedTopics() {
        synchronized (topics) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
        }
    }

    private static String checkTopic(String topic) {
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        return topic;
    }
}
