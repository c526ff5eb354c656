/*
 * Launches intents only when some activity resolves them and passes the host's activity results on
 * to its IntentListeners. The constructor registers it with the host, which is what routes results
 * here.
 */
package su.j2e.af.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess, UnusedDeclaration")
public class IntentHelperImp implements IntentHelper, IntentHelper.IntentResultListener {
    private Activity mActivity;
    protected Context mContext;
    private List<IntentListener> mIntentListeners = new ArrayList<>();

    public IntentHelperImp(IntentHost activity, Context context, Activity openActivity) {
        mContext = context;
        mActivity = openActivity;
        activity.addIntentResultListener(this);
    }

    @Override
    public void startIntentIfCan(Intent intent, int requestCode, boolean forResult) {
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            // Launches that want a result go through the given activity, so the result comes back
            // to that activity; other launches start from the context.
            if (forResult)
                mActivity.startActivityForResult(intent, requestCode);
            else
                mContext.startActivity(intent);
        } else {
            // No app can handle the intent, so nothing starts and each listener is told the
            // request code instead.
            for (IntentListener intentListener : mIntentListeners) {
                intentListener.onCantResolveActivity(requestCode);
            }
        }
    }

    @Override
    public void addIntentListener(IntentListener intentListener) {
        mIntentListeners.add(intentListener);
    }

    @Override
    public void onIntentResult(int requestCode, int resultCode, Intent data) {
        for (IntentListener intentListener : mIntentListeners) {
            intentListener.onIntentResult(requestCode, resultCode, data);
        }
        // Every result first goes to onIntentResult; only OK results with non-null data also reach
        // onIntentResultOk, so a listener that implements both sees such results twice.
        if (resultCode == Activity.RESULT_OK && data != null)
            for (IntentListener intentListener : mIntentListeners) {
                intentListener.onIntentResultOk(requestCode, data);
            }
    }
}
