/*
 * Registers a destination in an animated navigation graph with horizontal slide transitions that
 * all share one duration.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder

import com.google.accompanist.navigation.animation.composable

/**
 * The Accompanist animated composable builder is experimental API, so this opt-in is needed to
 * call it.
 */
@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.esNavComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    animDurationMs: Int = 400,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
){

    // Forward navigation slides the new screen in and the old one out, both moving left. Back
    // navigation reverses this with a rightward slide. All four transitions use animDurationMs
    // (400 ms by default), so the entering and leaving screens move in step.
    composable(
        route = route,
        arguments = arguments,
        enterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(
                    durationMillis = animDurationMs,
                )
            )
        },
        exitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(
                    durationMillis = animDurationMs,
                )
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(
                    durationMillis = animDurationMs,
                )
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(
                    durationMillis = animDurationMs
                )
            )
        },
        content = content
    )
}
