package com.jm.joinmamas.analytics.recomendation.events;

import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;

import java.lang.reflect.Type;

import unnamed.wy;
import unnamed.xb;
import unnamed.xe;
import unnamed.xf;

/**
 * Writes exactly five keys in a fixed order. The Java field insertId is written under the key
 * insert_id.
 */
public class EventLogLineSerializer implements xf<EventLogFileManager.EventLogLine> {
    @Override
    public wy a(EventLogFileManager.EventLogLine line, Type typeOfSrc, xe context)  {
        final xb jsonObject = new xb();

        jsonObject.a("name", context.a(line.getName()));
        jsonObject.a("timestamp", context.a(line.getTimestamp()));
        jsonObject.a("severity", context.a(line.getSeverity()));
        jsonObject.a("insert_id", context.a(line.getInsertId()));
        jsonObject.a("payload", context.a(line.getPayload()));
        return jsonObject;
    }
}
