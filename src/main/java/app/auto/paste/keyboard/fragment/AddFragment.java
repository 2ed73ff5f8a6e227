/*
 * Lets the user type a sentence and add it to the saved list. Add trims the input and rejects
 * empty text and text already in ListFragment.list. It then writes the sentence through DBHelper,
 * appends it to that same static list, clears the field and shows a confirmation dialog. The
 * dialog's yes button only closes the dialog, leaving the user here to add more. No closes it and
 * swaps a new ListFragment into R.id.container. The dialog is built once per onCreateView and
 * reused on every successful add.
 */
package app.auto.paste.keyboard.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.auto.paste.keyboard.DBHelper;
import app.auto.paste.keyboard.HelperResizer;
import app.auto.paste.keyboard.R;

public class AddFragment extends Fragment {


    ImageView header,text_box,add_btn,sucess,alert,yes,no;
    Dialog submitdailog;
    EditText edit_text;
    private DBHelper dbHelper;
    ConstraintLayout alert_dailog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so the add handler can write through it.
        dbHelper=new DBHelper(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_add, container, false);

        header=view.findViewById(R.id.header_add);
        text_box=view.findViewById(R.id.text_box);
        add_btn=view.findViewById(R.id.add_btn);
        edit_text=view.findViewById(R.id.edit_text);

        // Built before setSize because setSize also resizes the dialog's views, which are looked
        // up only after setContentView.
        submitdailog=new Dialog(getContext());
        submitdailog.setContentView(R.layout.submit_dailog);
        submitdailog.setCancelable(true);
        submitdailog.setCanceledOnTouchOutside(true);
        submitdailog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window=submitdailog.getWindow();
        window.setGravity(Gravity.CENTER);
        alert_dailog=submitdailog.findViewById(R.id.dailog);
        sucess=submitdailog.findViewById(R.id.dailog_title);
        alert=submitdailog.findViewById(R.id.alert_dailog);
        yes=submitdailog.findViewById(R.id.yes);
        no=submitdailog.findViewById(R.id.no);



        setSize();
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes "  hi  " and "hi" the same sentence, so "  hi  " is stored as
                // "hi" and a blank entry becomes empty.
                String sentence=edit_text.getText().toString().trim();
                if(sentence.isEmpty()){
                    Toast.makeText(getContext(),"Please Add the Sentence",Toast.LENGTH_SHORT).show();
                }else {
                    // Duplicates are checked against ListFragment's static list, which HomeActivity
                    // fills and each insert keeps up to date.
                    if (ListFragment.list.contains(sentence)) {

                        Toast.makeText(getContext(), "Already in Your List", Toast.LENGTH_SHORT).show();
                    } else {
                        // ArrayList.contains uses equals, so the duplicate check is exact and
                        // case-sensitive: "Hi" is accepted when "hi" is already saved.
                        dbHelper.insert(sentence);
                        // Appending to the static list keeps later duplicate checks, and the list
                        // screen's adapter that shares it, in step without reloading from the
                        // database.
                        ListFragment.list.add(sentence);
                        // Clearing before the dialog shows means closing it with yes leaves an
                        // empty field ready for the next sentence.
                        edit_text.setText(null);
                        submitdailog.show();
                    }
                }
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitdailog.dismiss();

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitdailog.dismiss();
                ListFragment fragment=new ListFragment();
                setFragment(fragment);
            }
        });


        return view;
    }

    /**
     * getheightandwidth is called before the other helper calls, as in every setSize here; the
     * rest size the screen's views and the dialog's views.
     */
    private void setSize() {
        HelperResizer.getheightandwidth(getContext());
        HelperResizer.setHeightWidthAsWidth(getContext(),header,1080,150);
        HelperResizer.setHeightWidthAsWidth(getContext(),text_box,873,521);
        HelperResizer.setSize(add_btn,366,144);
        HelperResizer.setSize(alert_dailog,790,430);
        HelperResizer.setSize(sucess,258,51);
        HelperResizer.setSize(alert,583,99);
        HelperResizer.setSize(yes,86,36);
        HelperResizer.setSize(no,64,36);
        HelperResizer.setMargin(sucess,47,23,0,0);
        HelperResizer.setMargin(alert,0,61,0,0);
        HelperResizer.setMargin(yes,0,0,60,40);
        HelperResizer.setMargin(no,0,0,100,0);

    }
    protected void setFragment(Fragment fragment) {

        // replace swaps out whatever fragment is in R.id.container, and commit schedules the
        // change rather than running it at once.
        FragmentTransaction fragmentTransaction =getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);

        fragmentTransaction.commit();
    }


}
