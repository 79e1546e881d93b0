/*
 * Binds MvpViewState to the chats screen types: ChatsViewModel as data, ChatsView.ChatsError as
 * error and ChatsView as view. Each override only calls the superclass, so attaching, saving and
 * restoring behave exactly as in MvpViewState. Anything added to writeState must be read back in
 * the same order in readState.
 */
package com.jm.joinmamas.chats.ui.viewmodel;

import com.jm.joinmamas.chats.ui.view.ChatsView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class ChatsViewState extends MvpViewState<ChatsViewModel, ChatsView.ChatsError, ChatsView> {

    public ChatsViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(ChatsView view) {
        super.attachView(view);
    }

    @Override
    public void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
    }

    @Override
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
    }

}
