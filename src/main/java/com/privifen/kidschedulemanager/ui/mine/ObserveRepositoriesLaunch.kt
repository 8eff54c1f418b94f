/*
 * Starts six concurrent child coroutines in the receiver scope, each running one
 * observe* function (babies, records, photos, reports, play logs, tags) on the activity; they are
 * cancelled along with that scope.
 */
package com.privifen.kidschedulemanager.ui.mine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeRepositoriesLaunch(activity: SettingsHubActivity) {
    launch { activity.observeBabies() }
    launch { activity.observeRecords() }
    launch { activity.observePhotos() }
    launch { activity.observeReports() }
    launch { activity.observePlayLogs() }
    launch { activity.observeTags() }
}
