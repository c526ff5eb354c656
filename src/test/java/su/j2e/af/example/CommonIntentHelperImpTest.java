/*
 * Checks CommonIntentHelperImp as ExampleActivity builds it: activity results go to intent
 * listeners, intents no app handles are reported instead of started, the common intents (open URL,
 * share, pick contact, voice recognition) carry the action, data and extras they name, and
 * recognition results and supported languages are read from intents and a broadcast answer. The
 * helper comes from the activity after setup, and one listener turns each callback into a string
 * in mCalls so expectations are plain lists. Robolectric's package manager resolves none of these
 * intents until handle registers an activity for them.
 */
package su.j2e.af.example;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowResolveInfo;

import java.util.ArrayList;
import java.util.List;

import su.j2e.af.system.CommonIntentHelper;
import su.j2e.af.system.IntentHelper;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonIntentHelperImpTest {
    private static final String URL = "https://example.com/page";

    private final List<Object> mCalls = new ArrayList<>();
    private ExampleActivity mActivity;
    private CommonIntentHelper mHelper;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Package-private field of ExampleActivity, reachable because the test shares its package.
        mHelper = mActivity.mIntentHelper;
        mHelper.addIntentListener(new IntentHelper.IntentListener() {
            @Override
            public void onCantResolveActivity(int reqCode) {
                mCalls.add("cant " + reqCode);
            }

            @Override
            public void onIntentResultOk(int reqCode, Intent data) {
                mCalls.add("ok " + reqCode);
            }

            @Override
            public void onIntentResult(int reqCode, int resultCode, Intent data) {
                mCalls.add("result " + reqCode + " " + resultCode);
            }
        });
    }

    @Test
    public void everyResultIsReportedAndOkOnlyWithData() {
        mActivity.onActivityResult(1, Activity.RESULT_CANCELED, new Intent());
        mActivity.onActivityResult(2, Activity.RESULT_OK, null);
        mActivity.onActivityResult(3, Activity.RESULT_OK, new Intent());
        // Every result is reported with its code (RESULT_CANCELED 0, RESULT_OK -1); only request
        // 3, OK with a non-null Intent, also gets "ok".
        assertEquals(asList("result 1 0", "result 2 -1", "result 3 -1", "ok 3"), mCalls);
    }

    @Test
    public void startIntentIfCanReportsWhatNoAppHandlesAndStartsTheRest() {
        Intent intent = new Intent("su.j2e.af.action.TEST");
        // Nothing resolves the custom action yet, so the listener hears "cant 5" and no activity
        // starts.
        mHelper.startIntentIfCan(intent, 5, true);
        assertEquals(asList("cant 5"), mCalls);
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        handle(intent);
        // Once resolvable, false starts without a result (request code -1) and true starts for
        // result 7; neither touches mCalls.
        mHelper.startIntentIfCan(intent, 6, false);
        assertEquals(intent.getAction(), started(-1).getAction());
        mHelper.startIntentIfCan(intent, 7, true);
        assertEquals(intent.getAction(), started(7).getAction());
        assertEquals(asList("cant 5"), mCalls);
    }

    @Test
    public void commonIntentsStartWhatTheyName() {
        // Each action the helpers start gets a handler first, so none is reported as unresolvable;
        // the share is checked as a chooser, so the chooser action is registered.
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
        handle(new Intent(Intent.ACTION_CHOOSER));
        handle(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI));
        handle(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));

        // openUrl starts a plain VIEW of the URL without a result, even though a request code is
        // passed.
        mHelper.openUrl(URL, CommonIntentHelper.REQUEST_CODE_OPEN);
        Intent view = started(-1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());

        mHelper.send(URL, CommonIntentHelper.REQUEST_CODE_SEND);
        // send wraps a text/plain ACTION_SEND in a chooser, read back from EXTRA_INTENT.
        Intent share = started(-1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(URL, share.getStringExtra(Intent.EXTRA_TEXT));

        mHelper.pickContact(CommonIntentHelper.REQUEST_CODE_PICK);
        Intent pick = started(CommonIntentHelper.REQUEST_CODE_PICK);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());

        mHelper.recognizeVoice(CommonIntentHelper.REQUEST_CODE_RECOGNIZE, "Говорите", "ru-RU");
        Intent recognize = started(CommonIntentHelper.REQUEST_CODE_RECOGNIZE);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());
        assertEquals("Говорите", recognize.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        assertEquals("ru-RU", recognize.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Null prompt and language leave those extras out entirely.
        mHelper.recognizeVoice(CommonIntentHelper.REQUEST_CODE_RECOGNIZE, null, null);
        recognize = started(CommonIntentHelper.REQUEST_CODE_RECOGNIZE);
        assertFalse(recognize.hasExtra(RecognizerIntent.EXTRA_PROMPT) || recognize.hasExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void recognitionResultsAreTheResultsExtraOrEmpty() {
        ArrayList<String> results = new ArrayList<>(asList("привет", "при вет"));
        // Gives the EXTRA_RESULTS list, or an empty list when that extra is absent, even if other
        // extras exist.
        assertEquals(results, mHelper.getRecognitionResults(new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results)));
        assertTrue(mHelper.getRecognitionResults(new Intent()).isEmpty());
        assertTrue(mHelper.getRecognitionResults(new Intent().putExtra(RecognizerIntent.EXTRA_PROMPT, "")).isEmpty());
    }

    @Test
    public void supportedLanguagesComeFromTheRecognizersAnswer() {
        final ArrayList<String> codes = new ArrayList<>(asList("en-US", "ru-RU"));
        final ArrayList<String> names = new ArrayList<>(asList("English", "Русский"));
        CommonIntentHelper.SupportedLangCallback callback = (lang, langNames) -> mCalls.addAll(asList(lang, langNames));
        getSupportedLang(callback);
        // With no receiver answering, the callback still runs, with null codes and null names.
        assertEquals(asList(null, null), mCalls);

        // Stands in for the recognizer app, which answers the ordered broadcast in its result
        // extras: codes and names to the first call, codes alone to the next.
        mActivity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getResultExtras(true).putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, codes);
                // Names are sent only while mCalls is empty, so the first request after clear gets
                // them and the second gets null names.
                getResultExtras(true).putStringArrayList("android.speech.extra.SUPPORTED_LANGUAGE_NAMES", mCalls.isEmpty() ? names : null);
            }
        }, new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), Context.RECEIVER_EXPORTED);
        // Removes the nulls from the first call so the receiver treats the next request as the
        // first.
        mCalls.clear();
        getSupportedLang(callback);
        getSupportedLang(callback);
        // First call gets codes and names; the second, lacking names, gets the codes in the names'
        // place.
        assertEquals(asList(codes, names, codes, codes), mCalls);
    }

    private void getSupportedLang(CommonIntentHelper.SupportedLangCallback callback) {
        mHelper.getSupportedLang(callback);
        // The ordered broadcast and its result go through the main looper, so idling runs them and
        // the callback before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers another app's activity for the intent, as the host's package manager would.
     */
    private void handle(Intent intent) {
        ResolveInfo handler = ShadowResolveInfo.newResolveInfo("Handler", "com.example.handler", "com.example.handler.HandlerActivity");
        shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    private Intent started(int requestCode) {
        // Asserts the next started activity's request code; -1 marks one started without asking
        // for a result.
        ShadowActivity.IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }
}
