/*
 * Drives the attraction detail screen inside the overview activity, reaching it by tapping a
 * search card or by asking the activity to open a detail tab with an attraction id in a bundle.
 * Each test starts from reset() and a freshly opened overview kept in one field, which the text
 * and shown helpers read. The content arrives from loaders and image loads, so checks poll with
 * waitFor before comparing the Dutch copy, waiting times, height limits, the favourite toggle and
 * the map and allergens navigation.
 */
package be.bravevia.plopsa.ui.fragments;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.utils.enums.DetailFragmentEnum;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The attraction detail screen. */
@RunWith(RobolectricTestRunner.class)
public class AttractionDetailFragmentTest {
    /**
     * Replaced in setUp, so each test looks up views in its own activity.
     */
    private OverviewActivity overview;

    @Before
    public void setUp() throws Exception {
        reset();
        overview = openOverview();
    }

    /**
     * The cast and getText throw if the id is absent or not a text view, so callers that may run
     * before the detail is inflated check findViewById first.
     */
    private String text(int id) {
        return ((TextView) overview.findViewById(id)).getText().toString();
    }

    /**
     * The fragment now in the content container, used to tell the detail from the map after
     * navigating and going back.
     */
    private Fragment shown() {
        return overview.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Test
    public void searchResultOpensDetailWithFavouriteAndMap() {
        View card = searchCard(overview, "wervel");
        // A single tap on the card, confirmed once the double-tap time has passed.
        long now = SystemClock.uptimeMillis();
        // The up comes 50 ms after the down at the same point, so the card sees one short tap.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // One second of main-looper time passes the double-tap window, so the pending single tap
        // is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fragment type and a non-null txtName are checked before text() reads the name, which
        // would throw while the transaction is still pending.
        waitFor(() -> shown() instanceof AttractionDetailFragment && overview.findViewById(R.id.txtName) != null
                && text(R.id.txtName).equals("Wervelwind"));
        // The background image loads apart from the text, so the test waits for its drawable too.
        waitFor(() -> ((ImageView) overview.findViewById(R.id.imageAttractionBackground)).getDrawable() != null);

        assertEquals("Een snelle achtbaan met drie loopings.", text(R.id.txtDescription));
        // The same 25 minutes appears twice: "25'" on the banner and "25 min" in the description.
        assertEquals("25'", text(R.id.txtWaitingTime));
        assertEquals(View.VISIBLE, overview.findViewById(R.id.bannerWaitingTime).getVisibility());
        assertEquals("25 min", text(R.id.txtWaitingTimeDescription));
        // Three height rows: allowed from 1.3m, allowed below 1.3m with an adult, not allowed
        // below 1.0m.
        assertEquals("+1.3m", text(R.id.txtAllowedHeight));
        assertEquals("-1.3m met een volwassene", text(R.id.txtSupervisedHeight));
        assertEquals("-1.0m", text(R.id.txtNotAllowedHeight));
        // An attraction has empty allergens link text, unlike the food place in the other test.
        assertEquals("", text(R.id.txtAllergensLink));

        assertEquals("Naar favorieten", text(R.id.txtFavouriteText));
        overview.findViewById(R.id.btnFavourite).performClick();
        // Two clicks bring the label back, so the favourite state ends as it began.
        waitFor(() -> text(R.id.txtFavouriteText).equals("Uit favorieten"));
        overview.findViewById(R.id.btnFavourite).performClick();
        waitFor(() -> text(R.id.txtFavouriteText).equals("Naar favorieten"));

        overview.findViewById(R.id.btnLocation).performClick();
        waitFor(() -> shown() instanceof ParkMapFragment);
        // The map gets the attraction id 1 under ParkMapFragment's own key.
        assertEquals(1, shown().getArguments().getInt(ParkMapFragment.KEY_ATTRACTION_ID));
        // Back pops the map and shows the detail again.
        overview.onBackPressed();
        waitFor(() -> shown() instanceof AttractionDetailFragment);
    }

    /** No lower limit with an adult, an unknown waiting time; the allergens link of food. */
    @Test
    public void closedAttractionAndFood() {
        // Opening by id needs the rows in the provider; each poll queries all of them and closes
        // the cursor through try-with-resources.
        waitFor(() -> {
            try (Cursor cursor = overview.getContentResolver().query(AttractionContentProvider.CONTENT_URI, null, null, null, null)) {
                return cursor.getCount() == 12;
            }
        });
        // Element 4 is a closed attraction.
        open(4);
        waitFor(() -> text(R.id.txtName).equals("Spookhuis"));
        assertEquals("gesloten", text(R.id.txtWaitingTime));
        assertEquals("Niet beschikbaar", text(R.id.txtWaitingTimeDescription));
        assertEquals("+1.2m", text(R.id.txtAllowedHeight));
        assertEquals("-1.2m", text(R.id.txtNotAllowedHeight));
        // With no lower limit for supervised riding, the supervised row is hidden and its "with an
        // adult" text sits under the not-allowed height.
        assertEquals("Met een volwassene", text(R.id.txtNotAllowedDescription));
        assertEquals(View.GONE, overview.findViewById(R.id.wrapperSupervised).getVisibility());

        // Here txtName already exists, so open's wait passes at once; the name check on the next
        // line is what waits for the new element.
        open(6);
        waitFor(() -> text(R.id.txtName).equals("Frituur De Molen"));
        // Food hides both the waiting-time and the height blocks.
        assertEquals(View.GONE, overview.findViewById(R.id.wrapperWaitingTime).getVisibility());
        assertEquals(View.GONE, overview.findViewById(R.id.wrapperHeights).getVisibility());
        // The link text starts with a newline.
        assertEquals("\nAllergenen", text(R.id.txtAllergensLink));
        overview.findViewById(R.id.txtAllergensLink).performClick();
        // The click starts an activity whose data is the server base URL plus pages/allergens.
        assertEquals(server().baseUrl() + "pages/allergens", shadowOf(overview).getNextStartedActivity().getDataString());
    }

    /** Opens the detail as a card or a pin does. */
    private void open(int elementId) {
        Bundle bundle = new Bundle();
        bundle.putInt(AttractionDetailFragment.KEY_ATTRACTION_ID, elementId);
        // Goes through the same activity call a card or pin uses, with AttractionDetailFragment's
        // key rather than the map's.
        overview.goToTabDetailFragment(DetailFragmentEnum.ATTRACTION_DETAIL, bundle);
        waitFor(() -> overview.findViewById(R.id.txtName) != null);
    }
}
