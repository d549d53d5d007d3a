package com.mivilia.e_tech.activity;

import com.mivilia.e_tech.R;

/**
 * The legal documents TosActivity shows (passed by name as "extra_doc_Type"), with their titles and
 * texts (res/raw).
 */
public enum DocType {
    TERMS_OF_SERVICE(R.string.bold_tos, R.raw.terms_of_service),
    PRIVACY_POLICY(R.string.bold_pp, R.raw.privacy_policy),
    PERSONAL_DATA_SHARED(R.string.personal_data_shared, R.raw.personal_data_shared),
    PERSONAL_DATA_COLLECTED(R.string.personal_data_collected, R.raw.personal_data_collected);

    final int titleRes;
    final int textRes;

    DocType(int titleRes, int textRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
    }
}
