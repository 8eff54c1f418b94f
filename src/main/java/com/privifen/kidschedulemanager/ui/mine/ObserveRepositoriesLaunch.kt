/*
 * Starts six concurrent child coroutines in the receiver scope, each running one
 * observeRepositoryFlow function against the activity; they are cancelled along with that scope.
 */
package com.privifen.kidschedulemanager.ui.mine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeRepositoriesLaunch(activity: SettingsHubActivity) {
    launch { observeRepositoryFlow1(activity) }
    launch { observeRepositoryFlow2(activity) }
    launch { observeRepositoryFlow3(activity) }
    launch { observeRepositoryFlow4(activity) }
    launch { observeRepositoryFlow5(activity) }
    launch { observeRepositoryFlow6(activity) }
}
