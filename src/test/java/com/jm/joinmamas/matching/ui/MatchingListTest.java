package com.jm.joinmamas.matching.ui;

import static com.jm.joinmamas.mamas.MamasTestSupport.backend;
import static com.jm.joinmamas.mamas.MamasTestSupport.monthsAhead;
import static com.jm.joinmamas.mamas.MamasTestSupport.signInAt;
import static com.jm.joinmamas.mamas.MamasTestSupport.waitFor;
import static com.jm.joinmamas.mamas.MamasTestSupport.yearsAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.mamas.ui.view.MamasActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MatchingListTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        backend();
    }

    private static List<String> shownNames(MamasActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void theMumsNearMeAreListedNearestFirst() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        BackendStandIn backend = backend();
        String olga = backend.addUser("Olga", "Near", 52.5201, 13.4051, yearsAgo(31));
        backend.setAbout(olga, "Two boys and a dog");
        backend.setPregnant(olga, monthsAhead(3));
        String irina = backend.addUser("Irina", "Further", 52.56, 13.45, yearsAgo(29));
        backend.setPregnant(irina, monthsAhead(5));
        String far = backend.addUser("Far", "Away", 48.13, 11.58, yearsAgo(30));
        backend.setPregnant(far, monthsAhead(5));
        signInAt(52.52, 13.405);

        MamasActivity activity = Robolectric.buildActivity(MamasActivity.class).setup().get();

        waitFor("the list", () -> shownNames(activity).size() >= 2);
        List<String> names = shownNames(activity);
        assertEquals("Olga Near", names.get(0));
        assertTrue(names.contains("Irina Further"));
        assertTrue(!names.contains("Far Away"));
    }
}
