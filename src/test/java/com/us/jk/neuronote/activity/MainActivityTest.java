/*
 * Robolectric tests of the main screen, which drive its pager pages 0 (search), 1 (read) and 2
 * (index) by clicking real views and then check the pager position, the bottom-tab styling and the
 * text of list rows. Each test starts from the store built in setUp: a Brain category holding
 * Neuron and Axon, and a Sleep category holding REM sleep. Description strings in that store hold
 * paragraphs split on "|". The helpers read views out of the activity's fragments. search types a
 * query, taps the search button and runs pending main-thread work before it collects the result
 * rows.
 */
package com.us.jk.neuronote.activity;

import static com.us.jk.neuronote.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.us.jk.neuronote.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
        // reset clears whatever an earlier test left before the two categories are stored. Brain's
        // articles are stored as Neuron then Axon, and the index test relies on that order when it
        // taps the second article row.
        storeCategory("Brain", article("1", "Neuron", "Brain", "Cells that fire|They carry signals"),
                article("2", "Axon", "Brain", "A long fibre"));
        storeCategory("Sleep", article("1", "REM sleep", "Sleep", "Dreams happen|Eyes move fast"));
    }

    /**
     * Generic return type, so callers can assign straight to the view type they expect without a
     * cast; the fragment must already have created its view.
     */
    private static <T extends View> T view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads, through Robolectric's shadow, the resource id the drawable was created from, so tab
     * icons can be compared with R.drawable ids.
     */
    private static int drawableOf(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * setQuery with submit false only fills the field, so the tap on btSearch is what runs the
     * search; idle lets posted work finish before the rows are read.
     */
    private static List<View> search(MainActivity main, String query) {
        ((SearchView) view(main.mSearchFragment, R.id.editSearch)).setQuery(query, false);
        view(main.mSearchFragment, R.id.btSearch).performClick();
        idle();
        return rows(view(main.mSearchFragment, R.id.recyclerView));
    }

    /**
     * Both a tab click and a direct pager move must restyle the bar: the active tab gets its
     * _active icon and colorActive text, and the others get the plain icon and grey_light text.
     */
    @Test
    public void tabsSwitchPagesAndStyleTheActiveTab() throws Exception {
        MainActivity main = startMain("0");
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_tab_search_active, drawableOf(main.lvBottomImageSearch));

        main.findViewById(R.id.lvBottomIndex).performClick();
        idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_tab_index_active, drawableOf(main.lvBottomImageIndex));
        assertEquals(R.drawable.ic_tab_search, drawableOf(main.lvBottomImageSearch));
        assertEquals(main.getColor(R.color.colorActive), main.lvBottomTextIndex.getCurrentTextColor());
        assertEquals(main.getColor(R.color.grey_light), main.lvBottomTextSearch.getCurrentTextColor());

        main.viewPager.setCurrentItem(1);
        assertEquals(R.drawable.ic_tab_read_active, drawableOf(main.lvBottomImageRead));
        assertEquals(R.drawable.ic_tab_index, drawableOf(main.lvBottomImageIndex));
    }

    /**
     * startMain's argument selects the plan: with "0" the button is enabled, reads txt_upgrade and
     * starts PlanActivity; with "2" it is disabled and reads txt_premium.
     */
    @Test
    public void upgradeButtonFollowsThePlan() throws Exception {
        MainActivity free = startMain("0");
        assertTrue(free.btUpgrade.isEnabled());
        assertEquals(free.getString(R.string.txt_upgrade), free.btUpgrade.getText().toString());
        free.btUpgrade.performClick();
        assertEquals(PlanActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());

        // Cleared between the two starts, so the premium activity does not see state left by the
        // free one.
        reset();
        MainActivity premium = startMain("2");
        assertFalse(premium.btUpgrade.isEnabled());
        assertEquals(premium.getString(R.string.txt_premium), premium.btUpgrade.getText().toString());
    }

    /**
     * Back first shows a confirm dialog. Its negative button must keep the activity running; only
     * a second back, confirmed with the positive button, finishes it. idle runs the click's posted
     * work before isFinishing is read.
     */
    @Test
    public void backAsksBeforeFinishing() throws Exception {
        MainActivity main = startMain("0");
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.txt_do_you_want_to_finish),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    /**
     * "NEU" finding "Neuron" shows that title search ignores case. The row description is the
     * article's first paragraph, and tapping the row moves the pager to page 1 with that article
     * shown.
     */
    @Test
    public void searchByTitleListsMatchesAndOpensOneInRead() throws Exception {
        MainActivity main = startMain("2");
        List<View> rows = search(main, "NEU");
        assertEquals("1", ((TextView) view(main.mSearchFragment, R.id.tvCount)).getText().toString());
        assertEquals("Neuron", text(rows.get(0), R.id.tvTitle));
        assertEquals("Cells that fire", text(rows.get(0), R.id.tvDescription));

        rows.get(0).performClick();
        idle();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals("Neuron", ((TextView) view(main.mReadFragment, R.id.tvTitle)).getText().toString());
    }

    /**
     * With radioContent checked, "eyes" matches the second paragraph of REM sleep, and that
     * paragraph, not the first, becomes the row description. Searching "axon" is then expected to
     * give a first row described by Axon's paragraph "A long fibre".
     */
    @Test
    public void searchByContentShowsTheMatchingParagraph() throws Exception {
        MainActivity main = startMain("2");
        ((RadioButton) view(main.mSearchFragment, R.id.radioContent)).setChecked(true);
        List<View> rows = search(main, "eyes");
        assertEquals(1, rows.size());
        assertEquals("REM sleep", text(rows.get(0), R.id.tvTitle));
        assertEquals("Eyes move fast", text(rows.get(0), R.id.tvDescription));

        rows = search(main, "axon");
        assertEquals("A long fibre", text(rows.get(0), R.id.tvDescription));
    }

    /**
     * "o" matches the two titles Neuron and Axon; a following empty query must keep those two rows
     * and the count "2" instead of clearing them.
     */
    @Test
    public void emptyQueryKeepsTheResults() throws Exception {
        MainActivity main = startMain("2");
        search(main, "o");
        assertEquals("2", ((TextView) view(main.mSearchFragment, R.id.tvCount)).getText().toString());
        assertEquals(2, search(main, "").size());
        assertEquals("2", ((TextView) view(main.mSearchFragment, R.id.tvCount)).getText().toString());
    }

    /**
     * The read page opens on the first stored article. Its body puts a blank line before each
     * paragraph, so "Cells that fire|They carry signals" shows as "\n\nCells that fire\n\nThey
     * carry signals". Tapping the category opens page 2 with Brain expanded. btBack goes to page 0
     * even though page 2 was the page visited before.
     */
    @Test
    public void readShowsFirstArticleAndLinksToIndexAndBack() throws Exception {
        MainActivity main = startMain("2");
        Fragment read = main.mReadFragment;
        assertEquals("Neuron", ((TextView) view(read, R.id.tvTitle)).getText().toString());
        assertEquals("Brain", ((TextView) view(read, R.id.tvCategory)).getText().toString());
        View body = rows(view(read, R.id.recyclerView)).get(0);
        assertEquals("\n\nCells that fire\n\nThey carry signals", text(body, R.id.tvDescription));
        assertEquals("Ref Neuron", text(body, R.id.tvReferenceTitle));
        assertEquals("\n\nSource of Neuron", text(body, R.id.tvReferenceDescription));

        view(read, R.id.tvCategory).performClick();
        idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        View brain = rows(view(main.mIndexFragment, R.id.recyclerView)).get(0);
        assertEquals(View.VISIBLE, brain.findViewById(R.id.lvSubView).getVisibility());

        main.viewPager.setCurrentItem(1);
        view(read, R.id.btBack).performClick();
        idle();
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    /**
     * Index rows start collapsed. Tapping a category expands its lvSubView and turns btDown into
     * ic_up; tapping another category collapses the first, so only one is open at a time; tapping
     * the open one again collapses it with ic_down. Rows are collected again after each tap so the
     * checks see the views as they are after it. The last step opens Axon, Brain's second article,
     * on page 1.
     */
    @Test
    public void indexExpandsOneCategoryAtATimeAndOpensArticles() throws Exception {
        MainActivity main = startMain("2");
        RecyclerView index = view(main.mIndexFragment, R.id.recyclerView);
        List<View> rows = rows(index);
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.lvSubView).getVisibility());

        rows.get(0).performClick();
        rows = rows(index);
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.lvSubView).getVisibility());
        assertEquals(R.drawable.ic_up, drawableOf(rows.get(0).findViewById(R.id.btDown)));
        List<View> articles = rows(rows.get(0).findViewById(R.id.recyclerView));
        assertEquals("Axon", text(articles.get(1), R.id.tvTitle));

        rows.get(1).performClick();
        rows = rows(index);
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.lvSubView).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.lvSubView).getVisibility());

        rows.get(1).performClick();
        rows = rows(index);
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.lvSubView).getVisibility());
        assertEquals(R.drawable.ic_down, drawableOf(rows.get(1).findViewById(R.id.btDown)));

        rows.get(0).performClick();
        rows(rows(index).get(0).findViewById(R.id.recyclerView)).get(1).performClick();
        idle();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals("Axon", ((TextView) view(main.mReadFragment, R.id.tvTitle)).getText().toString());
    }
}
