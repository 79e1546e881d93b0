package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * State of one screen kept while its view comes and goes: the data, the posted error state and the
 * view calls queued while no view was attached. finish writes it through the storage and start
 * reads it back, so it also survives process death.
 * <p/>
 * Subclasses that keep more state write it after super.writeState and read it back in the same
 * order after super.readState.
 */
public abstract class MvpViewState<M extends Emptyable, E extends Enum<E>, V extends LceController<M, E>>
        extends BaseStateMachine<M, E, V, Serializable> {

    private final PresenterProvider storage;
    private V view;

    public MvpViewState(PresenterProvider storage) {
        this.storage = storage;
    }

    /**
     * Pushes the whole state onto the view, then runs the queued calls. Subclasses deliver their
     * own pending state after super.attachView.
     */
    public void attachView(V view) {
        this.view = view;
        dispatchTo(view);
    }

    public void detachView() {
        view = null;
    }

    /**
     * Called after the state changed; an attached view gets it at once.
     */
    @Override
    protected void onStateChanged() {
        if (view != null) {
            attachView(view);
        }
    }

    @Override
    public void dispatch(ViewFunction<V> viewFunction) {
        ActionCallback<V> callback = new ActionCallback<>();
        callback.setAction(viewFunction);
        addPending(callback);
    }

    @Override
    public <S extends Serializable> void dispatch(NavigationResolver<V, S> function, S state) {
        ArgCallback<V, S> callback = new ArgCallback<>();
        callback.setArgument(state);
        callback.setAction(function);
        addPending(callback);
    }

    public void writeState(ObjectOutputStream out) throws IOException {
        out.writeObject(data);
        out.writeObject(state);
        out.writeInt(phase);
        out.writeObject(new ArrayList<>(pendingActions));
    }

    @SuppressWarnings("unchecked")
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        data = (M) in.readObject();
        state = (E) in.readObject();
        phase = in.readInt();
        setPendingActions((List<ViewCallback<V>>) in.readObject());
    }

    /**
     * Reads the state saved by finish. Nothing saved, or a state that no longer reads, leaves the
     * state empty.
     */
    @Override
    public void start() {
        byte[] saved = storage.read();
        if (saved == null) {
            return;
        }
        try {
            readState(new ObjectInputStream(new ByteArrayInputStream(saved)));
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            resetState();
            storage.clear();
        }
    }

    /**
     * Writes the state to the storage. A state that cannot be serialized is not kept at all.
     */
    @Override
    public void finish() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            writeState(out);
            out.close();
            storage.write(bytes.toByteArray());
        } catch (IOException e) {
            storage.clear();
        }
    }

    /**
     * Forgets the state, in memory and in the storage.
     */
    public void clear() {
        resetState();
        storage.clear();
    }

    private void resetState() {
        data = null;
        reset();
        pendingActions.clear();
    }
}
