// Stand-in for MaterialActivityChooser (com.github.zawadz88), which no registry serves: a chooser activity.
// Started with the intent to send in Intent.EXTRA_INTENT (and a title in Intent.EXTRA_TITLE), it lists the
// activities that can handle that intent; onActivityClicked starts the picked one with it. Backing out, or
// nothing to pick, just closes the chooser.
package com.github.zawadz88.activitychooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

public class MaterialActivityChooserActivity extends Activity {
    private Intent target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        target = getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        if (target == null) {
            finish();
            return;
        }
        PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(target, 0);
        if (activities.isEmpty()) {
            finish();
            return;
        }
        CharSequence[] labels = new CharSequence[activities.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = activities.get(i).loadLabel(packageManager);
        }
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getCharSequenceExtra(Intent.EXTRA_TITLE))
                .setItems(labels, (dialog, which) -> onActivityClicked(activities.get(which)))
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    public void onActivityClicked(ResolveInfo resolveInfo) {
        Intent intent = new Intent(target);
        intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
        startActivity(intent);
        finish();
    }
}
