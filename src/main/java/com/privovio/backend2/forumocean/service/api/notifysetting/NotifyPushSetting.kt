/*
 * Declares a class without members; it carries no settings data.
 */
package com.privovio.backend2.forumocean.service.api.notifysetting

class NotifyPushSetting
