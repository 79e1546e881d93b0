package scratch;

import static org.robolectric.Shadows.shadowOf;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void t() throws Exception {
        PlaceSelectorActivity a = Robolectric.buildActivity(PlaceSelectorActivity.class).setup().get();
        View root = a.findViewById(com.jm.joinmamas.R.id.cl_root);
        Rect r = new Rect(); root.getWindowVisibleDisplayFrame(r);
        System.err.println("SCRATCH decor=" + root.getRootView().getHeight() + " frame=" + r);
        a.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 3000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        root.getWindowVisibleDisplayFrame(r);
        System.err.println("SCRATCH decor=" + root.getRootView().getHeight() + " frame=" + r + " list=" + a.findViewById(com.jm.joinmamas.R.id.placeselector_address_list_result).getVisibility());
    }
}
