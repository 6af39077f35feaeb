// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.track.model;

import android.content.Context;
import android.util.Log;

import com.wa.sdk.core.WACoreProxy;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WAEvent {
    private final String name;
    private final Map<String, Object> values;

    private WAEvent(String name, Map<String, Object> values) {
        this.name = name;
        this.values = values;
    }

    /** Logs the event with the core's current server, game user, level and nickname. */
    public void track(Context context) {
        Log.d("WAEvent", "track " + name + " " + values + " server=" + WACoreProxy.getServerId()
                + " user=" + WACoreProxy.getGameUserId() + " level=" + WACoreProxy.getLevel()
                + " nickname=" + WACoreProxy.getNickname());
    }

    public static final class Builder {
        private String name;
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder setDefaultEventName(String eventName) {
            name = eventName;
            return this;
        }

        public Builder addDefaultEventValue(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public WAEvent build() {
            return new WAEvent(name, new LinkedHashMap<>(values));
        }
    }
}
