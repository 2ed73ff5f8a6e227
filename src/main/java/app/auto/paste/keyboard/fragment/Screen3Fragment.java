/*
 * Third and last introduction page: it inflates its layout and sizes the logo, icon, slider and
 * start button. The button asks the host IntroductionActivity to advance, passing index 2. The
 * cast requires this fragment to be hosted by IntroductionActivity, or the tap throws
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

public class Screen3Fragment extends Fragment {

    ImageView logo3,icon3,slider3,start_btn;

    public Screen3Fragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_screen3, container, false);

        logo3=view.findViewById(R.id.logo3);
        icon3=view.findViewById(R.id.icon3);
        slider3=view.findViewById(R.id.slider3);
        start_btn=view.findViewById(R.id.start_btn);

        setSize();

        // Passes 2, the last position in ViewpagerAdapter, so the host can tell this request came
        // from the final page.
        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((IntroductionActivity)getActivity()).swipeRight(2);
            }
        });

        return view;
    }


    /**
     * Uses the same slider and button sizes and margins as the other pages, so the controls line
     * up when swiping between them.
     */
    private void setSize() {
        HelperResizer.getheightandwidth(getActivity());
        HelperResizer.setSize(logo3,926,358);
        HelperResizer.setSize(icon3,747,533);
        HelperResizer.setSize(slider3,127,26);
        HelperResizer.setSize(start_btn,416,142);
        HelperResizer.setMargin(logo3,0,45,0,0);
        HelperResizer.setMargin(slider3,0,0,0,124);
        HelperResizer.setMargin(start_btn,0,0,0,240);


    }

}
