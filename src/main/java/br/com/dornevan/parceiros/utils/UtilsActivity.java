/*
 * Stateless helpers, reached through one eager instance, to start an activity by class, set a
 * vertical list layout and remove a fragment.
 */
package br.com.dornevan.parceiros.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class UtilsActivity {

    private static final UtilsActivity ourInstance = new UtilsActivity();

    public static UtilsActivity getInstance() {
        return ourInstance;
    }

    public void startActivity(Context context, Class<?> activity) {
        // The intent sets no FLAG_ACTIVITY_NEW_TASK, so callers pass an activity as the context,
        // as the shown callers do.
        context.startActivity(new Intent(context, activity));
    }

    /**
     * A vertical list.
     */
    public void initRecyclerView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void removeFragment(Fragment fragment, FragmentManager fragmentManager) {
        // commit is asynchronous, so the fragment stays attached until the transaction runs on the
        // main thread.
        fragmentManager.beginTransaction().remove(fragment).commit();
    }
}
