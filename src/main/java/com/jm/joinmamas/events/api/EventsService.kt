/*
 * Turns each endpoint call into a stream of Data values: Data(null, null, true) first, then
 * Data(result, null, false) for the response, or Data(null, error, false) if the request or
 * mapping fails.
 */
package com.jm.joinmamas.events.api

import com.jm.joinmamas.base.domain.Data
import com.jm.joinmamas.events.api.entity.Direction
import com.jm.joinmamas.events.api.entity.EventModel
import com.jm.joinmamas.events.api.entity.InfoType
import rx.Observable

class EventsService(val endpoint: EventsEndpoint) {

    /**
     * Direction is sent as its serializedName string, and a response with no events list gives
     * Data(null, null, false), which differs from the first item only in its third argument.
     */
    fun fetchEvents(latitude: Double,
                    longitude: Double,
                    radius: Int,
                    pagesize: Int,
                    offset: Int,
                    infoType: InfoType,
                    direction: Direction): Observable<Data<List<EventModel>?>> =
            endpoint.getEvents(latitude, longitude, radius, pagesize, offset, infoType, direction.serializedName)
                    .map { it.events }
                    .map<Data<List<EventModel>?>> { Data(it, null, false) }
                    .startWith(Data(null, null, true))
                    .onErrorReturn { Data(null, it, false) }


    fun fetchEvent(id: String) =
            endpoint.getEvent(id)
                    .map { it.event }
                    .map { Data(it, null, false) }
                    .startWith(Data(null, null, true))
                    .onErrorReturn { Data(null, it, false) }

}
