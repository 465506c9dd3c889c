/*
 * Gson model that reads the privacy policy from the JSON key "privacy_policy".
 */
package com.telmevik.secure.presentation.settings.policy

import com.google.gson.annotations.SerializedName

data class PolicyInfo(
    @SerializedName(value = "privacy_policy")
    val privacyPolicy: PrivacyPolicy
)
