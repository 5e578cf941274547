package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** Announcement shown with the app status. */
class StatusAnnouncement : RemoteConfigKey<String>("status_announcement")
