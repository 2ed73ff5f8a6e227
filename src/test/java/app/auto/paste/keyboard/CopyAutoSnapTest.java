/*
 * Drives the CopyAutoSnap input method under Robolectric against a real EditText: sentence taps,
 * the auto-paste panel, the keys, the native ad path, and how the preferences saved by
 * SettingsActivity reach the keyboard. Two shadows replace the keypress sound and the input method
 * picker with static counters, and reset zeroes those counters before each test. Every test calls
 * startKeyboard first, which builds the service named in the manifest, lays out its view and
 * connects it to a fresh field. Preferences are written to "MySharedPref", the same file
 * SettingsActivity and the keyboard use. The shipped sentences "Hello!", "How are you?" and "Thank
 * you" sit at positions 0 to 2.
 */
package app.auto.paste.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auto.paste.keyboard.activity.HomeActivity;
import app.auto.paste.keyboard.activity.SettingsActivity;
import app.auto.paste.keyboard.fragment.AddFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CopyAutoSnapTest.CountedClicks.class, CopyAutoSnapTest.CountedPickers.class})
public class CopyAutoSnapTest {

    // Counts only FX_KEYPRESS_STANDARD effects, so any other sound effect leaves the count
    // unchanged.
    @Implements(AudioManager.class)
    public static class CountedClicks extends ShadowAudioManager {
        /**
         * Static because Robolectric creates the shadow instances itself, so the test has no
         * handle on them.
         */
        static int sounds;

        @Implementation
        protected void playSoundEffect(int effectType, float volume) {
            if (effectType == AudioManager.FX_KEYPRESS_STANDARD) {
                sounds++;
            }
        }
    }

    // Counts picker requests instead of showing the system dialog, so the globe key can be
    // checked.
    @Implements(InputMethodManager.class)
    public static class CountedPickers extends ShadowInputMethodManager {
        static int pickers;

        @Implementation
        protected void showInputMethodPicker() {
            pickers++;
        }
    }

    Context app = RuntimeEnvironment.getApplication();
    CopyAutoSnap keyboard;
    View view;
    EditText field;

    // The static counters would otherwise carry counts over from earlier tests.
    @Before
    public void reset() {
        CountedClicks.sounds = 0;
        CountedPickers.pickers = 0;
    }

