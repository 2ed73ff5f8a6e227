package app.auto.paste.keyboard.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.auto.paste.keyboard.DBHelper;
import app.auto.paste.keyboard.R;
import app.auto.paste.keyboard.fragment.AddFragment;
import app.auto.paste.keyboard.fragment.ListFragment;

/**
 * Hosts ListFragment and AddFragment in R.id.container, with a tab for each. The keyboard's add
 * key opens it with the extra "addfragemnet" = "AddFragment".
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // AddFragment checks duplicates against ListFragment.list, which must be read even when
        // the add screen comes first.
        ListFragment.list = new DBHelper(this).readSentence();
        findViewById(R.id.list_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(new ListFragment());
            }
        });
        findViewById(R.id.add_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(new AddFragment());
            }
        });
        if (savedInstanceState == null) {
            if ("AddFragment".equals(getIntent().getStringExtra("addfragemnet"))) {
                setFragment(new AddFragment());
            } else {
                setFragment(new ListFragment());
            }
        }
    }

    private void setFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
