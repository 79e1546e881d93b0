/*
 * Binds the generic MVP view state to the user-card types: UserCardViewModel as data,
 * UserCardView.UserCardError as error and UserCardView as view. Each override only calls the
 * superclass, so attaching, saving and restoring behave as the base class defines.
 */
package com.jm.joinmamas.user.usercard.ui.viewmodel;

import com.jm.joinmamas.user.usercard.ui.view.UserCardView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class UserCardViewState extends MvpViewState<UserCardViewModel, UserCardView.UserCardError, UserCardView> {
    public UserCardViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(UserCardView view) {
        super.attachView(view);
    }

    /**
     * Anything written here after super has to be read back in readState in the same order.
     */
    @Override
    public void writeState(ObjectOutputStream objectOutputStream) throws IOException {
        super.writeState(objectOutputStream);
    }

    @Override
    public void readState(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        super.readState(objectInputStream);
    }
}
