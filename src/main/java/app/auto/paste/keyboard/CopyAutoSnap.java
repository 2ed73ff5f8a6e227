/*
 * Runs an input method whose keyboard lists the sentences stored in the database and types them
 * into the focused field. onCreateInputView reads the sentences through DBHelper, binds them to a
 * RecyclerAdapter that reports row taps to itemclick, and wires the switch, add, space, erase and
 * return keys. itemclick reloads preferences, then either commits the sentence at once or opens a
 * panel where a tap pastes once and a long press starts a Timer that pastes up to 100 times. The
 * timer and the counter i are shared by startAutoPaste, the panel buttons and onWindowHidden,
 * which all cancel it.
 */
package app.auto.paste.keyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auto.paste.keyboard.activity.HomeActivity;
import app.auto.paste.keyboard.activity.SettingsActivity;
import app.auto.paste.keyboard.adapter.RecyclerAdapter;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The keyboard action callbacks below are left empty; typing happens through the custom buttons
 * and the sentence list, whose taps arrive through sentenceInterface.itemclick.
 */
public class CopyAutoSnap extends InputMethodService implements KeyboardView.OnKeyboardActionListener, RecyclerAdapter.sentenceInterface {

    /**
     * i counts the pastes of the running timer and is reset to 0 on each start; seek holds the
     * stored speed step read by loadData.
     */
    int i = 0, seek;
    /**
     * Filled only by loadData, which runs on item clicks, so until the first sentence tap all
     * three are false and key clicks play no sound.
     */
    boolean key_sound, new_line, auto_paste_check;
    /**
     * The same list is handed to the adapter, so a position from itemclick indexes it directly.
     */
    ArrayList<String> list;
    DBHelper dbHelper;
    ImageView global_button, add_button, space_button, erase_button, return_button, dismiss, auto_paste;
    public RecyclerAdapter adapter;
    TextView text;
    /**
     * Null until the first long press, so a cancel call before then throws, which the surrounding
     * try blocks catch.
     */
    Timer timer;
    /**
     * The local variable of the same name in onCreateInputView shadows this field.
     */
    ConstraintLayout constrainlayout, buttons_layout;
    RecyclerView recyclerView;
    Context context;

    private AdLoader adLoader;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    public UnifiedNativeAdView nativeAdView;
    private FrameLayout flNativeAds;

    @Override
    public View onCreateInputView() {
        // Inflated without a parent; this root is what the method returns as the keyboard's view.
        final ConstraintLayout constrainlayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.keyboard_view, null);
        context = this;

