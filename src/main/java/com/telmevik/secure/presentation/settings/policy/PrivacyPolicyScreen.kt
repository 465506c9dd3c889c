/*
 * Shows the bundled privacy policy as a screen with a top bar and scrolling text.
 * PrivacyPolicyRoute reads a JSON raw resource, parses it with Gson into PolicyInfo and passes its
 * privacyPolicy part to PrivacyPolicyScreen. That screen draws the introduction, then each item's
 * title and pointers, in the order the JSON gives them.
 */
package com.telmevik.secure.presentation.settings.policy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import com.google.gson.reflect.TypeToken
import com.telmevik.secure.R
import com.telmevik.secure.common.util.CommonUtils
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.TopBar
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.DefaultDims

@Composable
fun PrivacyPolicyRoute(
    modifier: Modifier = Modifier,
    backPress: () -> Unit = { }
) {

    val context = LocalContext.current
    val jsonString = CommonUtils.readJsonFromRawResource(context = context, rawResId = R.raw.privacy_policy)
    // The anonymous TypeToken subclass gives Gson the full PolicyInfo type to build.
    val policyInfo = CommonUtils.GSON.fromJson<PolicyInfo>(jsonString, object : TypeToken<PolicyInfo>() {}.type)

    // Passing the policy positionally after named arguments is allowed here because the earlier
    // arguments are named in their declared order.
    PrivacyPolicyScreen(modifier = modifier, backPress = backPress, policyInfo.privacyPolicy)
}

@Composable
fun PrivacyPolicyScreen(
    modifier: Modifier = Modifier,
    backPress: () -> Unit,
    policy: PrivacyPolicy
) {
    // The outer column holds the top bar outside the scrolling area, so the bar stays in place
    // while the content below scrolls.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TopBar(
            startButton = TopBarButtonInfo(
                contentDescription = "Back",
                icon = EsIcons.arrowBack,
                onClick = backPress
            ),
            title = "Privacy Policy",
            textAlign = TextAlign.Start
        )

        // Padding comes before verticalScroll, so the horizontal inset applies to the scroll
        // viewport and the content scrolls inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = DefaultDims.outerPadding
                )
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            HorizontalSpace(height = DefaultDims.outerPadding)

            PolicyText(policy.introduction)

            HorizontalSpace(height = DefaultDims.outerPadding)

            // Each item adds a title, an inner gap, its pointers and another inner gap. An item
            // with no pointers leaves two inner gaps in a row, and an empty items list leaves only
            // the introduction.
            policy.items.forEach { item ->
                PolicyText(item.title)

                HorizontalSpace(height = DefaultDims.innerPadding)

                item.pointers.forEach { point ->
                    PolicyText(point)
                }

                HorizontalSpace(height = DefaultDims.innerPadding)
            }



        }
    }
}
