/*
 * Empty BaseModel subtype that EventsManager passes to BaseModelManager as its model class.
 */
package com.jm.joinmamas.events.domain.model

import com.jm.joinmamas.storage.storage.BaseModel

class EventsModel: BaseModel()