    /** Starts the input method that the manifest declares, with its view, on a text field. */
    @SuppressWarnings("unchecked")
    void startKeyboard() throws Exception {
        // Resolves the service the way the system finds input methods, by the
        // "android.view.InputMethod" action in this package; get(0) throws if the manifest
        // declares none.
        ServiceInfo info = app.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod").setPackage(app.getPackageName()), 0).get(0).serviceInfo;
        // The system binds only input methods protected by this permission.
        assertEquals(Manifest.permission.BIND_INPUT_METHOD, info.permission);
        keyboard = Robolectric.buildService((Class<CopyAutoSnap>) Class.forName(info.name)).create().get();
        view = keyboard.onCreateInputView();
        // Exactly 320 wide and at most 470 high, so the view picks its own height. The layout pass
        // lets the RecyclerView create the view holders that tapSentence clicks.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 320, view.getMeasuredHeight());
        field = new EditText(app);
        // doStartInput is the InputMethodService step that attaches an InputConnection. Calling it
        // with the field's connection makes the keyboard type into field; false means a fresh
        // start, not a restart.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, keyboard, "doStartInput",
                ClassParameter.from(InputConnection.class, field.onCreateInputConnection(new EditorInfo())),
                ClassParameter.from(EditorInfo.class, new EditorInfo()),
                ClassParameter.from(boolean.class, false));
    }

    // findViewHolderForAdapterPosition returns null for rows not laid out, so only positions
    // visible in the 320-wide layout can be tapped.
    void tapSentence(int position) {
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // commit writes synchronously. The first test shows the keyboard picks up such changes on the
    // next tap without restarting.
    void setPreference(String key, boolean value) {
        app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    // Reads the drawable resource the button's image was loaded from, which reveals whether the
    // start or the stop picture is shown.
    int resourceOf(int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingASentenceTypesItWithTheNewLineAndSoundThatAreSet() throws Exception {
        startKeyboard();
        tapSentence(0);
        assertEquals("Hello!", field.getText().toString());
        assertEquals(1, CountedClicks.sounds);

        setPreference("new_line", true);
        setPreference("sound", false);
        tapSentence(1);
        // "How are you?" plus the newline is appended after "Hello!", and the click count stays at
        // 1 because sound is now off.
        assertEquals("Hello!How are you?\n", field.getText().toString());
        assertEquals(1, CountedClicks.sounds);

        field.setText("ab");
        field.setSelection(1);
        tapSentence(2);
        // The sentence goes in at the cursor: "a" + "Thank you\n" + "b". The cursor then sits
        // after the inserted text, at 1 + 10 = 11.
        assertEquals("aThank you\nb", field.getText().toString());
        assertEquals(11, field.getSelectionStart());
    }

    @Test
    public void autoPastePanelPastesOnceOnTapAndRepeatsOnHoldUntilStopped() throws Exception {
        setPreference("auto_paste", true);
        // A seekbar of 0 gives speedOf(0) = 100 ms between repeated pastes.
        app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putInt("seekbar", 0).commit();
        startKeyboard();
        tapSentence(2);
        View autoPaste = view.findViewById(R.id.paste_once_or_hold_to_auto_paste);
        assertEquals(View.VISIBLE, autoPaste.getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.recycler).getVisibility());
        assertEquals("Thank you", ((TextView) view.findViewById(R.id.text_sentence)).getText().toString());
        // With auto paste on, a tap only opens the panel with the sentence and types nothing.
        assertEquals("", field.getText().toString());

        autoPaste.performClick();
        assertEquals("Thank you", field.getText().toString());

        autoPaste.performLongClick();
        assertEquals(R.drawable.autosnap_stop_btn, resourceOf(R.id.paste_once_or_hold_to_auto_paste));
        Thread.sleep(150);
        // A second hold while already repeating is accepted; the tap below stops the repeating.
        autoPaste.performLongClick();
        Thread.sleep(300);
        autoPaste.performClick();
        assertEquals(R.drawable.auto_pste_btn, resourceOf(R.id.paste_once_or_hold_to_auto_paste));
        Thread.sleep(150);
        // split with limit -1 keeps trailing empty parts, so parts minus one counts every
        // occurrence, including one at the very end. The count includes the single paste from the
        // tap; about 450 ms at 100 ms adds several more, so 3 is a loose floor.
        int pasted = field.getText().toString().split("Thank you", -1).length - 1;
        assertTrue("pasted " + pasted, pasted >= 3);
        Thread.sleep(250);
        // An unchanged count 250 ms later shows the stop held.
        assertEquals(pasted, field.getText().toString().split("Thank you", -1).length - 1);

        autoPaste.performLongClick();
        Thread.sleep(150);
        // Hiding the keyboard window also stops the repeating and restores the start image.
        keyboard.onWindowHidden();
        assertEquals(R.drawable.auto_pste_btn, resourceOf(R.id.paste_once_or_hold_to_auto_paste));
        Thread.sleep(150);
        String hidden = field.getText().toString();
        Thread.sleep(250);
        assertEquals(hidden, field.getText().toString());

        // A hold pastes a hundred times at most.
        field.setText(null);
        // Set directly, overriding the 100 ms the keyboard loaded. It takes effect on the next
        // hold.
        SettingsActivity.speed = 10;
        autoPaste.performLongClick();
        for (int wait = 0; wait < 100 && field.getText().length() < 900; wait++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        // 100 pastes of the 9-character "Thank you" with no newline give 900. The extra 300 ms
        // wait shows pasting stops there.
        assertEquals(900, field.getText().length());

        view.findViewById(R.id.dismiss).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.recycler).getVisibility());
        assertEquals(View.GONE, autoPaste.getVisibility());
    }

    @Test
    public void keysTypeEraseAndOpenThePickerAndTheAddScreen() throws Exception {
        startKeyboard();
        view.findViewById(R.id.space_button).performClick();
        view.findViewById(R.id.return_button).performClick();
        // Space then return type " \n". The erase key below deletes the character before the
        // cursor when nothing is selected.
        assertEquals(" \n", field.getText().toString());
        view.findViewById(R.id.erase_button).performClick();
        assertEquals(" ", field.getText().toString());
        field.setText("abcd");
        field.setSelection(1, 3);
        view.findViewById(R.id.erase_button).performClick();
        // With "bc" selected, erase removes the whole selection rather than one character.
        assertEquals("ad", field.getText().toString());

        view.findViewById(R.id.global_button).performClick();
        assertEquals(1, CountedPickers.pickers);

        view.findViewById(R.id.add_button).performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((add.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Replaying the keyboard's own intent checks that its extra makes HomeActivity open on
        // AddFragment.
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class, add).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddFragment);
    }

    @Test
    public void asksForANativeAdOnlyWithANetworkAndKeepsWorkingWhenItFails() throws Exception {
        startKeyboard();
        // Robolectric reports an active network by default, so a native ad is requested. The
        // request fails and logs exactly one error under "StartPage", and the ad frame stays
        // invisible.
        assertEquals(1, ShadowLog.getLogsForTag("StartPage").stream().filter(l -> l.type == Log.ERROR).count());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.flNativeAds).getVisibility());
        tapSentence(0);
        assertEquals("Hello!", field.getText().toString());

        ShadowLog.clear();
        // With no active network no request is made, so nothing is logged; tapping still types.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startKeyboard();
        assertTrue(ShadowLog.getLogsForTag("StartPage").isEmpty());
        tapSentence(0);
        assertEquals("Hello!", field.getText().toString());
    }

    @Test
    public void whatIsSetInSettingsIsWhatTheKeyboardDoesAndIsKeptForNextTime() throws Exception {
        // The home screen's settngs button supplies the intent, so the navigation is checked too.
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.settngs).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        CheckBox newLine = settings.get().findViewById(R.id.new_line);
        CheckBox autoPaste = settings.get().findViewById(R.id.auto_paste);
        CheckBox sound = settings.get().findViewById(R.id.sound);
        SeekBar seekbar = settings.get().findViewById(R.id.seekbar);
        // Defaults: new line and auto paste off, sound on, seekbar 3.
        assertFalse(newLine.isChecked() || autoPaste.isChecked());
        assertTrue(sound.isChecked());
        assertEquals(3, seekbar.getProgress());
        newLine.setChecked(true);
        autoPaste.setChecked(true);
        sound.setChecked(false);
        seekbar.setProgress(5);
        // onPause saves the choices and refreshes the static autopaste_check.
        settings.pause().stop().destroy();
        assertTrue(SettingsActivity.autopaste_check);

        // A new instance reads the saved values back.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.new_line)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.auto_paste)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.sound)).isChecked());
        assertEquals(5, ((SeekBar) again.findViewById(R.id.seekbar)).getProgress());

        // As in a keyboard process that never opened the settings screen.
        SettingsActivity.speed = SettingsActivity.speedOf(3);
        startKeyboard();
        tapSentence(0);
        view.findViewById(R.id.paste_once_or_hold_to_auto_paste).performClick();
        // The keyboard applies the saved choices by itself: auto paste opens the panel, new line
        // adds "\n" and sound stays off.
        assertEquals("Hello!\n", field.getText().toString());
        assertEquals(0, CountedClicks.sounds);
        // speedOf(5) = (5 + 1) × 100 = 600, so the keyboard loads speed from the saved seekbar.
        assertEquals(600, SettingsActivity.speed);
    }
}
