/*
 * Builds each common intent and hands it to the inherited startIntentIfCan, which launches it only
 * when some app can take it. Contact picking and voice recognition ask for a result; URL and send
 * launches do not. Recognition results are read back from the returned intent, and supported
 * languages come from an ordered broadcast whose final extras go to the callback.
 */
package su.j2e.af.system;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess, UnusedDeclaration")
public class CommonIntentHelperImp extends IntentHelperImp implements CommonIntentHelper {
    private static final String SUPPORT_LANGUAGE_NAMES = "android.speech.extra.SUPPORTED_LANGUAGE_NAMES";

    public CommonIntentHelperImp(IntentHost activity, Context context, Activity openActivity) {
        super(activity, context, openActivity);
    }

    @Override
    public void openUrl(String linkUrl, int reqCode) {
        startIntentIfCan(new Intent (Intent.ACTION_VIEW, Uri.parse(linkUrl)), reqCode, false);
    }

    @Override
    public void send(String linkUrl, int reqCode) {
        Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, linkUrl).setType("text/plain");
        // The chooser, with no title, lets the user pick the app each time; the text is sent as
        // plain text.
        startIntentIfCan(Intent.createChooser(shareIntent, null), reqCode, false);
    }

    @Override
    public void pickContact(int reqCode) {
        startIntentIfCan(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), reqCode, true);
    }

    @Override
    public void recognizeVoice(int reqCode, String prompt, String language) {
        Intent recognizeIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Prompt and language are added only when non-null, so the recognizer's defaults apply
        // otherwise.
        if (prompt!=null)
            recognizeIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
        if (language!=null)
            recognizeIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        startIntentIfCan(recognizeIntent, reqCode, true);
    }

    @Override
    public List<String> getRecognitionResults(Intent data) {
        // Never returns null: missing extras or a missing results list both give an empty list.
        if (data.getExtras()!=null) {
            ArrayList<String> matches = (ArrayList<String>) data.getExtras().get(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null)
                return matches;
        }
        return new ArrayList<>();
    }

    @Override
    public void getSupportedLang(final SupportedLangCallback langCallback) {
        Intent detailsIntent = new Intent (RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        // The receiver runs after all other receivers and reads the extras they left; with a null
        // scheduler it runs on the main thread. Either list may be null when nothing filled it.
        mContext.sendOrderedBroadcast(detailsIntent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle results = getResultExtras(true);
                List<String> supportedLang = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
                List<String> supportedLangNames = results.getStringArrayList(SUPPORT_LANGUAGE_NAMES);
                // Without a names list, the language codes serve as their own names, so the
                // callback still gets a usable names list.
                if (supportedLang != null && supportedLangNames == null)
                    supportedLangNames = supportedLang;
                langCallback.onLangReceived(supportedLang, supportedLangNames);
            }
        }, null, Activity.RESULT_OK, null, null);
    }
}
