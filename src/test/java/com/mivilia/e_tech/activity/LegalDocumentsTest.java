/*
 * Tests that clickable spans open the right legal document. The spans sit in the login screen's
 * agreement text and in the policy-update dialog. Each span is clicked directly, the intent it
 * starts is taken, and TosActivity is built from it to read its title and content. The dialog must
 * also close on its positive button.
 */
package com.mivilia.e_tech.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.fragment.NewPolicyDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legal documents, opened from the login screen's links and from the policy-update dialog. */
@RunWith(RobolectricTestRunner.class)
public class LegalDocumentsTest extends SignInTestBase {

    /**
     * Collects every ClickableSpan over the whole text. The view's text must be Spanned or the
     * cast throws; the tests take index 0 as the terms and 1 as the policy.
     */
    private static ClickableSpan[] links(TextView view) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    private static TosActivity show(Intent intent) {
        return Robolectric.buildActivity(TosActivity.class, intent).setup().get();
    }

    @Test
    public void loginLinksOpenTheTermsAndThePrivacyPolicy() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ClickableSpan[] links = links(login.findViewById(R.id.tip_read_tos));
        assertEquals(2, links.length);

        links[0].onClick(login.findViewById(R.id.tip_read_tos));
        TosActivity terms = show(nextStarted(login));
        assertEquals(login.getString(R.string.bold_tos), ((TextView) terms.findViewById(R.id.title)).getText().toString());
        // Content is checked by its opening words only, so the body of the document can change
        // without breaking the test.
        assertTrue(((TextView) terms.findViewById(R.id.content)).getText().toString().startsWith("Terms of Service"));

        links[1].onClick(login.findViewById(R.id.tip_read_tos));
        TosActivity policy = show(nextStarted(login));
        assertTrue(((TextView) policy.findViewById(R.id.content)).getText().toString().startsWith("Privacy Policy"));
    }

    @Test
    public void policyUpdateDialogLinksToThePrivacyPolicyAndClosesOnAgree() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewPolicyDialogFragment dialog = NewPolicyDialogFragment.newInstance();
        dialog.show(host.getSupportFragmentManager(), "policy");
        // show commits its transaction asynchronously, so the main looper must run before
        // requireView can find the dialog's view.
        idle();

        links(dialog.requireView().findViewById(R.id.updates_detail))[0].onClick(dialog.requireView());
        Intent intent = nextStarted(host);
        // The intent carries the DocType name in extra_doc_Type, the same extra TosActivity reads
        // in the other tests.
        assertEquals(DocType.PRIVACY_POLICY.name(), intent.getStringExtra("extra_doc_Type"));
        assertTrue(((TextView) show(intent).findViewById(R.id.content)).getText().toString().startsWith("Privacy Policy"));

        click(dialog, R.id.positive);
        // Agreeing dismisses the dialog, so no fragment remains under the tag it was shown with.
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("policy"));
    }
}
