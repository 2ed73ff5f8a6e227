package app.auto.paste.keyboard;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views given in pixels of a 1080 x 1920 design to the real screen. getheightandwidth must
 * run first, so that width and height hold the screen's size.
 */
public class HelperResizer {

    static int width, height;

    public static void getheightandwidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    public static void setSize(View view, int w, int h) {
        view.getLayoutParams().width = w * width / 1080;
        view.getLayoutParams().height = h * height / 1920;
    }

    public static void setHeight(Context context, View view, int h) {
        view.getLayoutParams().height = h * height / 1920;
    }

    /** Scales both sides by the screen's width, so the view keeps its shape. */
    public static void setHeightWidthAsWidth(Context context, View view, int w, int h) {
        view.getLayoutParams().width = w * width / 1080;
        view.getLayoutParams().height = h * width / 1080;
    }

    public static void setMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left * width / 1080, top * height / 1920, right * width / 1080, bottom * height / 1920);
    }
}
