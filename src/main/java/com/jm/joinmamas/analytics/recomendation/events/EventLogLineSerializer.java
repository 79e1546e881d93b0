package com.jm.joinmamas.analytics.recomendation.events;

import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

/**
 * Writes exactly five keys in a fixed order. The Java field insertId is written under the key
 * insert_id.
 */
public class EventLogLineSerializer implements JsonSerializer<EventLogFileManager.EventLogLine> {
    @Override
    public JsonElement a(EventLogFileManager.EventLogLine line, Type typeOfSrc, JsonSerializationContext context)  {
        final JsonObject jsonObject = new JsonObject();

        jsonObject.a("name", context.a(line.getName()));
        jsonObject.a("timestamp", context.a(line.getTimestamp()));
        jsonObject.a("severity", context.a(line.getSeverity()));
        jsonObject.a("insert_id", context.a(line.getInsertId()));
        jsonObject.a("payload", context.a(line.getPayload()));
        return jsonObject;
    }
}
