/*
 * Relays the full-user-info screen's calls in both directions. User actions (complain, openChat)
 * go to the wrapped presenter from getPresenter. View updates go to the current view from getView,
 * or through the navigation resolver. Because the class implements both FullUserInfoPresenter and
 * FullUserInfoView, the module hands it out as the presenter and keeps the real one behind it.
 */
package com.jm.joinmamas.user.fulluserinfo.communication;

import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.user.fulluserinfo.ui.presenter.FullUserInfoPresenter;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoView;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.FullUserInfoViewModel;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.FullUserInfoViewState;

import unnamed.PresenterViewBus;

public class FullUserInfoCommunicationBus
        extends PresenterViewBus<FullUserInfoViewModel, FullUserInfoView.FullUserInfoError, FullUserInfoView, FullUserInfoPresenter, FullUserInfoViewState>
        implements FullUserInfoPresenter, FullUserInfoView {

    public FullUserInfoCommunicationBus(FullUserInfoPresenter overriddenPresenter, FullUserInfoViewState viewState) {
        super(overriddenPresenter, viewState);
    }

    @Override
    public void complain(int complaintId, String complaintText) {
        getPresenter().complain(complaintId, complaintText);
    }

    @Override
    public void openChat() {
        getPresenter().openChat();
    }

    @Override
    public void showComplaintSent() {
        FullUserInfoView view = getView();
        // When getView returns null, the confirmation is skipped instead of throwing
        // NullPointerException.
        if (view != null) view.showComplaintSent();
    }

    @Override
    public void showChatUserInfo(ChatUserInfoViewModel viewModel) {
        // Unlike showComplaintSent, this is not invoked on getView directly: the method reference
        // and viewModel are handed to the navigation resolver's dispatch.
        getNavigationResolver().dispatch(FullUserInfoView::showChatUserInfo, viewModel);
    }
}
