package com.us.jk.neuronote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.us.jk.neuronote.activity.MainActivity;
import com.us.jk.neuronote.application.App;
import com.us.jk.neuronote.db.DBController;
import com.us.jk.neuronote.db.DatabaseManager;
import com.us.jk.neuronote.model.CategoryModel;
import com.us.jk.neuronote.model.UserModel;
import com.us.jk.neuronote.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Shared steps of the tests and of the start command: fresh state, store content, screens. */
public class AppTestSupport {

    /**
     * Forgets the accounts, documents, local database and EventBus subscribers of a run before,
     * and lets ButterKnife take clicks again if a run ended inside its debounce.
     */
    public static void reset() throws Exception {
        // ButterKnife keeps one static flag for all debounced clicks. If a run ended inside the
        // debounce window, every click in the next run would be dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Clears each static field whose type is its own class. The next getInstance or shared
        // call then builds a new instance with no earlier data.
        for (Class<?> type : new Class<?>[]{FirebaseAuth.class, FirebaseFirestore.class, DBController.class,
                DatabaseManager.class, EventBus.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** An article as the store holds it; paragraphs are joined by '|'. */
    public static String article(String id, String title, String category, String paragraphs) {
        // Values are inserted without escaping, so ids, titles and categories must not contain
        // quotes or backslashes. For example, paragraphs "a|b" become ["a","b"]; the '|' is
        // escaped because split takes a regex.
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"categoryName\":\"" + category
                + "\",\"description\":" + new Gson().toJson(paragraphs.split("\\|"))
                + ",\"referenceTitle\":\"Ref " + title + "\",\"referenceDescription\":[\"Source of " + title + "\"]}";
    }

    /** Writes a category and its articles the way an admin fills the store. */
    public static void putCategory(String title, String... articles) {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        // The category document holds only its title. Its articles sit under data, keyed by their
        // id text.
        store.collection("Article").document(title).set(Collections.singletonMap("title", title));
        for (String article : articles) {
            JsonObject data = new Gson().fromJson(article, JsonObject.class);
            store.collection("Article").document(title).collection("data").document(data.get("id").getAsString()).set(data);
        }
    }

    /** Stores a category straight in the local database, as Splash does after loading it. */
    public static void storeCategory(String title, String... articles) {
        // The articles are joined into one JSON array and parsed with the same Gson mapping the
        // models use.
        CategoryModel model = new Gson().fromJson("{\"title\":\"" + title + "\",\"articleList\":["
                + String.join(",", articles) + "]}", CategoryModel.class);
        DBController.shared().insertCategory(model);
    }

    /** Saves a signed-in user's record as Login and Splash leave it, then opens Main. */
    public static MainActivity startMain(String premium, String... readArticles) throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Creating the account also signs it in, and its uid keys the record saved below.
        auth.createUserWithEmailAndPassword("reader@example.org", "secret");
        // premium is "0", "1" or "2". The password is left null, so the saved JSON holds none.
        UserModel user = new UserModel(auth.getUid(), "reader@example.org", null, premium,
                new ArrayList<>(Arrays.asList(readArticles)));
        App.saveSharedSetting("user_model", GsonUtils.getInstance().toJson(user));
        // setup runs create, start and resume. idle then drains the work they posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Lays the list out on a large screen and gives its rows. */
    public static List<View> rows(RecyclerView list) {
        // RecyclerView creates children only for rows that fit. At 1080 by 20000 every row of a
        // short list becomes a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the activity starts another one, or the time is up (null). */
    public static Intent nextActivity(Activity activity, long millis) throws InterruptedException {
        // Because this is a do-while loop, a wait of 0 ms still idles and checks once. The tests
        // use nextActivity(x, 0) that way.
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            // The pause lets work on other threads finish before the next idle.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends AppCompatActivity> T open(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work here: the class comes from the intent's component.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The texts (or else hints) of the visible TextViews below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        // A hidden or gone view and its whole subtree add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return list;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // When a field is empty its hint is listed, so empty forms still show what they ask
            // for.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                list.add(text.toString());
            }
        }
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            list.add(((TextInputLayout) view).getHint().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }
}
