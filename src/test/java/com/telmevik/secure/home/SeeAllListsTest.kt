package com.telmevik.secure.home

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.presentation.HomeActivity
import com.telmevik.secure.presentation.card.list.CardListRoute
import com.telmevik.secure.presentation.note.list.NoteListRoute
import com.telmevik.secure.presentation.password.list.PasswordListRoute
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Home's "see all" lists; a class of its own, so that it runs in its own JVM like the other Compose tests. */
@RunWith(AndroidJUnit4::class)
class SeeAllListsTest {
    init {
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createAndroidComposeRule<HomeActivity>()

    /** An empty list leaves once, however often it is drawn again. */
    @Test
    fun anEmptyListLeavesOnlyOnce() {
        var backs = 0
        var padding by mutableStateOf(0)
        compose.runOnUiThread {
            compose.activity.setContent {
                val modifier = Modifier.padding(padding.dp)
                PasswordListRoute(modifier, onItemClick = {}, backPress = { backs++ })
                NoteListRoute(modifier, onItemClick = {}, backPress = { backs++ }, updateSystemUiState = {})
                CardListRoute(modifier, onItemClick = {}, backPress = { backs++ })
            }
        }
        compose.waitUntil(10_000) { compose.waitForIdle(); backs >= 3 } // waitForIdle runs the effects
        repeat(2) { compose.runOnUiThread { padding++ }; compose.waitForIdle() }
        assertEquals(3, backs)
    }
}
