/*
 * Adds a one-shot ice-breaker text to the MVP view state. setStateIceBreaker stores the text and
 * flags it as pending, and the next attachView puts it into the view's input and clears the flag,
 * so the text reaches a view even if none is attached when it is set.
 */
package com.jm.joinmamas.chat.ui.viewmodel;

import com.jm.joinmamas.chat.ui.view.ChatView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class ChatViewState
        extends MvpViewState<ChatViewModel, ChatView.ChatError, ChatView> {



    private boolean pendingIceBreaker = false;
    private String iceBreakerText;

    public ChatViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }


    public void setStateIceBreaker(String iceBreakerText) {
        pendingIceBreaker = true;
        this.iceBreakerText = iceBreakerText;
        onStateChanged();
    }

    @Override
    public void attachView(ChatView view) {
        super.attachView(view);

        if(pendingIceBreaker) {
            view.setInputText(iceBreakerText);
            // Clearing the flag keeps later attaches, such as after rotation, from overwriting
            // what the user typed.
            pendingIceBreaker = false;
        }
    }

    @Override
    public void writeState(ObjectOutputStream stream) throws IOException {
        super.writeState(stream);

        // Both fields are written after the superclass data and as objects; readState must read
        // them in the same order and cast them back.
        stream.writeObject(pendingIceBreaker);
        stream.writeObject(iceBreakerText);
    }

    @Override
    public void readState(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        super.readState(stream);

        pendingIceBreaker = (Boolean) stream.readObject();
        iceBreakerText = (String) stream.readObject();
    }
}
