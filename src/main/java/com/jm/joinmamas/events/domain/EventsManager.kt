/*
 * Domain access point for events: it forwards list and single-event requests to EventsService and,
 * through BaseModelManager, ties EventsModel to the given Context and StorageService. List fetches
 * add a fixed radius and page size from the companion, plus main-info and future-direction
 * filters.
 */
package com.jm.joinmamas.events.domain

import android.content.Context
import com.jm.joinmamas.base.domain.Data
import com.jm.joinmamas.events.api.EventsService
import com.jm.joinmamas.events.api.entity.Direction
import com.jm.joinmamas.events.api.entity.EventModel
import com.jm.joinmamas.events.api.entity.InfoType
import com.jm.joinmamas.events.domain.model.EventsModel
import com.jm.joinmamas.storage.storage.BaseModelManager
import com.jm.joinmamas.storage.storage.StorageService
import javax.inject.Inject
import rx.Observable

class EventsManager @Inject constructor(private val service: EventsService, context: Context, storageService: StorageService) : BaseModelManager<EventsModel>(context, storageService, EventsModel::class.java) {

    /**
     * Only position and page come from the caller; for example, page 2 is sent with radius 10000
     * and page size 100.
     */
    fun fetchEvents(latitude: Double, longitude: Double, page: Int): Observable<Data<List<EventModel>?>> {
        return service.fetchEvents(latitude, longitude, r, PAGE_SIZE, page,
                InfoType.MAIN, Direction.FUTURE)
    }

    fun fetchEvent(id: String) = service.fetchEvent(id)

    /**
     * Outside EventsManager, these values can only be read, through r and PAGE_SIZE.
     */
    companion object {
        private var radius: Int = 10000
        private var pageSize: Int = 100

        val r: Int
            get() = radius

        val PAGE_SIZE: Int
            get() = pageSize
    }

}
