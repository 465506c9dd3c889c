/*
 * Builds the settings screen in Compose: SettingsRoute reads the biometric flag from the view
 * model and hands its methods to the stateless SettingsScreen as callbacks. The screen offers a
 * biometric toggle, backup, restore and an app-info footer, and logs an analytics action for each
 * of the three settings before acting. Backup goes from a warning dialog to an activity launched
 * for result, whose returned Uri is given to handleBackup. Restore launches a picker, reads a PIN
 * from the chosen file and asks the user to enter it. Only a matching entry sets restoredResult to
 * true, which triggers a LaunchedEffect that runs the suspending handleRestore.
 */
package com.telmevik.secure.presentation.settings

import android.app.Activity.RESULT_OK
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import com.telmevik.secure.BuildConfig
import com.telmevik.secure.R
import com.telmevik.secure.common.extensions.showToast
import com.telmevik.secure.common.util.IntentUtils
import com.telmevik.secure.core.analytics.Action
import com.telmevik.secure.core.analytics.TrackDestination
import com.telmevik.secure.presentation.common.EsTextButton
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.LocalAnalytics
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.common.TopBar
import com.telmevik.secure.presentation.pinlock.PinConfig
import com.telmevik.secure.presentation.pinlock.PinLockDialog
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.DefaultDims

/**
 * Binds the view model to the screen; biometricEnabled is collected as Compose state, so each new
 * value recomposes the toggle.
 */
@Composable
fun SettingsRoute(
    modifier: Modifier = Modifier,
    backPress: () -> Unit,
    navigate: (Destination) -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    val biometricEnabled by viewModel.biometricEnabled.collectAsState()

    SettingsScreen(
        modifier = modifier,
        backPress = backPress,
        navigate = navigate,
        biometricEnabled = biometricEnabled,
        toggleBiometric = viewModel::toggleBiometric,
        handleBackup = viewModel::handleBackup,
        extractPinFromFile = viewModel::extractPinFromBackupFile,
        handleRestore = viewModel::handleRestore
    )
}

