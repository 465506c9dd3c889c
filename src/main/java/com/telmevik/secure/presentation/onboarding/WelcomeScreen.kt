/*
 * Shows a swipeable onboarding pager of highlight pages with a Skip button and a Next/Complete
 * button, both of which end by navigating to PIN setup. welcomeScreen registers WelcomeScreen
 * under the Welcome route. WelcomeScreen pages through the file-level highlights list and draws
 * each page with HighlightsItem. A snapshotFlow over the pager's current page sets
 * enableNextScreen, which picks both the button label and whether a tap scrolls or navigates. Each
 * button logs an analytics action before it acts.
 */
package com.telmevik.secure.presentation.onboarding

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavGraphBuilder
import com.telmevik.secure.R
import com.telmevik.secure.core.analytics.Action
import com.telmevik.secure.presentation.common.EsButton
import com.telmevik.secure.presentation.common.EsTextButton
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.esNavComposable
import com.telmevik.secure.presentation.common.LocalAnalytics
import com.telmevik.secure.presentation.ui.theme.PasswordManagerTheme
import kotlinx.coroutines.launch

@Composable
@Preview(showSystemUi = true)
fun NavigationScreenPreview() {
    PasswordManagerTheme {
    }
}

/**
 * Adds the Welcome destination to the graph and forwards isNewUser unchanged, so it reaches the
 * PinSetup destination built by either button.
 */
fun NavGraphBuilder.welcomeScreen(
    isNewUser: Boolean,
    navigateTo: (OnboardingDestination) -> Unit
) {
    esNavComposable(OnboardingDestination.Welcome.route) {
        WelcomeScreen(isNewUser, navigateTo)
    }

}

@SuppressLint("UnrememberedMutableState")
@Composable
fun WelcomeScreen(
    isNewUser: Boolean,
    navigateTo: (OnboardingDestination) -> Unit
) {
    val analytics = LocalAnalytics.current
    // The page count is read from highlights.size through a lambda, so adding or removing list
    // entries changes the number of pages with no other edit here.
    val pagerState = rememberPagerState(pageCount = { highlights.size })
    val coroutineScope = rememberCoroutineScope()
    // True only while the last page is current. It starts false, so the first page shows the Next
    // label.
    var enableNextScreen by remember {
        mutableStateOf(false)
    }

    // The last page turns the "next" button into "complete"
    LaunchedEffect(pagerState) {
        // Emits the current page on start and again whenever it changes. With three highlights,
        // lastIndex is 2: landing on page 2 sets the flag true, and swiping back to page 1 sets it
        // false again. The effect is keyed on pagerState, so the collector restarts only if that
        // state object changes.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            enableNextScreen = page == highlights.lastIndex

        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colors.background
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the pager all the height left after the spacer and the button row,
        // which keep their natural size.
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
            contentAlignment = Alignment.Center) {
            HorizontalPager(
                state = pagerState
            ) {
                HighlightsItem(highlights = highlights[it])
            }
        }

        HorizontalSpace(24.dp)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Skip works from any page. It logs Skip and goes straight to PIN setup without
            // visiting the remaining pages.
            EsTextButton(
                text = stringResource(id = R.string.onboarding_welcome_cta_skip)
            ) {
                analytics.logActionEvent(
                    destination = OnboardingDestination.Welcome.route,
                    action = Action.Onboarding.Skip
                )
                navigateTo(OnboardingDestination.PinSetup(isNewUser = isNewUser))
            }
            EsButton(
                text = stringResource(
                    id = if (enableNextScreen) R.string.onboarding_welcome_cta_complete
                    else R.string.onboarding_welcome_cta_next
                )
            ) {
                analytics.logActionEvent(
                    destination = OnboardingDestination.Welcome.route,
                    action = Action.Onboarding.Next
                )
                // The flag is false only before the last page, so currentPage + 1 stays in range.
                // For example, a tap on page 0 animates to page 1, and on page 2 the same tap
                // navigates instead.
                if(!enableNextScreen) {
                    // animateScrollToPage suspends, so it runs in the composition's scope, which
                    // is cancelled when this screen leaves composition.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                } else {
                    navigateTo(OnboardingDestination.PinSetup(isNewUser = isNewUser))
                }
            }
        }
    }

}

/**
 * Lays out one highlight page. The weighted spacers (1, 3 for the image, 1, 1) split the height
 * left after the texts. With a total weight of 6, the image gets half of that space, with one
 * sixth above it.
 */
@Composable
fun HighlightsItem(
    modifier: Modifier = Modifier,
    highlights: Highlights
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = highlights.image),
            contentDescription = stringResource(id = highlights.description),
            modifier = Modifier.weight(3f),
            contentScale = ContentScale.Fit
        )
        Box(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(id = highlights.title),
            style = MaterialTheme.typography.h6.copy(
                fontWeight = FontWeight.Bold
            ),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center
        )

        // The second text and its 8dp gap are drawn only when the description string is non-empty.
        val description = stringResource(id = highlights.description)
        if(description.isNotEmpty()) {
            HorizontalSpace(8.dp)

            Text(
                text = description,
                color = MaterialTheme.colors.onSurface.copy(
                    alpha = 0.7f
                ),
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center
            )
        }


        Box(modifier = Modifier.weight(1f))


    }

}

/**
 * List order sets page order, and the last entry is the page on which the button reads Complete.
 */
internal val highlights = listOf(
    Highlights(
        title = R.string.onboarding_hl_title_1,
        description = R.string.onboarding_hl_desc_1,
        image = R.drawable.secure_files_hl_1
    ),
    Highlights(
        title = R.string.onboarding_hl_title_2,
        description = R.string.onboarding_hl_desc_2,
        image = R.drawable.store_hl_2,
    ),
    Highlights(
        title = R.string.onboarding_hl_title_3,
        description = R.string.onboarding_hl_desc_3,
        image = R.drawable.offline_hl_3
    ),
)
