/*
 * Declares the intent-launching contract. An IntentHost relays raw activity results to an
 * IntentResultListener, and an IntentHelper passes launch failures and results on to its
 * IntentListeners.
 */
package su.j2e.af.system;

import android.content.Intent;

@SuppressWarnings("WeakerAccess, UnusedDeclaration")
public interface IntentHelper {
    interface IntentResultListener {
        void onIntentResult(int requestCode, int resultCode, Intent data);
    }

    interface IntentHost {
        void addIntentResultListener(IntentResultListener resultListener);
    }

    interface IntentListener {
        void onCantResolveActivity(int reqCode);

        void onIntentResultOk(int reqCode, Intent data);

        void onIntentResult(int reqCode, int resultCode, Intent data);
    }

    void startIntentIfCan(Intent intent, int requestCode, boolean forResult);

    void addIntentListener(IntentListener intentListener);
}
