/*
 * First introduction page: it inflates its layout and sizes the logo, icon, slider and next
 * button. The button asks the host IntroductionActivity to advance, passing index 0. The cast
 * requires this fragment to be hosted by IntroductionActivity, or the tap throws
 * ClassCastException.
 */
package app.auto.paste.keyboard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.auto.paste.keyboard.HelperResizer;
import app.auto.paste.keyboard.R;
import app.auto.paste.keyboard.activity.IntroductionActivity;

public class Screen1Fragment extends Fragment {


    ImageView logo,icon,slider,next_btn;
    public Screen1Fragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_screen1, container, false);

        logo=view.findViewById(R.id.logo);
        icon=view.findViewById(R.id.icon1);
        slider=view.findViewById(R.id.slider1);
        next_btn=view.findViewById(R.id.next_btn1);

        setSize();

        // Passes 0, this page's position in ViewpagerAdapter; Screen2Fragment passes 1 and
        // Screen3Fragment 2.
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((IntroductionActivity)getActivity()).swipeRight(0);
            }
        });
        return view;
    }

    /**
     * getheightandwidth is called before the size and margin calls.
     */
    private void setSize() {
        HelperResizer.getheightandwidth(getContext());
        HelperResizer.setSize(logo,496,336);
        HelperResizer.setSize(icon,948,878);
        HelperResizer.setSize(slider,127,26);
        HelperResizer.setSize(next_btn,416,142);
        HelperResizer.setMargin(logo,0,45,0,0);
        HelperResizer.setMargin(slider,0,70,0,124);
        HelperResizer.setMargin(next_btn,0,0,0,240);


    }


}
