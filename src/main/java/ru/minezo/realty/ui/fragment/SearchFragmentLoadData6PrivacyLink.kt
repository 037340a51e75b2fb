/*
 * Opens PolicyPrivacyActivity from the search fragment. requireContext throws if the fragment is
 * detached when this runs.
 */
package ru.minezo.realty.ui.fragment

import android.content.Intent
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity

internal class SearchFragmentLoadData6PrivacyLink(val fragment: SearchFragment): () -> Unit {

    override fun invoke() {
        fragment.startActivity(
            Intent(
                fragment.requireContext(),
                PolicyPrivacyActivity::class.java
            )
        )
    }

}
