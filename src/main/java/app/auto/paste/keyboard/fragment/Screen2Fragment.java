/*
 * Second introduction page: it inflates its layout and sizes a logo, a LinearLayout holding three
 * text images, a slider and a button. The button asks the host IntroductionActivity to advance,
 * passing index 1. The cast requires this fragment to be hosted by IntroductionActivity, or the
 * tap throws ClassCastException.
 */
package app.auto.paste.keyboard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.auto.paste.keyboard.HelperResizer;
import app.auto.paste.keyboard.R;
import app.auto.paste.keyboard.activity.IntroductionActivity;

public class Screen2Fragment extends Fragment {


    ImageView logo2,txt1,txt2,txt3,slider,next_btn2;
    LinearLayout linearLayout;

    public Screen2Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_screen2, container, false);
        logo2=view.findViewById(R.id.logo2);
        linearLayout=view.findViewById(R.id.linear);
        txt1=view.findViewById(R.id.txt1);
        txt2=view.findViewById(R.id.txt2);
        txt3=view.findViewById(R.id.txt3);
        slider=view.findViewById(R.id.slider3);
        next_btn2=view.findViewById(R.id.start_btn);

        setSize();


        // Passes 1, this page's position in ViewpagerAdapter, so the host knows which page sent
        // the request.
        next_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((IntroductionActivity)getActivity()).swipeRight(1);
            }
        });

        return view;
    }
    /**
     * Takes its sizing context from getActivity; getheightandwidth runs before the sizes and
     * margins, which give the logo, slider and button the same top and bottom margins as the other
     * pages.
     */
    private void setSize() {
        HelperResizer.getheightandwidth(getActivity());
        HelperResizer.setSize(logo2,896,364);
        HelperResizer.setSize(linearLayout,600,500);
        HelperResizer.setSize(txt1,464,106);
        HelperResizer.setSize(txt2,327,74);
        HelperResizer.setSize(txt3,390,89);
        HelperResizer.setSize(slider,127,26);
        HelperResizer.setSize(next_btn2,416,142);
        HelperResizer.setMargin(logo2,0,45,0,0);
        HelperResizer.setMargin(slider,0,0,0,124);
        HelperResizer.setMargin(next_btn2,0,0,0,240);
    }


}