        // The ad views are looked up and a request made only when a connection exists; otherwise
        // the ad fields stay unset.
        if (isNetworkAvailable()) {
            initNativeAdvanceAds(constrainlayout);
        }
        // Sentences are read once here, when the input view is built.
        dbHelper = new DBHelper(context);
        list = dbHelper.readSentence();
        // The field takes the layout's keyboard_layout child, while the inflated root is what gets
        // returned.
        this.constrainlayout = constrainlayout.findViewById(R.id.keyboard_layout);
        this.buttons_layout = constrainlayout.findViewById(R.id.buttons_layout);
        this.recyclerView = constrainlayout.findViewById(R.id.recycler);
        this.dismiss = constrainlayout.findViewById(R.id.dismiss);
        this.auto_paste = constrainlayout.findViewById(R.id.paste_once_or_hold_to_auto_paste);
        this.text = constrainlayout.findViewById(R.id.text_sentence);
        this.global_button = constrainlayout.findViewById(R.id.global_button);
        this.add_button = constrainlayout.findViewById(R.id.add_button);
        this.space_button = constrainlayout.findViewById(R.id.space_button);
        this.erase_button = constrainlayout.findViewById(R.id.erase_button);
        this.return_button = constrainlayout.findViewById(R.id.return_button);
        // setSize reads the view fields, so it has to run after every lookup above.
        setSize();
        // Passing this service as the sentenceInterface routes row taps back to itemclick.
        adapter = new RecyclerAdapter(context, list, "mynputmethodservice", CopyAutoSnap.this);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        global_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system keyboard picker; the click sound plays only when no
                // InputMethodManager is returned or the call throws.
                try {
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im != null) {
                        im.showInputMethodPicker();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                playClickSound();
            }
        });
        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts HomeActivity with an extra naming AddFragment; NEW_TASK is required
                // because the start comes from a service, not an activity.
                final Intent opentabs = new Intent(CopyAutoSnap.this, HomeActivity.class);
                opentabs.putExtra("addfragemnet", "AddFragment");
                opentabs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(opentabs);

            }
        });
        space_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A cursor position of 1 places the cursor just after the committed space.
                getCurrentInputConnection().commitText(" ", 1);
                playClickSound();

            }
        });
        erase_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // The argument 0 asks for the selected text without styling; it is empty or null
                // when nothing is selected.
                CharSequence selectedText = ic.getSelectedText(0);

                if (TextUtils.isEmpty(selectedText)) {
                    // no selection, so delete previous character
                    ic.deleteSurroundingText(1, 0);
                } else {
                    // delete the selection
                    ic.commitText("", 1);
                }
                playClickSound();
            }
        });
        return_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits a newline as text rather than sending an enter key event.
                getCurrentInputConnection().commitText("\n", 1);
                playClickSound();

            }
        });

        return constrainlayout;
    }

    @Override
    public void onPress(int i) {

    }

    @Override
    public void onRelease(int i) {

    }

    @Override
    public void onKey(int i, int[] ints) {

    }

    /**
     * Sizes are given against a 1080-wide layout after HelperResizer.getheightandwidth is called
     * on the service: the space key's 553 plus the four 102-wide keys come to 961, while
     * buttons_layout and recyclerView take the full 1080.
     */
    private void setSize() {
        HelperResizer.getheightandwidth(CopyAutoSnap.this);
        HelperResizer.setSize(buttons_layout, 1080, 130);
        HelperResizer.setSize(recyclerView, 1080, 610);
        HelperResizer.setSize(global_button, 102, 86);
        HelperResizer.setSize(add_button, 102, 86);
        HelperResizer.setSize(space_button, 553, 86);
        HelperResizer.setSize(erase_button, 102, 86);
        HelperResizer.setSize(return_button, 102, 86);
        HelperResizer.setSize(dismiss, 186, 67);
        HelperResizer.setSize(auto_paste, 655, 86);
        HelperResizer.setMargin(add_button, 0, 0, 10, 0);
        HelperResizer.setMargin(erase_button, 10, 0, 0, 0);
    }

    @Override
    public void onText(CharSequence charSequence) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * Hiding the keyboard stops any running auto paste and sets the paste button back to its idle
     * image; the try catches the null timer when none was started.
     */
    @Override
    public void onWindowHidden() {
        try {
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        auto_paste.setImageResource(R.drawable.auto_pste_btn);
        super.onWindowHidden();
    }

    /**
     * Preferences are reloaded before acting, so changes made in settings apply to this tap; a
     * failed load leaves the previous values.
     */
    @Override
    public void itemclick(int position) {
        final String sen = list.get(position);
        Log.i("Constraints", "itemclick: " + SettingsActivity.autopaste_check);

        try {
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With auto paste on, the list and keys are hidden and a panel shows the sentence with
        // dismiss and paste controls; the listeners are set again on every tap, so they paste the
        // sentence just tapped.
        if (auto_paste_check) {
            recyclerView.setVisibility(View.INVISIBLE);
            buttons_layout.setVisibility(View.INVISIBLE);
            global_button.setVisibility(View.INVISIBLE);
            add_button.setVisibility(View.INVISIBLE);
            space_button.setVisibility(View.INVISIBLE);
            erase_button.setVisibility(View.INVISIBLE);
            return_button.setVisibility(View.INVISIBLE);
            dismiss.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            auto_paste.setVisibility(View.VISIBLE);
            text.setText(sen);
            dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The visibility check ignores clicks while the panel is not shown; the click
                    // restores the list and keys and clears the shown sentence.
                    if (dismiss.getVisibility() == View.VISIBLE) {
                        playClickSound();
                        recyclerView.setVisibility(View.VISIBLE);
                        buttons_layout.setVisibility(View.VISIBLE);
                        global_button.setVisibility(View.VISIBLE);
                        add_button.setVisibility(View.VISIBLE);
                        space_button.setVisibility(View.VISIBLE);
                        erase_button.setVisibility(View.VISIBLE);
                        return_button.setVisibility(View.VISIBLE);
                        dismiss.setVisibility(View.GONE);
                        text.setVisibility(View.GONE);
                        auto_paste.setVisibility(View.GONE);
                        text.setText(null);
                    }
                }
            });
            // A long press switches the button to its stop image and starts repeated pasting;
            // returning true consumes the press, so no click follows it.
            auto_paste.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    auto_paste.setImageResource(R.drawable.autosnap_stop_btn);
                    startAutoPaste(sen);
                    return true;
                }
            });
            // A tap stops any running timer, restores the idle image and pastes the sentence once.
            auto_paste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (auto_paste.getVisibility() == View.VISIBLE) {
                        try {
                            auto_paste.setImageResource(R.drawable.auto_pste_btn);
                            timer.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // new_line appends a newline after the sentence, so "hi" is committed as
                        // "hi\n".
                        if (new_line) {
                            getCurrentInputConnection().commitText(sen + "\n", 1);
                            playClickSound();
                        } else {
                            getCurrentInputConnection().commitText(sen, 1);
                            playClickSound();
                        }
                    }


                }
            });
        } else {
            // Without auto paste, the tap pastes the sentence straight into the field.
            if (new_line) {
                getCurrentInputConnection().commitText(sen + "\n", 1);
                playClickSound();
            } else {
                getCurrentInputConnection().commitText(sen, 1);
                playClickSound();
            }

        }

    }

    /**
     * Scheduling happens on a new thread, and the Timer then runs each paste on its own thread.
     */
    private void startAutoPaste(final String sen) {

        Thread t1 = new Thread(new Runnable() {
            public void run() {

                Looper.prepare();
                long seekbar;
                try {
                    // Period in milliseconds between pastes, taken from the speed loadData derived
                    // from the stored step; 100 ms is the fallback if reading it throws.
                    seekbar = SettingsActivity.speed;

                } catch (Exception e) {
                    seekbar = 100;
                    e.printStackTrace();
                }

                // Each start cancels the Timer before it, so cancel calls elsewhere stop all
                // pasting, and counts its hundred pastes from zero.
                if (timer != null) {
                    timer.cancel();
                }
                i = 0;
                timer = new Timer();
                // Starts at once and repeats at the period: with 100 ms, pastes happen at 0, 100
                // ... 9900 ms, and the run at 10000 ms cancels the timer.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        if (i < 100) {

                            if (new_line) {
                                getCurrentInputConnection().commitText(sen + "\n", 1);
                                playClickSound();
                            } else {
                                getCurrentInputConnection().commitText(sen, 1);
                                playClickSound();
                            }

                            i++;
                        } else {
                            // The timer cancels itself from its own task; the button keeps its
                            // stop image until it is tapped or the window hides.
                            timer.cancel();
                        }
                    }
                }, 0, seekbar);

            }
        });

        t1.start();

    }


    @Override
    public void editposition(int position, String edit_text) {

    }

    /**
     * Plays the standard keypress sound at full volume, only while the sound preference is on.
     */
    public final void playClickSound() {
        if (key_sound) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 1.0f);
        }
    }

    /**
     * Reads settings from MySharedPref with defaults of no newline, no auto paste, sound on and
     * speed step 3; the step is turned into the timer period through SettingsActivity.speedOf.
     */
    public void loadData() {

        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        new_line = sharedPreferences.getBoolean("new_line", false);
        auto_paste_check = sharedPreferences.getBoolean("auto_paste", false);
        key_sound = sharedPreferences.getBoolean("sound", true);
        seek = sharedPreferences.getInt("seekbar", 3);
        SettingsActivity.speed = SettingsActivity.speedOf(seek);
    }

    /**
     * The ad container stays invisible until an ad arrives; the headline, body, action and icon
     * views are registered with the ad view before loading.
     */
    private void initNativeAdvanceAds(ConstraintLayout constrainlayout) {
        this.flNativeAds = constrainlayout.findViewById(R.id.flNativeAds);
        flNativeAds.setVisibility(View.INVISIBLE);
        nativeAdView = constrainlayout.findViewById(R.id.ad_view);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        loadNativeAds();

    }


    /**
     * Fills the registered views from the ad; the icon view is hidden when the ad has none, and
     * setNativeAd is called last, once the assets are in place.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds a loader for unified native ads with video not muted, using the request from
     * ConsentSDK.getAdRequest.
     */
    private void loadNativeAds() {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_copyAutosnap_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The ad is shown only once the loader reports it is no longer loading;
                        // the container then becomes visible and the views are filled.
                        if (!adLoader.isLoading()) {
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(unifiedNativeAd, nativeAdView);
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("StartPage", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        adLoader.isLoading();
                    }
                }).withNativeAdOptions(adOptions).build();

        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * True only for an active network that reports being connected; no active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
