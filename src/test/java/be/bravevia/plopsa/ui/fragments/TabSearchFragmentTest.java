/*
 * Opens the search tab, the second bottom-navigation item, and checks that typing filters
 * attractions by name regardless of case. It also checks the empty-result and idle texts and that
 * cancel clears the query. setUp holds on to the query field, the empty-state text and the list.
 * shown reads the adapter's private attractions field through Robolectric's ReflectionHelpers.
 */
package be.bravevia.plopsa.ui.fragments;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.ui.activities.OverviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The search tab. */
@RunWith(RobolectricTestRunner.class)
public class TabSearchFragmentTest {
    private OverviewActivity overview;
    private EditText query;
    private TextView noResults;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        reset();
        overview = openOverview();
        ((android.view.ViewGroup) overview.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        // The tab's views are looked up only after the query field exists; earlier, findViewById
        // would return null.
        waitFor(() -> overview.findViewById(R.id.editTextSearchQuery) != null);
        query = overview.findViewById(R.id.editTextSearchQuery);
        noResults = overview.findViewById(R.id.txtNoResults);
        list = overview.findViewById(R.id.recyclerAttractions);
    }

    private List<AttractionVO> shown() {
        return ReflectionHelpers.getField(list.getAdapter(), "attractions");
    }

    @Test
    public void searchesNamesIgnoringCaseAndCancelClears() {
        // The attractions arrive from the API stand-in; the query re-runs when they do.
        query.setText("WERVEL");
        // The list becomes visible once a result exists; the upper-case WERVEL matching Wervelwind
        // shows that matching ignores case.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, shown().size());
        assertEquals("Wervelwind", shown().get(0).getName());

        query.setText("trein");
        // Once the data is present, setText filters at once, so no wait is needed here.
        assertEquals("Kaboutertrein", shown().get(0).getName());
        assertEquals(1, shown().size());

        // The keyboard's Done key comes with no key event.
        query.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The Done action leaves the single result in place.
        assertEquals(1, shown().size());

        query.setText("zzz");
        // With no match, the list is hidden and the empty text reads Niets gevonden.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Niets gevonden", noResults.getText().toString());

        overview.findViewById(R.id.txtCancelButton).performClick();
        assertEquals("", query.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Zoek attracties, winkels, shows en restaurants.", noResults.getText().toString());
        // After cancel, the idle prompt returns, and the cancel button is INVISIBLE, which keeps
        // its layout space.
        assertEquals(View.INVISIBLE, overview.findViewById(R.id.txtCancelButton).getVisibility());
    }
}
