/*
 * Checks HomeActivity against the SQLite store that DBHelper fills from the shipped database: the
 * first-start copy, the list, the edit dialog, deleting and the add screen. stored() reads
 * straight from the database, so the asserts compare what was persisted, not just what the adapter
 * shows. Each test begins with the five shipped sentences in order: "Hello!", "How are you?",
 * "Thank you", "See you soon", "On my way". Duplicate checks compare against ListFragment.list,
 * which HomeActivity loads on creation.
 */
package app.auto.paste.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auto.paste.keyboard.activity.HomeActivity;
import app.auto.paste.keyboard.fragment.AddFragment;
import app.auto.paste.keyboard.fragment.ListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    HomeActivity home;

    /**
     * A new helper on every call, so each read sees the latest committed rows.
     */
    static List<String> stored() {
        return new DBHelper(RuntimeEnvironment.getApplication()).readSentence();
    }

    /**
     * Idling first runs pending fragment transactions and layout so the view holders exist. Idling
     * after lets the dialog or list refresh land.
     */
    void click(int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = home.findViewById(R.id.recycler);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartCopiesTheShippedSentencesAndListsThem() throws Exception {
        // MyApplication.onCreate has already copied the database before the test body runs.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(DBHelper.DATABASE_NAME).exists());
        // A first start again, with the write-ahead log that devices give SQLite by default.
        RuntimeEnvironment.getApplication().deleteDatabase(DBHelper.DATABASE_NAME);
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        helper.setWriteAheadLoggingEnabled(true);
        // Deleting and recreating with write-ahead logging on checks that the copy still works in
        // that mode.
        helper.createDataBase();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView recycler = home.findViewById(R.id.recycler);
        assertEquals(5, recycler.getAdapter().getItemCount());
        TextView first = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sentence_text);
        assertEquals("Hello!", first.getText().toString());
    }

    @Test
    public void editSavesOnlyANewNonEmptyTextAndCancelAndDeleteWork() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(0, R.id.edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.edit_text_dailog);
        assertEquals("Hello!", text.getText().toString());
        text.setText("  ");
        dialog.findViewById(R.id.save).performClick();
        // Text that is only spaces counts as empty.
        assertEquals("Please Add the Sentence", ShadowToast.getTextOfLatestToast());
        text.setText("Thank you");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Already in Your List", ShadowToast.getTextOfLatestToast());
        // A sentence already in the list is refused, and the dialog stays open for another try.
        assertTrue(dialog.isShowing());
        text.setText("Hi there");
        dialog.findViewById(R.id.save).performClick();
        assertFalse(dialog.isShowing());
        // A new text replaces row 0 in place; the order of the other rows is unchanged.
        assertEquals(Arrays.asList("Hi there", "How are you?", "Thank you", "See you soon", "On my way"), stored());

        click(1, R.id.edit);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(1, R.id.delete);
        // Deleting position 1 removes "How are you?" from both the database and the adapter, going
        // from 5 rows to 4.
        assertEquals(Arrays.asList("Hi there", "Thank you", "See you soon", "On my way"), stored());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void addScreenStoresNewSentencesAndRefusesEmptyAndRepeatedOnes() {
        // This extra is the one the keyboard's add key sends; it opens AddFragment first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("addfragemnet", "AddFragment");
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        EditText text = home.findViewById(R.id.edit_text);
        text.setText("Good night");
        home.findViewById(R.id.add_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The sentence is already stored while the follow-up dialog is still showing; the dialog
        // only chooses what comes next.
        assertTrue(stored().contains("Good night"));
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());

        text.setText("Good night");
        home.findViewById(R.id.add_btn).performClick();
        assertEquals("Already in Your List", ShadowToast.getTextOfLatestToast());
        text.setText(" ");
        home.findViewById(R.id.add_btn).performClick();
        assertEquals("Please Add the Sentence", ShadowToast.getTextOfLatestToast());
        // Five shipped sentences plus "Good night" make 6; the repeated and the blank entries were
        // not stored.
        assertEquals(6, stored().size());

        text.setText("Bye");
        home.findViewById(R.id.add_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ListFragment);
        // Choosing no switches to the list, which now shows 7 sentences including "Bye".
        assertEquals(7, ((RecyclerView) home.findViewById(R.id.recycler)).getAdapter().getItemCount());

        home.findViewById(R.id.add_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddFragment);
    }
}
