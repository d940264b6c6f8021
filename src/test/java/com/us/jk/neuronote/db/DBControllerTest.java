/*
 * Tests DBController on the SQLite store behind DatabaseManager: storing, listing, finding by
 * title and deleting categories, and an upgrade that drops the data but leaves a table that takes
 * new rows.
 */
package com.us.jk.neuronote.db;

import static com.us.jk.neuronote.AppTestSupport.*;
import static org.junit.Assert.*;

import com.us.jk.neuronote.application.App;
import com.us.jk.neuronote.model.ArticleModel;
import com.us.jk.neuronote.model.CategoryModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBControllerTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void storesFindsAndDeletesCategories() {
        DBController db = DBController.shared();
        assertTrue(db.getAllCategoryData().isEmpty());
        assertTrue(db.getAllArticleData().isEmpty());
        assertNull(db.getCategoryDataByTitle("Brain"));

        storeCategory("Brain", article("1", "Neuron", "Brain", "n1|n2"), article("2", "Axon", "Brain", "a1"));
        storeCategory("Sleep", article("1", "REM", "Sleep", "r1"));

        // Articles come back in the order their categories were stored, so REM, stored last, is
        // third; "n1|n2" returns as the list [n1, n2].
        List<ArticleModel> articles = db.getAllArticleData();
        assertEquals(3, articles.size());
        assertEquals("REM", articles.get(2).getTitle());
        assertEquals("n2", articles.get(0).getDescription().get(1));
        CategoryModel sleep = db.getCategoryDataByTitle("Sleep");
        assertEquals("REM", sleep.getArticleList().get(0).getTitle());

        // Deleting one category leaves the other in place, and deleteAllNoteData then empties the
        // table.
        db.deleteCategoryData(sleep);
        assertNull(db.getCategoryDataByTitle("Sleep"));
        assertEquals(1, db.getAllCategoryData().size());

        db.deleteAllNoteData();
        assertTrue(db.getAllCategoryData().isEmpty());
    }

    @Test
    public void upgradeRecreatesAnEmptyTable() {
        storeCategory("Brain", article("1", "Neuron", "Brain", "n1"));
        DatabaseManager manager = DatabaseManager.shared(App.context);
        // Calling onUpgrade directly from 1 to 2 must empty the table while leaving it usable for
        // the next store.
        manager.onUpgrade(manager.getWritableDatabase(), 1, 2);
        assertTrue(DBController.shared().getAllCategoryData().isEmpty());
        storeCategory("Sleep", article("1", "REM", "Sleep", "r1"));
        assertEquals("Sleep", DBController.shared().getAllCategoryData().get(0).getTitle());
    }
}
