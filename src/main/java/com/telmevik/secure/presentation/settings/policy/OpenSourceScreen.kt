/*
 * Loads the open-source license list from a raw JSON resource, parses it with Gson into
 * OpenSourceInfo and shows it under a top bar with a back button. OpenSourceRoute does the loading
 * and parsing, then hands the result to OpenSourceScreen, which only renders what it is given, so
 * OpenSourceScreen can be called directly with prepared data. Every text line goes through
 * PolicyText, so the whole page uses one caption style.
 */
package com.telmevik.secure.presentation.settings.policy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.gson.reflect.TypeToken
import com.telmevik.secure.R
import com.telmevik.secure.common.util.CommonUtils
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.TopBar
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.DefaultDims

import java.lang.reflect.Type

@Composable
fun OpenSourceRoute(modifier: Modifier = Modifier, backPress: () -> Unit) {
    val context = LocalContext.current
    val jsonFileString = CommonUtils.readJsonFromRawResource(context, R.raw.open_source_license)
    // The anonymous TypeToken subclass yields the reflective Type that the fromJson(String, Type)
    // overload of Gson expects.
    val type: Type = object : TypeToken<OpenSourceInfo>() {}.type
    val data: OpenSourceInfo = CommonUtils.GSON.fromJson(jsonFileString, type)
    OpenSourceScreen(modifier, backPress, data)
}

@Composable
fun OpenSourceScreen(modifier: Modifier = Modifier, backPress: () -> Unit, info: OpenSourceInfo) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        TopBar(
            title = "Open Source Licenses",
            textAlign = TextAlign.Start,
            startButton = TopBarButtonInfo("Back", EsIcons.arrowBack, backPress)
        )
        // Only this inner column scrolls, so the top bar stays fixed; its padding is horizontal
        // only, and the vertical gaps come from the HorizontalSpace calls.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = DefaultDims.outerPadding, vertical = 0.dp)
            .verticalScroll(rememberScrollState())) {
            HorizontalSpace(height = DefaultDims.outerPadding)
            PolicyText(text = info.header)
            HorizontalSpace(height = DefaultDims.outerPadding)
            // Each library shows three lines (name, license, website) followed by a smaller inner
            // gap; with an empty list the footer comes right after the header's outer gap.
            info.openSourceLibs.forEach { lib ->
                PolicyText(text = lib.name)
                PolicyText(text = lib.license)
                PolicyText(text = lib.website)
                HorizontalSpace(height = DefaultDims.innerPadding)
            }

            PolicyText(text = info.footer)
            HorizontalSpace(height = DefaultDims.outerPadding)
        }
    }
}

@Composable
fun PolicyText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.caption
    )
}
