/*
 * When a consent form has loaded, decides whether to show it. A stored consent_status of 2 shows
 * it unconditionally. Otherwise, where GDPR applies, the stored TCF consent strings are checked,
 * and the form is shown only if a required purpose or vendor permission is missing and the
 * application is not yet initialized. When neither case holds, the loaded form is dropped.
 */
package app.colorpicker;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import consent.ConsentHelper;

import welvitec.flashlight.MainActivity;
import welvitec.flashlight.MyApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import listeners.FormLoadedListener;

import kotlin.jvm.internal.Intrinsics;

import userconsent.ConsentState;
import userconsent.LoadedConsentForm;

public final class ConsentUpdateListener implements FormLoadedListener {
    public final ConsentHelper consentHelper;

    public ConsentUpdateListener(ConsentHelper consentHelper) {
        this.consentHelper = consentHelper;
    }

    @Override
    public void onFormLoaded(LoadedConsentForm consentForm) {
        ConsentHelper consentHelper = this.consentHelper;
        ConsentState state = MyApplication.consentInformation;
        // The shared consent state is a lateinit field; reaching here before it is set throws.
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        boolean ready;
        // ready is read under the state's lock; until it is true the stored status counts as 0, so
        // the first branch cannot be taken.
        synchronized (state.lock) {
            ready = state.ready;
        }
        if ((!ready ? 0 : state.storage.preferences.getInt("consent_status", 0)) == 2) {
            consentForm.show((MainActivity) consentHelper.host, new ConsentAction(consentHelper, 0));
        } else if (ConsentHelper.isGdprApplicable((MainActivity) consentHelper.host)) {
            MainActivity mainActivity = (MainActivity) consentHelper.host;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
            String purposeConsents = sharedPreferences.getString("IABTCF_PurposeConsents", "");
            // Each TCF string falls back to empty, and isBitSet is then asked about an empty
            // string.
            if (purposeConsents == null) {
                purposeConsents = "";
            }
            String vendorConsents = sharedPreferences.getString("IABTCF_VendorConsents", "");
            if (vendorConsents == null) {
                vendorConsents = "";
            }
            String vendorInterests = sharedPreferences.getString("IABTCF_VendorLegitimateInterests", "");
            if (vendorInterests == null) {
                vendorInterests = "";
            }
            String purposeInterests = sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "");
            if (purposeInterests == null) {
                purposeInterests = "";
            }
            // Both vendor flags test the same fixed position, one in the consent string and one in
            // the legitimate-interest string.
            boolean hasVendorConsent = ConsentHelper.isBitSet(vendorConsents, 755);
            boolean hasVendorInterest = ConsentHelper.isBitSet(vendorInterests, 755);
            List requiredPurposes = Collections.singletonList(1);
            // Leaving this block early means a needed permission is missing and the form is shown again
            showForm:
            {
                // Every required purpose needs its consent bit; one missing bit leaves the block
                // and may show the form.
                if (!requiredPurposes.isEmpty()) {
                    Iterator it = requiredPurposes.iterator();
                    while (it.hasNext()) {
                        if (!ConsentHelper.isBitSet(purposeConsents, ((Number) it.next()).intValue())) {
                            break showForm;
                        }
                    }
                }
                // Without vendor consent the block ends normally, and control also reaches the
                // form check below.
                if (hasVendorConsent) {
                    List checkedPurposes = Arrays.asList(new Integer[]{2, 7, 9, 10});
                    if (checkedPurposes.isEmpty()) {
                        return;
                    }
                    Iterator it2 = checkedPurposes.iterator();
                    while (it2.hasNext()) {
                        int purpose = ((Number) it2.next()).intValue();
                        // A checked purpose passes if it has an interest bit with vendor interest,
                        // or a consent bit with vendor consent. For example, with vendor consent
                        // true and vendor interest false, purpose 10 passes only if its consent
                        // bit is set. If every checked purpose passes, the method returns without
                        // showing the form.
                        if ((!ConsentHelper.isBitSet(purposeInterests, purpose) || !hasVendorInterest)
                                && (!ConsentHelper.isBitSet(purposeConsents, purpose) || !hasVendorConsent)) {
                            break showForm;
                        }
                    }
                    return;
                }
            }
            // The form is shown only while the application is not yet initialized; the action
            // passed here sets that flag once the form finishes.
            if (!MyApplication.initialized) {
                consentForm.show((MainActivity) consentHelper.host, new ConsentAction(consentHelper, 1));
            }
        }
    }
}