@Composable
fun SettingsScreen(
    modifier: Modifier = Modifier,
    backPress: () -> Unit,
    navigate: (Destination) -> Unit,
    biometricEnabled: Boolean,
    toggleBiometric: () -> Unit,
    handleBackup: (context: Context, uri: Uri?) -> Unit,
    extractPinFromFile: (context: Context, uri: Uri?) -> String?,
    handleRestore: suspend (context: Context) -> Boolean,
) {
    // True while the backup warning is shown; the dialog's confirm and dismiss paths both reset it
    // through onDismiss.
    var showBackupWarning by remember { mutableStateOf(false) }
    // Set once a file has been picked for restore; cleared by the PIN dialog's result callback
    // whatever the outcome.
    var authenticatePinForRestore by remember { mutableStateOf(false) }
    // PIN read from the picked backup file; null when extraction fails, and then no PIN dialog
    // appears.
    var restoredFilePin by remember { mutableStateOf<String?>(null) }
    // Null means idle and true means a verified restore should run. It is reset to null afterwards
    // so that the next success changes the LaunchedEffect key again.
    var restoredResult by remember { mutableStateOf<Boolean?>(null) }

    val context = LocalContext.current

    val analytics = LocalAnalytics.current

    // Any result code other than RESULT_OK, such as a cancelled picker, only shows the failure
    // toast and calls nothing on the view model.
    val backupLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The Uri may be null if the result carries no data; handleBackup takes a nullable
                // Uri and receives it unchanged.
                val uri = result.data?.data
                handleBackup(context, uri)
            } else showToast(context, R.string.settings_screen_create_backup_failure_toast)
        }

    val restoreLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val uri = result.data?.data
                // Nothing is restored yet; the file is only read for its PIN, and the restore
                // waits until that PIN is re-entered.
                restoredFilePin = extractPinFromFile(context, uri)
                authenticatePinForRestore = true
                // The flag is already true, but the dialog also needs a non-null PIN, so a failed
                // read shows this toast and no prompt.
                if (restoredFilePin == null) showToast(context, R.string.settings_screen_restore_backup_failure_toast)
            } else showToast(context, R.string.settings_screen_restore_backup_failure_toast)
        }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            title = stringResource(R.string.settings_screen_title),
            textAlign = TextAlign.Start,
            startButton = TopBarButtonInfo("Back", EsIcons.arrowBack, backPress),
        )

        EsTogglePreference(
            title = stringResource(R.string.settings_biometric_title),
            description = stringResource(R.string.settings_biometric_desc),
            icon = EsIcons.security,
            checked = biometricEnabled,
            onCheckedChange = {
                analytics.logActionEvent(
                    destination = Destination.Settings.route,
                    action = Action.Settings.ToggleBiometric,
                )

                toggleBiometric()
            }
        )

        EsPreference(
            title = stringResource(R.string.settings_backup_title),
            description = stringResource(R.string.settings_backup_desc),
            icon = EsIcons.save,
            onClick = {
                analytics.logActionEvent(
                    destination = Destination.Settings.route,
                    action = Action.Settings.Backup,
                )

                showBackupWarning = true
            }
        )

        EsPreference(
            title = stringResource(R.string.settings_restore_title),
            description = stringResource(R.string.settings_restore_desc),
            icon = EsIcons.restorePage,
            onClick = {
                analytics.logActionEvent(
                    destination = Destination.Settings.route,
                    action = Action.Settings.Restore,
                )

                restoreLauncher.launch(IntentUtils.makeRestoreIntent())
            }
        )

        // Weight 1f gives the footer all remaining height, and its bottom arrangement pushes the
        // credits and links to the bottom of the screen.
        AppInfoSection(modifier = Modifier.weight(1f), navigate = navigate)

        // Confirming launches the backup intent, and the dialog's button then calls onDismiss, so
        // the warning closes before the result arrives.
        if (showBackupWarning) BackupWarningDialog(
            onConfirm = {
                val intent = IntentUtils.makeBackupIntent(context)
                backupLauncher.launch(intent)
            },
            onDismiss = { showBackupWarning = false },
        )
        // The PIN dialog needs both the flag and a non-null PIN read from the chosen file. The
        // file's PIN is passed in as originalPin so the dialog checks the entry against it.
        if (authenticatePinForRestore && restoredFilePin != null) {
            // The dialog cannot be cancelled, so the user must enter a PIN or fail. The cast
            // requires the hosting activity to be a FragmentActivity, otherwise it throws
            // ClassCastException.
            PinLockDialog(
                config = PinConfig.authenticate().copy(isCancellable = false, originalPin = restoredFilePin),
                activity = context as FragmentActivity,
                onUnlockResult = { success ->
                    authenticatePinForRestore = false
                    if (success) {
                        // Only this assignment moves the restore forward; the LaunchedEffect below
                        // sees the key change from null to true.
                        restoredResult = true
                        // Returning here skips the failure toast, which is reached only when the
                        // entered PIN does not match.
                        return@PinLockDialog
                    }
                    // Pin authentication failed
                    showToast(context, R.string.settings_screen_restore_backup_failure_toast)
                },
            )
        }
    }
    // Keyed on restoredResult, so the block restarts each time the value changes, including the
    // reset to null, which it ignores.
    LaunchedEffect(restoredResult) {
        if (restoredResult == null) return@LaunchedEffect
        // Only true continues; null and false both exit without restoring.
        if (restoredResult == false) return@LaunchedEffect
        // Authentication was successful
        if (!handleRestore(context)) {
            // handleRestore returning false shows the same toast used by every failure in the
            // restore flow.
            showToast(context, R.string.settings_screen_restore_backup_failure_toast)
        }
        // Without this reset, a second successful restore would set true again, leave the key
        // unchanged and never rerun the effect.
        restoredResult = null
    }

    // Reports the Settings route to analytics as the current destination.
    TrackDestination(Destination.Settings.route)
}

/**
 * Tapping outside calls only onDismiss, so nothing is launched; the confirm button calls onConfirm
 * first and then onDismiss.
 */
@Composable
fun BackupWarningDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            EsTextButton(
                text = stringResource(R.string.settings_backup_dialog_cta),
                onClick = {
                    onConfirm()
                    onDismiss()
                },
            )
        },
        title = {
            Text(text = stringResource(R.string.settings_backup_dialog_title))
        },
        text = {
            Text(text = stringResource(R.string.settings_backup_dialog_message))
        },
    )
}

/**
 * Stacks the credit text, the version line and two navigation links, centred and aligned to the
 * bottom of whatever height the caller gives it.
 */
@Composable
fun AppInfoSection(
    modifier: Modifier = Modifier,
    navigate: (Destination) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.settings_info_credit_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
        // The version name comes from BuildConfig and is formatted into the string resource; its
        // 60% alpha makes it dimmer than the credit line above.
        Text(
            text = stringResource(R.string.settings_info_version_text, BuildConfig.VERSION_NAME),
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )

        // HorizontalSpace with the outer padding separates the version text from the links, and
        // the second one below adds the same gap after them.
        HorizontalSpace(DefaultDims.outerPadding)

        // Tapping calls navigate with the destination; the default navigate is a no-op, so the
        // links do nothing unless a caller supplies one.
        Text(
            text = "Privacy Policy",
            style = MaterialTheme.typography.caption,
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.6f),
            modifier = Modifier.clickable { navigate(Destination.PrivacyPolicy) }
        )

        Text(
            text = "Open Source Licenses",
            style = MaterialTheme.typography.caption,
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.6f),
            modifier = Modifier.clickable { navigate(Destination.OpenSourceLicenses) }
        )

        HorizontalSpace(DefaultDims.outerPadding)
    }
}
