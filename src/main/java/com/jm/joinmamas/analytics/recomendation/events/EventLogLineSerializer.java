/*
 * Writes an EventLogLine as a JSON object with fixed keys in the order name, timestamp, severity,
 * insert_id, payload, renaming insertId to insert_id.
 */
package com.jm.joinmamas.analytics.recomendation.events;

import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class EventLogLineSerializer implements JsonSerializer<EventLogFileManager.EventLogLine> {
    @Override
    public JsonElement serialize(EventLogFileManager.EventLogLine line, Type typeOfSrc, JsonSerializationContext context)  {
        // Each value goes through the context, so the same Gson settings apply. The payload is
        // already a Base64 string and is written as a plain string value.
        final JsonObject jsonObject = new JsonObject();

        jsonObject.add("name", context.serialize(line.getName()));
        jsonObject.add("timestamp", context.serialize(line.getTimestamp()));
        jsonObject.add("severity", context.serialize(line.getSeverity()));
        jsonObject.add("insert_id", context.serialize(line.getInsertId()));
        jsonObject.add("payload", context.serialize(line.getPayload()));
        return jsonObject;
    }
}
