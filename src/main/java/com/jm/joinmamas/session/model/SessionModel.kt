/*
 * Session model stored through BaseModelManager; it adds no fields to BaseModel.
 */
package com.jm.joinmamas.session.model

import com.jm.joinmamas.storage.storage.BaseModel

class SessionModel : BaseModel() {


}
