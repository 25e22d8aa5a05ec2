/*
 * Checks favourites from both the UI and AppController: hearts on search cards and double taps
 * mark attractions, the favourites tab lists them or shows its empty state, and toggleFavorite
 * writes to the attraction provider. favourites() reads the state back by querying
 * AttractionContentProvider sorted by name and building AttractionVO objects, so those checks see
 * stored rows rather than view state. setUp waits until all 12 attractions are in the provider,
 * which the picks by list index rely on.
 */
package be.bravevia.plopsa.ui.fragments;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;

import android.database.Cursor;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.utils.simplifiers.CustomObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favourites. */
@RunWith(RobolectricTestRunner.class)
public class TabFavouritesFragmentTest {
    private OverviewActivity overview;

    @Before
    public void setUp() throws Exception {
        reset();
        overview = openOverview();
        waitFor(() -> attractions().size() == 12);
    }

    /** The attractions as the provider gives them, by name. */
    private List<AttractionVO> attractions() {
        // Sorted by name ascending, so index 0 is Frituur De Molen and index 1 Geldautomaat; the
        // cursor is closed once the list is built.
        try (Cursor cursor = overview.getContentResolver().query(AttractionContentProvider.CONTENT_URI, null, null, null, "attractions.name ASC")) {
            return AttractionVO.constructListFromCursor(cursor);
        }
    }

    /**
     * Names come in provider name order, so expected lists are alphabetical whatever order items
     * were marked in, e.g. Piratenboot before Wervelwind.
     */
    private List<String> favourites() {
        List<String> names = new ArrayList<>();
        for (AttractionVO attraction : attractions()) {
            if (attraction.isFavourite()) names.add(attraction.getName());
        }
        return names;
    }

    private void tab(int index) {
        ((ViewGroup) overview.findViewById(R.id.bottom_navigation)).getChildAt(index).performClick();
        waitFor(() -> true);
    }

    /**
     * Each event is at (10,10) and uses the given time for both its down and event time.
     */
    private static void touch(View view, long time, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10, 10, 0));
    }

    @Test
    public void heartAndDoubleTapAddToTheFavouritesTab() {
        // Index 3 is the favourites tab, opened here while nothing is marked.
        tab(3);
        // The empty state shows once the favourites loader has delivered.
        waitFor(() -> overview.findViewById(R.id.noFavoritesWrapper).getVisibility() == View.VISIBLE);
        assertEquals("Nog geen favorieten.", ((TextView) overview.findViewById(R.id.txtNoFavoritesText)).getText().toString());

        TextView heart = searchCard(overview, "wervel").findViewById(R.id.btnFavourite);
        heart.performClick();
        // The heart's text changes to "D" right after the click.
        assertEquals("D", heart.getText().toString());

        View card = searchCard(overview, "piraten");
        long now = SystemClock.uptimeMillis();
        // Two taps 150 ms apart form a double tap, which marks Piratenboot.
        touch(card, now, MotionEvent.ACTION_DOWN);
        touch(card, now + 50, MotionEvent.ACTION_UP);
        touch(card, now + 150, MotionEvent.ACTION_DOWN);
        touch(card, now + 200, MotionEvent.ACTION_UP);
        assertEquals(List.of("Piratenboot", "Wervelwind"), favourites());

        // Selecting the tab again makes it load the two favourites.
        tab(3);
        RecyclerView list = overview.findViewById(R.id.recyclerAttractions);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, overview.findViewById(R.id.noFavoritesWrapper).getVisibility());

        // The heart again takes it off.
        searchCard(overview, "wervel").findViewById(R.id.btnFavourite).performClick();
        tab(3);
        // Wervelwind was taken off, so one favourite remains.
        waitFor(() -> ((RecyclerView) overview.findViewById(R.id.recyclerAttractions)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void toggleWritesBothWaysAndSurvivesReload() {
        AppController app = AppController.getInstance();
        // Toggles Frituur De Molen, the first by name.
        app.toggleFavorite(attractions().get(0));
        assertEquals(List.of("Frituur De Molen"), favourites());
        // A stale copy that still thinks it is no favourite adds nothing twice.
        AttractionVO stale = attractions().get(1);
        app.toggleFavorite(stale);
        // The second call reads the same not-favourite flag and asks to add again; Geldautomaat is
        // still listed only once.
        app.toggleFavorite(stale);
        assertEquals(List.of("Frituur De Molen", "Geldautomaat"), favourites());

        // Reloading the locations keeps the favourites.
        boolean[] done = new boolean[1];
        app.getMapAndAttractionsFromApi().subscribe(new CustomObserver<Object>() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }
        });
        // Waits for both the completed reload and all 12 rows before reading the favourites.
        waitFor(() -> done[0] && attractions().size() == 12);
        assertEquals(List.of("Frituur De Molen", "Geldautomaat"), favourites());

        // A fresh copy reads as a favourite, so this toggle removes Frituur De Molen.
        app.toggleFavorite(attractions().get(0));
        assertEquals(List.of("Geldautomaat"), favourites());
    }
}
