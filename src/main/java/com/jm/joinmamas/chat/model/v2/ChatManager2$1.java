/*
 * A subscriber whose onNext discards every emitted item, doing nothing with it.
 */
package com.jm.joinmamas.chat.model.v2;

import com.jm.joinmamas.utils.rx.SwallowErrorSubscriber;

class ChatManager2$1 extends SwallowErrorSubscriber<Object> {
    @Override
    public void onNext(Object o) {

    }
}
