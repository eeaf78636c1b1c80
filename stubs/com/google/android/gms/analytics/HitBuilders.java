// Stand-in for Google Play services analytics (com.google.android.gms.analytics): no registry serves
// it; a plain stand-in that writes each hit to the log instead of sending it.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    // Each query parameter of a campaign URL and the hit field it fills.
    private static final String[] CAMPAIGN_FIELDS = {
        "utm_source", "&cs", "utm_medium", "&cm", "utm_campaign", "&cn", "utm_term", "&ck",
        "utm_content", "&cc", "utm_id", "&ci", "gclid", "&gclid"
    };

    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> fields = new HashMap<>();

        protected HitBuilder() {
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        final T set(String field, String value) {
            fields.put(field, value);
            return self();
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        // Reads the campaign parameters from the URL's query (or from the whole text when it has
        // no "?").
        public T setCampaignParamsFromUrl(String url) {
            String query = url.substring(url.indexOf('?') + 1);
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                for (int i = 0; nameValue.length == 2 && i < CAMPAIGN_FIELDS.length; i += 2) {
                    if (CAMPAIGN_FIELDS[i].equals(nameValue[0])) {
                        set(CAMPAIGN_FIELDS[i + 1], Uri.decode(nameValue[1]));
                    }
                }
            }
            return self();
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    public static class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder() {
            set("&t", "timing");
        }

        public TimingBuilder setCategory(String category) {
            return set("&utc", category);
        }

        public TimingBuilder setVariable(String variable) {
            return set("&utv", variable);
        }

        public TimingBuilder setLabel(String label) {
            return set("&utl", label);
        }

        public TimingBuilder setValue(long milliseconds) {
            return set("&utt", Long.toString(milliseconds));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
        public AppViewBuilder() {
            set("&t", "screenview");
        }
    }
}
