/*
 * Keeps the map screen's state so that the first map state reaches a view even if no view is
 * attached when it arrives. setstateContentFirstTime stores the model and raises a pending flag.
 * The next attachView delivers the model once and clears the flag. writeState and readState carry
 * the flag and model across serialization after the base state, so a restored pending update is
 * still delivered on the next attach.
 */
package com.jm.joinmamas.map.ui.viewmodel;

import com.jm.joinmamas.map.model.MamasMapStateModel;
import com.jm.joinmamas.map.ui.view.MamasMapView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class MamasMapViewState extends MvpViewState<MamasMapViewModel, MamasMapView.MamasMapError, MamasMapView> {

    // set while the first-time map state has not yet been delivered to a view
    private boolean contentPending = false;
    /**
     * Last model passed to setstateContentFirstTime; it is kept after delivery and is also
     * serialized.
     */
    private MamasMapStateModel stateModel;

    public MamasMapViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    public void setstateContentFirstTime(MamasMapStateModel stateModel) {
        // The flag is raised before onStateChanged runs, so the state being reported already
        // includes it.
        contentPending = true;
        this.stateModel = stateModel;
        onStateChanged();
    }

    @Override
    public void attachView(MamasMapView viewStub) {
        super.attachView(viewStub);
        // The flag is cleared right after delivery, so later attaches do not show the first-time
        // state again.
        if (contentPending) {
            viewStub.showMapStateUpdate(stateModel);
            contentPending = false;
        }
    }

    @Override
    public void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
        // The boolean is autoboxed to Boolean here, and readState unboxes it with a cast. Write
        // and read order must stay identical: base state, then flag, then model.
        out.writeObject(contentPending);
        // If the model's class is not Serializable, ObjectOutputStream throws
        // NotSerializableException.
        out.writeObject(stateModel);
    }

    @Override
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
        contentPending = (Boolean) in.readObject();
        stateModel = (MamasMapStateModel) in.readObject();
    }


}
