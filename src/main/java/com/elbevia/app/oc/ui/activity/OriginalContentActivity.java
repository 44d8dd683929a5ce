/*
 * Hosts the ocView screen inside the drawer layout from the base class, marks the drawer entry
 * keyed "bathroom_minutes" as selected, and can open with a category preselected. Both start
 * methods add FLAG_ACTIVITY_CLEAR_TOP, so activities stacked above an existing instance are
 * removed. Activity results are passed on to each fragment in the support fragment manager.
 */
package com.elbevia.app.oc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.elbevia.app.R;
import com.elbevia.app.oc.ui.screen.OCView;
import com.elbevia.app.ui.activities.BaseDrawerActivity;

public class OriginalContentActivity  extends BaseDrawerActivity {

    @BindView(R.id.oc_view)
    protected OCView ocView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar comes from the base class and can be absent, hence the null check.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_menu);
        }

        navDrawerFrag.updateSelection("bathroom_minutes");
        // The category is applied only when the extra exists. start(Context) sends none, so the
        // view keeps its default.
        if (getIntent().hasExtra("selected_category")) {
            ocView.setSelectedCategory(getIntent().getStringExtra("selected_category"));
        }
    }

    @Override
    protected int getNavDrawerContentViewId() {
        return R.layout.activity_original_content;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OriginalContentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void start(Context context, String category) {
        Intent intent = new Intent(context, OriginalContentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selected_category", category);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null entries in the fragment list are skipped, so each forwarded call reaches a real
        // fragment.
        if (getSupportFragmentManager().getFragments() != null) {
            Stream.of(getSupportFragmentManager().getFragments())
                    .filter(x -> x != null)
                    .forEach(x -> x.onActivityResult(requestCode, resultCode, data));
        }
    }
}
