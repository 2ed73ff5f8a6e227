/*
 * Supplies the three introduction pages to a ViewPager, mapping positions 0, 1 and 2 to
 * Screen1Fragment, Screen2Fragment and Screen3Fragment. getCount fixes the number of pages at 3.
 */
package app.auto.paste.keyboard.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.auto.paste.keyboard.fragment.Screen1Fragment;
import app.auto.paste.keyboard.fragment.Screen2Fragment;
import app.auto.paste.keyboard.fragment.Screen3Fragment;

public class ViewpagerAdapter extends FragmentStatePagerAdapter {

    public ViewpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A plain Fragment is the fallback for a position outside 0..2, which getCount keeps from
        // being asked for.
        Fragment fragment = new Fragment();
        switch (position) {
            case 0:
                fragment = new Screen1Fragment();
                break;
            case 1:
                fragment = new Screen2Fragment();
                break;
            case 2:
                fragment = new Screen3Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
