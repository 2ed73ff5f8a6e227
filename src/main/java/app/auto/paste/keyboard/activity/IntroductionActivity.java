package app.auto.paste.keyboard.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.auto.paste.keyboard.R;
import app.auto.paste.keyboard.adapter.ViewpagerAdapter;

/**
 * The launcher: the three intro pages of ViewpagerAdapter, whose buttons call swipeRight.
 */
public class IntroductionActivity extends FragmentActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new ViewpagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Moves to the page after position. From the last page it opens HomeActivity and closes the
     * intro.
     */
    public void swipeRight(int position) {
        if (position + 1 < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(position + 1);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }
}
