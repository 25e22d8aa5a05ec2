/*
 * Stores nine attractions of different types through AttractionContentProvider and reads them back
 * as AttractionVOs ordered by unique id. It then checks the waiting-time text and the three
 * minimum-height labels for each kind. The store helper wraps each fragment in a JSON object
 * holding the fields every element needs, parses it to AttractionSO and inserts its ContentValues.
 * The values therefore pass through the app's own parsing and column mapping before being read.
 */
package be.bravevia.plopsa.models;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.database.Cursor;

import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.models.api.AttractionSO;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The waiting-time and height rules that the cards and the detail screen show. */
@RunWith(RobolectricTestRunner.class)
public class AttractionVOTest {

    /** Stores API elements as the app does and reads them back through the provider, by unique id. */
    private static List<AttractionVO> store(String... elements) {
        // Uses the application's resolver, so the provider set up by reset() receives the rows.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String element : elements) {
            // The fixed fields come first, and element adds uniqueId, type and the fields under
            // test; with the ascending sort, list index i holds uniqueId i + 1.
            String json = "{\"name\": \"n\", \"description\": \"d\", \"attractionTypes\": [], \"stamps\": [], \"fullImages\": [], \"smallImages\": [], " + element + "}";
            resolver.insert(AttractionContentProvider.CONTENT_URI, new Gson().fromJson(json, AttractionSO.class).getContentValues());
        }
        // Sorting on attractions.unique_id makes the list order independent of the provider's
        // insertion order; try-with-resources closes the cursor.
        try (Cursor cursor = resolver.query(AttractionContentProvider.CONTENT_URI, null, null, null, "attractions.unique_id ASC")) {
            return AttractionVO.constructListFromCursor(cursor);
        }
    }

    @Test
    public void waitingTimeTextsAndHeights() throws Exception {
        // reset() and the splash run inside the test because there is no @Before. Starting in nl
        // gives the Dutch texts asserted below.
        reset();
        startWithLanguage("nl");

        List<AttractionVO> attractions = store(
                "\"uniqueId\": 1, \"type\": 1, \"isOpen\": true, \"waitingTime\": 15, \"minHeight\": 130, \"minHeightSupervised\": 100",
                "\"uniqueId\": 2, \"type\": 1, \"isOpen\": true, \"minHeight\": 100, \"minHeightSupervised\": 100",
                "\"uniqueId\": 3, \"type\": 1, \"isOpen\": true, \"temporaryClosed\": true, \"waitingTime\": 5, \"minHeight\": 120",
                "\"uniqueId\": 4, \"type\": 1, \"isOpen\": false",
                "\"uniqueId\": 5, \"type\": 2, \"isOpen\": true",
                "\"uniqueId\": 6, \"type\": 2, \"isOpen\": false",
                "\"uniqueId\": 7, \"type\": 3, \"isOpen\": true",
                "\"uniqueId\": 8, \"type\": 5, \"isOpen\": false",
                "\"uniqueId\": 9, \"type\": 0, \"isOpen\": true");

        // Attraction: minutes, nothing when unknown; a temporary closure wins over open.
        assertEquals("15'", attractions.get(0).getWaitingTimeText());
        // Id 2 has no waitingTime field, so its text is empty.
        assertEquals("", attractions.get(1).getWaitingTimeText());
        // Id 3 is both open and temporarily closed: the closure text wins and its waiting time of
        // 5 is not shown.
        assertEquals("tijdelijk dicht", attractions.get(2).getWaitingTimeText());
        assertEquals("gesloten", attractions.get(3).getWaitingTimeText());
        // Events: today, nothing when closed; food and shops: open / closed; others: nothing.
        assertEquals("vandaag", attractions.get(4).getWaitingTimeText());
        assertEquals("", attractions.get(5).getWaitingTimeText());
        assertEquals("open", attractions.get(6).getWaitingTimeText());
        assertEquals("gesloten", attractions.get(7).getWaitingTimeText());
        // Type 0 is one of the others, so it shows nothing even though it is open.
        assertEquals("", attractions.get(8).getWaitingTimeText());

        // Heights: alone / with an adult / not allowed.
        assertEquals(Arrays.asList("+1.3m", "-1.3m", "-1.0m"), Arrays.asList(attractions.get(0).getMinheights()));
        // Id 1's heights of 130 and 100 give the three labels above, with centimetres shown as
        // metres to one decimal. Id 2 has 100 for both, so no band needs an adult and the middle
        // label is empty.
        assertEquals(Arrays.asList("+1.0m", "", "-1.0m"), Arrays.asList(attractions.get(1).getMinheights()));
        // Id 3 has no minHeightSupervised, so the not-allowed label is empty and -1.2m marks the
        // band that needs an adult.
        assertEquals(Arrays.asList("+1.2m", "-1.2m", ""), Arrays.asList(attractions.get(2).getMinheights()));
        // Id 4 has no heights at all and gets three empty labels, not null entries.
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(attractions.get(3).getMinheights()));
    }
}
